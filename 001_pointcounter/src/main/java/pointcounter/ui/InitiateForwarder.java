package pointcounter.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to CompositionFrame.onInitiate and holds no other state.
 */
class InitiateForwarder implements ActionListener {

    final CompositionFrame owner;

    InitiateForwarder(CompositionFrame c) {
        owner = c;
    }

    public void actionPerformed(ActionEvent evt) {
        owner.onInitiate(evt);
    }
}
