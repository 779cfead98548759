package com.ixtedor.common.ontology.metamodel;

/**
 * The Interface OntologyIntervalarMetricValue.
 *
 * @param <T> the generic type
 */
public interface OntologyIntervalarMetricValue<T> extends OntologyIntervalarValue<T>, OntologyMetricValue {

}
