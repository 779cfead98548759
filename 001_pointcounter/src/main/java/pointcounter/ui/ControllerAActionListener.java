package pointcounter.ui;

/**
 * Forwards every action event unchanged to the dialog's cancel handler.
 */
class ControllerAActionListener implements java.awt.event.ActionListener {

	final PreferencesDialog dialog;

	ControllerAActionListener(final PreferencesDialog tFr) {
		super();
		dialog = tFr;
	}

	public void actionPerformed(java.awt.event.ActionEvent e) {
		dialog.cancel(e);
	}
}
