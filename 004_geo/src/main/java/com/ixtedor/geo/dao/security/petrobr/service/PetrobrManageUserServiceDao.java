/*
 * Adds, updates, removes and queries internal users by forwarding each call, with the sessionId
 * first, to the session's manage-user service. Two error styles sit side by side. addUser,
 * updateUser and getUser let GenericException and SessionException propagate. removeUser,
 * loginExists, getLoginID, getUsers and updateUserInfo pass a GenericException to ExceptionHandler
 * and return a fallback of false or null.
 */
package com.ixtedor.geo.dao.security.petrobr.service;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.ExceptionHandler;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.security.ItfSessionUser;
import com.ixtedor.geo.dao.BaseDao;
import com.ixtedor.geo.dao.security.ItfManageUserDAO;
import com.ixtedor.geo.model.security.ItfInternalUser;
import com.ixtedor.geo.service.ServiceFactory;
import com.ixtedor.geo.service.dao.IManageUserService;

import java.sql.SQLException;
import java.util.List;
import java.util.UUID;

import javax.naming.NamingException;

public class PetrobrManageUserServiceDao extends BaseDao
        implements ItfManageUserDAO {

    //  Atributos globais
    //      Classes Service
    public IManageUserService service;

    /** Construtor da classe PetrobrManageUserServiceDao() */
    public PetrobrManageUserServiceDao(DBAlternativeConnection dbAltConn,
            UUID sessionId) {
        super(dbAltConn, sessionId);
        this.service = ServiceFactory.getInstance(sessionId)
                .getManageUserService();
    }

    @Override
    public boolean addUser(ItfInternalUser usr) throws
            GenericException, SQLException, NamingException, SessionException {
        // A GenericException propagates here, so a caller of addUser sees a failure directly
        // rather than as a false result.
        return this.service.addUser(this.sessionId, usr);
    }

    @Override
    public boolean removeUser(ItfInternalUser usr) throws SQLException, NamingException {
        try {
            return this.service.removeUser(this.sessionId, usr);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        }
        // This line is reached only after a GenericException, and the caller then gets false, the
        // same value as a refused removal.
        return false;
    }

    @Override
    public boolean updateUser(ItfInternalUser usr) throws
            GenericException, SQLException, NamingException, SessionException {
        return this.service.updateUser(this.sessionId, usr);
    }

    @Override
    public boolean loginExists(String login) throws SQLException, NamingException {
        try {
            return this.service.loginExists(this.sessionId, login);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        }
        // false is returned both when the service reports no such login and when the service
        // threw.
        return false;
    }

    @Override
    public Double getLoginID(String login) throws SQLException, NamingException {
        try {
            return this.service.getLoginID(this.sessionId, login);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        }
        // null is returned after a service failure. Unboxing this Double result into a double
        // would then throw NullPointerException.
        return null;
    }

    @Override
    public List<ItfSessionUser> getUsers() throws SQLException, NamingException {
        try {
            return this.service.getUsers(this.sessionId);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        }
        // Returns null, not an empty list, after a service failure.
        return null;
    }

    @Override
    public ItfInternalUser getUser(ItfSessionUser usr)
            throws GenericException, SQLException, NamingException, SessionException {
        // Like addUser and updateUser, this method lets service exceptions reach the caller.
        return this.service.getUser(this.sessionId, usr);
    }

    @Override
    public boolean updateUserInfo(ItfInternalUser usr) throws SQLException, NamingException {
        try {
            return this.service.updateUserInfo(this.sessionId, usr);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        }
        // A failed update returns false, the same value as an update the service refused.
        return false;
    }

}
