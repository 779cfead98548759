/*
 * Forwards each action event unchanged to CompositionFrame.onDirectEntry; the frame, fixed at
 * construction, is its only state.
 */
package pointcounter.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DirectEntryActionListener implements ActionListener {
    final CompositionFrame owner;

    DirectEntryActionListener(CompositionFrame owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        owner.onDirectEntry(event);
    }
}
