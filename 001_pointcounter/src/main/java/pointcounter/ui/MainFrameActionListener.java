/*
 * Passes the owning frame and each action event to the static MainFrame.handleAction, which does
 * the work.
 */
package pointcounter.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MainFrameActionListener implements ActionListener {
    final MainFrame owner;

    MainFrameActionListener(MainFrame owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        MainFrame.handleAction(owner, e);
    }
}
