/*
 * Passes each action event, unchanged, from the control it listens to on to the owning MainFrame's
 * selectAllRowsAction handler.
 */
package pointcounter.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SelectAllRowsActionForwarder implements ActionListener {

    final MainFrame owner;

    SelectAllRowsActionForwarder(MainFrame mainframe) {
        this.owner = mainframe;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.selectAllRowsAction(e);
    }
}
