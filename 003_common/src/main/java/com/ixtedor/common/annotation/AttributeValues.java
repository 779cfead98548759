/*
 * Pairs one ontology attribute with its distinct values in insertion order. AnnotationsCache keeps
 * one such entry per attribute within each concept.
 */
package com.ixtedor.common.annotation;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.common.ontology.model.ItfOntologyAttribute;

import java.util.ArrayList;
import java.util.List;

class AttributeValues {

    ItfOntologyAttribute attrib;
    List<OntologyDefinedValueString> odvValues;

    public AttributeValues(ItfOntologyAttribute attrib) {
        this.attrib = attrib;
        odvValues = new ArrayList<OntologyDefinedValueString>();
    }

    public void addValue(OntologyDefinedValueString value) {
        // contains compares with equals, so a value equal to one already stored is ignored and the
        // first instance is kept.
        if (!odvValues.contains(value)) {
            odvValues.add(value);
        }
    }

    public ItfOntologyAttribute getAttribute(){
        return(attrib);
    }

    /**
     * Returns the internal list itself, so changes made by a caller show up in the cache.
     */
    public List<OntologyDefinedValueString> getValues() {
        return odvValues;
    }
}
