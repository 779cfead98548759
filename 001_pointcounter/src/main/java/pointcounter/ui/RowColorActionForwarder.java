/*
 * Passes each action event, unchanged, from the control it listens to on to the owning MainFrame's
 * rowColorAction handler.
 */
package pointcounter.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RowColorActionForwarder implements ActionListener {

    final MainFrame owner;

    RowColorActionForwarder(MainFrame mainframe) {
        this.owner = mainframe;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.rowColorAction(e);
    }
}
