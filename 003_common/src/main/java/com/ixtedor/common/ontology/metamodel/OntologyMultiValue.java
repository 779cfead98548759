package com.ixtedor.common.ontology.metamodel;

import java.util.Map;

/**
 * The Interface OntologyMultiValue.
 *
 * @param <T> the generic type
 */
public interface OntologyMultiValue<T> extends OntologyValue{

	/**
	 * Gets the all values.
	 *
	 * @return the all values
	 */
	Map<String,T> getAllValues();
}
