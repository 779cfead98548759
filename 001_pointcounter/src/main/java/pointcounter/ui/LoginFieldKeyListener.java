/*
 * Sends key presses on a login field to the dialog's onFieldKey and typed characters to its
 * filterKeyEvent, keeping only the owning dialog.
 */
package pointcounter.ui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class LoginFieldKeyListener extends KeyAdapter {

    final DatabaseLoginDialog owner;

    LoginFieldKeyListener(DatabaseLoginDialog owner) {
        this.owner = owner;
    }

    @Override
    public void keyPressed(KeyEvent e) {
        owner.onFieldKey(e);
    }

    @Override
    public void keyTyped(KeyEvent e) {
        owner.filterKeyEvent(e);
    }
}
