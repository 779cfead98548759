package com.ixtedor.geo.model.inferencemodel.graphinference;

import com.ixtedor.geo.model.datamodel.PetrographicDescription;
import com.ixtedor.geo.model.inferencemodel.graphinference.nodes.Graph;

import java.io.Serializable;
import java.util.List;

/**
 * Environment Interpretation Result holding the validated and partially
 * validated graphs for a petrographic description.
 */
public interface IEnvironmentInterpretationResult extends Serializable {

    // Any observation from the analyst.
    public String getObservations();

    public void setObservations(String observations);

    /**
     * There is no setter; InferenceModelFactory passes the description in at construction.
     */
    public PetrographicDescription getPetrographicDescription();

    public List<Graph> getValidatedGraphs();

    public List<Graph> getPartiallyValidatedGraphs();

    /**
     * Validated and partially validated graphs are kept in separate lists, each with its own add
     * method.
     */
    public void addValidatedGraphs(Graph graph);

    public void addPartiallyValidatedGraph(Graph graph);
}
