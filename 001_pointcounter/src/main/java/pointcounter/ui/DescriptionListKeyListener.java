package pointcounter.ui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Only key presses are forwarded, since the handler reads the key code (Enter, Delete), which typed
 * events do not carry; typed keys and releases keep the adapter's empty defaults.
 */
class DescriptionListKeyListener extends KeyAdapter {
    final DescriptionDialog owner;

    DescriptionListKeyListener(DescriptionDialog owner) {
        this.owner = owner;
    }

    @Override
    public void keyPressed(KeyEvent e) {
        owner.handleKeyPressed(e);
    }
}
