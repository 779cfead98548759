/*
 * Declares the data-access contract shared by the carbonate, metamorphic and volcaniclastic
 * classification DAOs. It covers loading all graphs or one engine by ontology type, loading the
 * saved classifications of a description, saving and removing results, handling observation text
 * and messages, and checking a concept against a description. Each of the three implementations in
 * the impl package forwards every method to its Default superclass, so the behaviour lives there.
 * PetrobrGraphInferenceDaoFactory returns them typed as this interface.
 */
package com.ixtedor.geo.dao.inference.graphinference.petrobr;

import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.geo.model.inferencemodel.graphinference.Classification;
import com.ixtedor.geo.model.inferencemodel.graphinference.ClassificationEngine;
import com.ixtedor.geo.model.inferencemodel.graphinference.ClassificationGraphs;
import com.ixtedor.geo.model.inferencemodel.graphinference.ClassificationMessageSet;
import com.ixtedor.geo.model.inferencemodel.graphinference.nodes.Concept;

import java.sql.SQLException;

import javax.naming.NamingException;

public interface IPetrobrGraphClassificationDao 
{

    void copyObservations(Double descriptionIDFrom, Double descriptionIDTo) 
            throws SQLException, NamingException;

    /**
     * Messages are keyed by description, method and result together, so all three ids are needed
     * to select one set.
     */
    ClassificationMessageSet getMessages(Double descriptionID, Integer methodID, Integer resultID) 
            throws SQLException, NamingException;
    
    /**
     * Observations are read by description and method, while saveObservations writes them by
     * description and result; the second key is a different parameter in each direction.
     */
    public String getObservations(Double descriptionID,Integer methodID) throws SQLException, NamingException;

    public Classification loadClassifications(Double descriptionID) throws SQLException, NamingException, SessionException;

    public ClassificationEngine loadGraph(OntologyDefinedValueString type) 
            throws SQLException, NamingException, GenericException;

    /**
     * The one-argument loadGraph leaves the image choice to the implementation, while this
     * overload lets the caller decide whether images are loaded with the graph.
     */
    public ClassificationEngine loadGraph(OntologyDefinedValueString type,
                                          boolean loadImages) 
            throws SQLException, NamingException, GenericException;

    ClassificationGraphs loadGraphs(boolean loadImages) 
            throws SQLException, NamingException;
    
    void removeResult(Double descriptionID, Integer resultID) 
            throws SQLException, NamingException;

    /**
     * Stores one graph's place in a result: the graph id, its sequence position and its ontology
     * type, filed under the given description and result.
     */
    void saveClassification(Double descriptionID, 
                             Integer resultID,
                             Integer graphID,
                             Integer sequence,
                             OntologyDefinedValueString typeID) 
            throws SQLException, NamingException;

    void saveObservations(Double descriptionID,
                          Integer resultID,
                          String strObservations) 
            throws SQLException, NamingException;
        
    public boolean validateConcept(Concept concept,Double descriptionID) throws SQLException, NamingException;
    
}
