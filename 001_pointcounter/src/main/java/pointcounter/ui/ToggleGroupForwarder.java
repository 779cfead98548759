/*
 * Relays each action event it receives, unchanged, to onToggleGroup of the CompositionFrame given
 * at construction.
 */
package pointcounter.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ToggleGroupForwarder implements ActionListener {

    final CompositionFrame owner;

    ToggleGroupForwarder(CompositionFrame c) {
        owner = c;
    }

    public void actionPerformed(ActionEvent evt) {
        owner.onToggleGroup(evt);
    }
}
