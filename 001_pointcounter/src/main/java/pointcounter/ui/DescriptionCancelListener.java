package pointcounter.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to DescriptionDialog.cancel; keeps no state.
 */
class DescriptionCancelListener implements ActionListener {

    final DescriptionDialog dialog;

    DescriptionCancelListener(DescriptionDialog dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent e) {
        dialog.cancel(e);
    }
}
