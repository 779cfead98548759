package pointcounter.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to CompositionFrame.onController and holds no other state.
 */
class ControllerForwarder implements ActionListener {

    final CompositionFrame owner;

    ControllerForwarder(CompositionFrame c) {
        owner = c;
    }

    public void actionPerformed(ActionEvent evt) {
        owner.onController(evt);
    }
}
