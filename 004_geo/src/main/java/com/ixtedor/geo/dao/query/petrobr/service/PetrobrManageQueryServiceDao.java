package com.ixtedor.geo.dao.query.petrobr.service;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.ExceptionHandler;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.model.datamodel.DataUser;
import com.ixtedor.common.ontology.model.ItfOntologyQuery;
import com.ixtedor.common.ontology.model.queryimpl.ObjectSave;
import com.ixtedor.geo.dao.BaseDao;
import com.ixtedor.geo.dao.query.ManageQueryDAO;
import com.ixtedor.geo.service.ServiceFactory;
import com.ixtedor.geo.service.dao.IManageQueryService;

import java.sql.SQLException;
import java.util.List;
import java.util.UUID;

import javax.naming.NamingException;

/**
 * The <util>PetrobrManageQueryServiceDao</util> provide methods to manage user
 * saved Queries.
 *
 */
public class PetrobrManageQueryServiceDao extends BaseDao implements ManageQueryDAO {

    /**
     * Looked up from the session's service factory at construction. Every call passes this Dao's
     * session ID along with it.
     */
    private IManageQueryService service;

    public PetrobrManageQueryServiceDao(DBAlternativeConnection dbAltConn, UUID sessionId) {
        super(dbAltConn, sessionId);
        service = ServiceFactory.getInstance(sessionId).getManageQueryService();
    }

    @Override
    public boolean save(ObjectSave obj) throws SQLException, NamingException {
        // A GenericException from the service is passed to ExceptionHandler and not rethrown, so
        // the caller gets false instead of an error.
        try {
            return service.save(sessionId, obj);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        }
        return false;
    }

    /**
     * Remove a query definition by name
     *
     * @param queryName
     * @return
     * @throws SQLException
     * @throws NamingException
     */
    @Override
    public boolean delete(String queryName) throws SQLException, NamingException {
        // As with save, a handled service error ends in false. Callers cannot tell it apart from
        // the service itself returning false.
        try {
            return service.delete(sessionId, queryName);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        }
        return false;
    }

    /**
     * Loads a query definition by name
     *
     * @param queryName
     * @return
     * @throws SQLException
     * @throws NamingException
     */
    @Override
    public ItfOntologyQuery load(String queryName) throws SQLException, NamingException {
        // A handled service error returns null, so callers must check for null before using the
        // result.
        try {
            return service.load(sessionId, queryName);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        }
        return null;
    }

    /**
     * Loads a query definition by ID
     *
     * @param queryID
     * @return
     * @throws SQLException
     * @throws NamingException
     */
    @Override
    public ItfOntologyQuery loadByID(int queryID) throws SQLException, NamingException {
        // Same rule as load: service errors are handled here and turn into a null result.
        try {
            return service.loadByID(sessionId, queryID);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        }
        return null;
    }

    /**
     * Verify if a certain query name already exists
     *
     * @param queryName
     * @return
     * @throws SQLException
     * @throws NamingException
     */
    @Override
    public boolean exists(String queryName) throws SQLException, NamingException {
        // A service error yields false, which reads the same as the name not existing.
        try {
            return service.exists(sessionId, queryName);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        }
        return false;
    }

    /**
     * List of queries defined in the database
     *
     * @return
     * @throws SQLException
     * @throws NamingException
     */
    @Override
    public List<String> getQueries() throws SQLException, NamingException {
        // On a service error the result is null, not an empty list.
        try {
            return service.getQueries(sessionId);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        }
        return null;
    }

    /**
     * List of queries defined by a specific user
     *
     * @param usr
     * @return
     * @throws SQLException
     * @throws NamingException
     */
    @Override
    public List<String> getQueries(DataUser usr) throws SQLException, NamingException {
        try {
            return service.getQueries(sessionId, usr);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        }
        return null;
    }
}
