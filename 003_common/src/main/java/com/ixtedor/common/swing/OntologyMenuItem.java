package com.ixtedor.common.swing;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;

import javax.swing.JMenuItem;

/*
 * In this object only values depending on the metadata of an ontology will be shown.
 */
public class OntologyMenuItem extends JMenuItem {

    private OntologyDefinedValueString odvItem;

    public OntologyMenuItem(OntologyDefinedValueString odvItem) {
        // The label is the value's text, so a null odvItem throws NullPointerException here.
        super(odvItem.getValue());
        this.odvItem = odvItem;
    }

    /**
     * Items built from a plain string have no ontology value, so getItem returns null for them.
     */
    public OntologyMenuItem(String item) {
        super(item);
        this.odvItem = null;
    }

    public OntologyDefinedValueString getItem() {
        return odvItem;
    }
}
