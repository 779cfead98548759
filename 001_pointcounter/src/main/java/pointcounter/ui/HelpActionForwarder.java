/*
 * Passes each action event, unchanged, from the control it listens to on to the owning MainFrame's
 * helpAction handler.
 */
package pointcounter.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HelpActionForwarder implements ActionListener {

    final MainFrame owner;

    HelpActionForwarder(MainFrame mainframe) {
        this.owner = mainframe;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.helpAction(e);
    }
}
