package com.ixtedor.geo.model.inferencemodel.graphinference;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;
import com.ixtedor.geo.model.inferencemodel.graphinference.nodes.Chunk;
import com.ixtedor.geo.model.inferencemodel.graphinference.nodes.Graph;
import com.ixtedor.geo.model.inferencemodel.graphinference.nodes.Value;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable, so the graph, chunk, description and messages it holds must also serialize with
 * it.
 */
public interface ClassificationEngine extends Serializable {

    // Graph used throughout the classification process.
    public void setGraph(Graph graph);

    public Graph getGraph();

    // Resulting chunk from classification process.
    public void setResult(Chunk chunk);

    /**
     * Returns the chunk stored by setResult; nothing declared here computes it.
     */
    public Chunk getResult();

    // Collect features that have been valued from this classification engine.
    public List<Value> getFeatures();

    // Petrographic Description to be classified.
    public void setDescription(PetrographicDescription pgDescription);

    public PetrographicDescription getDescription();

    // Any observation from the analyst related with arguably mis-classification.
    public void setObservations(String observations);

    public String getObservations();

    /**
     * The warning is set as a flag but read back as an ontology-defined value.
     */
    public void setWarning(boolean warning);

    public OntologyDefinedValueString getWarning();

    public void setMessages(ClassificationMessageSet messageSet);

    public ClassificationMessageSet getMessages();

    // Method of classification.
    public void setMethod(OntologyDefinedValueString onDefValMethod);

    public OntologyDefinedValueString getMethod();
}
