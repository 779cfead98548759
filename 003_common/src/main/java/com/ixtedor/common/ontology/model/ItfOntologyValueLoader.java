/*
 * Loads the defined string values of an attribute, taking either the attribute object or its name.
 */
package com.ixtedor.common.ontology.model;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;

import java.util.List;

public interface ItfOntologyValueLoader {

    List<OntologyDefinedValueString> loadValues(ItfOntologyAttribute attr);

    List<OntologyDefinedValueString> loadValues(String attr);

}
