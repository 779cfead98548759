package com.ixtedor.common.ontology.metamodel;

/**
 * The Interface OntologyIntervalarValue.
 *
 * @param <T> the generic type
 */
public interface OntologyIntervalarValue<T>  extends OntologyValue{

	/**
	 * Gets the high value.
	 *
	 * @return the high value
	 */
	T getHighValue();
	
	/**
	 * Gets the low value.
	 *
	 * @return the low value
	 */
	T getLowValue();
	
	/**
	 * Checks if interval is proper.
	 *
	 * @return true, if is proper interval
	 */
	boolean isProperInterval();
	
	/**
	 * Constains value.
	 *
	 * @param t the t
	 * @return true, if successful
	 */
	boolean constains(T t);
	
	/**
	 * Checks if value is in interval - excluding left end, including right end.
	 *
	 * @param t the value
	 * @return true, if is in
	 */
	boolean constainsLeftOpenRightClosed(T t);
}
