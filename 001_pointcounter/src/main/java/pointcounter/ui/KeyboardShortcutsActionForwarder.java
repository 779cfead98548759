/*
 * Passes each action event, unchanged, from the control it listens to on to the owning MainFrame's
 * keyboardShortcutsAction handler.
 */
package pointcounter.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class KeyboardShortcutsActionForwarder implements ActionListener {

    final MainFrame owner;

    KeyboardShortcutsActionForwarder(MainFrame mainframe) {
        this.owner = mainframe;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.keyboardShortcutsAction(e);
    }
}
