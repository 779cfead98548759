package pointcounter.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to CompositionFrame.refresh and holds no other state.
 */
class RefreshForwarder implements ActionListener {

    final CompositionFrame owner;

    RefreshForwarder(CompositionFrame c) {
        owner = c;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        owner.refresh();
    }
}
