package com.ixtedor.geo.model.inferencemodel.graphinference.defaultimpl;

import com.ixtedor.geo.model.inferencemodel.graphinference.ClassificationGraphs;
import com.ixtedor.geo.model.inferencemodel.graphinference.nodes.Graph;

import java.util.ArrayList;
import java.util.List;

/**
 * Classification graphs.
 *
 */
public class ClassificationGraphsImpl implements ClassificationGraphs {
    /**
     * Classification graphs for a petrographic description.
     */
    private List<Graph> lstGraphs = new ArrayList<Graph>();

    /**
     * Adds one classification graph.
     *
     * @param graph Classification graph.
     */
    public void addGraph(Graph graph) {
        // This guard lets addGraph work even if the list was set to null.
        if (lstGraphs == null) {
            lstGraphs = new ArrayList<Graph>();
        }
        // Graphs equal to one already held are skipped, so each graph appears once, in the order
        // it was first added.
        if (!lstGraphs.contains(graph)) {
            lstGraphs.add(graph);
        }
    }

    /**
     * Gets the classification graphs.
     *
     * @return Classification graphs.
     */
    public List<Graph> getGraphs() {
        // Returns the live list; changes made by callers show up here.
        return lstGraphs;
    }
}
