/*
 * A list whose cells are drawn by ValueListCellRenderer.
 */
package com.ixtedor.common.swing;

import javax.swing.JList;

public class JListValue extends JList {

	public JListValue() {
		super();
		super.setCellRenderer(new ValueListCellRenderer());
	}
}
