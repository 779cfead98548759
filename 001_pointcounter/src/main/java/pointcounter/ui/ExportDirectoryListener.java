/*
 * Forwards each action event to exportDirectoryAction on the MainFrame given at construction.
 */
package pointcounter.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ExportDirectoryListener implements ActionListener {
    final MainFrame owner;

    ExportDirectoryListener(MainFrame owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.exportDirectoryAction(e);
    }
}
