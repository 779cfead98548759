/*
 * Provides the carbonate classification DAO by inheriting all data access from
 * DefaultCarbonateClassificationDAO and exposing it through IPetrobrGraphClassificationDao. Every
 * interface method is overridden only to call the superclass method of the same name with the same
 * arguments. Each returns the result unchanged and lets exceptions propagate, so this class adds
 * no state, checks or call order. PetrobrGraphInferenceDaoFactory.newCarbonateClassificationDao
 * builds one instance per session and converts a constructor SQLException into a GenericException.
 */
package com.ixtedor.geo.dao.inference.graphinference.petrobr.impl;

import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.geo.dao.inference.graphinference.defaultimpl.DefaultCarbonateClassificationDAO;
import com.ixtedor.geo.dao.inference.graphinference.petrobr.IPetrobrGraphClassificationDao;
import com.ixtedor.geo.model.inferencemodel.graphinference.Classification;
import com.ixtedor.geo.model.inferencemodel.graphinference.ClassificationEngine;
import com.ixtedor.geo.model.inferencemodel.graphinference.ClassificationGraphs;
import com.ixtedor.geo.model.inferencemodel.graphinference.ClassificationMessageSet;
import com.ixtedor.geo.model.inferencemodel.graphinference.nodes.Concept;

import java.sql.SQLException;
import java.util.UUID;

import javax.naming.NamingException;

/**
 * Each method body is a single super call, so carbonate-specific behaviour has to be written into
 * the bodies here. The metamorphic and volcaniclastic DAOs carry their own pass-through copies and
 * are unaffected by such changes.
 */
public class PetrobrCarbonateClassificationDao 
        extends DefaultCarbonateClassificationDAO
        implements IPetrobrGraphClassificationDao
{

    /**
     * The session UUID goes straight to the superclass constructor. An SQLException from it
     * escapes this constructor, so no half-built instance reaches the factory.
     */
    public PetrobrCarbonateClassificationDao(UUID sessionID) throws SQLException 
    {
        super(sessionID);
    }
    
 
    /**
     * The argument order fixes the direction of the copy: the first description is the source and
     * the second is the target, so swapping them reverses it.
     */
    @Override
    public void copyObservations(Double descriptionIDFrom, Double descriptionIDTo) 
                throws SQLException, NamingException
    {
        super.copyObservations(descriptionIDFrom, descriptionIDTo);
    }

    @Override
    public ClassificationMessageSet getMessages(Double descriptionID, Integer methodID, Integer resultID) 
            throws SQLException, NamingException
    {
        return super.getMessages(descriptionID, methodID, resultID);
    }

    @Override
    public String getObservations(Double descriptionID,Integer methodID) throws SQLException, NamingException
    {
        return super.getObservations(descriptionID, methodID);
    }

    /**
     * Among the overrides, only this one declares SessionException, and that exception comes from
     * the superclass call.
     */
    @Override
    public Classification loadClassifications(Double descriptionID) 
            throws SQLException, NamingException, SessionException 
    {
        return super.loadClassifications(descriptionID);
    }

    @Override
    public ClassificationEngine loadGraph(OntologyDefinedValueString type) 
            throws SQLException, NamingException, GenericException
    {
        return super.loadGraph(type);
    }

    @Override
    public ClassificationEngine loadGraph(OntologyDefinedValueString type, boolean loadImages) 
            throws SQLException, NamingException, GenericException
    {
        return super.loadGraph(type, loadImages);
    }

    /**
     * Whether images come along with the graphs depends only on the flag, which is passed through
     * as given.
     */
    @Override
    public ClassificationGraphs loadGraphs(boolean loadImages) 
            throws SQLException, NamingException
    {
        return super.loadGraphs(loadImages); 
    }

    @Override
    public void removeResult(Double descriptionID, Integer resultID) 
            throws SQLException, NamingException 
    {
        super.removeResult(descriptionID, resultID);
    }

    /**
     * All five values go to the superclass unchanged, including a null sequence or type, because
     * nothing is checked here.
     */
    @Override
    public void saveClassification(Double descriptionID, 
                                 Integer resultID,
                                 Integer graphID,
                                 Integer sequence, 
                                 OntologyDefinedValueString typeID)
            throws SQLException, NamingException   
    {
        super.saveClassification(descriptionID, resultID, graphID, sequence, typeID);
    }

    @Override
    public void saveObservations(Double descriptionID,
                                 Integer resultID,
                                 String strObservations) 
            throws SQLException, NamingException  
    {
        super.saveObservations(descriptionID, resultID, strObservations);
    }
    
    
    /**
     * Returns the superclass's verdict on whether the concept holds for the description, with no
     * extra checks.
     */
    @Override
    public boolean validateConcept(Concept concept,Double descriptionID) throws SQLException, NamingException
    {
        return super.validateConcept(concept, descriptionID);
    }    
    
}
