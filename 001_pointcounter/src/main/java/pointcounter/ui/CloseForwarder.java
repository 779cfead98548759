package pointcounter.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to CompositionFrame.close and holds no other state.
 */
class CloseForwarder implements ActionListener {

    final CompositionFrame owner;

    CloseForwarder(CompositionFrame c) {
        owner = c;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        owner.close();
    }
}
