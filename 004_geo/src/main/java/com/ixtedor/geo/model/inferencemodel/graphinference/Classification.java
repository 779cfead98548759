/*
 * Contract for a classification stored as a geological object that is both part and parent,
 * holding its collection of results and a warning.
 */
package com.ixtedor.geo.model.inferencemodel.graphinference;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.geo.model.datamodel.GeologicalObject;
import com.ixtedor.geo.model.datamodel.part.Parent;
import com.ixtedor.geo.model.datamodel.part.Part;

import java.util.Collection;

public interface Classification extends GeologicalObject, Part, Parent {

    public Collection<ClassificationResult> getResults();

    public void setResults(Collection<ClassificationResult> classificationResults);

    /**
     * The warning is set as a boolean but read back as an ontology value.
     */
    public void setWarning(boolean warning);

    public OntologyDefinedValueString getWarning();
}
