/*
 * Passes each action event, unchanged, from the control it listens to on to the owning MainFrame's
 * dbConfigAction handler.
 */
package pointcounter.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DbConfigActionForwarder implements ActionListener {

    final MainFrame owner;

    DbConfigActionForwarder(MainFrame mainframe) {
        this.owner = mainframe;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.dbConfigAction(e);
    }
}
