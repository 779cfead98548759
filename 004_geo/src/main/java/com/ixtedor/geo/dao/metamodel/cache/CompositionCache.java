/*
 * Holds two composition caches, a plain collection and an integer-keyed list, and returns them
 * through getters. The constructor stores the references it receives and the getters return those
 * same instances.
 */
package com.ixtedor.geo.dao.metamodel.cache;

import com.ixtedor.common.cache.CacheManagerCollection;
import com.ixtedor.common.cache.CacheManagerList;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;

public class CompositionCache {

    private CacheManagerCollection<OntologyDefinedValueString> ccmDefined;

    /**
     * Keyed by Integer, so values can be fetched by id as well as scanned in bulk.
     */
    private CacheManagerList<Integer, OntologyDefinedValueString> cmlDefined;

    public CompositionCache(CacheManagerCollection<OntologyDefinedValueString> defined,
                            CacheManagerList<Integer,OntologyDefinedValueString> setDefined) {
        this.ccmDefined = defined;
        this.cmlDefined = setDefined;
    }

    public CacheManagerCollection<OntologyDefinedValueString> getOntologyDefinedValue() {
        return ccmDefined;
    }

    public CacheManagerList<Integer, OntologyDefinedValueString> getOntologyDefinedValueList() {
        return cmlDefined;
    }

}
