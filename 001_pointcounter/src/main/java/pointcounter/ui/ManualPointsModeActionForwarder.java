package pointcounter.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Hands each action event unchanged to the owner's manualPointsModeAction handler.
 */
class ManualPointsModeActionForwarder implements ActionListener {

    final MainFrame owner;

    ManualPointsModeActionForwarder(MainFrame mainframe) {
        this.owner = mainframe;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.manualPointsModeAction(e);
    }
}
