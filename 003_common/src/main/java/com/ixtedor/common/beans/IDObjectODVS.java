/*
 * ID object whose name comes from an OntologyDefinedValueString given at construction. The name
 * cannot be changed through a plain string.
 */
package com.ixtedor.common.beans;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;

/**
 *
 * ID object using Ontology Defined Value String to express its name.
 */
public class IDObjectODVS extends IDObject {

    OntologyDefinedValueString odvsName;

    public IDObjectODVS(Double id, OntologyDefinedValueString name) {
        // name.getValue() also fills the superclass name field, and a null name fails at this
        // call.
        super(id, name.getValue());
        odvsName = name;
    }

    @Override
    public void setName(String strName) {
        throw new UnsupportedOperationException();
    }

    @Override
    public String toString() {
        return getName();
    }

    @Override
    public String getName() {
        // Reads the ontology value on every call instead of the copy held by the superclass;
        // toString uses this method too.
        return odvsName.getValue();
    }

    public OntologyDefinedValueString getValue() {
        return odvsName;
    }
}
