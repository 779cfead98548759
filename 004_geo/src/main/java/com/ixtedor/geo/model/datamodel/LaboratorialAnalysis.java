/*
 * A laboratory analysis as a geological object, holding an ontology-defined name and tip, each
 * with a getter and setter.
 */
package com.ixtedor.geo.model.datamodel;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;

public interface LaboratorialAnalysis extends GeologicalObject {

	public OntologyDefinedValueString getName();

	public void setName(OntologyDefinedValueString name);

	public OntologyDefinedValueString getTip();

	public void setTip(OntologyDefinedValueString tip);

}
