/*
 * Forwards each action event unchanged to DescriptionDialog.saveDescription; the dialog, fixed at
 * construction, is its only state.
 */
package pointcounter.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SaveDescriptionActionListener implements ActionListener {
    final DescriptionDialog dialog;

    SaveDescriptionActionListener(DescriptionDialog dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent event) {
        dialog.saveDescription(event);
    }
}
