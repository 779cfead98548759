package pointcounter.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to CompositionFrame.onDeleteRow; keeps no state.
 */
class DeleteRowActionListener implements ActionListener {
    final CompositionFrame owner;

    DeleteRowActionListener(CompositionFrame owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        owner.onDeleteRow(event);
    }
}
