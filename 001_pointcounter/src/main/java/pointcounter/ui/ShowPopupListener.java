/*
 * Forwards each action event to onShowPopup on the CompositionFrame given at construction.
 */
package pointcounter.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShowPopupListener implements ActionListener {
    final CompositionFrame owner;

    ShowPopupListener(CompositionFrame owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.onShowPopup(e);
    }
}
