/*
 * Adapts a query-management DAO and a utility query controller to the custom-query controller
 * interface for one session. Both collaborators are created once in the constructor from factories
 * given the optional alternative connection and the session id. Persistence calls go to the DAO,
 * and its checked SQL and naming exceptions are turned into GenericException, keeping the original
 * message and cause. The description lookup goes straight to the utility controller.
 */
package com.ixtedor.geo.controller.petroquery.impl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.model.datamodel.DataUser;
import com.ixtedor.common.ontology.model.ItfOntologyQuery;
import com.ixtedor.common.ontology.model.queryimpl.ObjectSave;
import com.ixtedor.geo.controller.ControllerFactory;
import com.ixtedor.geo.controller.petroquery.IControllerCustomQuery;
import com.ixtedor.geo.controller.query.IUtilQuery;
import com.ixtedor.geo.dao.query.ManageQueryDAO;
import com.ixtedor.geo.dao.query.PetroQueryDAOFactory;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;

import java.sql.SQLException;
import java.util.List;
import java.util.UUID;

import javax.naming.NamingException;

public class ControllerCustomQueryImpl implements IControllerCustomQuery {

    /**
     * Built in the constructor and used by every method except getPetrographicDescriptions.
     */
    private ManageQueryDAO mqDAO = null;
    /**
     * Used only by getPetrographicDescriptions.
     */
    private IUtilQuery utQuery = null;
    private final UUID sessionID;

    public ControllerCustomQueryImpl(UUID sessionID) {
        // Delegates with a null alternative connection, so both factories receive null.
        this(null, sessionID);
    }

    public ControllerCustomQueryImpl(DBAlternativeConnection dbAltConn,UUID sessionID) {
        // Assigned first because the DAO lookup two lines below reads this.sessionID.
        this.sessionID = sessionID;
        this.utQuery = ControllerFactory.getInstance().getUtilQuery(dbAltConn,sessionID);
        this.mqDAO = PetroQueryDAOFactory.getDAOFactory(dbAltConn,this.sessionID).getManageQueryDAO(this.sessionID);        
    }

    @Override
    public boolean save(ObjectSave customQuery) throws GenericException {
        boolean b = false;
        try {
            // The DAO's boolean is returned directly. The false default is never returned on
            // failure because both catch blocks throw.
            b = this.mqDAO.save(customQuery);
        } catch (SQLException ex) {
            // Both the message and the cause are kept, so the SQL error remains reachable through
            // getCause.
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
        return b;
    }

    @Override
    public boolean exists(String queryName) throws GenericException {
        boolean b = false;
        try {
            b = this.mqDAO.exists(queryName);
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
        return b;
    }

    @Override
    public ItfOntologyQuery load(String queryName) throws GenericException {
        ItfOntologyQuery obj = null;
        try {
            // A null from the DAO is passed back unchanged.
            obj = this.mqDAO.load(queryName);
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
        return obj;
    }

    @Override
    public boolean delete(String queryName) throws GenericException {
        boolean b = false;
        try {
            b = this.mqDAO.delete(queryName);
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
        return b;
    }

    @Override
    public List<String> getQueries() throws GenericException {
        List<String> lstResult = null;
        try {
            lstResult = this.mqDAO.getQueries();
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
        return lstResult;
    }

    @Override
    public List<String> getQueries(DataUser user) throws GenericException {
        List<String> lstResult = null;
        try {
            // Calls the DAO overload that takes the user and wraps exceptions the same way.
            lstResult = this.mqDAO.getQueries(user);
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
        return lstResult;
    }

    @Override
    public List<PetrographicDescription> getPetrographicDescriptions(ItfOntologyQuery query) throws GenericException, SessionException {
        // Not wrapped: a GenericException or SessionException from the utility controller reaches
        // the caller directly.
        return this.utQuery.getPetrographicDescriptions(query);
    }
}
