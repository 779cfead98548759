/*
 * Passes each action event, unchanged, from the control it listens to on to the owning MainFrame's
 * backupAction handler.
 */
package pointcounter.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BackupActionForwarder implements ActionListener {

    final MainFrame owner;

    BackupActionForwarder(MainFrame mainframe) {
        this.owner = mainframe;
    }

    @Override
    public void actionPerformed(ActionEvent e) {

        owner.backupAction(e);

    }
}
