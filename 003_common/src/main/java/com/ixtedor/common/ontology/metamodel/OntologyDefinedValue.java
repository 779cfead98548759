package com.ixtedor.common.ontology.metamodel;

/**
 * The Interface OntologyDefinedValue represents the basic ontological 
 * value of the concept.
 * @param <T> the generic type
 */
public interface OntologyDefinedValue<T> extends OntologySingleValue<T> {

}
