/*
 * Part of a geological object that holds one ontology-defined protolith value, read and replaced
 * through a single getter and setter pair.
 */
package com.ixtedor.geo.model.datamodel;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.geo.model.datamodel.part.Part;

public interface Petrogenesis extends GeologicalObject, Part {

    public OntologyDefinedValueString getProtolith();

    public void setProtolith(OntologyDefinedValueString protolithOVD);
}
