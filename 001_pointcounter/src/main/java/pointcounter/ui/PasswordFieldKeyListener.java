/*
 * Sends key presses on the password field to the dialog's onPasswordKey and typed characters to
 * its filterTyping, keeping only the owning dialog.
 */
package pointcounter.ui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class PasswordFieldKeyListener extends KeyAdapter {

    final DatabaseLoginDialog owner;

    PasswordFieldKeyListener(DatabaseLoginDialog owner) {
        this.owner = owner;
    }

    @Override
    public void keyPressed(KeyEvent e) {
        owner.onPasswordKey(e);
    }

    @Override
    public void keyTyped(KeyEvent e) {
        owner.filterTyping(e);
    }
}
