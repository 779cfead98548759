package com.ixtedor.common.ontology.metamodel;

import com.ixtedor.common.ontology.model.ItfOntologyAttribute;

/**
 * The Interface OntologyValue.
 */
public interface OntologyValue extends OntologyEntity {				
	
	/**
	 * To string.
	 *
	 * @return the string
	 */
	String toString();
	
	/**
	 * Gets the parent attribute.
	 *
	 * @return the parent
	 */
	ItfOntologyAttribute getParent();
	
	/**
	 * Sets the parent.
	 *
	 * @param parent the new parent
	 */
	void setParent(ItfOntologyAttribute parent);
}
