/*
 * Passes each action event, unchanged, from the control it listens to on to the owning MainFrame's
 * supportAction handler.
 */
package pointcounter.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SupportActionForwarder implements ActionListener {

    final MainFrame owner;

    SupportActionForwarder(MainFrame mainframe) {
        this.owner = mainframe;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.supportAction(e);
    }
}
