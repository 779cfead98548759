/*
 * Forwards each action event to onSaveClicked on the CompositionFrame given at construction.
 */
package pointcounter.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SaveClickListener implements ActionListener {
    final CompositionFrame owner;

    SaveClickListener(CompositionFrame owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.onSaveClicked(e);
    }
}
