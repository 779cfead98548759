/*
 * Builds the package's default implementations of the metamodel value types, plus custom totals
 * and their queries. Each method calls one constructor and returns the new object typed as its
 * interface, so callers depend only on the interfaces. The factory keeps no state, so every call
 * yields a fresh, independent object.
 */
package com.ixtedor.common.ontology.metamodel.defaultimpl;

import com.ixtedor.common.model.datamodel.DataUser;
import com.ixtedor.common.ontology.metamodel.MetaModelFactory;
import com.ixtedor.common.ontology.metamodel.OntologyColorValue;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValue;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueIndex;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.common.ontology.metamodel.OntologyIntervalarMetricValue;
import com.ixtedor.common.ontology.metamodel.OntologyIntervalarValue;
import com.ixtedor.common.ontology.metamodel.OntologyMultiValue;
import com.ixtedor.common.ontology.metamodel.OntologyTotalCustom;
import com.ixtedor.common.ontology.metamodel.OntologyTotalQuery;

import java.io.Serializable;
import java.util.Locale;
import java.util.Map;

/**
 * Implementacja fabryki do tworzenia obiektów modelu metamodelu.
 */
public class MetaModelFactoryImpl extends MetaModelFactory implements Serializable{

    /**
     * Konstruktor zastrzeżony.
     */
    protected MetaModelFactoryImpl() {
    }

    @Override
    public OntologyColorValue newOntologyColorValue(Integer index, String colorCode, Integer ordering, String value) {
        // The Integer ordering is unboxed into the constructor's int parameter, so it must not be
        // null; the color code is stored alongside the index and text.
        return new OntologyColorValueIndexImpl(index, colorCode, ordering, value);
    }

    @Override
    public OntologyColorValue newOntologyColorValue(Integer index, String colorCode, Integer ordering, Map<Locale, String> values, Locale defaultLocale) {
        // The default text is the entry of values under defaultLocale, and the map keeps the other
        // translations.
        return new OntologyColorValueIndexImpl(index, colorCode, ordering, values, defaultLocale);
    }    

    @Override
    public OntologyDefinedValueIndex newOntologyDefinedValueIndex(Integer index, Integer ordering, String value) {
        // Ordering is unboxed to int here too, so a null ordering cannot be passed through.
        return new OntologyDefinedValueIndexImpl(index, ordering, value);
    }

    @Override
    public OntologyDefinedValueIndex newOntologyDefinedValueIndex(Integer index, Integer ordering, Map<Locale, String> values, Locale defaultLocale) {
        return new OntologyDefinedValueIndexImpl(index, ordering, values, defaultLocale);
    }

    @Override
    public <T> OntologyDefinedValue<T> newOntologyDefinedValue(T value) {
        // The wrapped value gets no translations, so getValue(Locale) on the result gives null for
        // every locale.
        return new OntologyDefinedValueImpl(value);
    }
    
     @Override
    public OntologyDefinedValueString newOntologyDefinedValueString(String value) {
        return new OntologyDefinedValueStringImpl(value);
    }

    @Override
    public OntologyDefinedValueString newOntologyDefinedValueString(
            Map<Locale, String> values, Locale defaultLocale) {
        // values must not be null, because the single-value base throws IllegalArgumentException
        // for a null map.
        return new OntologyDefinedValueStringImpl(values, defaultLocale);
    }

    @Override
    public <T> OntologyIntervalarMetricValue<T> newOntologyIntervalarMetricValue(
            T high, T low, OntologyDefinedValue unit) {
        // The arguments run high first, then low; a null unit is shown as mm by toString.
        return new OntologyIntervalarMetricValueImpl(high, low, unit);
    }

    @Override
    public <T> OntologyIntervalarValue<T> newOntologyIntervalarValue(T high,
            T low) {
        return new OntologyIntervalarValueImpl(high, low);
    }

    /**
     * Zwraca obiekt <code>MetaModelFactory</code>
     *
     * @return metamodel factory
     */
    public static MetaModelFactoryImpl getMetaModelFactoryImpl() {
        // Creates a new factory on every call rather than returning a shared one; with no state,
        // any two instances behave alike.
        return new MetaModelFactoryImpl();
    }

    @Override
    public <T> OntologyMultiValue<T> newOntologyMultiValue() {
        return new OntologyMultiValueImpl();
    }

    @Override
    public <T> OntologyMultiValue<T> newOntologyMultiValue(Map<String, T> values) {
        // The given map is stored without copying, so the caller's later changes show through
        // getAllValues; null gives an empty map.
        return new OntologyMultiValueImpl(values);
    }

    /**
     * <p>newOntologyTotalCustom.</p>
     *
     * @param id a {@link java.lang.Double} object.
     * @param name a {@link java.lang.String} object.
     * @param user a {@link com.ixtedor.common.model.datamodel.DataUser} object.
     * @return a {@link com.ixtedor.common.ontology.metamodel.OntologyTotalCustom} object.
     */
    @Override
    public OntologyTotalCustom newOntologyTotalCustom(Double id, String name, DataUser user) {
        // The new total starts with an empty, modifiable query list.
        return new OntologyTotalCustomImpl(id, name, user);
    }

    /**
     * <p>newOntologyTotalQuery.</p>
     *
     * @param parent a {@link com.ixtedor.common.ontology.metamodel.OntologyTotalCustom} object.
     * @return a {@link com.ixtedor.common.ontology.metamodel.OntologyTotalQuery} object.
     */
    @Override
    public OntologyTotalQuery newOntologyTotalQuery(OntologyTotalCustom parent) {
        // The query only keeps a reference to parent; adding it to the parent's list needs a
        // separate addTotalQuery call.
        return new OntologyTotalQueryImpl(parent);
    }

}
