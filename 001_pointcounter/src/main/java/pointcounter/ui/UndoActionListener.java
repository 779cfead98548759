package pointcounter.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to CompositionFrame.onUndo; keeps no state.
 */
class UndoActionListener implements ActionListener {
    final CompositionFrame owner;

    UndoActionListener(CompositionFrame owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        owner.onUndo(event);
    }
}
