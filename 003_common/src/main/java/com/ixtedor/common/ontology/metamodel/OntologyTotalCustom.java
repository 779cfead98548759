package com.ixtedor.common.ontology.metamodel;

import com.ixtedor.common.model.datamodel.DataUser;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;

/**
 * The Interface OntologyTotalCustom holds the 
 * custom total entities and their queries.
 */
public interface OntologyTotalCustom extends Serializable{
	
	/**
	 * Adds the total query.
	 *
	 * @param ontParent the total query
	 */
	void addTotalQuery(final OntologyTotalQuery ontParent);
	
	/**
	 * Gets the total queries.
	 *
	 * @return the total queries
	 */
	Collection<OntologyTotalQuery> getTotalQueries();
	
	/**
	 * Removes all total queries.
	 */
	void removeAllTotalQueries();
	
	/**
	 * Gets the id.
	 *
	 * @return the id
	 */
	Double getID();
	
	/**
	 * Sets the id.
	 *
	 * @param idOntologyEntity the new id
	 */
	void setID(Double idOntologyEntity);
	
	/**
	 * Gets the name.
	 *
	 * @return the name
	 */
	String getName();
	
	/**
	 * Sets the name.
	 *
	 * @param strName the new name
	 */
	void setName(String strName);
	
	/**
	 * Gets the user.
	 *
	 * @return the user
	 */
	DataUser getUser();

	/**
	 * Sets the total queries.
	 *
	 * @param lstTotalQueries the new total queries
	 */
	void setTotalQueries(final List<OntologyTotalQuery> lstTotalQueries);

	/**
	 * Equals.
	 *
	 * @param obj the obj
	 * @return true, if successful
	 */
	boolean equals(Object obj);

	/**
	 * Hash code.
	 *
	 * @return the int
	 */
	int hashCode();

	/**
	 * To string.
	 *
	 * @return the string
	 */
	String toString();	
	
	
}
