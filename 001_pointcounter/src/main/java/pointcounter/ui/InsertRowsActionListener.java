package pointcounter.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to CompositionFrame.onInsertRows; keeps no state.
 */
class InsertRowsActionListener implements ActionListener {
    final CompositionFrame owner;

    InsertRowsActionListener(CompositionFrame owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        owner.onInsertRows(event);
    }
}
