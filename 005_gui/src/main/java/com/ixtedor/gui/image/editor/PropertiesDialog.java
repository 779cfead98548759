/*
 * Dialog for editing a shape's colour and stroke width and, for shapes that carry text, its font
 * and text. Either constructor builds the widgets in initComponents, fills them from a shape
 * component or from loose values, then shows itself. When the dialog is modal, setVisible(true)
 * blocks, so the constructor returns only after OK, Cancel or loss of window focus has hidden it.
 * The caller then checks isChanged and, if it is true, reads the getters, which read straight from
 * the widgets. Only OK sets the changed flag; the dialog is hidden, not disposed, so those widgets
 * are still there to read.
 */
package com.ixtedor.gui.image.editor;

import com.ixtedor.common.image.gui.shapes.Arrow;
import com.ixtedor.common.image.gui.shapes.IShapeComponent;
import com.ixtedor.common.image.gui.shapes.Label;
import com.ixtedor.common.image.gui.shapes.MeasureBar;
import com.ixtedor.common.image.gui.shapes.Polygon;
import com.ixtedor.common.swing.JTextFieldHelper;
import com.ixtedor.gui.i18n.I18NProviderGUI;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;

public class PropertiesDialog extends JDialog {

    /**
     * Limit handed to JTextFieldHelper.checkQuotingLimit on every key typed into the text field.
     */
    private static final int MAX_LABEL_TEXT_SIZE = 100;
    /**
     * Spinner model bounds: it starts at 2 and steps by 1 between 1 and 5, and both constructors
     * then overwrite the start value.
     */
    private static final int DEFAULT_SIZE = 2;
    private static final int MINIMUM_SIZE = 1;
    private static final int MAXIMUM_SIZE = 5;
    /**
     * Set only by the shape constructor and read only there; the loose-value constructor leaves it
     * null.
     */
    private IShapeComponent shpCompCurrent = null;
    /**
     * True only after OK was pressed; this is what isChanged reports once the dialog has been
     * hidden.
     */
    private boolean bolChanged = false;
    /**
     * Message bundle shared by all instances and loaded once with the class; the titled borders,
     * tooltip and button labels look up their keys in it.
     */
    private static ResourceBundle rsbMsgs = I18NProviderGUI.getInstance().getBundle();

    public PropertiesDialog(Frame parent, boolean modal, String title, IShapeComponent shapeComponent) {
        super(parent, modal);
        initComponents();
        // Makes OK the root pane's default button, so pressing Enter in the text field confirms
        // the dialog.
        getRootPane().setDefaultButton(btnOk);

        this.shpCompCurrent = shapeComponent;

        setTitle(title);

        //init color and stroke width for the shape
        this.tblColor.setColor(shapeComponent.getShape().getColor());
        // The widgets exist only after initComponents, so they can be filled from the shape only
        // at this point.
        this.sprStrokeWidth.setValue(shapeComponent.getShape().getStrokeWidth());

        //init font and text for the label
        if ((this.shpCompCurrent.getShape() instanceof Arrow) || (this.shpCompCurrent.getShape() instanceof Polygon)) {
            this.remove(this.pnlText);
        } else {
            if (this.shpCompCurrent.getShape() instanceof Label) {
                Label label = (Label) this.shpCompCurrent.getShape();
                fpnFont.setCurrentFont(label.getFont());
                this.txtText.setText(((Label) this.shpCompCurrent.getShape()).getText());
            } else {
                if (this.shpCompCurrent.getShape() instanceof MeasureBar) {
                    MeasureBar measureBar = (MeasureBar) this.shpCompCurrent.getShape();
                    fpnFont.setCurrentFont(measureBar.getFont());
                    this.txtText.setText(((MeasureBar) this.shpCompCurrent.getShape()).getText());
                }
            }
        }

        // Together with the non-editable, non-focusable editor set up in initComponents, this
        // leaves the spinner arrows as the only way to change the width.
        sprStrokeWidth.getEditor().setEnabled(false);


        // The shape component must also be an AWT Component, otherwise this cast throws
        // ClassCastException.
        setLocationRelativeTo((Component) shapeComponent);

        txtText.requestFocusInWindow();

        // For a modal dialog this call blocks until the dialog is hidden, so the constructor
        // returns only after the user has finished.
        setVisible(true);

    }

    public PropertiesDialog(Frame parent, boolean modal, String title, Color color, int strokeWidth, String text, Font font) {
        super(parent, modal);
        initComponents();
        getRootPane().setDefaultButton(btnOk);

        setTitle(title);

        //init color and stroke width for the shape
        this.tblColor.setColor(color);
        this.sprStrokeWidth.setValue(strokeWidth);

        //init font and text for the label
        if (text == null && font == null) {
            this.remove(this.pnlText);
        } else {
            fpnFont.setCurrentFont(font);
            this.txtText.setText(text);
        }

        sprStrokeWidth.getEditor().setEnabled(false);


        // A null reference component centres the dialog on the screen.
        setLocationRelativeTo(null);

        txtText.requestFocusInWindow();

        setVisible(true);

    }

    /**
     * Meaningful only after the dialog is hidden: false after Cancel, focus loss or closing the
     * window, unless OK came first.
     */
    public boolean isChanged() {
        return bolChanged;
    }

    public Color getColor() {
        return this.tblColor.getColor();
    }

    /**
     * The cast holds because initComponents installs a SpinnerNumberModel; for example, two
     * up-clicks from 2 return 4.
     */
    public int getStrokeWidth() {
        return ((SpinnerNumberModel) this.sprStrokeWidth.getModel()).getNumber().intValue();
    }

    /**
     * Overrides Component.getFont to build a new font from the font panel's family and size,
     * always in plain style; a bold 14-point serif choice comes back as plain 14-point serif.
     */
    @Override
    public Font getFont() {
        return new Font(
                this.fpnFont.getFont().getFamily(),
                Font.PLAIN,
                this.fpnFont.getFont().getSize());
    }

    public String getText() {
        return this.txtText.getText();
    }

    /**
     * Creates every widget first, then lays out the content pane as a GridBagLayout: colour and
     * stroke panels side by side in row 0, the text panel across both columns in row 1 and the
     * buttons across row 2. Equal minimum, preferred and maximum sizes fix each part's size.
     */
    private void initComponents() {

        this.pnlColor = new JPanel();
        this.tblColor = new ColorTable();
        this.pnlStrokeWidth = new JPanel();
        this.sprStrokeWidth = new JSpinner();
        this.sprStrokeWidth.setModel(new SpinnerNumberModel(DEFAULT_SIZE, MINIMUM_SIZE, MAXIMUM_SIZE, 1));
        this.pnlText = new JPanel();
        this.fpnFont = new FontPanel();
        this.txtText = new JTextField();
        this.pnlButtons = new JPanel();
        this.btnOk = new JButton();
        this.btnCancel = new JButton();

        // Closing the window disposes the dialog and leaves bolChanged as it was.
        this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        this.setCursor(new Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        this.setResizable(false);
        // Clicking outside the dialog hides it as if it were cancelled, which also releases a
        // blocked modal constructor.
        this.addWindowFocusListener(new WindowFocusListener() {

            public void windowGainedFocus(WindowEvent evt) {
            }

            public void windowLostFocus(WindowEvent evt) {
                formWindowLostFocus(evt);
            }
        });
        getContentPane().setLayout(new GridBagLayout());


        this.pnlColor.setBorder(BorderFactory.createTitledBorder(rsbMsgs.getString("Color")));
        this.pnlColor.setMaximumSize(new Dimension(155, 52));
        this.pnlColor.setMinimumSize(new Dimension(155, 52));
        this.pnlColor.setPreferredSize(new Dimension(155, 52));
        this.pnlColor.setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
        gridBagConstraints7.gridx = 0;
        gridBagConstraints7.gridy = 0;
        gridBagConstraints7.fill = GridBagConstraints.BOTH;
        gridBagConstraints7.insets = new Insets(1, 1, 3, 1);
        this.pnlColor.add(this.tblColor, gridBagConstraints7);

        GridBagConstraints gridBagConstraints118 = new GridBagConstraints();
        gridBagConstraints118.gridx = 0;
        gridBagConstraints118.gridy = 0;
        gridBagConstraints118.fill = GridBagConstraints.BOTH;
        getContentPane().add(this.pnlColor, gridBagConstraints118);


        this.pnlStrokeWidth.setBorder(BorderFactory.createTitledBorder(rsbMsgs.getString("Stroke")));
        this.pnlStrokeWidth.setMaximumSize(new Dimension(50, 52));
        this.pnlStrokeWidth.setMinimumSize(new Dimension(50, 52));
        this.pnlStrokeWidth.setPreferredSize(new Dimension(50, 52));
        this.pnlStrokeWidth.setLayout(new GridBagLayout());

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

        // Default constraints place the stroke panel relative to the component added before it, so
        // it lands to the right of the colour panel in row 0.
        getContentPane().add(this.pnlStrokeWidth, new GridBagConstraints());


        this.pnlText.setBorder(BorderFactory.createTitledBorder(rsbMsgs.getString("Font_and_text")));
        this.pnlText.setMaximumSize(new Dimension(210, 80));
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
        gridBagConstraints.insets = new Insets(1, 1, 3, 1);
        this.pnlText.add(this.fpnFont, gridBagConstraints);

        this.txtText.setMaximumSize(new Dimension(187, 20));
        this.txtText.setMinimumSize(new Dimension(187, 20));
        this.txtText.setPreferredSize(new Dimension(187, 20));
        this.txtText.addKeyListener(new KeyAdapter() {

            @Override
            public void keyTyped(KeyEvent evt) {
                txtTextKeyTyped(evt);
            }
        });

        // With no gridy set, the text field goes below the font panel in column 0.
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new Insets(1, 1, 3, 1);
        this.pnlText.add(this.txtText, gridBagConstraints1);

        GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
        gridBagConstraints4.gridx = 0;
        gridBagConstraints4.gridy = 1;
        // Spans both columns so the text panel sits under the colour and stroke panels together.
        gridBagConstraints4.gridwidth = 2;
        gridBagConstraints4.fill = GridBagConstraints.HORIZONTAL;
        getContentPane().add(this.pnlText, gridBagConstraints4);


        this.pnlButtons.setMaximumSize(new Dimension(186, 33));
        this.pnlButtons.setMinimumSize(new Dimension(186, 33));
        this.pnlButtons.setPreferredSize(new Dimension(186, 33));

        this.btnOk.setText(rsbMsgs.getString("OK"));
        this.btnOk.setMaximumSize(new Dimension(85, 23));
        this.btnOk.setMinimumSize(new Dimension(85, 23));
        this.btnOk.setPreferredSize(new Dimension(85, 23));
        this.btnOk.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                btnOkActionPerformed(evt);
            }
        });
        this.pnlButtons.add(this.btnOk);

        this.btnCancel.setText(rsbMsgs.getString("Cancel"));
        this.btnCancel.setMaximumSize(new Dimension(85, 23));
        this.btnCancel.setMinimumSize(new Dimension(85, 23));
        this.btnCancel.setOpaque(false);
        this.btnCancel.setPreferredSize(new Dimension(85, 23));
        this.btnCancel.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                btnCancelActionPerformed(evt);
            }
        });
        this.pnlButtons.add(this.btnCancel);

        GridBagConstraints gridBagConstraints1111 = new GridBagConstraints();
        gridBagConstraints1111.gridx = 0;
        gridBagConstraints1111.gridy = 2;
        gridBagConstraints1111.gridwidth = 2;
        gridBagConstraints1111.fill = GridBagConstraints.BOTH;
        // The 5-pixel top inset separates the buttons from the panels above.
        gridBagConstraints1111.insets = new Insets(5, 0, 0, 0);
        getContentPane().add(this.pnlButtons, gridBagConstraints1111);

        // Must run after every component is added, so the dialog is sized to their preferred
        // sizes.
        pack();
    }

    /**
     * Hands each typed key to the shared helper, with no companion field and the 100-character
     * limit.
     */
    private void txtTextKeyTyped(KeyEvent evt) {
        JTextFieldHelper.checkQuotingLimit(evt, null, MAX_LABEL_TEXT_SIZE);
    }

    /**
     * Only hides the dialog; bolChanged keeps its value, so losing focus before OK reads as
     * unchanged.
     */
    private void formWindowLostFocus(WindowEvent evt) {
        setVisible(false);
    }

    private void btnCancelActionPerformed(ActionEvent evt) {

        // Cleared so that a dialog shown again after an earlier OK still reports Cancel as
        // unchanged.
        bolChanged = false;
        setVisible(false);
    }

    /**
     * The dialog is hidden rather than disposed, so the caller can still read the getters
     * afterwards.
     */
    private void btnOkActionPerformed(ActionEvent evt) {
        bolChanged = true;
        setVisible(false);
    }
    private JButton btnCancel;
    private JButton btnOk;
    private FontPanel fpnFont;
    private JPanel pnlButtons;
    private JPanel pnlColor;
    private JPanel pnlStrokeWidth;
    private JPanel pnlText;
    private JSpinner sprStrokeWidth;
    private ColorTable tblColor;
    private JTextField txtText;
}
