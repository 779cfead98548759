package pointcounter.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to CompositionFrame.onCellEdited and holds no other state.
 */
class CellEditedForwarder implements ActionListener {

    final CompositionFrame owner;

    CellEditedForwarder(CompositionFrame c) {
        owner = c;
    }

    public void actionPerformed(ActionEvent evt) {
        owner.onCellEdited(evt);
    }
}
