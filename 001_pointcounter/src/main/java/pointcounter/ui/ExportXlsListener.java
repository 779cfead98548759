/*
 * Forwards each action event to exportXlsAction on the MainFrame given at construction.
 */
package pointcounter.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ExportXlsListener implements ActionListener {
    final MainFrame owner;

    ExportXlsListener(MainFrame owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.exportXlsAction(e);
    }
}
