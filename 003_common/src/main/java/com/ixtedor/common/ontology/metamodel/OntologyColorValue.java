package com.ixtedor.common.ontology.metamodel;

/**
 * The Interface OntologyColorValue is the 
 * color value of the ontological concept.
 */
public interface OntologyColorValue extends OntologyDefinedValue<String> {

	/**
	 * Sets the color code.
	 *
	 * @param code the new code
	 */
	void setCode(String code);

	/**
	 * Gets the color code.
	 * @return the code
	 */
	String getCode();

}
