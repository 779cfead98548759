package pointcounter.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Swing action that cancels the text dialog, passing the event along.
 */
class FormCancelAction extends AbstractAction {

    final TextEditDialog owner;

    FormCancelAction(TextEditDialog owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.onCancel(e);
    }
}
