/*
 * Checks and maintains which user classes each user belongs to, forwarding every call, with the
 * sessionId first, to the session's user-class service. The class serves both as a class verifier
 * through isClass and as a user-class DAO. Each method catches GenericException, hands it to
 * ExceptionHandler and returns a fallback: false for the boolean calls and null for the two list
 * reads. SessionException is not caught here.
 */
package com.ixtedor.geo.dao.security.petrobr.service;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.ExceptionHandler;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.security.ItfClassVerifier;
import com.ixtedor.common.security.ItfUserClassDAO;
import com.ixtedor.common.security.UserClass;
import com.ixtedor.geo.dao.BaseDao;
import com.ixtedor.geo.service.ServiceFactory;
import com.ixtedor.geo.service.dao.IUserClassService;

import java.sql.SQLException;
import java.util.List;
import java.util.UUID;

import javax.naming.NamingException;

public class PetrobrUserClassServiceDao 
        extends BaseDao
        implements ItfClassVerifier<String>, ItfUserClassDAO<String> {

    //  Atributos globais
    //      Classes Service
    public IUserClassService service;

    /** Construtor da classe PetrobrUserClassServiceDao() */
    public PetrobrUserClassServiceDao(DBAlternativeConnection dbAltConn, 
            UUID sessionId) {
        super(dbAltConn, sessionId);
        this.service = ServiceFactory.getInstance(sessionId).getUserClassService();
    }

    @Override
    public boolean isClass(String userID, Integer classID) throws SessionException {
        try {
            // A failed check answers false, the same as a user who is not in class classID.
            return this.service.isClass(this.sessionId, userID, classID);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        }
        return false;
    }

    public List<UserClass> getClasses() throws SQLException, NamingException, SessionException {
        try {
            return this.service.getClasses(this.sessionId);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        }
        return null;
    }

    @Override
    public List<UserClass> getClasses(String usrID) throws SQLException, NamingException, SessionException {
        try {
            // Returns the classes of one user, or null rather than an empty list when the service
            // fails.
            return this.service.getClasses(this.sessionId, usrID);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        }
        return null;
    }

    @Override
    public boolean saveClasses(String uid, List<UserClass> classes) throws SQLException, NamingException, SessionException {
        try {
            // This method only forwards the list and maps a failure to false; the service decides
            // how the list is stored for uid.
            return this.service.saveClasses(this.sessionId, uid, classes);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        }
        return false;
    }

    @Override
    public boolean removeClasses(String uid) throws SQLException, NamingException, SessionException {
        try {
            // A false result can mean either a failed call or a removal the service refused.
            return this.service.removeClasses(this.sessionId, uid);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        }
        return false;
    }

}
