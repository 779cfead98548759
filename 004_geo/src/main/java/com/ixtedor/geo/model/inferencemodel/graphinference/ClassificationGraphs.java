/*
 * Contract for a serializable set of graphs, added one at a time and read as a list.
 */
package com.ixtedor.geo.model.inferencemodel.graphinference;

import com.ixtedor.geo.model.inferencemodel.graphinference.nodes.Graph;

import java.io.Serializable;
import java.util.List;

public interface ClassificationGraphs extends Serializable {

    public void addGraph(Graph graph);

    public List<Graph> getGraphs();
}
