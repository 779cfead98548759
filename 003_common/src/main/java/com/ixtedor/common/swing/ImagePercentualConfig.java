/*
 * Edits the export size as a whole percentage in a spinner, backed by the shared
 * ImagePercentualPreferences instance. The ExportConfig constructor fetches that instance before
 * initCustom copies its value into the spinner; savePreferences writes the spinner back, while
 * restoreDefaultPreferences and setUsingPreferences change the instance and re-read it. The
 * spinner's text is made read-only when preferences are present, so changes come from the arrows
 * or setPercent.
 */
package com.ixtedor.common.swing;

import com.ixtedor.common.export.ExportConfig;

import java.util.ResourceBundle;


public class ImagePercentualConfig extends javax.swing.JPanel {

	private ImagePercentualPreferences imgPercentualPref = null;

	private ResourceBundle rsbMsgs = ResourceBundle.getBundle("com/endeeper/common/i18n/MessagesBundle");

	/**
	 * Leaves the preferences instance null: the spinner stays at 1 with an editable text field,
	 * and savePreferences, setUsingPreferences and restoreDefaultPreferences dereference the null
	 * field.
	 */
	@Deprecated
	public ImagePercentualConfig() {
		initComponents();
		initCustom();
	}

	public ImagePercentualConfig(ExportConfig ec) {
		super();
		imgPercentualPref = ImagePercentualPreferences.getInstance();
		initComponents();
		initCustom();
	}

	private void initCustom(){
		if (imgPercentualPref != null) {
			spinImgPercSize.setValue(imgPercentualPref.getImagePercentSize());
			((javax.swing.JSpinner.DefaultEditor) spinImgPercSize.getEditor()).getTextField().setEditable(false);
		}
	}

	/**
	 * Stores 100 and shows what the instance now returns, which is 100 whether or not stored
	 * values are in use.
	 */
	public void restoreDefaultPreferences() {
		imgPercentualPref.restoreDefault();
		spinImgPercSize.setValue(imgPercentualPref.getImagePercentSize());
	}

	/**
	 * The spinner model holds Integer values, so the cast holds. The model has a lower bound of 1,
	 * so the arrows cannot step to zero or negative percentages.
	 */
	public int getPercent() {
		return (Integer) spinImgPercSize.getValue();
	}
	
	/**
	 * SpinnerNumberModel.setValue does not check the model's bounds, so a value below 1 set here
	 * is kept and later returned by getPercent.
	 */
	public void setPercent(int value) {
		spinImgPercSize.setValue(value);
	}

	public void savePreferences(){
		imgPercentualPref.setImagePercentSize(this.getPercent());
	}

	/**
	 * The flag lives on the shared instance, so other readers see the switch too; the spinner then
	 * shows the stored value or 100.
	 */
	public void setUsingPreferences(boolean b) {
		imgPercentualPref.setUsingPreferences(b);
		spinImgPercSize.setValue(imgPercentualPref.getImagePercentSize());
	}


	private void initComponents() {
java.util.ResourceBundle bundle = java.util.ResourceBundle.getBundle("com/endeeper/common/i18n/MessagesBundle");
		panImageSize = new javax.swing.JPanel();
		// Starts at 1 with a minimum of 1, no maximum (null) and a step of 1; initCustom replaces
		// the start value when preferences exist.
		spinImgPercSize = new javax.swing.JSpinner(new javax.swing.SpinnerNumberModel(Integer.valueOf(1), Integer.valueOf(1), null, Integer.valueOf(1)));
		lblPercentage = new javax.swing.JLabel();

		setLayout(new java.awt.GridBagLayout());

		// Uses the rsbMsgs field while the label below uses the local bundle; both load the same
		// bundle name.
		panImageSize.setBorder(javax.swing.BorderFactory.createTitledBorder(rsbMsgs.getString("Image_Size")));
		panImageSize.setMaximumSize(new java.awt.Dimension(161, 101));
		panImageSize.setMinimumSize(new java.awt.Dimension(161, 101));

		spinImgPercSize.setMinimumSize(new java.awt.Dimension(51, 18));
		spinImgPercSize.setPreferredSize(new java.awt.Dimension(51, 18));

		lblPercentage.setText(bundle.getString("Image_Percent_Size"));

		org.jdesktop.layout.GroupLayout panImageSizeLayout = new org.jdesktop.layout.GroupLayout(panImageSize);
		panImageSize.setLayout(panImageSizeLayout);
		panImageSizeLayout.setHorizontalGroup(
			panImageSizeLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
			.add(panImageSizeLayout.createSequentialGroup()
				.addContainerGap()
				.add(lblPercentage)
				.addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
				.add(spinImgPercSize, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addContainerGap(41, Short.MAX_VALUE))
		);
		panImageSizeLayout.setVerticalGroup(
			panImageSizeLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
			.add(panImageSizeLayout.createSequentialGroup()
				.add(26, 26, 26)
				.add(panImageSizeLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
					.add(lblPercentage)
					.add(spinImgPercSize, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
				.addContainerGap(30, Short.MAX_VALUE))
		);

		java.awt.GridBagConstraints gridBagConstraints;
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		add(panImageSize, gridBagConstraints);

	}
	
	private javax.swing.JLabel lblPercentage;
	private javax.swing.JPanel panImageSize;
	private javax.swing.JSpinner spinImgPercSize;
	
}
