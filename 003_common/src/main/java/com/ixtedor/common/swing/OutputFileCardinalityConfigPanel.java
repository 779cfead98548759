/*
 * A titled panel with two radio buttons that shows and edits whether report output goes to a
 * single file or one file per item. It keeps no choice of its own: the selection is read from the
 * shared OutputFileCardinalityPreferences singleton by updateSelection after every change made
 * through the panel's methods. The buttons are written back to the preferences only when
 * savePreferences is called. The constructor must build the components before the first
 * updateSelection, since that method uses the buttons.
 */
package com.ixtedor.common.swing;

import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * Export preferences panel.
 * 
 */
public class OutputFileCardinalityConfigPanel extends JPanel {

	/**
	 * Static, so all panels share one reference; each constructor stores the same singleton again.
	 */
	private static OutputFileCardinalityPreferences outCardinalityPref = null;
	private ButtonGroup buttonGroup1;
	private JRadioButton jRadioButtonConcatenated;
	private JRadioButton jRadioButtonOneForEach;

	/**
	 * Constructor of the panel.
	 */
	public OutputFileCardinalityConfigPanel() {
		outCardinalityPref = OutputFileCardinalityPreferences.getInstance();
		this.initComponents();
		this.updateSelection();
	}

	/**
	 * Clears the group first and then selects the button matching the stored value, so exactly one
	 * button is left on. A stored true selects the single-file button; false, or preferences
	 * switched off, selects the one-per-item button.
	 */
	private void updateSelection() {
		this.buttonGroup1.clearSelection();
		if (this.getUsesSingleOutputFile())
			this.jRadioButtonConcatenated.setSelected(true);
		else
			this.jRadioButtonOneForEach.setSelected(true);
	}

	/**
	 * Writes false to the store and refreshes, which leaves the one-per-item button selected.
	 */
	public void restoreDefaultPreferences() {
		outCardinalityPref.restoreDefault();
		this.updateSelection();
	}

	public boolean getUsesSingleOutputFile() {
		return outCardinalityPref.getUsesSingleOutputFile();
	}

	/**
	 * Writes straight to the store rather than only moving the buttons, then mirrors the new value
	 * in the selection.
	 */
	public void setUsesSingleOutputFile(boolean usesSingle) {
		outCardinalityPref.setUsesSingleOutputFile(usesSingle);
		this.updateSelection();
	}

	/**
	 * Copies the button state to the store. If neither button is selected, nothing is written and
	 * the stored value stays as it was.
	 */
	public void savePreferences() {
		if (this.jRadioButtonConcatenated.isSelected())
			this.outCardinalityPref.setUsesSingleOutputFile(true);
		else if (this.jRadioButtonOneForEach.isSelected())
			this.outCardinalityPref.setUsesSingleOutputFile(false);
	}

	/**
	 * With false, getUsesSingleOutputFile reports false whatever is stored, so the refresh selects
	 * the one-per-item button.
	 */
	public void setUsingPreferences(boolean usingPreferences) {
		this.outCardinalityPref.setUsingPreferences(usingPreferences);
		this.updateSelection();
	}

	/**
	 * The single-file button starts selected here, but the constructor's updateSelection replaces
	 * that with the stored value.
	 */
	private void initComponents() {
		this.buttonGroup1 = new javax.swing.ButtonGroup();
		this.jRadioButtonConcatenated = new javax.swing.JRadioButton();
		this.jRadioButtonOneForEach = new javax.swing.JRadioButton();

		final ResourceBundle bundle = ResourceBundle
				.getBundle("com/endeeper/common/i18n/MessagesBundle");

		this.setBorder(javax.swing.BorderFactory.createTitledBorder(bundle
				.getString("Report_Output_Cardinality")));

		// Putting both buttons in one group makes them mutually exclusive.
		this.buttonGroup1.add(this.jRadioButtonConcatenated);
		this.jRadioButtonConcatenated.setSelected(true);
		this.jRadioButtonConcatenated.setText(bundle
				.getString("Report_Output_Single")); // NOI18N
		this.jRadioButtonConcatenated
				.addActionListener(new java.awt.event.ActionListener() {
					@Override
					public void actionPerformed(java.awt.event.ActionEvent evt) {
						OutputFileCardinalityConfigPanel.this
								.jRadioButtonConcatenatedActionPerformed(evt);
					}
				});

		this.buttonGroup1.add(this.jRadioButtonOneForEach);
		this.jRadioButtonOneForEach.setText(bundle
				.getString("Report_Output_Multiple")); // NOI18N
		this.jRadioButtonOneForEach
				.addActionListener(new java.awt.event.ActionListener() {
					@Override
					public void actionPerformed(java.awt.event.ActionEvent evt) {
						OutputFileCardinalityConfigPanel.this
								.jRadioButtonOneForEachActionPerformed(evt);
					}
				});

		// Both buttons stretch to the panel's width, and the second has a preferred width of 168
		// pixels. They are stacked with an unrelated-item gap, and the last gap takes up any extra
		// height.
		final javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(layout
				.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addGroup(
						layout.createSequentialGroup()
								.addContainerGap()
								.addGroup(
										layout.createParallelGroup(
												javax.swing.GroupLayout.Alignment.LEADING)
												.addComponent(
														this.jRadioButtonConcatenated,
														javax.swing.GroupLayout.DEFAULT_SIZE,
														javax.swing.GroupLayout.DEFAULT_SIZE,
														Short.MAX_VALUE)
												.addComponent(
														this.jRadioButtonOneForEach,
														javax.swing.GroupLayout.DEFAULT_SIZE,
														168, Short.MAX_VALUE))
								.addContainerGap()));
		layout.setVerticalGroup(layout.createParallelGroup(
				javax.swing.GroupLayout.Alignment.LEADING).addGroup(
				layout.createSequentialGroup()
						.addContainerGap()
						.addComponent(this.jRadioButtonConcatenated)
						.addPreferredGap(
								javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
						.addComponent(this.jRadioButtonOneForEach)
						.addContainerGap(
								javax.swing.GroupLayout.DEFAULT_SIZE,
								Short.MAX_VALUE)));
	}

	private void jRadioButtonConcatenatedActionPerformed(
			ActionEvent evt) {
	}

	private void jRadioButtonOneForEachActionPerformed(
			ActionEvent evt) {
	}
}
