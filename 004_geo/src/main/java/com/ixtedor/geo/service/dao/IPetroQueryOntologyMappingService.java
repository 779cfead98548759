/*
 * Resolves ontology mappings under a source UUID: it loads the ontology, lists table names for a
 * column concept, and loads table attributes for a table and column. No method declares a checked
 * exception.
 */
package com.ixtedor.geo.service.dao;

import com.ixtedor.common.ontology.model.ItfPetroQueryOntology;
import com.ixtedor.common.ontology.model.ItfTableAttribute;

import java.util.List;
import java.util.UUID;

public interface IPetroQueryOntologyMappingService
{
    ItfPetroQueryOntology loadOntology(UUID source);

    List<String> getTablesFromConcept(UUID source, String Column);

    List<ItfTableAttribute> loadMap(UUID source, String Table, String Column);
}
