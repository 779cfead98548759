/*
 * Swing action, usable from key bindings, that calls PreferencesDialog.cancel with null instead of
 * forwarding its own event.
 */
package pointcounter.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class PreferencesCancelAction extends AbstractAction {

	final PreferencesDialog dialog;

	PreferencesCancelAction(final PreferencesDialog owner) {
		super();
		dialog = owner;
	}

	public void actionPerformed(ActionEvent e) {
		dialog.cancel(null);
	}
}
