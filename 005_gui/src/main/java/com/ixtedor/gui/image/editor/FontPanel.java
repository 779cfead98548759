/*
 * Lets the user pick a font family from the installed families and a size from 1 to 72, and keeps
 * the resulting plain Font in fntCurrentFont. The combo box and the spinner both route their
 * events to setFont. setFont rebuilds the font from the two controls and, when a parent frame was
 * given, asks that frame to update. Constructors build the controls first and then call setFont,
 * so getFont has a font once construction finishes. setCurrentFont pushes a font back into the
 * controls, and their listeners refresh the stored value.
 */
package com.ixtedor.gui.image.editor;

import com.ixtedor.gui.i18n.I18NProviderGUI;

import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.util.ResourceBundle;

import javax.swing.JFrame;
import javax.swing.SpinnerNumberModel;

/**
 * Painel destinado a seleção de fontes.
 */
public class FontPanel extends javax.swing.JPanel {

    /**
     * These are the initial, lowest and highest spinner values. The spinner steps by 1, so sizes
     * stay whole numbers within these bounds.
     */
    private static final int DEFAULT_SIZE = 12;
    private static final int MINIMUM_SIZE = 1;
    private static final int MAXIMUM_SIZE = 72;
    
    private static ResourceBundle rsbMsgs = I18NProviderGUI.getInstance().getBundle();
    
    private int intLastSize;
    private Font fntCurrentFont = null;
    /**
     * Optional. When set, setFont casts it to StandardImageEditor to call update.
     */
    private JFrame frmParent = null;    

    public FontPanel() {
        initComponents();
        setFont();
    }
    
    /**
     * frmParent is assigned before setFont runs, so the parent's update is already called once
     * during construction.
     */
    public FontPanel(JFrame frameParent) {
        initComponents();
        frmParent = frameParent;    
        setFont();
    }

    /**
     * preferLocaleFonts is called before listing, as in getFamilyIndex, so both see the family
     * names in the same order and an index from one fits the other.
     */
    private String[] getAvailableFonts(){
        GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
        ge.preferLocaleFonts();
        return ge.getAvailableFontFamilyNames();
    }
    
    /**
     * Matches the trimmed name ignoring case. It returns 0 when no family matches, so a family
     * that is not installed selects the first entry in the list.
     */
    private int getFamilyIndex(String family){
        GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
        ge.preferLocaleFonts();
        String[] fonts = ge.getAvailableFontFamilyNames();
        for(int i = 0; i < fonts.length; i++){
            if(fonts[i].equalsIgnoreCase(family.trim()))
                return i;
        }
        return 0;
                    
    }
    
    /**
     * Builds the font from the spinner's current number and the selected family. The style is
     * always PLAIN, so any bold or italic in a font passed to setCurrentFont is lost.
     */
    private void setFont(){        
        int size = ((SpinnerNumberModel)sprSize.getModel()).getNumber().intValue();
        fntCurrentFont = new Font((String)cbxFonts.getSelectedItem(), Font.PLAIN, size);
        if(frmParent != null)
            ((StandardImageEditor)frmParent).update();
    }
    
    /**
     * Size is applied first, then family. The spinner's change event and the combo's action event
     * each run setFont when they fire, so fntCurrentFont ends with the new size and family.
     */
    public void setCurrentFont(Font font){
        sprSize.setValue(font.getSize());
        cbxFonts.setSelectedIndex(getFamilyIndex(font.getFamily()));
    }
    
    /**
     * Overrides Component.getFont, so it returns the selected font rather than the font the panel
     * itself is drawn with.
     */
    public Font getFont(){
        return fntCurrentFont;
    }
    
    
    private void initComponents() {//GEN-BEGIN:initComponents
        java.awt.GridBagConstraints gridBagConstraints;

        // The combo items come from getAvailableFonts, and the first item starts selected. That
        // first family is the one used by the constructors' setFont.
        cbxFonts = new javax.swing.JComboBox(getAvailableFonts());
        sprSize = new javax.swing.JSpinner();

        setToolTipText(rsbMsgs.getString("Font_selection"));
        setMaximumSize(new java.awt.Dimension(187, 32));
        setMinimumSize(new java.awt.Dimension(187, 32));
        setPreferredSize(new java.awt.Dimension(187, 32));
        setLayout(new java.awt.GridBagLayout());

        cbxFonts.setToolTipText(rsbMsgs.getString("Font_selection"));
        cbxFonts.setAutoscrolls(true);
        cbxFonts.setMaximumSize(new java.awt.Dimension(150, 22));
        cbxFonts.setMinimumSize(new java.awt.Dimension(150, 22));
        cbxFonts.setOpaque(false);
        cbxFonts.setPreferredSize(new java.awt.Dimension(150, 22));
        cbxFonts.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cbxFontsActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 1);
        add(cbxFonts, gridBagConstraints);

        sprSize.setModel(new javax.swing.SpinnerNumberModel(DEFAULT_SIZE, MINIMUM_SIZE, MAXIMUM_SIZE, 1));
        sprSize.setToolTipText(rsbMsgs.getString("Font_selection"));
        // The spinner is not focusable and its text field is read-only, so the size changes only
        // through the arrow buttons and stays inside the model's bounds.
        sprSize.setFocusable(false);
        sprSize.setMaximumSize(new java.awt.Dimension(45, 20));
        sprSize.setMinimumSize(new java.awt.Dimension(45, 20));
        sprSize.setPreferredSize(new java.awt.Dimension(45, 20));
        ((javax.swing.JSpinner.DefaultEditor)sprSize.getEditor()).getTextField().setEditable(false);
        sprSize.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                sprSizeStateChanged(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(0, 1, 0, 0);
        add(sprSize, gridBagConstraints);

    }//GEN-END:initComponents

    private void sprSizeStateChanged(javax.swing.event.ChangeEvent evt) {//GEN-FIRST:event_sprSizeStateChanged        
        setFont();
        
    }//GEN-LAST:event_sprSizeStateChanged

    private void cbxFontsActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cbxFontsActionPerformed        
        setFont();        
    }//GEN-LAST:event_cbxFontsActionPerformed

    //GEN-BEGIN:variables
    // Variables declaration - do not modify
    private javax.swing.JComboBox cbxFonts;
    private javax.swing.JSpinner sprSize;
    // End of variables declaration//GEN-END:variables
}
