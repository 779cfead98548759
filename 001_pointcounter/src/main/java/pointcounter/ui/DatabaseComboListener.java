package pointcounter.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends the combo box's action to the owning dialog's onDatabaseChanged method.
 */
class DatabaseComboListener implements ActionListener {

    final DatabaseLoginDialog owner;

    DatabaseComboListener(DatabaseLoginDialog owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.onDatabaseChanged(e);
    }
}
