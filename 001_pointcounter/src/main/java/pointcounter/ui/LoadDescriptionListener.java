/*
 * Forwards each action event to loadDescriptionAction on the MainFrame given at construction.
 */
package pointcounter.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LoadDescriptionListener implements ActionListener {
    final MainFrame owner;

    LoadDescriptionListener(MainFrame owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.loadDescriptionAction(e);
    }
}
