/*
 * Forwards each action event to onOpenClicked on the CompositionFrame given at construction.
 */
package pointcounter.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpenClickListener implements ActionListener {
    final CompositionFrame owner;

    OpenClickListener(CompositionFrame owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.onOpenClicked(e);
    }
}
