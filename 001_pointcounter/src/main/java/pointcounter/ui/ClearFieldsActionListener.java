/*
 * Forwards each action event unchanged to ShortcutConfigDialog.clearFields; the dialog, fixed at
 * construction, is its only state.
 */
package pointcounter.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ClearFieldsActionListener implements ActionListener {
    final ShortcutConfigDialog dialog;

    ClearFieldsActionListener(ShortcutConfigDialog dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent event) {
        dialog.clearFields(event);
    }
}
