package pointcounter.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Only clicks are forwarded to the dialog's handler; other mouse events do nothing.
 */
class DescriptionListMouseListener extends MouseAdapter {
    final DescriptionDialog owner;

    DescriptionListMouseListener(DescriptionDialog owner) {
        this.owner = owner;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        owner.handleMouseClicked(e);
    }
}
