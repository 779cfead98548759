/*
 * Embeddable panel for a text-bearing shape: a font panel above a single-line text field, both
 * inside one titled border. Callers fill it with setCurrentFont and setText, may call textFocus to
 * put the cursor in the field, and read the result with getCurrentFont and getText. The panel
 * keeps no state of its own beyond these widgets. Each typed key is passed to
 * JTextFieldHelper.checkQuotingLimit together with the 100-character limit.
 */
package com.ixtedor.gui.image.editor;

import com.ixtedor.common.swing.JTextFieldHelper;
import com.ixtedor.gui.i18n.I18NProviderGUI;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.jdesktop.layout.GroupLayout;

public class TextPropertiesPanel extends javax.swing.JPanel {

    private static ResourceBundle rsbMsgs = I18NProviderGUI.getInstance().getBundle();
    /**
     * Limit passed to the shared text helper on each typed key.
     */
    private static final int MAX_LABEL_TEXT_SIZE = 100;

    public TextPropertiesPanel() {
        initComponents();
    }

    public void setCurrentFont(Font font) {
        this.fpnFont.setCurrentFont(font);
    }

    public void setText(String text) {
        this.txtText.setText(text);
    }

    /**
     * Uses requestFocusInWindow, so the field gets focus only if the window holding the panel is
     * the focused window.
     */
    public void textFocus() {
        this.txtText.requestFocusInWindow();
    }

    /**
     * Rebuilds the font from the font panel's family and size in plain style, dropping any bold or
     * italic; a bold 12-point serif comes back as plain 12-point serif.
     */
    public Font getCurrentFont() {
        return new Font(
                this.fpnFont.getFont().getFamily(),
                Font.PLAIN,
                this.fpnFont.getFont().getSize());
    }

    public String getText() {
        return this.txtText.getText();
    }

    private void initComponents() {
        this.pnlText = new JPanel();
        this.fpnFont = new FontPanel();
        this.txtText = new JTextField();

        this.pnlText.setBorder(BorderFactory.createTitledBorder(rsbMsgs.getString("Font_and_text")));
        // Its 500-pixel maximum width, against a minimum and preferred width of 210, lets the
        // titled panel grow wider than its usual size.
        this.pnlText.setMaximumSize(new Dimension(500, 80));
        this.pnlText.setMinimumSize(new Dimension(210, 80));
        this.pnlText.setPreferredSize(new Dimension(210, 80));
        this.pnlText.setLayout(new GridBagLayout());

        fpnFont.setMaximumSize(new Dimension(200, 32));
        fpnFont.setMinimumSize(new Dimension(200, 32));
        fpnFont.setPreferredSize(new Dimension(200, 32));

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        // A weightx of 1 gives the font panel's column any extra width the titled panel has.
        gridBagConstraints.weightx = 1;
        gridBagConstraints.insets = new Insets(1, 1, 3, 1);
        this.pnlText.add(this.fpnFont, gridBagConstraints);

        this.txtText.setMaximumSize(new Dimension(200, 20));
        this.txtText.setMinimumSize(new Dimension(200, 20));
        this.txtText.setPreferredSize(new Dimension(200, 20));
        this.txtText.addKeyListener(new KeyAdapter() {

            @Override
            public void keyTyped(KeyEvent evt) {
                txtTextKeyTyped(evt);
            }
        });

        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        // With no gridy set, the text field lands below the font panel in column 0.
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new Insets(1, 1, 3, 1);
        this.pnlText.add(this.txtText, gridBagConstraints1);


        // GroupLayout keeps the titled panel at its preferred size, 210 by 80, in both directions.
        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                .add(this.pnlText, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                .add(this.pnlText, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        );
    }

    /**
     * Hands the typed key to the shared helper, with no companion field and the 100-character
     * limit.
     */
    private void txtTextKeyTyped(KeyEvent evt) {
        JTextFieldHelper.checkQuotingLimit(evt, null, MAX_LABEL_TEXT_SIZE);
    }
    private FontPanel fpnFont;
    private JPanel pnlText;
    private JTextField txtText;
}
