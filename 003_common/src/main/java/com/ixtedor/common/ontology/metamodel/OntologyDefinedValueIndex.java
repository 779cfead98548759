package com.ixtedor.common.ontology.metamodel;

/**
 * The Interface OntologyDefinedValueIndex has index used 
 * for ordering values.
 */
public interface OntologyDefinedValueIndex extends OntologyDefinedValueString, Comparable<OntologyDefinedValueIndex>{

	/**
	 * Equals.
	 *
	 * @param objValue the obj value
	 * @return true, if successful
	 */
	boolean equals(Object objValue);
	
	/**
	 * Gets the index.
	 *
	 * @return the index
	 */
	Integer getIndex();

	/**
	 * Sets the index.
	 *
	 * @param index the new index
	 */
	void setIndex(Integer index);

	/**
	 * Gets the ordering.
	 *
	 * @return the ordering
	 */
	Integer getOrdering();

	/**
	 * Sets the ordering.
	 *
	 * @param ordering the new ordering
	 */
	void setOrdering(Integer ordering);
}
