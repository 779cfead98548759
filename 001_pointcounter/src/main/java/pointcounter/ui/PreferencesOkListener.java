/*
 * Forwards each action event unchanged to PreferencesDialog.confirm on the dialog given at
 * construction.
 */
package pointcounter.ui;

class PreferencesOkListener implements java.awt.event.ActionListener {

	final PreferencesDialog dialog;

	PreferencesOkListener(final PreferencesDialog owner) {
		super();
		dialog = owner;
	}

	public void actionPerformed(java.awt.event.ActionEvent e) {
		dialog.confirm(e);
	}
}
