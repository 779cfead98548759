/*
 * Keeps the auto-complete helper's field in step with keyboard movement through its list.
 * Releasing the up or down arrow makes the owner refresh its field from the list.
 */
package pointcounter.ui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class ListKeyNavigationAdapter extends KeyAdapter {
	// ~ Instance fields
	// ----------------------------------------------------------------------------------------------------------------

	final AutoCompleteHelper owner;

	// ~ Constructors
	// -------------------------------------------------------------------------------------------------------------------

	ListKeyNavigationAdapter(AutoCompleteHelper owner) {
		this.owner = owner;
	}

	// ~ Methods
	// --------------------------------------------------------------------------------------------------------------------------

	@Override
	public void keyReleased(KeyEvent e) {
		// Acts on release, after the press has been handled, and ignores every other key.
		switch (e.getKeyCode()) {
		case KeyEvent.VK_DOWN:
		case KeyEvent.VK_UP:
			owner.updateFieldFromList();

			break;

		default:
			break;
		}
	}
}
