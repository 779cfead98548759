/*
 * Ontology loader that passes each call to a new DefaultOntologyMappingDAO built with the stored
 * session identifier, so no DAO is kept between calls.
 */
package com.ixtedor.common.ontology;

import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.ontology.dao.DefaultOntologyMappingDAO;
import com.ixtedor.common.ontology.model.ItfOntology;
import com.ixtedor.common.ontology.model.ItfOntologyAttribute;

import java.io.Serializable;
import java.util.UUID;

/**
 * Default OntologyLoader for general purpose.
 */
public class OntologyLoader implements IOntologyLoader, Serializable {

	/**
	 * Session identifier given to every DAO this loader creates.
	 */
	private UUID sessionID;
	
	public OntologyLoader(UUID sessionID) {
		this.sessionID = sessionID;
	}

	@Override
	public ItfOntology loadOntology() {
		return new DefaultOntologyMappingDAO(sessionID).loadOntology();
	}
	
	@Override
	public ItfOntologyAttribute loadAttributeByOntologyMappingID(Integer idTerm, Integer idRockClass)
			throws GenericException {
		return new DefaultOntologyMappingDAO(sessionID).loadAttributeByOntologyMappingID(idTerm, idRockClass);
	}
}
