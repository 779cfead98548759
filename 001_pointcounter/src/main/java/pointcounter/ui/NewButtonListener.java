package pointcounter.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to the owning frame's new-description handler.
 */
class NewButtonListener implements ActionListener {
    final CompositionFrame owner;

    NewButtonListener(CompositionFrame owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.onNewClicked(e);
    }
}
