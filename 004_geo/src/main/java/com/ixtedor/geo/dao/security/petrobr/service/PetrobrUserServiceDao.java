/*
 * Looks up users and authenticates them through the session's user service, adding the sessionId
 * to each call. Both methods share one recovery path: on PropertyFileMissingException they
 * register the session's configured properties file with the system-config controller and repeat
 * the call once. A GenericException on either attempt, or a second missing-file error, is handed
 * to ExceptionHandler. The method then returns null rather than throwing.
 */
package com.ixtedor.geo.dao.security.petrobr.service;

import com.ixtedor.common.config.defaultimpl.SystemConfigImpl;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.ExceptionHandler;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.PropertyFileMissingException;
import com.ixtedor.common.model.datamodel.DataUser;
import com.ixtedor.common.security.ItfSessionUser;
import com.ixtedor.geo.controller.ControllerFactory;
import com.ixtedor.geo.dao.BaseDao;
import com.ixtedor.geo.dao.security.ItfUserDAO;
import com.ixtedor.geo.service.ServiceFactory;
import com.ixtedor.geo.service.dao.IUserService;

import java.sql.SQLException;
import java.util.UUID;

import javax.naming.NamingException;
import javax.security.auth.login.LoginException;

public class PetrobrUserServiceDao
                extends BaseDao
                implements ItfUserDAO<String>
{
    //  Atributos globais
    //      Classes Service
    public final IUserService service;

    /** Construtor da classe PetrobrUserServiceDao() */
    public PetrobrUserServiceDao(DBAlternativeConnection dbAltConn,
            UUID sessionId) {
        super(dbAltConn, sessionId);
        this.service = ServiceFactory.getInstance(sessionId).getUserService();
    }

    @Override
    public DataUser<String> getUserByID(String id)
            throws SQLException, NamingException {
        DataUser dataUser = null;
        try {
            dataUser = this.service.getUserByID(this.sessionId, id);
        } catch (GenericException ex) {
            // A GenericException on the first attempt gets no retry.
            ExceptionHandler.process(ex, null);
        } catch (PropertyFileMissingException ex) {
            try {
                // The properties file is registered before the retry so the second call can find
                // it. No further retry follows.
                ControllerFactory.getInstance().getControllerSystemConfig(this.sessionId)
                        .addPropertyFile(SystemConfigImpl.getInstance(this.sessionId).getPropertiesFile());
                dataUser = this.service.getUserByID(this.sessionId, id);
            } catch (GenericException e) {
                ExceptionHandler.process(e, null);
            } catch (PropertyFileMissingException e) {
                ExceptionHandler.process(e, null);
            }
        }
        return dataUser;
    }

    @Override
    public ItfSessionUser authUser(String name, String pass) throws LoginException {
        ItfSessionUser sessionUser = null;
        try {
            // A failed call does not become a LoginException; the result stays null, so callers
            // must treat null as a failed login.
            sessionUser = this.service.authUser(this.sessionId, name, pass);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(this.sessionId)
                        .addPropertyFile(SystemConfigImpl.getInstance(this.sessionId).getPropertiesFile());
                sessionUser = this.service.authUser(this.sessionId, name, pass);
            } catch (GenericException e) {
                ExceptionHandler.process(e, null);
            } catch (PropertyFileMissingException e) {
                ExceptionHandler.process(e, null);
            }
        }
        // Returns null after any handled failure, as well as whatever the service itself returned.
        return sessionUser;
    }

}
