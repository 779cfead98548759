/*
 * Passes each action event, unchanged, from the control it listens to on to the owning MainFrame's
 * clearPointsAction handler.
 */
package pointcounter.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ClearPointsActionForwarder implements ActionListener {

    final MainFrame owner;

    ClearPointsActionForwarder(MainFrame mainframe) {
        this.owner = mainframe;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.clearPointsAction(e);
    }
}
