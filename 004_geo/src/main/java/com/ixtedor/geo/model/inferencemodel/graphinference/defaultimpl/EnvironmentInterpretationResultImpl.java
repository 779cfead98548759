package com.ixtedor.geo.model.inferencemodel.graphinference.defaultimpl;

import com.ixtedor.geo.model.datamodel.PetrographicDescription;
import com.ixtedor.geo.model.inferencemodel.graphinference.IEnvironmentInterpretationResult;
import com.ixtedor.geo.model.inferencemodel.graphinference.nodes.Graph;

import java.util.ArrayList;
import java.util.List;

/**
 * Environment interpretation result implementation.
 *
 */
public class EnvironmentInterpretationResultImpl implements IEnvironmentInterpretationResult {
    static final long serialVersionUID = 1L;

    /**
     * Collection of validated graphs.
     */
    private List<Graph> lstValidatedGraphs = null;

    /**
     * Collection of partially validated graphs.
     */
    private List<Graph> lstPartiallyValidatedGraphs = null;

    /**
     * Observations.
     */
    private String strObservations = null;

    /**
     * Reference to the related petrographic description.
     */
    private final transient PetrographicDescription pgDesc;

    /**
     * Generates an EnvironmentInterpretationResultImpl object.
     *
     * @param pgDesc Petrographic description.
     */
    public EnvironmentInterpretationResultImpl(PetrographicDescription pgDesc) {
        super();

        // Both lists are created here, so the add methods need no null check and the getters never
        // return null.
        this.lstPartiallyValidatedGraphs = new ArrayList<Graph>();
        this.lstValidatedGraphs = new ArrayList<Graph>();
        // Final and transient: the description is fixed at construction. It is not serialized, so
        // it is null after deserialization.
        this.pgDesc = pgDesc;
    }

    /**
     * Gets the collection of validated graphs.
     *
     * @return Collection of validated graphs.
     */
    public List<Graph> getValidatedGraphs() {
        // Returns the live list; changes made by callers show up here.
        return lstValidatedGraphs;
    }

    /**
     * Gets the collection of partially validated graphs.
     *
     * @return Collection of partially validated graphs.
     */
    public List<Graph> getPartiallyValidatedGraphs() {
        return lstPartiallyValidatedGraphs;
    }

    /**
     * Adds a validated graph to the collection
     * of validated graphs.
     *
     * @param graph A validated graph.
     */
    public void addValidatedGraphs(Graph graph) {
        // No duplicate check, so adding the same graph twice lists it twice.
        lstValidatedGraphs.add(graph);
    }

    /**
     * Adds a partially validated graph to the collection
     * of partially validated graphs.
     *
     * @param graph A partially validated graph.
     */
    public void addPartiallyValidatedGraph(Graph graph) {
        lstPartiallyValidatedGraphs.add(graph);
    }

    /**
     * Gets the observations of the environment
     * interpretation result.
     *
     * @return Observations.
     */
    public String getObservations() {
        return strObservations;
    }

    /**
     * Sets the observations of the environment
     * interpretation result.
     *
     * @param observations Observations.
     */
    public void setObservations(String observations) {
        strObservations = observations;
    }

    /**
     * Gets a reference to the related petrographic description.
     *
     * @return Reference to the petrographic description.
     */
    public PetrographicDescription getPetrographicDescription() {
        return pgDesc;
    }
}
