/*
 * Looks up users by ID through the session's user service and authenticates them through a
 * PetrobrCAUser. A missing properties file during the lookup triggers one recovery: the session's
 * configured properties file is registered with the system-config controller and the lookup is
 * retried. Any remaining failure is handed to ExceptionHandler, and the method returns null
 * instead of throwing.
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
import com.ixtedor.geo.security.petrobr.PetrobrCAUser;
import com.ixtedor.geo.service.ServiceFactory;
import com.ixtedor.geo.service.dao.IUserService;

import java.sql.SQLException;
import java.util.UUID;

import javax.naming.NamingException;
import javax.security.auth.login.LoginException;

public class PetrobrCAUserServiceDao
                extends BaseDao
                implements ItfUserDAO<String>
{
    //  Atributos globais
    //      Classes Service
    public final IUserService service;

    /** Construtor da classe PetrobrCAUserServiceDao() */
    public PetrobrCAUserServiceDao(DBAlternativeConnection dbAltConn,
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
        } catch (PropertyFileMissingException ex) {
            try {
                // The file must be registered before the second call, or the retry would fail the
                // same way. Only one retry is made; a second PropertyFileMissingException, or a
                // GenericException, is processed and dataUser stays null.
                ControllerFactory.getInstance().getControllerSystemConfig(this.sessionId)
                        .addPropertyFile(SystemConfigImpl.getInstance(this.sessionId).getPropertiesFile());
                dataUser = this.service.getUserByID(this.sessionId, id);
            } catch (PropertyFileMissingException e) {
                ExceptionHandler.process(e, null);
            } catch (GenericException e) {
                ExceptionHandler.process(e, null);
            }
        } catch (GenericException ex) {
            // A GenericException from the first attempt gets no retry; it is processed and null is
            // returned.
            ExceptionHandler.process(ex, null);
        }
        return dataUser;
    }

    @Override
    public ItfSessionUser authUser(String name, String pass) throws LoginException {
        // A new PetrobrCAUser is built on each call with this DAO's connection and session, and
        // the user service is not used. A LoginException from authUser reaches the caller.
        PetrobrCAUser caUser = new PetrobrCAUser(this.dbAltConn, this.sessionId);
        return caUser.authUser(name, pass);
    }


}
