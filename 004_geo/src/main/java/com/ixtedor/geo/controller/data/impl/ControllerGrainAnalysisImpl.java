/*
 * Loads and saves the grain analysis of a petrographic description through a GrainAnalysisDAO
 * taken from the data model factory with key 9. SQL and naming failures become GenericException,
 * with the original exception as the cause.
 */
package com.ixtedor.geo.controller.data.impl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.geo.controller.data.IControllerGrainAnalysis;
import com.ixtedor.geo.dao.datamodel.DataModelDAOFactory;
import com.ixtedor.geo.dao.datamodel.GrainAnalysisDAO;
import com.ixtedor.geo.model.datamodel.GrainAnalysis;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;

import java.sql.SQLException;
import java.util.UUID;

import javax.naming.NamingException;

public class ControllerGrainAnalysisImpl implements IControllerGrainAnalysis
{
    /**
     * Set once by the constructor; every load and save goes through it.
     */
    private GrainAnalysisDAO grainDAO = null;
    
    public ControllerGrainAnalysisImpl(UUID sessionID) throws GenericException
    {
        this(null, sessionID);
    }
    
    public ControllerGrainAnalysisImpl(DBAlternativeConnection dbAltConnect, UUID sessionID)
            throws GenericException
    {
        try
        {
            // The factory lookup and the DAO retrieval are chained, so only the DAO is kept. A
            // SQLException from either becomes a GenericException and no instance is created.
            grainDAO = DataModelDAOFactory.getDAOFactory(
                    Integer.valueOf(9), dbAltConnect, sessionID).getGrainAnalysisDAO(sessionID);
        }
        catch (SQLException e)
        {
            throw new GenericException(e.getMessage(), e);
        }
    }
    
    @Override
    public GrainAnalysis loadGrainAnalysis(PetrographicDescription descr) throws GenericException
    {
        try
        {
            // Unlike the additional analysis and identification controllers, this returns the
            // loaded analysis without setting its parent.
            return grainDAO.loadGrainAnalysis(descr);
        }
        catch (SQLException e)
        {
            throw new GenericException(e.getMessage(), e);
        }
        catch (NamingException e)
        {
            throw new GenericException(e.getMessage(), e);
        }
    }
    @Override
    public void saveGrainAnalysis(GrainAnalysis analysis) throws GenericException
    {
        try
        {
            // The analysis is passed to the DAO as given; no preprocessing happens here.
            grainDAO.saveGrainAnalysis(analysis);
        }
        catch (SQLException e)
        {
            throw new GenericException(e.getMessage(), e);
        }
        catch (NamingException e)
        {
            throw new GenericException(e.getMessage(), e);
        }
    }
}
