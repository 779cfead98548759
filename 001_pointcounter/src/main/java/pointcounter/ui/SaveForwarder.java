package pointcounter.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to CompositionFrame.onSaveClicked and holds no other state.
 */
class SaveForwarder implements ActionListener {

    final CompositionFrame owner;

    SaveForwarder(CompositionFrame c) {
        owner = c;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        owner.onSaveClicked(evt);
    }
}
