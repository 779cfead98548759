/*
 * Builds a one-column dialog whose widgets are filled from the shape and editor preference stores
 * and written back to them by the OK handler. The constructor first runs initComponents, then
 * loads the stored values into the widgets, then centres the dialog on the parent. OK copies every
 * widget into the stores and disposes. Cancel and the window's close button only dispose, so both
 * stores keep their earlier values. Each dialog fetches the two stores once, so OK writes to the
 * same objects the constructor read from.
 */
package com.ixtedor.gui.image.annotationeditor;

import com.ixtedor.gui.i18n.I18NProviderGUI;
import com.ixtedor.gui.image.editor.FontPanel;
import com.ixtedor.gui.image.editor.PictureShapesPreferences;
import com.ixtedor.gui.image.editor.ShapePropertiesPanel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 * Dialog that edits the annotation editor's user preferences: the default color, stroke width and
 * font of new shapes (PictureShapesPreferences) and whether a deletion is confirmed first
 * (ImageAnnotationEditorPreferences). Values are stored only on OK.
 */
public class DialEditorPreferences extends JDialog {

    /**
     * Looked up once when the class is loaded and shared by all instances; every caption below is
     * a key into this bundle.
     */
    private static ResourceBundle rsbMsgs = I18NProviderGUI.getInstance().getBundle();
    private final PictureShapesPreferences shapePrefs = PictureShapesPreferences.getInstance();
    /**
     * For the editor store, getInstance creates one object lazily, so a checkbox state saved here
     * is what later showDeleteQuestion calls return.
     */
    private final ImageAnnotationEditorPreferences editorPrefs = ImageAnnotationEditorPreferences.getInstance();

    public DialEditorPreferences(Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        // Pressing Enter triggers OK, which saves; only Cancel or closing the window throws edits
        // away.
        getRootPane().setDefaultButton(btnOk);

        // Shows the stored values; initComponents must have built the widgets.
        pnlShape.setColor(new Color(shapePrefs.getColorRGB()));
        pnlShape.setStrokeWidth(shapePrefs.getStrokeWidth());
        // Only the family name and size are stored, so the font is always rebuilt as Font.PLAIN
        // and a chosen style is not kept.
        fpnFont.setCurrentFont(new Font(shapePrefs.getFontName(), Font.PLAIN, shapePrefs.getFontSize()));
        chkDeleteQuestion.setSelected(editorPrefs.showDeleteQuestion());

        setLocationRelativeTo(parent);
    }

    private void initComponents() {
        pnlShape = new ShapePropertiesPanel();
        pnlFont = new JPanel();
        fpnFont = new FontPanel();
        chkDeleteQuestion = new JCheckBox();
        pnlButtons = new JPanel();
        btnOk = new JButton();
        btnCancel = new JButton();

        // Closing with the window frame disposes without running btnOkActionPerformed, so edits
        // are dropped just as with Cancel.
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setTitle(rsbMsgs.getString("Preferences"));
        setResizable(false);
        getContentPane().setLayout(new GridBagLayout());

        // Rows 0 to 3 of a single column hold, in order, the shape panel, the titled font box, the
        // checkbox and the button row; each block makes a fresh constraints object so no setting
        // carries over from the row before.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 3);
        getContentPane().add(pnlShape, gridBagConstraints);

        pnlFont.setBorder(BorderFactory.createTitledBorder(rsbMsgs.getString("Font")));
        pnlFont.setLayout(new GridBagLayout());
        // Minimum, preferred and maximum are all 200 by 32, which fixes the font chooser's size
        // inside its titled box.
        fpnFont.setMaximumSize(new Dimension(200, 32));
        fpnFont.setMinimumSize(new Dimension(200, 32));
        fpnFont.setPreferredSize(new Dimension(200, 32));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(1, 1, 3, 1);
        pnlFont.add(fpnFont, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(3, 3, 0, 3);
        getContentPane().add(pnlFont, gridBagConstraints);

        chkDeleteQuestion.setText(rsbMsgs.getString("Confirm_before_delete"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 3);
        getContentPane().add(chkDeleteQuestion, gridBagConstraints);

        btnOk.setText(rsbMsgs.getString("OK"));
        btnOk.setPreferredSize(new Dimension(85, 23));
        btnOk.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                btnOkActionPerformed(evt);
            }
        });
        pnlButtons.add(btnOk);

        btnCancel.setText(rsbMsgs.getString("Cancel"));
        btnCancel.setPreferredSize(new Dimension(85, 23));
        btnCancel.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                btnCancelActionPerformed(evt);
            }
        });
        pnlButtons.add(btnCancel);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        getContentPane().add(pnlButtons, gridBagConstraints);

        // Sizes the non-resizable window to its children's preferred sizes, so it must run after
        // every row has been added.
        pack();
    }

    private void btnOkActionPerformed(ActionEvent evt) {
        // getRGB puts alpha in the top byte, but the constructor rebuilds the colour with new
        // Color(int), which ignores that byte, so a stored colour always reloads fully opaque.
        shapePrefs.setColorRGB(pnlShape.getColor().getRGB());
        shapePrefs.setStrokeWidth(pnlShape.getStrokeWidth());
        shapePrefs.setFontName(fpnFont.getFont().getFamily());
        shapePrefs.setFontSize(fpnFont.getFont().getSize());
        editorPrefs.setShowDeleteQuestion(chkDeleteQuestion.isSelected());
        // For a modal dialog, disposing here lets the caller's setVisible call return.
        dispose();
    }

    private void btnCancelActionPerformed(ActionEvent evt) {
        dispose();
    }

    private JButton btnCancel;
    private JButton btnOk;
    private JCheckBox chkDeleteQuestion;
    private FontPanel fpnFont;
    private JPanel pnlButtons;
    private JPanel pnlFont;
    private ShapePropertiesPanel pnlShape;
}
