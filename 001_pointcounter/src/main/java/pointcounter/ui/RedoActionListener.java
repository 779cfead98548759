package pointcounter.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to CompositionFrame.onRedo; keeps no state.
 */
class RedoActionListener implements ActionListener {
    final CompositionFrame owner;

    RedoActionListener(CompositionFrame owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        owner.onRedo(event);
    }
}
