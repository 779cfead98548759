/*
 * Forwards each action event, including the event itself, to PreferencesDialog.cancel on the
 * owning dialog.
 */
package pointcounter.ui;

class PreferencesCancelListener implements java.awt.event.ActionListener {

	final PreferencesDialog dialog;

	PreferencesCancelListener(final PreferencesDialog owner) {
		super();
		dialog = owner;
	}

	public void actionPerformed(java.awt.event.ActionEvent e) {
		dialog.cancel(e);
	}
}
