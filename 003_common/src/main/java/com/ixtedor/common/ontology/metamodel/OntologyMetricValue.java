package com.ixtedor.common.ontology.metamodel;

/**
 * The Interface OntologyMetricValue.
 */
public interface OntologyMetricValue extends OntologyValue{

	/**
	 * Gets the metric unit.
	 *
	 * @return the metric unit
	 */
	OntologyDefinedValue getMetricUnit();
}
