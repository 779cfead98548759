package pointcounter.ui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Sends key presses to onFieldKey and typed characters to filterKeyEvent.
 */
class KeyPressForwarder1 extends KeyAdapter {

    final DatabaseLoginDialog owner;

    KeyPressForwarder1(DatabaseLoginDialog owner) {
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
