/*
 * Lists in the attribute combo box only those attributes of a concept for which isNumeric returns
 * false, replacing any earlier entries.
 */
package com.ixtedor.common.swing;

import com.ixtedor.common.ontology.model.ItfOntologyAttribute;
import com.ixtedor.common.ontology.model.ItfOntologyConcept;

/**
 * JComboBoxAttributes that shows ONLY NON-NUMERIC attributes */
public class JComboBoxNonNumericAttributes extends JComboBoxAttributes {

    public JComboBoxNonNumericAttributes() {
        super();
    }

    public JComboBoxNonNumericAttributes(ItfOntologyConcept cpt) {
        setConcept(cpt);
    }

    public void setConcept(ItfOntologyConcept cpt) {

        super.removeAllItems();
        if (cpt == null)
            return;

        // Reads getOntologyAttributes rather than the getAttributes array the parent uses, and
        // keeps the non-numeric ones in array order.
        ItfOntologyAttribute[] arAttribs = cpt.getOntologyAttributes();

        for (int i = 0; i < arAttribs.length; i++) {
            ItfOntologyAttribute attrib = arAttribs[i];
            if (attrib.isNumeric() == false)
                super.addItem(attrib);

        }
    }
}
