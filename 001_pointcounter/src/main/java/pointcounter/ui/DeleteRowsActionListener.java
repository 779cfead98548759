package pointcounter.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to CompositionFrame.onDeleteRows; keeps no state.
 */
class DeleteRowsActionListener implements ActionListener {
    final CompositionFrame owner;

    DeleteRowsActionListener(CompositionFrame owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        owner.onDeleteRows(event);
    }
}
