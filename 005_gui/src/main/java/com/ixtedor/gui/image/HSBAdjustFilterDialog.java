/*
 * Dialog that previews a hue, saturation and brightness adjustment, with the source image on the
 * left and a filtered copy on the right. Moving any of the three sliders builds a new
 * HSBAdjustFilter from all three values and renders the preview again from the unchanged source.
 * setImage has to fill both previews before a slider moves, because the change handler reads the
 * images and the preview label that setImage creates. Once the dialog is hidden, isLastSelectedOK
 * tells whether OK was pressed, and filter holds the last filter built.
 */
package com.ixtedor.gui.image;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.FilteredImageSource;
import java.awt.image.ImageFilter;
import java.awt.image.ImageProducer;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class HSBAdjustFilterDialog extends JDialog {

	/**
	 * sourceImage stays fixed after setImage; targetImage is replaced on every slider change.
	 */
	private Image sourceImage, targetImage;
	private ImageIcon sII,tII;
	private JLabel tJLabel;
	/**
	 * Set by the OK and Cancel handlers and cleared again by isLastSelectedOK.
	 */
	private boolean selectedOK = false;

	//Cancel or OK button pressed
	public boolean isLastSelectedOK() {
		// Read-and-reset: after OK, the first call returns true and any later call returns false
		// until OK is pressed again, so each OK is reported once.
		boolean b= selectedOK;
		selectedOK = false;
		return b;
	}//------------------------------------------------------------------------

	public HSBAdjustFilterDialog(Frame parent, String title, boolean modal) {
		super(parent, modal);
		initComponents();
		// Replaces the size that pack() computed in initComponents, and the title set there.
		this.setSize(new Dimension(320,300));
		this.setTitle(title);
	}//------------------------------------------------------------------------

	//must be called right after constructing this dialog
	public void setImage(Image im) {
		assert im != null : "im is null";
		sourceImage = im;
		targetImage = im;
		// Both icons start from the same image. The fields are then reassigned from the icons, so
		// the handlers work on the images the icons hold.
		sII = new ImageIcon( sourceImage );
		tII = new ImageIcon( targetImage );
		sourceImage = sII.getImage();
		targetImage = tII.getImage();
		// The preview labels are added only here, and each call adds another label to both panels.
		sourcePanel.add(new JLabel( this.sII ) );
		tJLabel = new JLabel( this.tII );
		targetPanel.add( tJLabel );
	}//------------------------------------------------------------------------

	private void initComponents() {//GEN-BEGIN:initComponents

		sourcePanel = new JPanel();
		jPanel2 = new JPanel();
		jLabel1 = new JLabel();
		targetPanel = new JPanel();
		OptionsJPanel = new JPanel();
		jLabel2 = new JLabel();
		jSlider1 = new JSlider();
		jLabel3 = new JLabel();
		jSlider2 = new JSlider();
		jLabel4 = new JLabel();
		jSlider3 = new JSlider();
		jPanel1 = new JPanel();
		OKJButton = new JButton();
		CancelJButton = new JButton();

		// Closing through the window frame disposes the dialog without touching selectedOK, so it
		// reads as a cancel unless an earlier OK has not been read yet.
		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		setTitle("Adjust HSB");
		setResizable(false);
		getContentPane().setLayout(new GridBagLayout());

		// Source, arrow and target panels use default constraints, so each is placed to the right
		// of the previous one on the first row.
		getContentPane().add(sourcePanel, new GridBagConstraints());

		jLabel1.setText("=>");
		jPanel2.add(jLabel1);

		getContentPane().add(jPanel2, new GridBagConstraints());

		getContentPane().add(targetPanel, new GridBagConstraints());

		OptionsJPanel.setLayout(new GridBagLayout());

		jLabel2.setText("Hue");
		OptionsJPanel.add(jLabel2, new GridBagConstraints());

		// Range is -180..180; the handler divides by 180 to give a factor from -1 to 1.
		jSlider1.setMaximum(180);
		jSlider1.setMinimum(-180);
		jSlider1.setValue(0);
		jSlider1.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent evt) {
				jSliderStateChanged(evt);
			}
		});

		OptionsJPanel.add(jSlider1, new GridBagConstraints());

		jLabel3.setText("Saturation");
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		OptionsJPanel.add(jLabel3, gridBagConstraints);

		// Only the minimum is set. The JSlider default maximum of 100 gives -100..100, which the
		// handler divides by 100 to give -1 to 1.
		jSlider2.setMinimum(-100);
		jSlider2.setValue(0);
		jSlider2.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent evt) {
				jSliderStateChanged(evt);
			}
		});

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		OptionsJPanel.add(jSlider2, gridBagConstraints);

		jLabel4.setText("Brightness");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		OptionsJPanel.add(jLabel4, gridBagConstraints);

		jSlider3.setMinimum(-100);
		jSlider3.setValue(0);
		jSlider3.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent evt) {
				jSliderStateChanged(evt);
			}
		});

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 2;
		OptionsJPanel.add(jSlider3, gridBagConstraints);

		// Options span the full width on row 1, under the three previews.
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints.gridheight = GridBagConstraints.RELATIVE;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		getContentPane().add(OptionsJPanel, gridBagConstraints);

		OKJButton.setText("OK");
		OKJButton.setPreferredSize(new Dimension(100, 25));
		OKJButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				OKJButtonActionPerformed(evt);
			}
		});

		jPanel1.add(OKJButton);

		CancelJButton.setText("Cancel");
		CancelJButton.setPreferredSize(new Dimension(100, 25));
		CancelJButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				CancelJButtonActionPerformed(evt);
			}
		});

		jPanel1.add(CancelJButton);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
		getContentPane().add(jPanel1, gridBagConstraints);

		pack();
	}//GEN-END:initComponents

	/**
	 * Hides rather than disposes, so the caller can still read the result.
	 */
	private void CancelJButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_CancelJButtonActionPerformed
		selectedOK = false;
		this.setVisible(false);
	}//GEN-LAST:event_CancelJButtonActionPerformed

	private void jSliderStateChanged(ChangeEvent evt) {//GEN-FIRST:event_jSliderStateChanged
		// All three sliders share this handler, so every change uses the current values of all
		// three. Example: hue 90, saturation -50, brightness 0 give HSBAdjustFilter(0.5f, -0.5f,
		// 0f).
		filter = new HSBAdjustFilter( jSlider1.getValue()/180f,
																	jSlider2.getValue()/100f,
																	jSlider3.getValue()/100f );

		assert targetImage != null: "targetImage is null";
		// Create the filtered image from the source image
		ImageProducer producer = new FilteredImageSource(  sourceImage.getSource(), filter );
		targetImage = createImage( producer );
		// A new icon is set on the label so that it shows the new image. The label comes from
		// setImage and is null before that call.
		tII = new ImageIcon( targetImage );
		tJLabel.setIcon( tII );
		repaint();
	}//GEN-LAST:event_jSliderStateChanged

	/**
	 * Hides rather than disposes, so the caller can read the result and the filter.
	 */
	private void OKJButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_OKJButtonActionPerformed
		selectedOK = true;
		setVisible(false);
	}//GEN-LAST:event_OKJButtonActionPerformed

	/**
	 * Last filter built from the sliders; null if no slider has moved, even after OK.
	 */
	public ImageFilter filter;
	private JButton CancelJButton;
	private JButton OKJButton;
	private JPanel OptionsJPanel;
	private JLabel jLabel1;
	private JLabel jLabel2;
	private JLabel jLabel3;
	private JLabel jLabel4;
	private JPanel jPanel1;
	private JPanel jPanel2;
	private JSlider jSlider1;
	private JSlider jSlider2;
	private JSlider jSlider3;
	private JPanel sourcePanel;
	private JPanel targetPanel;
	// End of variables declaration//GEN-END:variables
}// ============================================================================
