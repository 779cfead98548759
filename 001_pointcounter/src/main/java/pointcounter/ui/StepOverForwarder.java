/*
 * Relays each action event it receives, unchanged, to onStepOver of the CompositionFrame given at
 * construction.
 */
package pointcounter.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class StepOverForwarder implements ActionListener {

    final CompositionFrame owner;

    StepOverForwarder(CompositionFrame c) {
        owner = c;
    }

    public void actionPerformed(ActionEvent evt) {
        owner.onStepOver(evt);
    }
}
