/*
 * Bundles the microscopic caches: defined string values plus two sorted maps from a defined value
 * to a numeric interval. The constructor stores the three references and the getters return the
 * same instances.
 */
package com.ixtedor.geo.dao.metamodel.cache;

import com.ixtedor.common.cache.CacheManagerCollection;
import com.ixtedor.common.cache.CacheManagerSortedMap;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.common.ontology.metamodel.OntologyIntervalarValue;

public class MicroscopicCache {

    private CacheManagerCollection<OntologyDefinedValueString> ccmDefined;

    /**
     * Maps each defined value to an interval of Float bounds.
     */
    private CacheManagerSortedMap<OntologyDefinedValueString, OntologyIntervalarValue<Float>> ccmFloat;

    /**
     * Same key type as the float map, but the interval bounds are Integer.
     */
    private CacheManagerSortedMap<OntologyDefinedValueString, OntologyIntervalarValue<Integer>> ccmInt;

    public MicroscopicCache(CacheManagerCollection<OntologyDefinedValueString> defined,
                            CacheManagerSortedMap<OntologyDefinedValueString, OntologyIntervalarValue<Float>> floatCache,
                            CacheManagerSortedMap<OntologyDefinedValueString, OntologyIntervalarValue<Integer>> intCache) {
        this.ccmDefined = defined;
        this.ccmFloat = floatCache;
        this.ccmInt = intCache;
    }

    public CacheManagerCollection<OntologyDefinedValueString> getOntologyDefinedValue() {
        return ccmDefined;
    }

    public CacheManagerSortedMap<OntologyDefinedValueString, OntologyIntervalarValue<Float>> getFloatIntervalar() {
        return ccmFloat;
    }

    public CacheManagerSortedMap<OntologyDefinedValueString, OntologyIntervalarValue<Integer>> getIntegerIntervalar() {
        return ccmInt;
    }

}
