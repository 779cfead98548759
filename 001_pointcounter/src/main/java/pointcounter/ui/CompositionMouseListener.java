package pointcounter.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Only clicks are forwarded to the frame's static handler; other mouse events do nothing.
 */
class CompositionMouseListener extends MouseAdapter {
    final CompositionFrame owner;

    CompositionMouseListener(CompositionFrame owner) {
        this.owner = owner;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        CompositionFrame.handleMouseClicked(owner, e);
    }
}
