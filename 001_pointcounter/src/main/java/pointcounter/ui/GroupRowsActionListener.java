package pointcounter.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to CompositionFrame.onGroupRows; keeps no state.
 */
class GroupRowsActionListener implements ActionListener {
    final CompositionFrame owner;

    GroupRowsActionListener(CompositionFrame owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        owner.onGroupRows(event);
    }
}
