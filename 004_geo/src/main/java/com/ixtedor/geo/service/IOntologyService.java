/*
 * Contract for loading an ontology by UUID, resolving one attribute from an ontology id plus
 * integer concept and attribute ids, and listing an ontology's non-numeric concepts.
 */
package com.ixtedor.geo.service;

import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.ontology.model.ItfOntology;
import com.ixtedor.common.ontology.model.ItfOntologyAttribute;
import com.ixtedor.common.ontology.model.ItfOntologyConcept;

import java.util.UUID;

public interface IOntologyService {
    
    ItfOntology loadOntology(UUID ontologyId);
    
    ItfOntologyAttribute loadAttributeByOntologyMappingID(UUID ontologyId, Integer conceptId, Integer attributeId)
            throws GenericException;
    
    ItfOntologyConcept[] getNonNumericConcepts(ItfOntology ontology);
    
}
