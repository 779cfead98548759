/*
 * Forwards each action event unchanged to the owning TextEditDialog's onOk method, keeping no
 * state of its own.
 */
package pointcounter.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OkButtonListener implements ActionListener {

    final TextEditDialog owner;

    OkButtonListener(TextEditDialog owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.onOk(e);
    }
}
