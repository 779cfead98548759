package com.ixtedor.common.ontology.metamodel;

/**
 * The Interface OntologyDefinedValueString has a specific type (String) for single value.
 */
public interface OntologyDefinedValueString extends OntologyDefinedValue<String>{

}
