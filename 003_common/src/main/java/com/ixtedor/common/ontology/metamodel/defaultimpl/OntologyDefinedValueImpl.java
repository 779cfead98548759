/*
 * Adds value-based equality to a single value with translations. Two defined values are equal when
 * their default values are equal, and hashCode uses the same value so the two stay consistent.
 */
package com.ixtedor.common.ontology.metamodel.defaultimpl;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValue;

import java.util.Locale;
import java.util.Map;
import java.util.Objects;

public class OntologyDefinedValueImpl<T> extends OntologySingleValueImpl<T> implements OntologyDefinedValue<T> {

    private T strDefinedValue;
    private Map<String, T> mapRegionalValues;

    protected OntologyDefinedValueImpl(T value) {
        super(value);
    }


    protected OntologyDefinedValueImpl(Map<Locale, T> values, Locale defaultLocale) {
        super(values, defaultLocale);
    }

    /**
     * The label is inherited from the entity base, which the value classes construct with a null
     * label.
     */
    @Override
    public String toString() {
        return getLabel() + ": value " + super.getValue().toString();
    }

    /**
     * Any OntologyDefinedValue is compared by default value alone, so "red" with translations
     * equals a plain "red"; null values are equal to each other.
     */
    @Override
    public boolean equals(Object obj) {
        boolean retValue = false;
        if (obj instanceof OntologyDefinedValue) {
            retValue = Objects.equals(getValue(), ((OntologyDefinedValue) obj).getValue());
        } else {
            retValue = super.equals(obj);
        }
        return retValue;
    }

    @Override
    public int hashCode() {
        // Hashes only the default value, matching equals; a null value hashes to 0.
        return Objects.hashCode(getValue());
    }
}
