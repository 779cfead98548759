/*
 * Handles the laboratory analysis requests of a petrographic description through a
 * LaboratorialAnalysisDAO that the constructor takes from the data model factory with key 9.
 * Loading a request set also stores it on the description. transferTemplate uses that load to link
 * a template's set to another description. Single requests are looked up by description ID,
 * request ID and analysis ID. SQL and naming failures reach callers as GenericException, with the
 * original exception as the cause.
 */
package com.ixtedor.geo.controller.data.impl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.geo.controller.data.IControllerLaboratorialAnalysis;
import com.ixtedor.geo.dao.datamodel.DataModelDAOFactory;
import com.ixtedor.geo.dao.datamodel.LaboratorialAnalysisDAO;
import com.ixtedor.geo.model.datamodel.LaboratorialAnalysisRequest;
import com.ixtedor.geo.model.datamodel.LaboratorialAnalysisRequestSet;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;

import java.sql.SQLException;
import java.util.UUID;

import javax.naming.NamingException;

public class ControllerLaboratorialAnalysisImpl implements IControllerLaboratorialAnalysis
{
    /**
     * Both fields are set once in the constructor and not changed afterwards.
     */
    private DataModelDAOFactory modelDAOFactory = null;
    private LaboratorialAnalysisDAO 
        laboratorialAnalysisDAO = null;
    
    public ControllerLaboratorialAnalysisImpl(UUID sessionID) throws GenericException, SessionException
    {
        this(null, sessionID);
    }
    
    public ControllerLaboratorialAnalysisImpl(
            DBAlternativeConnection dbAltConn, UUID sessionID)
            throws GenericException, SessionException
    {
        try
        {
            // NamingException is also caught during construction, which the language allows only
            // because obtaining this DAO declares it.
            modelDAOFactory = DataModelDAOFactory.getDAOFactory(
                Integer.valueOf(9),
                dbAltConn, sessionID);
            this.laboratorialAnalysisDAO = modelDAOFactory.getLaboratorialAnalysisDAO(sessionID);
        }
        catch (SQLException ex)
        {
            throw new GenericException(ex.getMessage(), ex);
        }
        catch (NamingException ex) 
        {
            throw new GenericException(ex.getMessage(), ex);
        }
    }
    

    @Override
    public LaboratorialAnalysisRequestSet getLaboratorialAnalysisRequestSet(PetrographicDescription id) 
            throws GenericException, SessionException
    {
        try
        {
            LaboratorialAnalysisRequestSet analysis = laboratorialAnalysisDAO.loadLaboratorialAnalysis(id);
            // The loaded set is handed to the description whatever its value, so a null result
            // from the DAO is passed on too.
            id.setLaboratorialAnalysisRequestSet(analysis);
            return analysis;
        }
        catch (SQLException ex)
        {
            throw new GenericException(ex.getMessage(), ex);
        }
        catch (NamingException ex) 
        {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    @Override
    public void saveLaboratorialAnalysisRequestSet(
            LaboratorialAnalysisRequestSet analysis) throws GenericException
    {
        try
        {
            // Saves the whole set passed in; this controller does no ordering or preprocessing
            // before the DAO call.
            laboratorialAnalysisDAO.saveLaboratorialAnalysis(analysis);
        }
        catch (SQLException ex)
        {
            throw new GenericException(ex.getMessage(), ex);
        }
         catch (NamingException ex) 
         {
             throw new GenericException(ex.getMessage(), ex);
         }
    }

    @Override
    public void transferTemplate(PetrographicDescription template,
            PetrographicDescription pd) throws GenericException,
            SessionException
    {
        LaboratorialAnalysisRequestSet analysis = 
            getLaboratorialAnalysisRequestSet(template);
        // The set loaded from the template is linked to pd; it is not removed from the template,
        // and nothing is saved in this method.
        analysis.setParent(pd);
    }


    @Override
    public LaboratorialAnalysisRequest getLaboratorialAnalysisRequest(
            Double descrID, Double requestID, Integer analysisID)
            throws GenericException, SessionException
    {
        try
        {
            // Looks up one request directly through the DAO, passing the three IDs unchanged and
            // returning the result without setting a parent.
            return this.laboratorialAnalysisDAO.getLaboratorialAnalysisRequest(descrID, requestID, analysisID);
        }
        catch (SQLException ex)
        {
            throw new GenericException(ex.getMessage(), ex);
        }
        catch (NamingException ex)
        {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

}
