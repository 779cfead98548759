package pointcounter.ui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Presses go to keyFieldPressed and typed characters to processTextKeyStroke. keyTyped carries
 * the character but not the key code.
 */
class TextKeyForwarder extends KeyAdapter {
	// ~ Instance fields
	// ----------------------------------------------------------------------------------------------------------------

	final ShortcutConfigDialog owner;

	// ~ Constructors
	// -------------------------------------------------------------------------------------------------------------------

	TextKeyForwarder(ShortcutConfigDialog owner) {
		this.owner = owner;
	}

	// ~ Methods
	// --------------------------------------------------------------------------------------------------------------------------

	@Override
	public void keyPressed(KeyEvent e) {
		owner.keyFieldPressed(e);
	}

	@Override
	public void keyTyped(KeyEvent e) {
		owner.processTextKeyStroke(e);
	}
}
