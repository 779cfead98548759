/*
 * Fills the concept combo box with only those ontology concepts whose containsNumericAttribute
 * returns true; a null ontology adds nothing.
 */
package com.ixtedor.common.swing;

import com.ixtedor.common.ontology.model.ItfOntology;
import com.ixtedor.common.ontology.model.ItfOntologyConcept;

public class JComboBoxConceptsNumericAttrib extends JComboBoxConcepts {

    public JComboBoxConceptsNumericAttrib() {
        super();
    }

    /**
     * The implicit super() empties the list, then this class's filtering setOntology runs instead
     * of the parent's.
     */
    public JComboBoxConceptsNumericAttrib(ItfOntology onto) {
        setOntology(onto);
    }

    public void setOntology(ItfOntology onto) {
        if (onto != null) {
            ItfOntologyConcept[] arConcepts = onto.getConcepts();
            for (int i = 0; i < arConcepts.length; i++) {
                if (arConcepts[i].containsNumericAttribute())
                    super.addItem(arConcepts[i]);
            }
        }
    }
}
