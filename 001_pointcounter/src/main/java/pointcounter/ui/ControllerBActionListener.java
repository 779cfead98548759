package pointcounter.ui;

/**
 * Forwards every action event unchanged to the dialog's confirm handler.
 */
class ControllerBActionListener implements java.awt.event.ActionListener {

	final PreferencesDialog dialog;

	ControllerBActionListener(final PreferencesDialog tFr) {
		super();
		dialog = tFr;
	}

	public void actionPerformed(java.awt.event.ActionEvent e) {
		dialog.confirm(e);
	}
}
