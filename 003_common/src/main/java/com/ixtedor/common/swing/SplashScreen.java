/*
 * Shows a borderless dialog with a localized loading label and a progress bar, plus an optional
 * banner image above them. The inner panel is held at a fixed size: 400x70 without a banner, or
 * enlarged to fit one when setBanner receives an icon. After each size change the dialog is packed
 * and centered on screen. Callers report progress through setBarValue.
 */
package com.ixtedor.common.swing;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.ResourceBundle;

import javax.swing.Icon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

public class SplashScreen extends JDialog {

	/* ====================================================================
	 *	CLASS MEMBERS
	 * ==================================================================== */

	/**
	 * Tamanho do painel quando nao ha banner; com banner, serve de base para
	 * o tamanho completo.
	 */
	private final Dimension compactDimension = new Dimension(400, 70);

	private JPanel jPanel1;
	private JLabel lblLoading;
	private JLabel lblPicture;
	private JProgressBar pbLoad;

	/* ====================================================================
	 *	CONSTRUCTOR(S)
	 * ==================================================================== */

	public SplashScreen() {
		initComponents();
		// The banner row stays hidden until setBanner receives a non-null icon, so the first pack
		// uses the compact layout.
		lblPicture.setVisible(false);
		pack();
		setLocationRelativeTo(null);
	}


	/* ====================================================================
	 *	SERVICE METHODS
	 * ==================================================================== */

	/**
	 * Define o banner especificado como a imagem da splash; caso seja
	 * informado <code>null</code>, a imagem é ocultada e a splash volta ao
	 * tamanho compacto.
	 * @param icon o banner da splash
	 */
	public void setBanner(Icon icon) {
		if (icon != null) {
			lblPicture.setIcon(icon);
			// The width never drops below the compact width, and the height adds the banner's
			// height. For example, a 500x120 banner gives 500x190, while a 200x50 banner gives
			// 400x120.
			Dimension fullDimension = new Dimension(Math.max(compactDimension.width,
					icon.getIconWidth()), compactDimension.height + icon.getIconHeight());
			// Maximum, minimum and preferred sizes are all set, so the layout cannot give the
			// panel any other size.
			jPanel1.setMaximumSize(fullDimension);
			jPanel1.setMinimumSize(fullDimension);
			jPanel1.setPreferredSize(fullDimension);
			lblPicture.setVisible(true);
		}
		else {
			lblPicture.setVisible(false);
			jPanel1.setMaximumSize(compactDimension);
			jPanel1.setMinimumSize(compactDimension);
			jPanel1.setPreferredSize(compactDimension);
		}
		// The dialog size has changed, so it is packed again and then re-centered.
		pack();
		setLocationRelativeTo(null);
	}

	private void initComponents() {//GEN-BEGIN:initComponents
        jPanel1 = new JPanel();
        lblLoading = new JLabel();
        lblPicture = new JLabel();
        pbLoad = new JProgressBar();

        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setResizable(false);
        setUndecorated(true);

        jPanel1.setBorder(new javax.swing.border.LineBorder(new java.awt.Color(0, 0, 0), 1, true));
        jPanel1.setMaximumSize(compactDimension);
        jPanel1.setMinimumSize(compactDimension);
        jPanel1.setPreferredSize(compactDimension);
        jPanel1.setLayout(new java.awt.GridBagLayout());

        // getBundle throws MissingResourceException if the bundle or the key is absent.
        ResourceBundle bundle = java.util.ResourceBundle.getBundle("com/endeeper/common/i18n/MessagesBundle"); // NOI18N
        lblLoading.setText(bundle.getString("Initializing...")); // NOI18N
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;

        gridBagConstraints.insets = new java.awt.Insets(3, 25, 3, 10);
        jPanel1.add(lblLoading, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        // REMAINDER makes the banner span the whole row above both the label and the bar.
        gridBagConstraints.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        jPanel1.add(lblPicture, gridBagConstraints);

        pbLoad.setMinimumSize(new java.awt.Dimension(300, 18));
        pbLoad.setPreferredSize(new java.awt.Dimension(300, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        // The bar sits in column 1 of the same row as the label, which is in column 0.
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;

        gridBagConstraints.insets = new java.awt.Insets(25, 0, 25, 25);
        jPanel1.add(pbLoad, gridBagConstraints);

        getContentPane().add(jPanel1, BorderLayout.CENTER);

        pack();
    }//GEN-END:initComponents

	public void setBarValue(int val) {
		// The bar keeps its default range of 0 to 100, and out-of-range values are clamped by its
		// model.
		pbLoad.setValue(val);
	}
}
