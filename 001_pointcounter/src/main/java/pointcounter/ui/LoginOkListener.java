/*
 * Passes each action event to the owning login dialog's attemptLogin method and keeps no state
 * apart from that dialog.
 */
package pointcounter.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LoginOkListener implements ActionListener {

    final DatabaseLoginDialog owner;

    LoginOkListener(DatabaseLoginDialog owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.attemptLogin(e);
    }
}
