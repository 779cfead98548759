package com.ixtedor.common.ontology.metamodel;

import com.ixtedor.common.ontology.model.ItfQueryRestrictionLine;

import java.io.Serializable;

/**
 * The Interface OntologyTotalQuery holds the 
 * queries on the specific total (represented by OntologyTotalCustom.class). 
 * Query restriction represents the root of querying tree.
 */
public interface OntologyTotalQuery extends Serializable{
	
	/**
	 * Gets the parent.
	 *
	 * @return the parent
	 */
	OntologyTotalCustom getParent();
	
	/**
	 * Sets the parent.
	 *
	 * @param ontParent the new parent
	 */
	void setParent(OntologyTotalCustom ontParent);
	
	/**
	 * Gets the code.
	 *
	 * @return the code
	 */
	Double getCode();
	
	/**
	 * Sets the code.
	 *
	 * @param idOntologyEntity the new code
	 */
	void setCode(Double idOntologyEntity);
	
	/**
	 * Sets the query restriction.
	 *
	 * @param qrlRoot the new query restriction
	 */
	void setQueryRestriction(ItfQueryRestrictionLine qrlRoot);

	/**
	 * Gets the query restriction.
	 *
	 * @return the query restriction
	 */
	ItfQueryRestrictionLine getRestriction();	
}
