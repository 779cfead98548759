/*
 * Fills the concept combo box with only those concepts of an ontology that report a non-numeric
 * attribute, whose upper-cased name does not contain CLASSIF, and whose getOntologyAttributes
 * array is non-null and non-empty.
 */
package com.ixtedor.common.swing;

import com.ixtedor.common.ontology.model.ItfOntology;
import com.ixtedor.common.ontology.model.ItfOntologyAttribute;
import com.ixtedor.common.ontology.model.ItfOntologyConcept;

public class JComboBoxConceptsNonNumericAttrib extends JComboBoxConcepts {

    public JComboBoxConceptsNonNumericAttrib() {
        super();
    }

    /**
     * The implicit super() empties the list first; then this class's filtering setOntology runs,
     * not the parent's unfiltered one.
     */
    public JComboBoxConceptsNonNumericAttrib(ItfOntology onto) {
        setOntology(onto);
    }

    /**
     * Appends without clearing, so a second call adds the matching concepts again.
     */
    public void setOntology(ItfOntology onto) {
        if (onto != null) {
            ItfOntologyConcept[] arConcepts = onto.getConcepts();
            for (int i = 0; i < arConcepts.length; i++) {
                if (arConcepts[i].containsNonNumericAttribute()) {
                    // exclude concepts whose name (in UPPER CASE) contains CLASSIF
                    if (arConcepts[i].getName().toUpperCase().contains("CLASSIF")) {
                        continue;
                    }
                    ItfOntologyAttribute[] attr = arConcepts[i].getOntologyAttributes();
                    if (attr == null) {
                        continue;
                    }
                    if (attr.length > 0) {
                        super.addItem(arConcepts[i]);
                    }
                }
            }
        }
    }
}
