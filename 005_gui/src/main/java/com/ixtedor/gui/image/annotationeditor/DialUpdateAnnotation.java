/*
 * Resolves which attribute supplies the value list, lays out caption and value rows in two columns
 * with a button row below, and waits for the user. The constructor prefers the attribute that the
 * ontology holds under the concept's name and the attribute's ID, and otherwise uses the one
 * passed in. That resolved attribute fills the combo, and the OK handler later uses it to convert
 * the chosen item. selectedValue is the only result: OK sets it, Cancel clears it, and closing the
 * window leaves it as it was. Callers open the dialog modally and read getSelectedValue after
 * setVisible returns.
 */
package com.ixtedor.gui.image.annotationeditor;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueIndex;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.common.ontology.model.ItfOntology;
import com.ixtedor.common.ontology.model.ItfOntologyAttribute;
import com.ixtedor.common.ontology.model.ItfOntologyConcept;
import com.ixtedor.common.swing.combobox.JComboBoxRestrictedValues;
import com.ixtedor.gui.i18n.I18NProviderGUI;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Dialog that picks a new value for one annotation line. Concept and attribute stay as they are;
 * the value combo lists the attribute's valid values with the current one selected. After the
 * modal dialog closes, getSelectedValue returns the chosen value, or null when it was cancelled.
 */
public class DialUpdateAnnotation extends JDialog {

    /**
     * Loaded once per class; the captions are keys into this bundle.
     */
    private static ResourceBundle rsbMsgs = I18NProviderGUI.getInstance().getBundle();
    /**
     * Set once in the constructor, so the listed values and the conversion on OK always come from
     * the same definition.
     */
    private final ItfOntologyAttribute attribute;
    /**
     * Stays null until OK runs with an item selected.
     */
    private OntologyDefinedValueIndex selectedValue = null;

    public DialUpdateAnnotation(Frame parent, boolean modal, ItfOntology onto, ItfOntologyConcept concept,
            ItfOntologyAttribute attribute, OntologyDefinedValueString value) {
        super(parent, modal);
        // The ontology's own attribute carries the full list of valid values; the annotation's
        // attribute is used when the ontology does not know it.
        ItfOntologyAttribute ontoAttribute = null;
        // The short-circuit skips the lookup when there is no ontology; concept and attribute must
        // still be non-null, because the labels below call toString on them.
        if (onto != null && onto.getConcept(concept.getName()) != null) {
            // Finds the attribute by ID inside the concept found by name; if this gives null, the
            // next line falls back to the caller's attribute.
            ontoAttribute = onto.getConcept(concept.getName()).getAttribute(attribute.getID());
        }
        this.attribute = (ontoAttribute != null) ? ontoAttribute : attribute;

        initComponents();
        // The labels show the objects passed in, not the resolved attribute, so the captions stay
        // the annotation's own even when the ontology's list is used.
        lblConceptName.setText(concept.toString());
        lblAttributeName.setText(attribute.toString());
        cbxValues.setAttribute(this.attribute);
        // A null value leaves the combo on whatever selection it made itself after setAttribute.
        if (value != null) {
            cbxValues.setSelectedItem(value.getValue());
        }
        // Pressing Enter confirms the current selection the same way OK does.
        getRootPane().setDefaultButton(btnOk);
        setLocationRelativeTo(parent);
    }

    /**
     * The chosen value, or null when the dialog was cancelled or closed.
     */
    public OntologyDefinedValueIndex getSelectedValue() {
        // Meaningful only after the dialog has closed; for a modal dialog, that is after
        // setVisible(true) returns.
        return selectedValue;
    }

    private void initComponents() {
        lblConcept = new JLabel();
        lblConceptName = new JLabel();
        lblAttribute = new JLabel();
        lblAttributeName = new JLabel();
        lblValue = new JLabel();
        cbxValues = new JComboBoxRestrictedValues();
        pnlButtons = new JPanel();
        btnOk = new JButton();
        btnCancel = new JButton();

        // Closing with the window frame disposes without setting selectedValue, so a fresh dialog
        // reports null, the same as after Cancel.
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setTitle(rsbMsgs.getString("Annotation"));
        setResizable(false);
        getContentPane().setLayout(new GridBagLayout());

        lblConcept.setText(rsbMsgs.getString("Concept"));
        addRow(lblConcept, lblConceptName, 0);

        lblAttribute.setText(rsbMsgs.getString("Attribute"));
        addRow(lblAttribute, lblAttributeName, 1);

        lblValue.setText(rsbMsgs.getString("Value"));
        // Fixes the combo's width at 200 but keeps the height the combo asks for, so long values
        // cannot widen the packed dialog.
        cbxValues.setPreferredSize(new Dimension(200, cbxValues.getPreferredSize().height));
        addRow(lblValue, cbxValues, 2);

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

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        // Spans both columns, so the button row sits centred under the caption and field columns.
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        getContentPane().add(pnlButtons, gridBagConstraints);

        pack();
    }

    /**
     * Puts the caption in column 0 and the field in column 1 of the given row; weightx 1 gives the
     * field column any spare width. Each row index must be used only once, or the components
     * overlap.
     */
    private void addRow(JLabel caption, java.awt.Component field, int row) {
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = row;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 5);
        getContentPane().add(caption, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = row;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 5);
        getContentPane().add(field, gridBagConstraints);
    }

    private void btnOkActionPerformed(ActionEvent evt) {
        // Converted through the attribute the same way DialAnnotation adds a line. No item leaves
        // the selection null, as if cancelled.
        if (cbxValues.getSelectedItem() != null) {
            // The cast expects attribute.getValue to return an OntologyDefinedValueIndex; any
            // other result throws ClassCastException before dispose, so the dialog stays open.
            selectedValue = (OntologyDefinedValueIndex) attribute.getValue(cbxValues.getSelectedItem());
        }
        dispose();
    }

    private void btnCancelActionPerformed(ActionEvent evt) {
        // Clearing it here makes Cancel report null even if an earlier OK set a value and the
        // dialog was shown again.
        selectedValue = null;
        dispose();
    }

    private JButton btnCancel;
    private JButton btnOk;
    private JComboBoxRestrictedValues cbxValues;
    private JLabel lblAttribute;
    private JLabel lblAttributeName;
    private JLabel lblConcept;
    private JLabel lblConceptName;
    private JLabel lblValue;
    private JPanel pnlButtons;
}
