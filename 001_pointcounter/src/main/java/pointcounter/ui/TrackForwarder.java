/*
 * Relays each action event it receives, unchanged, to onTrack of the CompositionFrame given at
 * construction.
 */
package pointcounter.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TrackForwarder implements ActionListener {

    final CompositionFrame owner;

    TrackForwarder(CompositionFrame c) {
        owner = c;
    }

    public void actionPerformed(ActionEvent evt) {
        owner.onTrack(evt);
    }
}
