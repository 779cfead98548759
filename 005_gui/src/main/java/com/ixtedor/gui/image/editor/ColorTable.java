/*
 * Shows a 32-pixel preview square beside twelve 16-pixel color swatches and tracks the chosen
 * color. A click on a swatch copies that swatch's background into clrCurrentColor and the preview.
 * When a parent frame was given, the click then calls the parent's update so it can redraw.
 * setColor changes the same two values from code without that call, and callers read the choice
 * through getColor. All swatches share one click handler, so each swatch offers whatever
 * background its panel carries.
 */
package com.ixtedor.gui.image.editor;

import com.ixtedor.gui.i18n.I18NProviderGUI;

import java.awt.Color;
import java.util.ResourceBundle;

import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * Painel destinado a seleção de cores.
 */
public class ColorTable extends javax.swing.JPanel {

    /**
     * Starts black to match the preview's initial background set in initComponents. setColor and
     * the click handler keep the two equal.
     */
    private Color clrCurrentColor = Color.BLACK;
    /**
     * Loaded once for the class from the GUI bundle, before any instance is built, which matters
     * because initComponents reads the preview tooltip from it.
     */
    private static ResourceBundle rsbMsgs = I18NProviderGUI.getInstance().getBundle();
    /**
     * Optional. When set, it must be a StandardImageEditor, because the click handler casts it to
     * that type to call update.
     */
    private JFrame frmParent = null;
    
    /**
     * Without a parent, clicks still change the color but notify no one, so callers must read
     * getColor themselves.
     */
    public ColorTable() {
        initComponents();
    }
    
    
    /**
     * The parent is consulted only when a swatch is clicked, so assigning it after initComponents
     * is enough.
     */
    public ColorTable(JFrame frameParent) {
        initComponents();
        frmParent = frameParent;
    }

    /**
     * Returns the color last chosen by a click or by setColor, and black until either happens.
     */
    public Color getColor() {
        return clrCurrentColor;
    }

    /**
     * Updates the value and the preview but does not call the parent's update, so a change made
     * from code causes no redraw request.
     */
    public void setColor(Color color) {
        this.clrCurrentColor = color;
        this.pnlColor.setBackground(clrCurrentColor);
    }
    
    
    

    /**
     * Places the preview at column 0, spanning rows 0 and 1 with a 3-pixel gap on its right, and
     * the swatches in columns 7 to 12 over two rows. Columns 1 to 6 hold nothing, so GridBagLayout
     * gives them no width and the swatches sit right after the preview.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        java.awt.GridBagConstraints gridBagConstraints;

        pnlColor = new javax.swing.JPanel();
        panWhite = new javax.swing.JPanel();
        panDarkGray = new javax.swing.JPanel();
        panBlack = new javax.swing.JPanel();
        panYellow = new javax.swing.JPanel();
        panGray = new javax.swing.JPanel();
        panGreen = new javax.swing.JPanel();
        panOrange = new javax.swing.JPanel();
        panDarkPink = new javax.swing.JPanel();
        panRed = new javax.swing.JPanel();
        panCyan = new javax.swing.JPanel();
        panPink = new javax.swing.JPanel();
        panBlue = new javax.swing.JPanel();

        setForeground(java.awt.Color.white);
        setToolTipText("null");
        setLayout(new java.awt.GridBagLayout());

        // Black here matches the initial value of clrCurrentColor.
        pnlColor.setBackground(java.awt.Color.black);
        pnlColor.setToolTipText(rsbMsgs.getString("Color_selection"));
        // Minimum, preferred and maximum are all 32 by 32, so the layout can neither stretch nor
        // shrink the preview. Its height equals the two 16-pixel swatch rows beside it.
        pnlColor.setMaximumSize(new java.awt.Dimension(32, 32));
        pnlColor.setMinimumSize(new java.awt.Dimension(32, 32));
        pnlColor.setPreferredSize(new java.awt.Dimension(32, 32));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        add(pnlColor, gridBagConstraints);

        // Every swatch follows the same pattern: a fixed 16 by 16 size, a black line border so
        // light colors stay visible, and the shared click handler.
        panWhite.setBackground(new java.awt.Color(255, 255, 255));
        panWhite.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        panWhite.setMaximumSize(new java.awt.Dimension(16, 16));
        panWhite.setMinimumSize(new java.awt.Dimension(16, 16));
        panWhite.setPreferredSize(new java.awt.Dimension(16, 16));
        // All twelve swatches register this same handler, which tells them apart through the event
        // source.
        panWhite.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                swatchMouseClicked(evt);
            }
        });

        // Row 0 reads, from left to right: white, gray, dark gray, orange, red, pink.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 0;
        add(panWhite, gridBagConstraints);

        panDarkGray.setBackground(java.awt.Color.darkGray);
        panDarkGray.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        panDarkGray.setMaximumSize(new java.awt.Dimension(16, 16));
        panDarkGray.setMinimumSize(new java.awt.Dimension(16, 16));
        panDarkGray.setPreferredSize(new java.awt.Dimension(16, 16));
        panDarkGray.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                swatchMouseClicked(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 0;
        add(panDarkGray, gridBagConstraints);

        panBlack.setBackground(java.awt.Color.black);
        panBlack.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        panBlack.setMaximumSize(new java.awt.Dimension(16, 16));
        panBlack.setMinimumSize(new java.awt.Dimension(16, 16));
        panBlack.setPreferredSize(new java.awt.Dimension(16, 16));
        panBlack.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                swatchMouseClicked(evt);
            }
        });

        // Row 1 reads, from left to right: black, yellow, green, magenta, cyan, blue. Black sits
        // under white in column 7.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 1;
        add(panBlack, gridBagConstraints);

        panYellow.setBackground(java.awt.Color.yellow);
        panYellow.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        panYellow.setMaximumSize(new java.awt.Dimension(16, 16));
        panYellow.setMinimumSize(new java.awt.Dimension(16, 16));
        panYellow.setPreferredSize(new java.awt.Dimension(16, 16));
        panYellow.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                swatchMouseClicked(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 1;
        add(panYellow, gridBagConstraints);

        panGray.setBackground(java.awt.Color.gray);
        panGray.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        panGray.setMaximumSize(new java.awt.Dimension(16, 16));
        panGray.setMinimumSize(new java.awt.Dimension(16, 16));
        panGray.setPreferredSize(new java.awt.Dimension(16, 16));
        panGray.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                swatchMouseClicked(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 0;
        add(panGray, gridBagConstraints);

        panGreen.setBackground(java.awt.Color.green);
        panGreen.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        panGreen.setMaximumSize(new java.awt.Dimension(16, 16));
        panGreen.setMinimumSize(new java.awt.Dimension(16, 16));
        panGreen.setPreferredSize(new java.awt.Dimension(16, 16));
        panGreen.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                swatchMouseClicked(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 1;
        add(panGreen, gridBagConstraints);

        panOrange.setBackground(java.awt.Color.orange);
        panOrange.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        panOrange.setMaximumSize(new java.awt.Dimension(16, 16));
        panOrange.setMinimumSize(new java.awt.Dimension(16, 16));
        panOrange.setPreferredSize(new java.awt.Dimension(16, 16));
        panOrange.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                swatchMouseClicked(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 10;
        gridBagConstraints.gridy = 0;
        add(panOrange, gridBagConstraints);

        // Its color is Color.magenta, which is what a click on it copies into clrCurrentColor.
        panDarkPink.setBackground(java.awt.Color.magenta);
        panDarkPink.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        panDarkPink.setMaximumSize(new java.awt.Dimension(16, 16));
        panDarkPink.setMinimumSize(new java.awt.Dimension(16, 16));
        panDarkPink.setPreferredSize(new java.awt.Dimension(16, 16));
        panDarkPink.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                swatchMouseClicked(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 10;
        gridBagConstraints.gridy = 1;
        add(panDarkPink, gridBagConstraints);

        panRed.setBackground(java.awt.Color.red);
        panRed.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        panRed.setMaximumSize(new java.awt.Dimension(16, 16));
        panRed.setMinimumSize(new java.awt.Dimension(16, 16));
        panRed.setPreferredSize(new java.awt.Dimension(16, 16));
        panRed.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                swatchMouseClicked(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 11;
        gridBagConstraints.gridy = 0;
        add(panRed, gridBagConstraints);

        panCyan.setBackground(java.awt.Color.cyan);
        panCyan.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        panCyan.setMaximumSize(new java.awt.Dimension(16, 16));
        panCyan.setMinimumSize(new java.awt.Dimension(16, 16));
        panCyan.setPreferredSize(new java.awt.Dimension(16, 16));
        panCyan.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                swatchMouseClicked(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 11;
        gridBagConstraints.gridy = 1;
        add(panCyan, gridBagConstraints);

        panPink.setBackground(java.awt.Color.pink);
        panPink.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        panPink.setMaximumSize(new java.awt.Dimension(16, 16));
        panPink.setMinimumSize(new java.awt.Dimension(16, 16));
        panPink.setPreferredSize(new java.awt.Dimension(16, 16));
        panPink.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                swatchMouseClicked(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 0;
        add(panPink, gridBagConstraints);

        panBlue.setBackground(java.awt.Color.blue);
        panBlue.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        panBlue.setMaximumSize(new java.awt.Dimension(16, 16));
        panBlue.setMinimumSize(new java.awt.Dimension(16, 16));
        panBlue.setPreferredSize(new java.awt.Dimension(16, 16));
        panBlue.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                swatchMouseClicked(evt);
            }
        });

        // Blue closes row 1 at column 12. Adding a swatch needs a new grid cell here, a field and
        // the shared listener.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 1;
        add(panBlue, gridBagConstraints);

    }//GEN-END:initComponents

    /**
     * The cast to JPanel holds because only swatch panels register this handler. The preview has
     * no listener, so clicking it does nothing.
     */
    private void swatchMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_swatchMouseClicked        
        // The color is read straight from the clicked panel's background, so the setBackground
        // calls in initComponents alone define the palette.
        clrCurrentColor = ((JPanel) evt.getSource()).getBackground();
        pnlColor.setBackground(clrCurrentColor);
        // Runs after the value and the preview are set, so update sees the new clrCurrentColor.
        if(frmParent != null)
            ((StandardImageEditor)frmParent).update();
        
    }//GEN-LAST:event_swatchMouseClicked

    //GEN-BEGIN:variables
    // Variables declaration - do not modify
    private javax.swing.JPanel panBlack;
    private javax.swing.JPanel panBlue;
    private javax.swing.JPanel panCyan;
    private javax.swing.JPanel panDarkGray;
    private javax.swing.JPanel panDarkPink;
    private javax.swing.JPanel panGray;
    private javax.swing.JPanel panGreen;
    private javax.swing.JPanel panOrange;
    private javax.swing.JPanel panPink;
    private javax.swing.JPanel panRed;
    private javax.swing.JPanel panWhite;
    private javax.swing.JPanel panYellow;
    /**
     * pnlColor is the preview; every other panel field is a clickable swatch.
     */
    private javax.swing.JPanel pnlColor;
    // End of variables declaration//GEN-END:variables
}
