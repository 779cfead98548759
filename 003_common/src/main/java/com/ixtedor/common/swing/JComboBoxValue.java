package com.ixtedor.common.swing;

import javax.swing.JComboBox;

public class JComboBoxValue extends JComboBox {
	/**
	 * Renderer per parsare le combo che hanno per elementi dei IMixedTypeValueClass
	 */

	public JComboBoxValue() {
		super();
		// Items are drawn by ValueListCellRenderer instead of the default renderer.
		super.setRenderer(new ValueListCellRenderer());
	}
}
