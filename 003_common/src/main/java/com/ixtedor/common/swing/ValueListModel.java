package com.ixtedor.common.swing;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;

import javax.swing.DefaultListModel;

/**
 * 
 * 
 * =======================================================================<br>
 * Special ListModel To contain only ValueStrings uses a DefaultListModel
 * 
 * 
 */
public class ValueListModel extends DefaultListModel {

    /**
     * A ClassCastException is thrown here if the model holds anything other than an
     * OntologyDefinedValueString.
     */
    @Override
    public OntologyDefinedValueString get(int i) {
        return (OntologyDefinedValueString) super.get(i);
    }
}
