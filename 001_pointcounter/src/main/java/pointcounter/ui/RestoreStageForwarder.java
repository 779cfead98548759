/*
 * Relays each action event it receives, unchanged, to onRestoreStage of the CompositionFrame given
 * at construction.
 */
package pointcounter.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RestoreStageForwarder implements ActionListener {

    final CompositionFrame owner;

    RestoreStageForwarder(CompositionFrame c) {
        owner = c;
    }

    public void actionPerformed(ActionEvent evt) {
        owner.onRestoreStage(evt);
    }
}
