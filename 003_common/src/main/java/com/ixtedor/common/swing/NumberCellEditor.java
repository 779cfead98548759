package com.ixtedor.common.swing;

import com.ixtedor.common.security.SessionManagement;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.util.UUID;

import javax.swing.AbstractAction;
import javax.swing.DefaultCellEditor;
import javax.swing.JTable;
import javax.swing.JTextField;

/**
 * Number cell editor widget.
 * 
 */
public class NumberCellEditor extends DefaultCellEditor {
	/**
	 * Session ID.
	 */
	protected final UUID sessionID = SessionManagement.getInstance()
			.getClientCurrentSessionUUID();

	/**
	 * Builds the object.
	 * 
	 * @param ftf
	 *            the text field.
	 */
	public NumberCellEditor(JTextFieldNumber ftf) {
		super(ftf);
		ftf.setHorizontalAlignment(JTextField.TRAILING);
		// Registers the "check" action. It posts the field's action event only when the edit is
		// valid, and that event is what ends editing.
		ftf.getActionMap().put("check", new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
				if (ftf.isEditValid()) {
					ftf.postActionEvent(); // Stop editing.
				}
			}
		});

	}

	@Override
	public Component getTableCellEditorComponent(JTable table, Object value,
			boolean isSelected, int row, int column) {
		final JTextFieldNumber ftf = (JTextFieldNumber) super
				.getTableCellEditorComponent(table, value, isSelected, row,
						column);

		// A null value leaves the text as the superclass set it.
		if (value != null) {
			ftf.setText(value.toString());
		}
		return ftf;
	}

	@Override
	public Object getCellEditorValue() {
		final JTextFieldNumber ftf = (JTextFieldNumber) getComponent();
		// The raw text is returned, not a parsed number, so the table receives a String.
		return ftf.getText();
	}

	/**
	 * Tries to stop the cell editing.
	 * 
	 * The cell editing will stop only if the value is valid.
	 * 
	 */
	@Override
	public boolean stopCellEditing() {
		final JTextFieldNumber ftf = (JTextFieldNumber) getComponent();

		// An invalid edit keeps the editor open. Returning false tells the table that editing has
		// not stopped.
		if (ftf.isEditValid()) {
			return super.stopCellEditing();
		}
		ftf.setRequestFocusEnabled(true);
		return false;
	}
}
