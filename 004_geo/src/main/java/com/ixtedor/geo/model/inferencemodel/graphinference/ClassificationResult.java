/*
 * Contract for one stored classification outcome, a geological object and part, recording the
 * method, graph and result as ontology values plus analyst observations.
 */
package com.ixtedor.geo.model.inferencemodel.graphinference;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.geo.model.datamodel.GeologicalObject;
import com.ixtedor.geo.model.datamodel.part.Part;

public interface ClassificationResult extends GeologicalObject, Part {

    public void setMethod(OntologyDefinedValueString onDefValMethod);

    public OntologyDefinedValueString getMethod();

    /**
     * The graph is named here by an ontology value, not held as a Graph node.
     */
    public void setGraph(OntologyDefinedValueString onDefValGraph);

    public OntologyDefinedValueString getGraph();

    public void setResult(OntologyDefinedValueString onDefValResult);

    public OntologyDefinedValueString getResult();

    // Any observation from the analyst related with arguably mis-classification.
    public void setObservations(String observations);

    public String getObservations();
}
