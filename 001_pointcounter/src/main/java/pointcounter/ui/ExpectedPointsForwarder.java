package pointcounter.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to CompositionFrame.onExpectedPointsChanged and holds no other state.
 */
class ExpectedPointsForwarder implements ActionListener {

    final CompositionFrame owner;

    ExpectedPointsForwarder(CompositionFrame c) {
        owner = c;
    }

    public void actionPerformed(ActionEvent evt) {
        owner.onExpectedPointsChanged(evt);
    }
}
