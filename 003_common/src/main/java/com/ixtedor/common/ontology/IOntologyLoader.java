package com.ixtedor.common.ontology;

import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.ontology.model.ItfOntology;
import com.ixtedor.common.ontology.model.ItfOntologyAttribute;

/**
 * Provides the capability of loading the entire ontology or a specif attribute of an
 * ontology.
 */
public interface IOntologyLoader {

	/**
	 * Loads the whole ontology.
	 * 
	 * @return an object that represents the ontology structure hierarchy.
	 */
	public ItfOntology loadOntology();

	/**
	 * Loads the specific ontology item with the identifier given.
	 * 
	 * @param idTerm
	 *            identification code of the ontology term connected to an object in the client
	 *            application.
	 * @param idRockClass
	 *            identification code of the ontology rock class connected to an object in the client
	 *            application.
	 * @return an object with the ontology data.
	 * @throws GenericException
	 *             if an error occurs while loading the attribute.
	 */
	public ItfOntologyAttribute loadAttributeByOntologyMappingID(Integer idTerm, Integer idRockClass)
			throws GenericException;

}
