/*
 * Shared base for graph-driven rock classification controllers: it forwards loading, saving and
 * validation calls to a ClassificationDAO and evaluates a classification graph against a
 * petrographic description. Checked SQL and naming failures come back as GenericException. A
 * subclass must assign dao and classificationDAO in its constructor before any other method runs,
 * and must supply checkWarning. Evaluation walks graph to chunks to concepts, asks the DAO to
 * validate each concept and marks chunks active; validateGraph then takes the first active chunk
 * as the result. reclassifyAllPreviousResults chains these steps to recompute and resave every
 * stored result of a description.
 */
package com.ixtedor.geo.controller.inference.impl;

import com.ixtedor.common.config.defaultimpl.SystemConfigImpl;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.geo.controller.inference.IControllerClassificationGraph;
import com.ixtedor.geo.dao.inference.graphinference.ClassificationDAO;
import com.ixtedor.geo.dao.inference.graphinference.GraphInferenceDAOFactory;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;
import com.ixtedor.geo.model.inferencemodel.graphinference.Classification;
import com.ixtedor.geo.model.inferencemodel.graphinference.ClassificationEngine;
import com.ixtedor.geo.model.inferencemodel.graphinference.ClassificationGraphs;
import com.ixtedor.geo.model.inferencemodel.graphinference.ClassificationMessageSet;
import com.ixtedor.geo.model.inferencemodel.graphinference.ClassificationResult;
import com.ixtedor.geo.model.inferencemodel.graphinference.nodes.Chunk;
import com.ixtedor.geo.model.inferencemodel.graphinference.nodes.Concept;
import com.ixtedor.geo.model.inferencemodel.graphinference.nodes.Graph;
import com.ixtedor.geo.model.inferencemodel.graphinference.nodes.Node;

import java.sql.SQLException;
import java.util.UUID;

import javax.naming.NamingException;

public abstract class AbstractControllerClassificationGraph implements IControllerClassificationGraph {

    // OBJECTS
    protected GraphInferenceDAOFactory dao = null;
    /**
     * Stays null here while every delegating method dereferences it, so a subclass constructor
     * must set it before any call; both subclasses take it from the DAO factory.
     */
    protected ClassificationDAO classificationDAO = null;
    // VARIABLES
    protected final DBAlternativeConnection dbAltConn;
    /**
     * Together with dbAltConn, kept so subclasses can fetch further controllers bound to the same
     * connection and session, as the carbonate warning check does.
     */
    protected final UUID sessionID;
    /**
     * Read once in the constructor from the session's system configuration; when true,
     * validateGraph and evaluate print a trace of each graph, chunk and concept to standard
     * output.
     */
    private final boolean DEBUG;

    /**
     * A null connection is passed on as is; both subclasses do that from their single-argument
     * constructor and hand it to the DAO factory.
     */
    public AbstractControllerClassificationGraph(DBAlternativeConnection dbAltConnect, UUID sessionID) {
        this.dbAltConn = dbAltConnect;
        this.sessionID = sessionID;
        DEBUG = SystemConfigImpl.getInstance(sessionID).isDebugMode();
    }

    @Override
    public ClassificationGraphs loadGraphs(boolean loadStrings) throws GenericException {
        try {
            // SQLException and NamingException are rewrapped as GenericException keeping the
            // message and cause; the delegating methods below follow the same pattern.
            return classificationDAO.loadGraphs(loadStrings);
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    @Override
    public ClassificationEngine loadGraph(OntologyDefinedValueString method) throws GenericException {
        try {
            return classificationDAO.loadGraph(method);
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    @Override
    public ClassificationEngine loadGraph(OntologyDefinedValueString method, boolean loadStrings) throws GenericException {
        try {
            return classificationDAO.loadGraph(method, loadStrings);
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    @Override
    public void loadObservations(ClassificationEngine classificationEngine) throws GenericException {
        try {
            // The observations read for this engine are written into it unconditionally, unlike
            // reclassifyAllPreviousResults, which copies stored observations only when they are
            // non-null.
            String observations = classificationDAO.getObservations(classificationEngine);
            classificationEngine.setObservations(observations);
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    @Override
    public boolean validateConcept(Concept concept, PetrographicDescription pgdDescr) throws GenericException {
        try {
            return classificationDAO.validateConcept(concept, pgdDescr);
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    @Override
    public Classification loadClassifications(PetrographicDescription description) throws GenericException, SessionException {
        try {
            // The parent link back to the description is set only on a non-null result; a
            // description with no stored classification yields null.
            Classification classification = classificationDAO.loadClassifications(description);
            if (classification != null) {
                classification.setParent(description);
            }
            return classification;
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    @Override
    public void saveClassification(ClassificationEngine classificationEngine) throws GenericException {
        try {
            classificationDAO.saveClassification(classificationEngine);
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    @Override
    public void saveObservations(ClassificationEngine classificationEngine) throws GenericException {
        try {
            classificationDAO.saveObservations(classificationEngine);
        } catch (Exception ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    @Override
    public void loadMessages(ClassificationEngine classificationEngine) throws GenericException {
        try {
            ClassificationMessageSet messageSet = classificationDAO.getMessages(classificationEngine);
            if (messageSet != null) {
                // Existing messages are cleared first and restored only when the set carries
                // related-information messages or a label. A set with neither leaves the engine
                // with null messages, while a null set from the DAO leaves its previous messages
                // untouched.
                classificationEngine.setMessages(null);
                if (messageSet.getRelatedInformationMessages() != null
                        || messageSet.getLabelMessage() != null) {
                    classificationEngine.setMessages(messageSet);
                }
            }
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    @Override
    public void reclassifyAllPreviousResults(PetrographicDescription pgdDescr) throws GenericException, SessionException {
        try {
            // Reads the stored classification straight from the DAO, so its SQL and naming
            // failures are the ones wrapped by the catch blocks at the end; the other calls in the
            // loop already throw GenericException.
            Classification classif = classificationDAO.loadClassifications(pgdDescr);
            if (classif != null) {
                classif.setParent(pgdDescr);
            }
            // Nothing to recompute when no classification or no result list is stored.
            if (classif == null || classif.getResults() == null) {
                return;
            }
            for (ClassificationResult res : classif.getResults()) {
                // Each stored result gets its own engine, loaded with strings for that result's
                // method, and the description is attached to it before evaluation.
                ClassificationEngine classificationEngine = loadGraph(res.getMethod(), true);
                classificationEngine.setDescription(pgdDescr);
                // Stored observations are carried over only when present, so a null does not
                // overwrite what the loaded engine holds.
                if (res.getObservations() != null) {
                    classificationEngine.setObservations(res.getObservations());
                }
                // The warning flag is the inverse of checkWarning. For example, a carbonate
                // description whose primary carbonates reach a third of its primary constituents
                // is resaved with the warning off.
                if (checkWarning(pgdDescr)) {
                    classificationEngine.setWarning(false);
                } else {
                    classificationEngine.setWarning(true);
                }
                // The graph is evaluated before saveClassification and saveObservations, so both
                // receive the engine with its new result set; that result is null when no chunk
                // becomes active.
                classificationEngine.setResult(validateGraph(classificationEngine.getGraph(), pgdDescr));
                saveClassification(classificationEngine);
                saveObservations(classificationEngine);
            }
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    @Override
    public abstract boolean checkWarning(PetrographicDescription pgdDescr) throws GenericException, SessionException;

    @Override
    public void removeResult(PetrographicDescription pgdDescr, ClassificationResult result) throws GenericException {
        try {
            classificationDAO.removeResult(pgdDescr, result);
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    @Override
    public void copyObservations(Double fromDescr, Double toDescr) throws GenericException {
        try {
            classificationDAO.copyObservations(fromDescr, toDescr);
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    @Override
    public Chunk validateGraph(Graph graph, PetrographicDescription pgdDescr) throws GenericException {
        // Returns null without evaluating when either argument is null.
        if (pgdDescr == null || graph == null) {
            return null;
        }
        Chunk chkResult = null;
        if (DEBUG) {
            System.out.println("Inference started for description " + pgdDescr.getPetrographicDescriptionID());
        }
        // evaluate marks the chunks on the graph object itself; the result is the first entry of
        // its active children, cast to Chunk, or null when that list is empty.
        evaluate(graph, pgdDescr);
        if (!graph.getActiveChildren().isEmpty()) {
            chkResult = (Chunk) graph.getActiveChildren().get(0);
        }
        return chkResult;
    }

    /**
     * Every concept of every chunk is sent to validateConcept even after one has failed, so each
     * concept costs a DAO call. A chunk becomes active only when all its concepts pass, and
     * otherwise gets desactivateAll. A chunk with no concepts keeps isValid true and is activated.
     * Children are cast without checks, so the graph's children must be Chunks and theirs
     * Concepts.
     */
    public void evaluate(Graph graph, PetrographicDescription pgdDescr) throws GenericException {
        if (DEBUG) {
            System.out.println("Evaluating graph " + graph.getName());
        }
        /*
         * COMPUTANDO A REGRA:
         * REGRA = OR(AND(cpt1, cpt2,...),AND(cpt1,cpt3,...),...)
         */
        for (Node childChk : graph.getChildren()) {
            Chunk chunk = (Chunk) childChk;
            if (DEBUG) {
                System.out.println("[CHK] " + chunk.getName());
            }
            boolean isValid = true;
            for (Node childCpt : chunk.getChildren()) {
                Concept concept = (Concept) childCpt;
                if (DEBUG) {
                    System.out.println("\t[CPT] " + concept.getName());
                }
                if (validateConcept(concept, pgdDescr)) {
                    isValid &= true;
                    if (DEBUG) {
                        System.out.println("\t\t[CPT - " + concept.getName() + "] is valid");
                    }
                } else {
                    isValid = false;
                }
            }
            if (isValid) {
                chunk.setActive(true);
                if (DEBUG) {
                    System.out.println("\t\t\t[CHK - " + chunk.getName() + "] set active - weight = " + chunk.getWeight());
                }
            } else {
                chunk.desactivateAll();
            }
        }
    }
}
