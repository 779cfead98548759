/*
 * Passes each action event, unchanged, from the control it listens to on to the owning MainFrame's
 * contactAction handler.
 */
package pointcounter.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ContactActionForwarder implements ActionListener {

    final MainFrame owner;

    ContactActionForwarder(MainFrame mainframe) {
        this.owner = mainframe;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.contactAction(e);
    }
}
