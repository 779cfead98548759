package com.ixtedor.common.swing;

import com.ixtedor.common.ontology.model.ItfOntologyAttribute;
import com.ixtedor.common.ontology.model.ItfOntologyConcept;

import javax.swing.JComboBox;

/**
 * Swing component: ComboBox showing all the ItfOntologyAttributes of a specific ItfOntologyConcept.
 * 
 * Add entries to the combo box by specifying the concept whose attributes will be displayed: use setConcept(concept) method
 * 
 * Get the selected attribute object: use getSelectedItem() method
 */
public class JComboBoxAttributes extends JComboBox {
    public JComboBoxAttributes() {
        super();
    }

    public JComboBoxAttributes(ItfOntologyConcept cpt) {
        this();
        setConcept(cpt);
    }

    public void setConcept(ItfOntologyConcept cpt) {

        // Clearing first means a null concept leaves the box empty instead of still listing the
        // previous concept's attributes.
        super.removeAllItems();
        if (cpt == null)
            return;

        ItfOntologyAttribute[] arAttribs = cpt.getAttributes();
        for (int i = 0; i < arAttribs.length; i++)
            super.addItem(arAttribs[i]);
    }

    /**
     * Narrows the return type; if an item of another type was added through addItem directly, this
     * cast throws ClassCastException.
     */
    public ItfOntologyAttribute getSelectedItem() {
        return (ItfOntologyAttribute) super.getSelectedItem();
    }

}
