/*
 * Declares operations on classification graphs: loading the full set or one graph into a
 * ClassificationEngine, filling and saving its observations and messages, storing classification
 * results for a PetrographicDescription, and validating concepts and graphs against a description.
 * The engine-taking methods accept the ClassificationEngine type that loadGraph returns and return
 * nothing, so their effect lies in that engine or in storage. The connection and session travel
 * with each call.
 */
package com.ixtedor.geo.service;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.PropertyFileMissingException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;
import com.ixtedor.geo.model.inferencemodel.graphinference.Classification;
import com.ixtedor.geo.model.inferencemodel.graphinference.ClassificationEngine;
import com.ixtedor.geo.model.inferencemodel.graphinference.ClassificationGraphs;
import com.ixtedor.geo.model.inferencemodel.graphinference.ClassificationResult;
import com.ixtedor.geo.model.inferencemodel.graphinference.nodes.Chunk;
import com.ixtedor.geo.model.inferencemodel.graphinference.nodes.Concept;
import com.ixtedor.geo.model.inferencemodel.graphinference.nodes.Graph;

import java.util.UUID;

public interface IOldClassificationGraphService 
{
    public ClassificationGraphs loadGraphs(boolean load, DBAlternativeConnection dbAltConn, UUID sessionId) throws GenericException, PropertyFileMissingException;
    public ClassificationEngine loadGraph(OntologyDefinedValueString graphOntology, DBAlternativeConnection dbAltConn, UUID sessionId) throws GenericException, PropertyFileMissingException;
    /**
     * Overload adding lockForUpdate; the shorter form takes no such flag.
     */
    public ClassificationEngine loadGraph(OntologyDefinedValueString graphOntology, boolean lockForUpdate, DBAlternativeConnection dbAltConn, UUID sessionId) throws GenericException, PropertyFileMissingException;
    public void loadObservations(ClassificationEngine engine, DBAlternativeConnection dbAltConn, UUID sessionId) throws GenericException, PropertyFileMissingException;
    /**
     * Checks a single Concept against a description; validateGraph is the graph-level form.
     */
    public boolean validateConcept(Concept concept, PetrographicDescription petrographicDescription, DBAlternativeConnection dbAltConn, UUID sessionId) throws GenericException, PropertyFileMissingException;
    /**
     * One of only three methods here that declare SessionException, alongside
     * reclassifyAllPreviousResults and checkWarning.
     */
    public Classification loadClassifications(PetrographicDescription petrographicDescription, DBAlternativeConnection dbAltConn, UUID sessionId) throws GenericException, PropertyFileMissingException, SessionException;
    public void saveClassification(ClassificationEngine engine, DBAlternativeConnection dbAltConn, UUID sessionId) throws GenericException, PropertyFileMissingException;
    public void saveObservations(ClassificationEngine engine, DBAlternativeConnection dbAltConn, UUID sessionId) throws GenericException, PropertyFileMissingException;
    public void loadMessages(ClassificationEngine engine, DBAlternativeConnection dbAltConn, UUID sessionId) throws GenericException, PropertyFileMissingException;
    public void reclassifyAllPreviousResults(PetrographicDescription petrographicDescription, DBAlternativeConnection dbAltConn, UUID sessionId) throws GenericException, PropertyFileMissingException, SessionException;
    /**
     * Returns a plain boolean, so the warning's content is not passed back.
     */
    public boolean checkWarning(PetrographicDescription petrographicDescription, DBAlternativeConnection dbAltConn, UUID sessionId) throws GenericException, PropertyFileMissingException, SessionException;
    /**
     * Takes both the description and the ClassificationResult to remove; nothing is returned.
     */
    public void removeResult(PetrographicDescription petrographicDescription, ClassificationResult resultToBeRemoved, DBAlternativeConnection dbAltConn, UUID sessionId) throws GenericException, PropertyFileMissingException;
    /**
     * Works on raw Double descriptor ids instead of description objects, unlike the other methods.
     */
    public void copyObservations(Double origDescriptorID, Double newDescriptorID, DBAlternativeConnection dbAltConn, UUID sessionId) throws GenericException, PropertyFileMissingException;
    /**
     * validateConcept answers with a boolean, while this returns a Chunk for the whole graph.
     */
    public Chunk validateGraph(Graph graph, PetrographicDescription petrographicDescription, DBAlternativeConnection dbAltConn, UUID sessionId) throws GenericException, PropertyFileMissingException;
}
