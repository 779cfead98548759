/*
 * Holds named values of one type in a map from string keys. The map passed in is kept as the live
 * store, and getAllValues returns it directly, so changes through either reference are shared.
 */
package com.ixtedor.common.ontology.metamodel.defaultimpl;

import com.ixtedor.common.ontology.metamodel.OntologyMultiValue;

import java.util.HashMap;
import java.util.Map;

/**
 * Implementacja wartości OntologyValue pozwalająca na przechowywanie mapy
 * obiektów o większej ilości wartości.
 *
 */
public class OntologyMultiValueImpl<T> extends OntologyValueImpl implements
        OntologyMultiValue<T> {


    /**
     * Never null after construction: both constructors fill it.
     */
    private Map<String, T> mapValues;

    protected OntologyMultiValueImpl() {
        // The null map makes the other constructor create an empty one.
        this(null);
    }

    protected OntologyMultiValueImpl(Map<String, T> values) {
        if (values == null) {
            // A null map is replaced by an empty HashMap with an initial capacity of 5.
            mapValues = new HashMap<String, T>(5);
        } else {
            mapValues = values;
        }
    }

    public Map<String, T> getAllValues() {
        return mapValues;
    }
}
