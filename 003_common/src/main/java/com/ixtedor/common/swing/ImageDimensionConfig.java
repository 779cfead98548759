/*
 * Edits the pixel width and height of an exported image in a Swing panel, with a keep-proportion
 * box that, when checked, locks the height field and derives it from the width using the
 * ExportableImage taken from the ExportConfig. Values are read from and written back to the shared
 * ImageDimensionPreferences instance, so the panel shows whatever that instance currently returns.
 * Edits to the width field (typing, Enter, focus changes) feed refreshProportionalHeight, while
 * getDimension and savePreferences read the fields as they stand. The title must be set before
 * initComponents, which bakes it into the border.
 */
package com.ixtedor.common.swing;

import com.ixtedor.common.export.ExportConfig;
import com.ixtedor.common.image.ExportableImage;

import java.awt.Dimension;


public class ImageDimensionConfig extends javax.swing.JPanel {

	/**
	 * Source of the proportional height; only the ExportConfig constructors set it, together with
	 * imgDimensionPref.
	 */
	private ExportableImage exportable = null;
	private String title = "";

	/**
	 * Shared preferences instance; null after the no-argument constructor, in which case
	 * refreshValues does nothing, while savePreferences, setUsingPreferences and
	 * restoreDefaultPreferences dereference it and need one of the other constructors.
	 */
	private ImageDimensionPreferences imgDimensionPref = null;

	/**
	 * Leaves preferences and image unset, so the width stays "0" and the locked height is
	 * recomputed to "0" until the user edits them.
	 */
	public ImageDimensionConfig() {
		java.util.ResourceBundle bundle = java.util.ResourceBundle.getBundle("com/endeeper/common/i18n/MessagesBundle");
		this.setTitle(bundle.getString("Image_dimensions"));
		initComponents();

		initCustom();
	}

	public ImageDimensionConfig(ExportConfig ec) {
		java.util.ResourceBundle bundle = java.util.ResourceBundle.getBundle("com/endeeper/common/i18n/MessagesBundle");
		this.setTitle(bundle.getString("Image_dimensions"));
		initComponents();

		imgDimensionPref = ImageDimensionPreferences.getInstance(ec);

		exportable = ec.getSingleTriangleExportableImage();

		initCustom();
	}
	
	/**
	 * Uses the caller's title instead of the bundle entry; otherwise the same steps as the
	 * single-argument constructor.
	 */
	public ImageDimensionConfig(ExportConfig ec, String title) {
		this.setTitle(title);
		initComponents();

		imgDimensionPref = ImageDimensionPreferences.getInstance(ec);

		exportable = ec.getSingleTriangleExportableImage();

		initCustom();
	}
	
	/**
	 * Restricts both fields to integers from 1 to Integer.MAX_VALUE, then loads stored values;
	 * calling it again reloads from preferences and overwrites unsaved edits.
	 */
	public void initCustom(){


		txtWidth.setLimits(JTextFieldNumber.NumberType.INTEGER,
				JTextFieldNumber.ComparisonType.CLOSED_CLOSED, 1, Integer.MAX_VALUE);
		txtHeight.setLimits(JTextFieldNumber.NumberType.INTEGER,
				JTextFieldNumber.ComparisonType.CLOSED_CLOSED, 1, Integer.MAX_VALUE);

		
		this.refreshValues();
		// refreshValues already runs this handler when preferences exist; this call covers the
		// no-preferences case, so the height field's enabled state matches the checkbox, which
		// initComponents leaves checked.
		this.cbxKeepProportionActionPerformed(null);
	}

	/**
	 * setSelected on the checkbox does not fire its action listener, so the handler is invoked by
	 * hand to re-lock or unlock the height and recompute it from the loaded width.
	 */
	private void refreshValues() {

		if (imgDimensionPref != null) {
			int width = imgDimensionPref.getImageWidth();
			int height = imgDimensionPref.getImageHeight();

			txtWidth.setText (String.valueOf(width));
			txtHeight.setText(String.valueOf(height));
			cbxKeepProportion.setSelected(imgDimensionPref.isKeepProportion());
			this.cbxKeepProportionActionPerformed(null);
		}

	}

	/**
	 * Parses both fields as they stand, so empty or non-numeric text throws NumberFormatException
	 * to the caller. A zero in either field becomes 1, e.g. width "0" and height "250" give 1 x
	 * 250; any other value passes through unchanged.
	 */
	public Dimension getDimension() {
		int width = Integer.parseInt(txtWidth.getText());
		int height = Integer.parseInt(txtHeight.getText());

		if (width == 0) {
			width = 1;
		}
		if (height == 0) {
			height = 1;
		}

		Dimension dimImage = new Dimension(width, height);
		return dimImage;
	}

	public boolean getKeepProportion() {
		return cbxKeepProportion.isSelected();
	}

	/**
	 * Acts only while keep proportion is checked: asks the image for its dimension at the typed
	 * width and writes that height into the locked field. With no preferences instance the height
	 * becomes 0; if the width text is not a number, both width and height are set to "0".
	 */
	private void refreshProportionalHeight() {
		if(getKeepProportion()) {
			int newHeight = 0;
			
			try {
				// The check on imgDimensionPref also covers exportable, since both are assigned by
				// the same constructors.
				if (imgDimensionPref != null) {
					newHeight = exportable.getDimension(Integer.parseInt(txtWidth
							.getText())).height;
				}
			} catch (NumberFormatException nfex) {
				txtWidth.setText("0");
			}
			txtHeight.setText(String.valueOf(newHeight));
		}
	}

	/**
	 * Inherits getDimension's rules, so a non-numeric field throws before anything is stored, and
	 * zeros are stored as 1.
	 */
	public void savePreferences() {
		Dimension dimension = this.getDimension();
		imgDimensionPref.setImageWidth(dimension.width);
		imgDimensionPref.setImageHeight(dimension.height);
		imgDimensionPref.setKeepProportion(this.getKeepProportion());
	}

	/**
	 * The flag lives on the shared instance, so the switch also affects any other reader of it;
	 * the controls are then reloaded from whichever source is now active.
	 */
	public void setUsingPreferences(boolean b) {
		imgDimensionPref.setUsingPreferences(b);
		this.refreshValues();
	}

	/**
	 * Stores the image's own width and height with keep-proportion checked, then reloads the
	 * controls.
	 */
	public void restoreDefaultPreferences() {
		imgDimensionPref.restoreDefault();
		this.refreshValues();
	}

	
	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
	
	
	
	
	
	private void initComponents() {
		pnlDimensions = new javax.swing.JPanel();
		txtHeight = new JTextFieldNumber();
		lblWidth = new JLabelIxtedor();
		txtWidth = new JTextFieldNumber();
		lblHeight = new JLabelIxtedor();
		lblPixels2 = new JLabelIxtedor();
		lblPixels1 = new JLabelIxtedor();
		cbxKeepProportion = new JCheckBoxIxtedor();

		setAlignmentX(0.0F);
		setAlignmentY(0.0F);
		setLayout(new java.awt.GridBagLayout());

		// The border title is read once here, so a later setTitle does not change it.
		pnlDimensions.setBorder(javax.swing.BorderFactory.createTitledBorder(getTitle()));
		pnlDimensions.setLayout(new java.awt.GridBagLayout());

		// Placeholder only; refreshValues replaces both fields when preferences exist.
		txtHeight.setText("0");
		txtHeight.setMinimumSize(new java.awt.Dimension(40, 21));
		txtHeight.setPreferredSize(new java.awt.Dimension(40, 21));
		txtHeight.addFocusListener(new java.awt.event.FocusAdapter() {
			public void focusGained(java.awt.event.FocusEvent evt) {
				txtHeightFocusGained(evt);
			}
		});

		java.awt.GridBagConstraints gridBagConstraints;
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
		pnlDimensions.add(txtHeight, gridBagConstraints);

java.util.ResourceBundle bundle = java.util.ResourceBundle.getBundle("com/endeeper/common/i18n/MessagesBundle");
		lblWidth.setText(bundle.getString("Width"));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
		gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
		pnlDimensions.add(lblWidth, gridBagConstraints);

		txtWidth.setText("0");
		txtWidth.setMinimumSize(new java.awt.Dimension(40, 21));
		txtWidth.setPreferredSize(new java.awt.Dimension(40, 21));
		txtWidth.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				txtWidthActionPerformed(evt);
			}
		});
		txtWidth.addFocusListener(new java.awt.event.FocusAdapter() {
			public void focusGained(java.awt.event.FocusEvent evt) {
				txtWidthFocusGained(evt);
			}
			public void focusLost(java.awt.event.FocusEvent evt) {
				txtWidthFocusLost(evt);
			}
		});
		txtWidth.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyReleased(java.awt.event.KeyEvent evt) {
				txtWidthKeyReleased(evt);
			}
		});

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
		pnlDimensions.add(txtWidth, gridBagConstraints);

		lblHeight.setText(bundle.getString("Height"));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
		gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
		pnlDimensions.add(lblHeight, gridBagConstraints);

		lblPixels2.setText(bundle.getString("pixels"));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
		pnlDimensions.add(lblPixels2, gridBagConstraints);

		lblPixels1.setText(bundle.getString("pixels"));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
		pnlDimensions.add(lblPixels1, gridBagConstraints);

		// Starts checked, which locks the height field until refreshValues applies the stored
		// choice.
		cbxKeepProportion.setSelected(true);
		cbxKeepProportion.setText(bundle.getString("Keep_proportion"));
		cbxKeepProportion.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				cbxKeepProportionActionPerformed(evt);
			}
		});

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.gridwidth = 3;
		gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
		pnlDimensions.add(cbxKeepProportion, gridBagConstraints);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		add(pnlDimensions, gridBagConstraints);

	}

	private void txtWidthFocusGained(java.awt.event.FocusEvent evt) {
		this.txtWidth.selectAll();
	}

	private void txtHeightFocusGained(java.awt.event.FocusEvent evt) {
		this.txtHeight.selectAll();
	}

	/**
	 * Checked disables the height field and recomputes it from the width; unchecked re-enables it
	 * and keeps its last value.
	 */
	private void cbxKeepProportionActionPerformed(java.awt.event.ActionEvent evt) {
		if(getKeepProportion()) {
			txtHeight.setEnabled(false);
			this.refreshProportionalHeight();
		} else {
			txtHeight.setEnabled(true);
		}		
	}

	/**
	 * Enter recomputes the height and reselects the width text for the next entry.
	 */
	private void txtWidthActionPerformed(java.awt.event.ActionEvent evt) {
		this.refreshProportionalHeight();
		txtWidth.selectAll();
	}

	/**
	 * An empty width is reset to "0", so getDimension can parse it and turns it into 1.
	 */
	private void txtWidthFocusLost(java.awt.event.FocusEvent evt) {
		if(txtWidth.getText().equals("")) {
			txtWidth.setText("0");
		}
}

	/**
	 * Recomputes on every keystroke; empty text is skipped so clearing the field to retype does
	 * not trigger the parse failure that resets width and height to "0".
	 */
	private void txtWidthKeyReleased(java.awt.event.KeyEvent evt) {
		if(!txtWidth.getText().equals("")) {
			this.refreshProportionalHeight();
		}
	}
	
	
	
	
	private com.ixtedor.common.swing.JCheckBoxIxtedor cbxKeepProportion;
	private com.ixtedor.common.swing.JLabelIxtedor lblHeight;
	private com.ixtedor.common.swing.JLabelIxtedor lblPixels1;
	private com.ixtedor.common.swing.JLabelIxtedor lblPixels2;
	private com.ixtedor.common.swing.JLabelIxtedor lblWidth;
	private javax.swing.JPanel pnlDimensions;
	private com.ixtedor.common.swing.JTextFieldNumber txtHeight;
	private com.ixtedor.common.swing.JTextFieldNumber txtWidth;
	
}
