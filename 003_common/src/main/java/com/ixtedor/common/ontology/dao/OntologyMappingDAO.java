package com.ixtedor.common.ontology.dao;

import com.ixtedor.common.ontology.model.ItfOntology;
import com.ixtedor.common.ontology.model.ItfTableAttribute;

import java.util.List;

/**
 * The Interface OntologyMappingDAO - mapping data access
 */
public interface OntologyMappingDAO {

	/** mapping field name for concept names. */
	public static final String FIELD_CONCEPT_NAME  = "NM_CONCEPT";
	
	/** mapping field name for concept attributes. */
	public static final String FIELD_CONCEPT_ATTRIBUTE  = "NM_CONC_ATTRIB";
	
	/** mapping field name for id. */
	public static final String FIELD_ID  = "ID_TERM";
	
	/** mapping field name for attribute ordering. */
	public static final String FIELD_ORDER  = "ORDERING";
	
	/** mapping field name for attribute types. */
	public static final String FIELD_CONCEPT_ATTRIBUTE_TYPE  = "NR_TYPE";
	
	/**
	 * Loads all mapping entries for the specified concept and concept attribute from persistent storage
	 *
	 * @param concept the concept name
	 * @param attribute the concept attribute 
	 * @return list of the mapping entries
	 */
	public List<ItfTableAttribute> loadMap(String concept, String attribute);
	
	/**
	 * Returns the table names for the specified concept
	 *
	 * @param concept concept name
	 * @return the tables for concept
	 */
	public List<String> getTablesFromConcept(String concept);
	
	/**
	 * Loads the whole ontological structure with all concepts, attributes and values
	 *
	 * @return the persisted ontology
	 */
	public ItfOntology loadOntology();
	
}
