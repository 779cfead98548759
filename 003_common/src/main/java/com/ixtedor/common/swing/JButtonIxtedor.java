/*
 * A JButton that starts with the text "Button" and also clicks when Enter is pressed while it has
 * focus.
 */
package com.ixtedor.common.swing;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.KeyStroke;

public class JButtonIxtedor extends JButton {

	public JButtonIxtedor() {
		super();
		this.setText("Button");
		// Pressing Enter while the button has focus clicks it
		Action doClick = new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				JButtonIxtedor.this.doClick();
			}
		};
		// The no-argument getInputMap() is the WHEN_FOCUSED map; the "doClick" key ties this
		// keystroke to the action registered below.
		this.getInputMap().put(KeyStroke.getKeyStroke(
				KeyEvent.VK_ENTER, 0), "doClick");
		this.getActionMap().put("doClick", doClick);
	}
}
