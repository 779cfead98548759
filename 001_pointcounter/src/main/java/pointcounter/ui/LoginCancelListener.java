/*
 * Passes each action event straight to the owning login dialog's cancel method and keeps no state
 * apart from that dialog.
 */
package pointcounter.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LoginCancelListener implements ActionListener {

    final DatabaseLoginDialog owner;

    LoginCancelListener(DatabaseLoginDialog owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.cancel(e);
    }
}
