package pointcounter.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes action events to the owning dialog's acceptSelection handler.
 */
class DescriptionNameFieldListener implements ActionListener {
    final DescriptionDialog owner;

    DescriptionNameFieldListener(DescriptionDialog owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.acceptSelection(e);
    }
}
