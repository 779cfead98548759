package pointcounter.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to CompositionFrame.onGroupMenu; keeps no state.
 */
class GroupMenuActionListener implements ActionListener {
    final CompositionFrame owner;

    GroupMenuActionListener(CompositionFrame owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        owner.onGroupMenu(event);
    }
}
