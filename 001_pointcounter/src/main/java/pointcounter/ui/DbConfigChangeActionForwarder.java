/*
 * Passes each action event, unchanged, from the control it listens to on to the owning MainFrame's
 * dbConfigChangeAction handler.
 */
package pointcounter.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DbConfigChangeActionForwarder implements ActionListener {

    final MainFrame owner;

    DbConfigChangeActionForwarder(MainFrame mainframe) {
        this.owner = mainframe;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.dbConfigChangeAction(e);
    }
}
