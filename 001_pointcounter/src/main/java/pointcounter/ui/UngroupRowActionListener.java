package pointcounter.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to CompositionFrame.onUngroupRow; keeps no state.
 */
class UngroupRowActionListener implements ActionListener {
    final CompositionFrame owner;

    UngroupRowActionListener(CompositionFrame owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        owner.onUngroupRow(event);
    }
}
