/*
 * Forwards each action event to onCancel on the ReportConfigDialog given at construction.
 */
package pointcounter.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ReportConfigCancelListener implements ActionListener {
    final ReportConfigDialog owner;

    ReportConfigCancelListener(ReportConfigDialog owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.onCancel(e);
    }
}
