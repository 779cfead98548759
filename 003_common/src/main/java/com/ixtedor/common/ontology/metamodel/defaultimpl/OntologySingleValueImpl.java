package com.ixtedor.common.ontology.metamodel.defaultimpl;

import com.ixtedor.common.ontology.metamodel.OntologySingleValue;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class OntologySingleValueImpl<T> extends OntologyMultiValueImpl<T> implements OntologySingleValue<T> {

    private T defaultValue;
    private Map<Locale, T> mapRegionalValues;

    protected OntologySingleValueImpl(T value) {
        super();
        // This constructor gives no translations, so getValue(Locale) gives null and isTranslation
        // false.
        mapRegionalValues = new HashMap<Locale, T>();
        defaultValue = value;
    }
    
    protected OntologySingleValueImpl(Map<Locale, T> values, Locale defaultLocale) {
        super();
        if (values == null) {
            // A translation map is required, and null is rejected at once.
            throw new IllegalArgumentException();
        } else {
            mapRegionalValues = values;
            // The default is the entry for defaultLocale. If there is no such entry, the default
            // value is null.
            defaultValue = values.get(defaultLocale);
        }
    }

    public T getValue(Locale locale) {
        // Locales without a translation give null.
        return mapRegionalValues.get(locale);
    }

    public T getValue() {
        return defaultValue;
    }

    /**
     * For single value type a new Map is returned containing one element:
     * the default value under the key "unique". Changes to the returned Map
     * do not affect this object.
     *
     * @return Map object containing the default value.
     */
    @Override
    public Map<String, T> getAllValues() {
        Map<String, T> retValue = new HashMap<String, T>(1);
        retValue.put("unique", defaultValue);
        return retValue;
    }

    /**
     * Metoda sprawdza, czy podany parametr znajduje się wśród wartości
     * tłumaczeniowych (regionalnych) tego obiektu.
     *
     * @param value wartość do zbadania
     * @return TRUE jesli wartość jest jednym z tłumaczeń.
     */
    public boolean isTranslation(T value) {
        // Only translations are searched. The default value is found only because it was taken
        // from the same map.
        return mapRegionalValues.containsValue(value);
    }
}
