/*
 * Wraps one cache of pore-system defined string values; the reference is set in the constructor
 * and returned by the getter.
 */
package com.ixtedor.geo.dao.metamodel.cache;

import com.ixtedor.common.cache.CacheManagerCollection;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;

public class PoreSystemCache {

    private CacheManagerCollection<OntologyDefinedValueString> ccmDefined;

    public PoreSystemCache(CacheManagerCollection<OntologyDefinedValueString> defined) {
        this.ccmDefined = defined;
    }

    public CacheManagerCollection<OntologyDefinedValueString> getOntologyDefinedValueCache() {
        return ccmDefined;
    }
}
