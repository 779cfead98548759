package com.ixtedor.common.swing.combobox;

import javax.swing.JComboBox;

/**
 * 
 * 
 * =======================================================================<br>
 * Represents a combobox whose items are String values.
 * 
 * 
 */
public class JComboBoxValues extends JComboBox {

	@Override
	public String getSelectedItem() {
		// A ClassCastException is thrown here if a non-String item was added.
		return (String) super.getSelectedItem();
	}
}
