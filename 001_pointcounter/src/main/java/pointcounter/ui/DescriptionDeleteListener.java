package pointcounter.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to DescriptionDialog.deleteSelected; keeps no state.
 */
class DescriptionDeleteListener implements ActionListener {

    final DescriptionDialog dialog;

    DescriptionDeleteListener(DescriptionDialog dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent e) {
        dialog.deleteSelected(e);
    }
}
