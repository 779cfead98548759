/*
 * Environment interpretation controller: it forwards graph, observation and interpretation calls
 * to an EnvironmentInterpretationDAO, wrapping checked failures as GenericException. It also
 * scores each graph of an interpretation method against a petrographic description. validateGraphs
 * evaluates every graph, marking chunks whose concepts all validate as active. It then adds up the
 * weights of active chunks, dropping alternatives that share a name stem, and compares the sum
 * with the graph's threshold to list the graph as validated, partially validated or neither.
 * Unlike the classification controllers it obtains its DAO in its own constructor and keeps no
 * connection.
 */
package com.ixtedor.geo.controller.inference.impl;

import com.ixtedor.common.beans.IDObject;
import com.ixtedor.common.config.defaultimpl.SystemConfigImpl;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.geo.controller.inference.IControllerEnvironmentInterpretation;
import com.ixtedor.geo.dao.inference.graphinference.EnvironmentInterpretationDAO;
import com.ixtedor.geo.dao.inference.graphinference.GraphInferenceDAOFactory;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;
import com.ixtedor.geo.model.inferencemodel.InferenceModelFactory;
import com.ixtedor.geo.model.inferencemodel.graphinference.EnvironmentInterpretation;
import com.ixtedor.geo.model.inferencemodel.graphinference.IEnvironmentInterpretationMethod;
import com.ixtedor.geo.model.inferencemodel.graphinference.IEnvironmentInterpretationResult;
import com.ixtedor.geo.model.inferencemodel.graphinference.nodes.Chunk;
import com.ixtedor.geo.model.inferencemodel.graphinference.nodes.Concept;
import com.ixtedor.geo.model.inferencemodel.graphinference.nodes.Graph;
import com.ixtedor.geo.model.inferencemodel.graphinference.nodes.Node;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.naming.NamingException;

public class ControllerEnvironmentInterpretationImpl implements IControllerEnvironmentInterpretation {

    // OBJECTS
    private GraphInferenceDAOFactory dao = null;
    /**
     * Both DAO references are set once in the constructor, and no method reassigns them.
     */
    private EnvironmentInterpretationDAO environmentInterpretationDAO = null;
    // VARIABLES
    private final UUID sessionID;
    /**
     * Read once from the session's configuration; when true, evaluation and chunk summing print
     * their trace to standard output.
     */
    private final boolean DEBUG;

    public ControllerEnvironmentInterpretationImpl(UUID sessionID) throws GenericException {
        this(null, sessionID);
    }

    /**
     * A null connection, as the single-argument constructor passes, goes to the DAO factory
     * unchanged; a SQLException from the factory becomes GenericException.
     */
    public ControllerEnvironmentInterpretationImpl(DBAlternativeConnection dbAltConnect, UUID sessionID) throws GenericException {
        this.sessionID = sessionID;
        DEBUG = SystemConfigImpl.getInstance(sessionID).isDebugMode();
        try {
            dao = GraphInferenceDAOFactory.getDAOFactory(dbAltConnect, sessionID);
            environmentInterpretationDAO = dao.getEnvironmentInterpretationDAO(sessionID);
        } catch (SQLException e) {
            throw new GenericException(e.getMessage(), e);
        }
    }

    @Override
    public List<Graph> getGraphs() throws GenericException {
        // Passes straight through to the DAO with no exception translation.
        return environmentInterpretationDAO.getGraphs();
    }

    @Override
    public List<Graph> getGraphs(boolean loadStrings) throws GenericException {
        return environmentInterpretationDAO.getGraphs(loadStrings);
    }

    @Override
    public String getObservations(IDObject pgdDescr) throws GenericException {
        try {
            return environmentInterpretationDAO.getObservations(pgdDescr);
        } catch (SQLException e) {
            throw new GenericException(e.getMessage(), e);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    @Override
    public boolean validateConcept(Concept concept, PetrographicDescription pgdDescr) throws GenericException {
        try {
            return environmentInterpretationDAO.validateConcept(concept, pgdDescr);
        } catch (SQLException e) {
            throw new GenericException(e.getMessage(), e);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    @Override
    public EnvironmentInterpretation getInterpretations(PetrographicDescription pgdDescr)
            throws GenericException {
        try {
            // The parent link to the description is set only when the DAO finds stored
            // interpretations; otherwise null is returned.
            EnvironmentInterpretation environmentInterpretation = environmentInterpretationDAO.getInterpretations(pgdDescr);
            if (environmentInterpretation != null) {
                environmentInterpretation.setParent(pgdDescr);
            }
            return environmentInterpretation;
        } catch (SQLException e) {
            throw new GenericException(e.getMessage(), e);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    @Override
    public void saveInterpretations(IEnvironmentInterpretationResult interpretationResult) throws GenericException {
        try {
            environmentInterpretationDAO.saveInterpretations(interpretationResult);
        } catch (Exception e) {
            throw new GenericException(e.getMessage(), e);
        }
    }

    @Override
    public void saveObservations(IEnvironmentInterpretationResult interpretationResult) throws GenericException {
        try {
            environmentInterpretationDAO.saveObservations(interpretationResult);
        } catch (Exception e) {
            throw new GenericException(e.getMessage(), e);
        }
    }

    @Override
    public void copyObservations(Double fromDescr, Double toDescr) throws GenericException {
        try {
            environmentInterpretationDAO.copyObservations(fromDescr, toDescr);
        } catch (Exception e) {
            throw new GenericException(e.getMessage(), e);
        }
    }

    @Override
    public IEnvironmentInterpretationResult validateGraphs(IEnvironmentInterpretationMethod envMethod, PetrographicDescription pDesc) throws GenericException {
        // A null description yields null; envMethod is not checked and must be non-null with a
        // graph list.
        if (pDesc == null) {
            return null;
        }
        // Created on the first graph whose sum is above zero, so null is returned when every graph
        // sums to zero or less.
        IEnvironmentInterpretationResult result = null;
        if (DEBUG) {
            System.out.println("Inference started for description " + pDesc.getPetrographicDescriptionID());
        }

        for (Graph graph : envMethod.getGraphs()) {
            evaluate(graph, pDesc);
            // Example with threshold 5: a sum of 5 or 6 puts the graph in the validated list, 3
            // puts it in the partially validated list, and 0 leaves it out of the result.
            int sum = chunksSum(graph);
            if (sum >= graph.getThreshold()) {
                if (result == null) {
                    // CRIA A INSTANCIA DE RESULTADO
                    result = InferenceModelFactory.getModelFactory().newEnvironmentInterpretationResult(pDesc);
                }
                // ADICIONA OS GRAFOS VALIDADOS AO RESULTADO
                result.addValidatedGraphs(graph);
                if (DEBUG) {
                    System.out.println("Interpreted -> " + graph.getName());
                }
            } else if (sum > 0 && sum < graph.getThreshold()) {
                if (result == null) {
                    // CRIA A INSTANCIA DE RESULTADO
                    result = InferenceModelFactory.getModelFactory().newEnvironmentInterpretationResult(pDesc);
                }
                // ADICIONA OS GRAFOS PARCIALMENTE VALIDADOS AO RESULTADO
                result.addPartiallyValidatedGraph(graph);
                if (DEBUG) {
                    System.out.println("Parcially interpreted -> " + graph.getName());
                }
            }
        }
        return result;
    }

    /**
     * Works as AbstractControllerClassificationGraph.evaluate does: every concept goes to
     * validateConcept even after one fails. A chunk whose concepts all pass, or that has no
     * concepts, is set active, and any other chunk gets desactivateAll.
     */
    private void evaluate(Graph graph, PetrographicDescription pDesc)
            throws GenericException {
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
                if (validateConcept(concept, pDesc)) {
                    isValid &= true;
                    if (DEBUG) {
                        System.out.println("\t\t[CPT - " + concept.getName() + "] is valid");
                    }
                } else {
                    // if cpt not valid, chunk is false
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

    /**
     * Adds the weights of the graph's active chunks, comparing names by their last character and
     * by the text before their last two characters. A chunk is skipped when a name already counted
     * ends in a different character but has the same leading text; the first one met in
     * active-children order wins. Example: with CHK_1, CHK_2 and OTHER_2 active in that order,
     * CHK_1 counts, CHK_2 is skipped because of CHK_1, and OTHER_2 counts. A name shorter than two
     * characters makes the comparison throw.
     */
    private int chunksSum(Graph graph) {
        int sum = 0;
        ArrayList<String> chunkNames = new ArrayList<String>();
        for (Node child : graph.getActiveChildren()) {
            Chunk chunk = (Chunk) child;
            // adds a chunk only if there is no other with the same name prefix and a different last character
            boolean add = true;
            for (String name : chunkNames) {
                // Equal last characters never block, so a chunk whose name equals one already
                // counted is added and its weight counted again.
                if (name.charAt(name.length() - 1) == chunk.getName().charAt(chunk.getName().length() - 1)) {
                    continue;
                }
                if (name.substring(0, name.length() - 2).equals(chunk.getName().substring(0, chunk.getName().length() - 2))) {
                    if (DEBUG) {
                        System.out.println("Chunk " + chunk.getName() + " not added because " + name + " is present");
                    }
                    add = false;
                    break;
                }
            }
            if (add) {
                chunkNames.add(chunk.getName());
                sum += chunk.getWeight();
                if (DEBUG) {
                    System.out.println("Chunk " + chunk.getName() + " added");
                }
            }
        }
        if (DEBUG) {
            System.out.println("Chunk sum = " + sum + "\n\n");
        }
        return sum;
    }
}
