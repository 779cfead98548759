/*
 * Forwards every action event unchanged to TextEditDialog.onCancel, the same handler
 * FormCancelAction calls, and keeps no other state.
 */
package pointcounter.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelButtonListener implements ActionListener {

    final TextEditDialog owner;

    CancelButtonListener(TextEditDialog owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.onCancel(e);
    }
}
