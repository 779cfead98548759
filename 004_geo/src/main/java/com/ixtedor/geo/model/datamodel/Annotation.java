/*
 * A serializable triple of ontology concept, attribute and value, linked to its owner by a Double
 * parent ID; DataModelFactory.newAnnotation takes all four in that same order.
 */
package com.ixtedor.geo.model.datamodel;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.common.ontology.model.ItfOntologyAttribute;
import com.ixtedor.common.ontology.model.ItfOntologyConcept;

import java.io.Serializable;

public interface Annotation extends Serializable {

	Double getParentId();

	void setParentId(Double parentId);

	ItfOntologyConcept getOntoConcept();

	void setOntoConcept(ItfOntologyConcept ontoConcept);

	ItfOntologyAttribute getOntoAttribute();

	void setOntoAttribute(ItfOntologyAttribute ontoAttribute);

	OntologyDefinedValueString getOntoValue();

	void setOntoValue(OntologyDefinedValueString ontoValue);
	
}
