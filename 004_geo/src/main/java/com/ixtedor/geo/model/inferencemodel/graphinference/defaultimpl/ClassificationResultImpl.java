package com.ixtedor.geo.model.inferencemodel.graphinference.defaultimpl;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.geo.model.datamodel.defaultimpl.GeologicalObjectImpl;
import com.ixtedor.geo.model.datamodel.part.Parent;
import com.ixtedor.geo.model.inferencemodel.graphinference.CarbonateClassificationResult;
import com.ixtedor.geo.model.inferencemodel.graphinference.Classification;
import com.ixtedor.geo.model.inferencemodel.graphinference.MetamorphicClassificationResult;
import com.ixtedor.geo.model.inferencemodel.graphinference.VolcaniclasticClassificationResult;

/**
 * ClassificationResult implementation.
 *
 */
public class ClassificationResultImpl extends GeologicalObjectImpl
                                      implements CarbonateClassificationResult,
                                                 VolcaniclasticClassificationResult,
                                                 MetamorphicClassificationResult {
    /**
     * Parent classification.
     */
    private Classification cclParent = null;

    /**
     * Classification method.
     */
    private OntologyDefinedValueString odvMethod = null;

    /**
     * Classification graph to indicate inference process.
     * It indicates the rules that have been applied.
     */
    private OntologyDefinedValueString odvGraph = null;

    /**
     * Classification result.
     */
    private OntologyDefinedValueString odvResult = null;

    /**
     * Result observations.
     */
    private String strObservations = null;

    /**
     * Creates the ClassificationResultImpl.
     *
     * @param parent Parent classification.
     */
    public ClassificationResultImpl( Classification parent ) {
        // This one class serves carbonate, volcaniclastic and metamorphic results alike.
        super();
        // A parent is mandatory: setParent throws on null, so a result cannot be built without a
        // classification.
        setParent( parent );
    }

    /**
     * Gets the parent classification.
     *
     * @return Parent classification.
     */
    public Parent getParent() {
        // Never null after construction, since setParent rejects null.
        return cclParent;
    }

    /**
     * Sets the method.
     *
     * @param method Method.
     */
    public void setMethod(OntologyDefinedValueString method) {
        odvMethod = method;
    }

    /**
     * Gets the method.
     *
     * @return Method.
     */
    public OntologyDefinedValueString getMethod() {
        return odvMethod;
    }

    /**
     * Sets the classification graph.
     *
     * @param graph Classification graph.
     */
    public void setGraph(OntologyDefinedValueString graph) {
        // This records the applied rules as a string value. It is not a Graph object.
        odvGraph = graph;
    }

    /**
     * Gets the classification graph.
     *
     * @return Classification graph.
     */
    public OntologyDefinedValueString getGraph() {
        return odvGraph;
    }

    /**
     * Sets the classification result.
     *
     * @param result Classification result.
     */
    public void setResult(OntologyDefinedValueString result) {
        odvResult = result;
    }

    /**
     * Gets the classification result.
     *
     * @return Classification result.
     */
    public OntologyDefinedValueString getResult() {
         return odvResult;
    }

    /**
     * Sets the associated observation text.
     *
     * @param observations Observations.
     */
    public void setObservations(String observations) {
        strObservations = observations;
    }

    /**
     * Gets the associated observation text.
     *
     * @return Observations.
     */
    public String getObservations() {
        return strObservations;
    }


    /**
     * Sets the parent classification.
     *
     * @param parent Parent classification.
     */
    public void setParent( Parent parent ) {
        // Unlike the petrographic-description parent setters, this one rejects null and sets no
        // inverse link. A parent that is not a Classification fails the cast.
        if (parent  == null) {throw new IllegalArgumentException();}
        this.cclParent = (Classification)parent;
    }
}
