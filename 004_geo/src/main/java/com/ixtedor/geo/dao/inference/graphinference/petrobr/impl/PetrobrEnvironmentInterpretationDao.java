/*
 * Provides the environment interpretation DAO by inheriting from
 * DefaultEnvironmentInterpretationDAO and exposing it through
 * IPetrobrEnvironmentInterpretationDao. Each overridden method calls the superclass method with
 * the same arguments, returns its result as is and lets exceptions pass through. Graphs,
 * observations, concept checks and interpretations are therefore all handled by the superclass.
 * PetrobrGraphInferenceDaoFactory.newEnvironmentInterpretationDao creates one per session and
 * wraps a constructor SQLException in a GenericException.
 */
package com.ixtedor.geo.dao.inference.graphinference.petrobr.impl;

import com.ixtedor.common.beans.IDObject;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.geo.dao.inference.graphinference.defaultimpl.DefaultEnvironmentInterpretationDAO;
import com.ixtedor.geo.dao.inference.graphinference.petrobr.IPetrobrEnvironmentInterpretationDao;
import com.ixtedor.geo.model.inferencemodel.graphinference.EnvironmentInterpretation;
import com.ixtedor.geo.model.inferencemodel.graphinference.nodes.Concept;
import com.ixtedor.geo.model.inferencemodel.graphinference.nodes.Graph;

import java.sql.SQLException;
import java.util.List;
import java.util.UUID;

import javax.naming.NamingException;

public class PetrobrEnvironmentInterpretationDao 
        extends DefaultEnvironmentInterpretationDAO
        implements IPetrobrEnvironmentInterpretationDao
{

    /**
     * The session UUID is handed to the superclass constructor unchanged, and an SQLException from
     * it propagates to the factory.
     */
    public PetrobrEnvironmentInterpretationDao(UUID sessionID) throws SQLException 
    {
        super(sessionID);
    }

    /**
     * The graph readers declare only GenericException, unlike the SQLException and NamingException
     * declared by the other methods here.
     */
    @Override
    public List<Graph> getGraphs(boolean loadImages) throws GenericException 
    {
        return super.getGraphs(loadImages);
    }

    @Override
    public List<Graph> getGraphs() throws GenericException 
    {
        return super.getGraphs();
    }

    /**
     * The IDObject is passed through untouched. This is the only read keyed by IDObject rather
     * than by Double.
     */
    @Override
    public String getObservations(IDObject descriptionID) 
            throws SQLException, NamingException 
    {
        return super.getObservations(descriptionID);        
    }

    @Override
    public boolean validateConcept(Concept concept,Double descriptionID) throws SQLException, NamingException
    {
        return super.validateConcept(concept, descriptionID);
    }
    
    @Override
    public EnvironmentInterpretation getInterpretations(Double descriptionID) 
            throws SQLException, NamingException 
    {
        return super.getInterpretations(descriptionID);
    }

    /**
     * Both lists are handed over as given, with no copying or filtering here.
     */
    @Override
    public void saveInterpretations(Double descriptionID, 
                                    List<Graph> lstValidatedGraphs, 
                                    List<Graph> lstPartiallyValidatedGraphs)  
            throws SQLException, NamingException 
    {
        super.saveInterpretations(descriptionID, lstValidatedGraphs, lstPartiallyValidatedGraphs);    
    }

    @Override
    public void saveObservations(Double descriptionID, String strObservations)  
            throws SQLException, NamingException 
    {
        super.saveObservations(descriptionID, strObservations);    
    }

    @Override
    public void copyObservations(Double descriptionIDFrom, Double descriptionIDTo)  
            throws SQLException, NamingException 
    {
        super.copyObservations(descriptionIDFrom, descriptionIDTo);    
    }
    
    
    
}
