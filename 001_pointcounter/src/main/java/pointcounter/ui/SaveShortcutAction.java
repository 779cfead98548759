/*
 * Swing action that calls onSaveClicked on the owning CompositionFrame with null instead of the
 * event, so that handler must accept null.
 */
package pointcounter.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class SaveShortcutAction extends AbstractAction {
    final CompositionFrame owner;

    SaveShortcutAction(CompositionFrame owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.onSaveClicked(null);
    }
}
