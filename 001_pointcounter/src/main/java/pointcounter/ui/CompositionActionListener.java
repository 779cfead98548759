package pointcounter.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes action events to the frame's static handler and passes the owning frame along.
 */
class CompositionActionListener implements ActionListener {
    final CompositionFrame owner;

    CompositionActionListener(CompositionFrame owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        CompositionFrame.handleAction(owner, e);
    }
}
