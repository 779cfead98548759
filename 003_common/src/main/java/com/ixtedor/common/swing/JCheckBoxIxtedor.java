/*
 * A JCheckBox whose default text is "Check Box".
 */
package com.ixtedor.common.swing;

import javax.swing.JCheckBox;

public class JCheckBoxIxtedor extends JCheckBox {

	public JCheckBoxIxtedor() {
		super();
		this.setText("Check Box");
	}

}
