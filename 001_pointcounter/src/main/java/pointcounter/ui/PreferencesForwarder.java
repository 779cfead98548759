/*
 * Relays each action event it receives, unchanged, to onPreferences of the CompositionFrame given
 * at construction.
 */
package pointcounter.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PreferencesForwarder implements ActionListener {

    final CompositionFrame owner;

    PreferencesForwarder(CompositionFrame c) {
        owner = c;
    }

    public void actionPerformed(ActionEvent evt) {
        owner.onPreferences(evt);
    }
}
