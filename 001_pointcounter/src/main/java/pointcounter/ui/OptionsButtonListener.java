package pointcounter.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends this button's action to the owning dialog's toggleOptions method.
 */
class OptionsButtonListener implements ActionListener {

    final DatabaseLoginDialog owner;

    OptionsButtonListener(DatabaseLoginDialog owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.toggleOptions(e);
    }
}
