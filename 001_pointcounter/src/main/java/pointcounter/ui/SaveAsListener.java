/*
 * Forwards each action event to saveAsAction on the MainFrame given at construction.
 */
package pointcounter.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SaveAsListener implements ActionListener {
    final MainFrame owner;

    SaveAsListener(MainFrame owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.saveAsAction(e);
    }
}
