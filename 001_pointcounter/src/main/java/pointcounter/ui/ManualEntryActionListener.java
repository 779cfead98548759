/*
 * Forwards each action event unchanged to CompositionFrame.onManualEntry; the frame, fixed at
 * construction, is its only state.
 */
package pointcounter.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ManualEntryActionListener implements ActionListener {
    final CompositionFrame owner;

    ManualEntryActionListener(CompositionFrame owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        owner.onManualEntry(event);
    }
}
