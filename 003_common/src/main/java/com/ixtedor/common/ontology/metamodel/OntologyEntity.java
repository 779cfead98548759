package com.ixtedor.common.ontology.metamodel;

import java.io.Serializable;

/**
 * The Interface OntologyEntity represents the 
 * base interface for ontology package.
 */
public interface OntologyEntity extends Serializable{
	
	/**
	 * Gets the label of ontological entity.
	 *
	 * @return the label
	 */
	String getLabel();
}
