package pointcounter.ui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Only typed keys are forwarded; key presses and releases keep the adapter's empty defaults.
 */
class CompositionKeyListener extends KeyAdapter {
    final DescriptionDialog owner;

    CompositionKeyListener(DescriptionDialog owner) {
        this.owner = owner;
    }

    @Override
    public void keyTyped(KeyEvent e) {
        owner.handleKeyPressed(e);
    }
}
