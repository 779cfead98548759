/*
 * Forwards each action event to saveDescriptionAction on the MainFrame given at construction.
 */
package pointcounter.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SaveDescriptionListener implements ActionListener {
    final MainFrame owner;

    SaveDescriptionListener(MainFrame owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.saveDescriptionAction(e);
    }
}
