/*
 * A modal dialog that shows a list of values and lets the user pick one. The caller builds it,
 * supplies a DefaultListModel, shows it (which blocks while the dialog is open), and then reads
 * getSelectedObject, which is null unless Select was pressed with an item chosen. The showlabel
 * flag chooses between a chooser with a prompt, Select and Cancel, and a plain viewer with only an
 * OK button that closes without choosing.
 */
package com.ixtedor.common.swing;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ResourceBundle;

import javax.swing.DefaultListModel;
import javax.swing.JDialog;
import javax.swing.JScrollPane;

public class ListDialog extends JDialog {
	private JListIxtedor listBox;
	/**
	 * Null until Select closes the dialog with an item chosen; Cancel and OK leave it null.
	 */
	private Object selectedValue = null;
	private ResourceBundle rsbMsgs = ResourceBundle.getBundle("com/endeeper/common/i18n/MessagesBundle");

	public ListDialog(DefaultListModel model, Frame owner, String title,
			boolean showlabel) {
		// Builds the layout first, then installs the model into the list it created.
		this(owner, title, showlabel);
		setListModel(model);
	}

	public ListDialog(Frame owner, String title, boolean showlabel) {
		// The third argument makes the dialog modal, so showing it blocks the caller until dispose
		// is called.
		super(owner, title, true);

		listBox = new JListIxtedor();
		JScrollPane spane = new JScrollPane();
		JLabelIxtedor label = new JLabelIxtedor();
		JButtonIxtedor btnSelect = new JButtonIxtedor();
		btnSelect.setSize(90, 25);
		btnSelect.setPreferredSize(new Dimension(85, 25));
		JButtonIxtedor btnExit = new JButtonIxtedor();
		btnExit.setSize(90, 25);
		btnExit.setPreferredSize(new Dimension(85, 25));
		
		
		this.getContentPane().setLayout(new GridBagLayout());

		if (showlabel) {
			label.setText(rsbMsgs.getString("Select_One:"));
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
			gridBagConstraints.anchor = GridBagConstraints.WEST;
			gridBagConstraints.insets = new Insets(2, 2, 2, 2);
			getContentPane().add(label, gridBagConstraints);
		}

		// The list goes into a scroll pane that grows in both directions, giving it all the extra
		// space when the dialog is resized.
		spane.getViewport().add(listBox);
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new Insets(2, 2, 2, 2);
		getContentPane().add(spane, gridBagConstraints);

		if (showlabel) {
			btnSelect.setText(rsbMsgs.getString("Select"));
			gridBagConstraints = new GridBagConstraints();
			// Select has no REMAINDER width, so it shares the last row with the button added after
			// it, pushed to the right by its weight.
			gridBagConstraints.anchor = GridBagConstraints.EAST;
			gridBagConstraints.weightx = 1.0;
			gridBagConstraints.weighty = 0.0;
			gridBagConstraints.insets = new Insets(2, 2, 2, 2);
			getContentPane().add(btnSelect, gridBagConstraints);
		}

		gridBagConstraints = new GridBagConstraints();
		if (showlabel) {
			btnExit.setText(rsbMsgs.getString("Cancel"));
			gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		} else {
			btnExit.setText(rsbMsgs.getString("OK"));
			gridBagConstraints.anchor = GridBagConstraints.EAST;
			gridBagConstraints.weighty = 0.0;

		}
		gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints.insets = new Insets(2, 2, 2, 2);
		getContentPane().add(btnExit, gridBagConstraints);

		btnSelect.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				// With nothing chosen, pressing Select does nothing and the dialog stays open.
				if (!listBox.isSelectionEmpty()) {
					selectedValue = listBox.getSelectedValue();
					dispose();
				}
			}
		});

		btnExit.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				dispose();
			}
		});
		this.pack();
		// The fixed size overrides the packed one, so the dialog always opens at 600 by 500
		// whatever the list holds.
		this.setSize(600,500);
		super.setLocationRelativeTo(owner);
	}
	
	public void setListModel(DefaultListModel listModel) {
		listBox.setModel(listModel);
	}
	public Object getSelectedObject() {
		return selectedValue;
	}

}
