package com.ixtedor.common.swing;

import com.ixtedor.common.ontology.model.ItfOntology;
import com.ixtedor.common.ontology.model.ItfOntologyConcept;

import javax.swing.JComboBox;

/**
 * Swing component: Combobox showing a set of ItfOntologyConcepts.
 * 
 * Add entries to the combo box by specifying the ontology from which all concepts will be added: use setOntology(ontology) method
 * 
 * Get the selected concept object: use getSelectedItem() method */
public class JComboBoxConcepts extends JComboBox {

    public JComboBoxConcepts() {
        super();
        super.removeAllItems();
    }

    public JComboBoxConcepts(ItfOntology onto) {
        this();
        setOntology(onto);
    }

    /**
     * Appends without clearing, so a second call lists the concepts of both ontologies. A null
     * ontology adds nothing.
     */
    public void setOntology(ItfOntology onto) {
        if (onto != null) {
            ItfOntologyConcept[] arConcepts = onto.getConcepts();
            for (int i = 0; i < arConcepts.length; i++)
                super.addItem(arConcepts[i]);
        }
    }

    /**
     * Also appends to the existing items. Unlike setOntology there is no null check, so a null
     * array throws NullPointerException.
     */
    public void setConcepts(ItfOntologyConcept[] arConcepts) {

        for (int i = 0; i < arConcepts.length; i++)
            super.addItem(arConcepts[i]);
    }

    /**
     * Narrows the return type to the concept; items added by other means must be concepts.
     */
    public ItfOntologyConcept getSelectedItem() {
        return (ItfOntologyConcept) super.getSelectedItem();
    }

}
