/*
 * Specializes defined values to strings, printing the default text directly and allowing cloning.
 * Equality still comes from the defined-value base.
 */
package com.ixtedor.common.ontology.metamodel.defaultimpl;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;

import java.util.Locale;
import java.util.Map;

/**
 * Zarządza uzywaniem zdefiniowanych wartości tekstowych w modelu. Można
 * zdefiniować wiele tłumaczeń dla wartości.
 */
public class OntologyDefinedValueStringImpl extends OntologyDefinedValueImpl<String> implements OntologyDefinedValueString,Cloneable {
    
    protected OntologyDefinedValueStringImpl(String value) {
        super(value);
    }

    /**
     * The default text is the translation stored under defaultLocale.
     */
    protected OntologyDefinedValueStringImpl(Map<Locale,String> values, Locale defaultLocale) {
        super(values, defaultLocale);
    }

    

    @Override
    public String toString() {
        // Prints only the default text, without the label.
        return super.getValue().toString();
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // No class in this hierarchy overrides clone, so this is Object.clone: a shallow copy that
        // shares the translation map with the original.
        return super.clone();
    } 
}
