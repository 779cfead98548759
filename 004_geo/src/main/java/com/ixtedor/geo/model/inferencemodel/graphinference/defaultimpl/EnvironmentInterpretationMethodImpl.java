package com.ixtedor.geo.model.inferencemodel.graphinference.defaultimpl;

import com.ixtedor.geo.model.inferencemodel.graphinference.IEnvironmentInterpretationMethod;
import com.ixtedor.geo.model.inferencemodel.graphinference.nodes.Graph;

import java.util.ArrayList;
import java.util.List;

/**
 * Environment interpretation method implementation.
 *
 */
public class EnvironmentInterpretationMethodImpl implements IEnvironmentInterpretationMethod {
    static final long serialVersionUID = 1L;

    /**
     * Collection of reference to the graphs associated to the interpretation
     * method.
     */
    private List<Graph> lstGraphs = null;

    /**
     * Adds the reference to one graph in the collection of
     * graph references.
     *
     * @param graph A graph.
     */
    public void addGraph(Graph graph) {
        // The list is created lazily, so getGraphs returns null until the first addGraph or
        // setGraphs.
        if (lstGraphs == null) {
            lstGraphs = new ArrayList<Graph>();
        }
        // Graphs equal to one already held are skipped.
        if(!lstGraphs.contains(graph))
            lstGraphs.add(graph);
    }

    /**
     * Gets the collection of references to the graphs
     * associated to the interpretation method.
     * 
     * @return Collection of graph references.
     */
    public List<Graph> getGraphs() {
        return lstGraphs;
    }

    /**
     * Sets the collection of references to the graphs
     * associated to the interpretation method.
     *
     * @param lstGraphs Collection of graph references.
     */
    public void setGraphs(List<Graph> lstGraphs) {
        // Stored by reference. Setting null brings back the lazy state, and the next addGraph
        // starts a new list.
        this.lstGraphs = lstGraphs;
    }

}
