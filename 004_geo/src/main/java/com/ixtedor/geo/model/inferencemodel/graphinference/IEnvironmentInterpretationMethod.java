package com.ixtedor.geo.model.inferencemodel.graphinference;

import com.ixtedor.geo.model.inferencemodel.graphinference.nodes.Graph;

import java.io.Serializable;
import java.util.List;

/**
 * Environment Interpretation Method holding the set of graphs
 * used for the interpretation.
 */
public interface IEnvironmentInterpretationMethod extends Serializable {

    /**
     * addGraph adds one graph, while setGraphs replaces the whole list.
     */
    public void addGraph(Graph knowledgeGraph);

    public void setGraphs(List<Graph> graphs);

    public List<Graph> getGraphs();
}
