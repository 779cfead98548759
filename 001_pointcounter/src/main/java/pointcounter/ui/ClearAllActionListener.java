/*
 * Forwards each action event unchanged to CompositionFrame.onClearAll; the frame, fixed at
 * construction, is its only state.
 */
package pointcounter.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ClearAllActionListener implements ActionListener {
    final CompositionFrame owner;

    ClearAllActionListener(CompositionFrame owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        owner.onClearAll(event);
    }
}
