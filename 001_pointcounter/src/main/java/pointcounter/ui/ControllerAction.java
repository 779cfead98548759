package pointcounter.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Swing action that cancels the preferences dialog, passing no event along.
 */
class ControllerAction extends AbstractAction {

	final PreferencesDialog dialog;

	ControllerAction(final PreferencesDialog tFr) {
		super();
		dialog = tFr;
	}

	public void actionPerformed(ActionEvent e) {
		dialog.cancel(null);
	}
}
