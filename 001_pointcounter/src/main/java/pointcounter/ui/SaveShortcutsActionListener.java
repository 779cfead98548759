/*
 * Forwards each action event unchanged to ShortcutConfigDialog.saveShortcuts; the dialog, fixed at
 * construction, is its only state.
 */
package pointcounter.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SaveShortcutsActionListener implements ActionListener {
    final ShortcutConfigDialog dialog;

    SaveShortcutsActionListener(ShortcutConfigDialog dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent event) {
        dialog.saveShortcuts(event);
    }
}
