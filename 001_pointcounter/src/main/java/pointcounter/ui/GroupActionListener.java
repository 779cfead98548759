package pointcounter.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to CompositionFrame.onGroupAction; keeps no state.
 */
class GroupActionListener implements ActionListener {
    final CompositionFrame owner;

    GroupActionListener(CompositionFrame owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        owner.onGroupAction(event);
    }
}
