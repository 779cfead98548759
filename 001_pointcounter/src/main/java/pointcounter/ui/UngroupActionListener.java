package pointcounter.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to CompositionFrame.onUngroupAction; keeps no state.
 */
class UngroupActionListener implements ActionListener {
    final CompositionFrame owner;

    UngroupActionListener(CompositionFrame owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        owner.onUngroupAction(event);
    }
}
