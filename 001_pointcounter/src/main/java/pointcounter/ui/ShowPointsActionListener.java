package pointcounter.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to CompositionFrame.onShowPoints; keeps no state.
 */
class ShowPointsActionListener implements ActionListener {
    final CompositionFrame owner;

    ShowPointsActionListener(CompositionFrame owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        owner.onShowPoints(event);
    }
}
