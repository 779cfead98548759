package com.ixtedor.common.ontology.metamodel;

import java.util.Locale;

/**
 * The Interface OntologySingleValue.
 *
 * @param <T> the generic type
 */
public interface OntologySingleValue<T>  extends OntologyMultiValue<T>{
	
	/**
	 * Gets the value according to default locale.
	 * @return the value
	 */
	T getValue();
	
	/**
	 * Gets the value according to specified locale.
	 * @param locDescriptor the loc descriptor
	 * @return the value
	 */
	T getValue(Locale locDescriptor);
	
	/**
	 * Checks if is value translation.
	 *
	 * @param value the value
	 * @return true, if is translation
	 */
	boolean isTranslation(T value);
}
