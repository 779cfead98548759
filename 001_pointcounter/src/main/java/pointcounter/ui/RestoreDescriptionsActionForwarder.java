/*
 * Passes each action event, unchanged, from the control it listens to on to the owning MainFrame's
 * restoreDescriptionsAction handler method.
 */
package pointcounter.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RestoreDescriptionsActionForwarder implements ActionListener {

    final MainFrame owner;

    RestoreDescriptionsActionForwarder(MainFrame mainframe) {
        this.owner = mainframe;
    }

    @Override
    public void actionPerformed(ActionEvent e) {

        owner.restoreDescriptionsAction(e);
    }
}
