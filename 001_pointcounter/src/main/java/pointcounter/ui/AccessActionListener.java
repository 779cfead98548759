/*
 * Forwards each action event unchanged to CompositionFrame.onOpenClicked; the frame, fixed at
 * construction, is its only state.
 */
package pointcounter.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AccessActionListener implements ActionListener {
    final CompositionFrame owner;

    AccessActionListener(CompositionFrame owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        owner.onOpenClicked(event);
    }
}
