/*
 * Passes each action event, unchanged, from the control it listens to on to the owning MainFrame's
 * systemUpdaterAction handler.
 */
package pointcounter.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SystemUpdaterActionForwarder implements ActionListener {

    final MainFrame owner;

    SystemUpdaterActionForwarder(MainFrame mainframe) {
        this.owner = mainframe;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.systemUpdaterAction(e);
    }
}
