/*
 * Embeddable panel with a colour table and a stroke-width spinner, like the upper part of
 * PropertiesDialog but without text or buttons. The owner fills it with setColor and
 * setStrokeWidth and reads it back with getColor and getStrokeWidth. The owner can also hide the
 * width part for shapes where it does not apply. No state is kept beyond the two widgets, and the
 * constructor makes the spinner arrow-only once initComponents has created it.
 */
package com.ixtedor.gui.image.editor;

import com.ixtedor.gui.i18n.I18NProviderGUI;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

import org.jdesktop.layout.GroupLayout;

public class ShapePropertiesPanel extends javax.swing.JPanel {

    private static ResourceBundle rsbMsgs = I18NProviderGUI.getInstance().getBundle();
    /**
     * Spinner range is 1 to 5, stepping by 1, with 2 as the start value.
     */
    private static final int DEFAULT_SIZE = 2;
    private static final int MINIMUM_SIZE = 1;
    private static final int MAXIMUM_SIZE = 5;

    public ShapePropertiesPanel() {
        initComponents();
        // The disabled editor, plus the non-editable text field and non-focusable spinner from
        // initComponents, leave the arrows as the only way to change the value.
        this.sprStrokeWidth.getEditor().setEnabled(false);
    }

    public void setColor(Color color) {
        this.tblColor.setColor(color);
    }

    public Color getColor() {
        return this.tblColor.getColor();
    }

    /**
     * Values under 1 are raised to 1, so 0 or -3 show as 1 while 3 is shown as is; values above 5
     * go to the spinner unchanged.
     */
    public void setStrokeWidth(int strokeWidth) {
        if (strokeWidth < MINIMUM_SIZE) {
            this.sprStrokeWidth.setValue(MINIMUM_SIZE);
        } else {
            this.sprStrokeWidth.setValue(strokeWidth);
        }
    }

    /**
     * The cast holds because initComponents installs a SpinnerNumberModel.
     */
    public int getStrokeWidth() {
        return ((SpinnerNumberModel) this.sprStrokeWidth.getModel()).getNumber().intValue();
    }

    /**
     * Hides only the titled stroke panel; getStrokeWidth still returns the spinner's value.
     */
    public void setStrokeWidthVisible(boolean b) {
        this.pnlStrokeWidth.setVisible(b);
    }

    /**
     * Each titled panel holds its widget in a GridBagLayout, and GroupLayout then places the two
     * panels.
     */
    private void initComponents() {
        this.pnlColor = new JPanel();
        this.tblColor = new ColorTable();
        this.pnlStrokeWidth = new JPanel();
        this.sprStrokeWidth = new JSpinner();
        this.sprStrokeWidth.setModel(new SpinnerNumberModel(DEFAULT_SIZE, MINIMUM_SIZE, MAXIMUM_SIZE, 1));

        this.pnlColor.setBorder(BorderFactory.createTitledBorder(rsbMsgs.getString("Color")));
        this.pnlColor.setMaximumSize(new Dimension(141, 52));
        this.pnlColor.setMinimumSize(new Dimension(141, 52));
        this.pnlColor.setPreferredSize(new Dimension(141, 52));
        this.pnlColor.setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
        gridBagConstraints7.gridx = 0;
        gridBagConstraints7.gridy = 0;
        gridBagConstraints7.fill = GridBagConstraints.BOTH;
        gridBagConstraints7.insets = new Insets(1, 1, 3, 1);
        this.pnlColor.add(this.tblColor, gridBagConstraints7);

        this.pnlStrokeWidth.setBorder(BorderFactory.createTitledBorder(rsbMsgs.getString("Stroke")));
        this.pnlStrokeWidth.setMaximumSize(new Dimension(45, 52));
        this.pnlStrokeWidth.setMinimumSize(new Dimension(45, 52));
        this.pnlStrokeWidth.setPreferredSize(new Dimension(45, 52));
        this.pnlStrokeWidth.setLayout(new GridBagLayout());

        this.sprStrokeWidth.setModel(new SpinnerNumberModel(DEFAULT_SIZE, MINIMUM_SIZE, MAXIMUM_SIZE, 1));
        this.sprStrokeWidth.setToolTipText(rsbMsgs.getString("Stroke_width_selection"));
        this.sprStrokeWidth.setFocusable(false);
        this.sprStrokeWidth.setMaximumSize(new Dimension(35, 20));
        this.sprStrokeWidth.setMinimumSize(new Dimension(35, 20));
        this.sprStrokeWidth.setPreferredSize(new Dimension(35, 20));
        ((JSpinner.DefaultEditor) this.sprStrokeWidth.getEditor()).getTextField().setEditable(false);

        GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
        gridBagConstraints11.gridx = 0;
        gridBagConstraints11.gridy = 0;
        gridBagConstraints11.fill = GridBagConstraints.BOTH;
        gridBagConstraints11.insets = new Insets(1, 1, 3, 1);
        this.pnlStrokeWidth.add(this.sprStrokeWidth, gridBagConstraints11);

        // Horizontally, the colour panel, a fixed 4-pixel gap and the stroke panel follow each
        // other at preferred size (141 + 4 + 45 = 190 pixels); vertically, both share the top
        // edge.
        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                .add(layout.createSequentialGroup()
                    .add(this.pnlColor, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(4, 4, 4)
                    .add(this.pnlStrokeWidth, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                .add(this.pnlColor, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .add(this.pnlStrokeWidth, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        );

    }
    private JPanel pnlColor;
    private JPanel pnlStrokeWidth;
    private JSpinner sprStrokeWidth;
    private ColorTable tblColor;
}
