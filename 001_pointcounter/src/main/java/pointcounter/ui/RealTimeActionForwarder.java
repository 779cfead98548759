/*
 * Passes each action event, unchanged, from the control it listens to on to the owning MainFrame's
 * realTimeAction handler.
 */
package pointcounter.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RealTimeActionForwarder implements ActionListener {

    final MainFrame owner;

    RealTimeActionForwarder(MainFrame mainframe) {
        this.owner = mainframe;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.realTimeAction(e);
    }
}
