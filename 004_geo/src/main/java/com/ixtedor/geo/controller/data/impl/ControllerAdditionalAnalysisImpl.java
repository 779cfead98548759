/*
 * Loads and saves the additional analysis that belongs to a petrographic description. It uses an
 * AdditionalAnalysisDAO that the constructor takes once from the data model factory with key 9.
 * Every analysis loaded is linked back to the description it was loaded for. transferTemplate
 * reuses that loading path to link a template's analysis to another description. DAO failures
 * reach callers as GenericException, with the original exception kept as the cause.
 */
package com.ixtedor.geo.controller.data.impl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.geo.controller.data.IControllerAdditionalAnalysis;
import com.ixtedor.geo.dao.datamodel.AdditionalAnalysisDAO;
import com.ixtedor.geo.dao.datamodel.DataModelDAOFactory;
import com.ixtedor.geo.model.datamodel.AdditionalAnalysis;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;

import java.sql.SQLException;
import java.util.UUID;

import javax.naming.NamingException;

public class ControllerAdditionalAnalysisImpl implements IControllerAdditionalAnalysis
{
    /**
     * Factory that produced additionalAnalysisDAO; both are set once in the constructor and stay
     * fixed for the controller's life.
     */
    private final DataModelDAOFactory dao;
    private final AdditionalAnalysisDAO additionalAnalysisDAO;
    private final UUID sessionID;
    
    public ControllerAdditionalAnalysisImpl(UUID sessionID)
            throws GenericException
    {
        // Delegates with no alternative connection and the same session ID.
        this(null, sessionID);
    }
    
    public ControllerAdditionalAnalysisImpl(
            DBAlternativeConnection dbAltConnect, UUID sessionID) throws GenericException
    {
        try
        {
            this.sessionID = sessionID;
            // If the factory or the DAO lookup throws SQLException, it is rethrown as
            // GenericException and no controller is created.
            dao = DataModelDAOFactory.getDAOFactory(
                Integer.valueOf(9), dbAltConnect, this.sessionID);
            additionalAnalysisDAO = dao.getAdditionalAnalysisDAO(this.sessionID);
        }
        catch (SQLException e)
        {
            throw new GenericException(e.getMessage(), e);
        }
    }

    @Override
    public AdditionalAnalysis getAdditionalAnalysis(PetrographicDescription petrDescr)
            throws GenericException
    {
        try
        {
            AdditionalAnalysis analysis = additionalAnalysisDAO.getAdditionalAnalysis(petrDescr);
            // Links the result to the description it was read for; a null result is returned
            // unchanged.
            if (analysis != null) analysis.setParent(petrDescr);
            return analysis;
        }
        catch (SQLException e)
        {
            throw new GenericException(e.getMessage(), e);
        }
        catch (NamingException e)
        {
            throw new GenericException(e.getMessage(), e);
        }
        catch (SessionException e)
        {
            throw new GenericException(e.getMessage(), e);
        }
    }

    @Override
    public void saveAdditionalAnalysis(AdditionalAnalysis analysis)
            throws GenericException
    {
        try
        {
            // Unlike the load method, this catches any Exception, runtime ones included, and wraps
            // it in GenericException.
            additionalAnalysisDAO.saveAdditionalAnalysis(analysis);
        }
        catch (Exception e)
        {
            throw new GenericException(e.getMessage(), e);
        }
    }

    @Override
    public void transferTemplate(PetrographicDescription template,
            PetrographicDescription pd) throws GenericException
    {
        AdditionalAnalysis analysis = getAdditionalAnalysis(template);
        // A template without an analysis leaves pd untouched; otherwise only the parent link of
        // the loaded object changes, and nothing is written to the DAO in this method.
        if (analysis == null) return;
        analysis.setParent(pd);
    }
}
