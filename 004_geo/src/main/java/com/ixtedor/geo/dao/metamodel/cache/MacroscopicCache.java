/*
 * Bundles the macroscopic caches, one for defined string values and one for color values, as
 * references set once in the constructor and returned unchanged.
 */
package com.ixtedor.geo.dao.metamodel.cache;

import com.ixtedor.common.cache.CacheManagerCollection;
import com.ixtedor.common.ontology.metamodel.OntologyColorValue;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;

public class MacroscopicCache {

    private CacheManagerCollection<OntologyDefinedValueString> ccmDefined;

    private CacheManagerCollection<OntologyColorValue> ccmColor;

    public MacroscopicCache(CacheManagerCollection<OntologyDefinedValueString> defined,
                            CacheManagerCollection<OntologyColorValue> color) {
        this.ccmDefined = defined;
        this.ccmColor = color;
    }

    public CacheManagerCollection<OntologyColorValue> getOntologyColorValueCache() {
        return ccmColor;
    }

    public CacheManagerCollection<OntologyDefinedValueString> getOntologyDefinedValueCache() {
        return ccmDefined;
    }

}
