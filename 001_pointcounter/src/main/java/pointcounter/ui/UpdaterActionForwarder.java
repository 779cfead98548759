/*
 * Passes each action event, unchanged, from the control it listens to on to the owning MainFrame's
 * updaterAction handler.
 */
package pointcounter.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class UpdaterActionForwarder implements ActionListener {

    final MainFrame owner;

    UpdaterActionForwarder(MainFrame mainframe) {
        this.owner = mainframe;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.updaterAction(e);
    }
}
