package pointcounter.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Swing action that cancels the description dialog, passing no event along.
 */
class DescriptionCancelAction extends AbstractAction {

    final DescriptionDialog dialog;

    DescriptionCancelAction(DescriptionDialog dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent e) {
        dialog.cancel(null);
    }
}
