package pointcounter.ui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Sends key presses to onKeyPressed and typed characters to onQuotingKey.
 */
class FormKeyAdapter extends KeyAdapter {

    final TextEditDialog owner;

    FormKeyAdapter(TextEditDialog owner) {
        this.owner = owner;
    }

    @Override
    public void keyPressed(KeyEvent e) {
        owner.onKeyPressed(e);
    }

    @Override
    public void keyTyped(KeyEvent e) {
        owner.onQuotingKey(e);
    }
}
