/*
 * Declares the data-access contract for environment interpretation. It covers reading graphs with
 * or without images, reading, saving and copying observation text for a description, checking a
 * concept against a description, and reading and saving interpretations. The implementation that
 * PetrobrGraphInferenceDaoFactory returns forwards every call to
 * DefaultEnvironmentInterpretationDAO.
 */
package com.ixtedor.geo.dao.inference.graphinference.petrobr;

import com.ixtedor.common.beans.IDObject;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.geo.model.inferencemodel.graphinference.EnvironmentInterpretation;
import com.ixtedor.geo.model.inferencemodel.graphinference.nodes.Concept;
import com.ixtedor.geo.model.inferencemodel.graphinference.nodes.Graph;

import java.sql.SQLException;
import java.util.List;

import javax.naming.NamingException;

public interface IPetrobrEnvironmentInterpretationDao 
{
    public List<Graph> getGraphs(boolean loadImages) throws GenericException;
    
    public List<Graph> getGraphs() throws GenericException;

    /**
     * Unlike every other method here, the description is passed as an IDObject rather than a
     * Double, so callers need an IDObject and not the raw id.
     */
    public String getObservations(IDObject descriptionID) 
            throws SQLException, NamingException;

    public boolean validateConcept(Concept concept,Double descriptionID) throws SQLException, NamingException;

    public EnvironmentInterpretation getInterpretations(Double descriptionID) 
            throws SQLException, NamingException;
    
    /**
     * Validated and partially validated graphs arrive as two separate lists, so the two states
     * reach the store apart from each other.
     */
    public void saveInterpretations(Double descriptionID,
                                   List<Graph> lstValidatedGraphs,
                                   List<Graph> lstPartiallyValidatedGraphs) 
            throws SQLException, NamingException;

    public void saveObservations(Double descriptionID, String strObservations) 
            throws SQLException, NamingException;    

    public void copyObservations(Double descriptionIDFrom, Double descriptionIDTo) 
            throws SQLException, NamingException;
    
}
