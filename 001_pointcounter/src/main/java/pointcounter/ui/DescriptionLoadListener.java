package pointcounter.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to DescriptionDialog.loadSelected; keeps no state.
 */
class DescriptionLoadListener implements ActionListener {

    final DescriptionDialog dialog;

    DescriptionLoadListener(DescriptionDialog dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent e) {
        dialog.loadSelected(e);
    }
}
