/*
 * Passes each action event, unchanged, from the control it listens to on to the owning MainFrame's
 * groupedModeAction handler.
 */
package pointcounter.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class GroupedModeActionForwarder implements ActionListener {

    final MainFrame owner;

    GroupedModeActionForwarder(MainFrame mainframe) {
        this.owner = mainframe;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.groupedModeAction(e);
    }
}
