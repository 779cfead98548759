package pointcounter.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to CompositionFrame.onShowShortcuts; keeps no state.
 */
class ShowShortcutsActionListener implements ActionListener {
    final CompositionFrame owner;

    ShowShortcutsActionListener(CompositionFrame owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        owner.onShowShortcuts(event);
    }
}
