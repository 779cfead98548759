/*
 * Forwards three system queries (the database update value, the database version and the system
 * date) to a per-session service, always passing the stored connection and session ID. Each getter
 * handles failures the same way. If the remote call fails, the user is asked whether to try again;
 * answer 0 repeats the call, and any other answer rethrows the failure. If a property file is
 * missing, the session's properties file is registered through the config controller and the call
 * is tried once more. A further error is passed to the exception handler, and the getter then
 * returns null.
 */
package com.ixtedor.geo.controller.system.service;

import com.ixtedor.common.config.defaultimpl.SystemConfigImpl;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.ExceptionHandler;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.PropertyFileMissingException;
import com.ixtedor.common.security.TryAgainServerConnection;
import com.ixtedor.geo.controller.ControllerFactory;
import com.ixtedor.geo.controller.system.IControllerSystem;
import com.ixtedor.geo.service.IOldSystemService;
import com.ixtedor.geo.service.OldServiceFactory;

import java.util.Date;
import java.util.UUID;

import org.springframework.remoting.RemoteAccessException;

/**
 * Implementacao do controlador de sistema que usa services
 *
 */
@Deprecated
public class ControllerSystemServiceImpl implements IControllerSystem {

    /**
     * Service associado ao controlador
     */
    private final IOldSystemService service;
    /**
     * ID da secao para o controller
     */
    private final UUID sessionID;
    /**
     * Passed unchanged to every service call, together with sessionID.
     */
    private final DBAlternativeConnection dbAltConn;

    /**
     * Construtor
     * @param dbAltConn
     * @param sessionID
     */
    ControllerSystemServiceImpl(DBAlternativeConnection dbAltConn, UUID sessionID) {
        this.sessionID = sessionID;
        this.dbAltConn = dbAltConn;
        // Fetched once here from the session's factory; all three getters share this instance.
        this.service = OldServiceFactory.getInstance(sessionID).getSystemService();
    }

    @Override
    public String getSystemDatabaseUpdate() throws GenericException {
        try {
            return this.service.getSystemDatabaseUpdate(dbAltConn, sessionID);
        } catch (RemoteAccessException ex) {
            // 0: usuario escolheu tentar novamente
            if (TryAgainServerConnection.showTryAgainPaneWait() == 0) {
                // Each retry is a recursive call, so repeated retries add stack frames; a success
                // at any depth is returned straight up.
                return getSystemDatabaseUpdate();
            } else {
                // The original remote failure reaches the caller unchanged, not wrapped in a
                // GenericException.
                throw ex;
            }
        } catch (PropertyFileMissingException ex) {
            try {
                // The properties file must be registered before the query is repeated, or the
                // second call would hit the same missing file.
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                // This is the only retry on this path; a second missing-file failure is processed
                // below, not retried.
                return this.service.getSystemDatabaseUpdate(dbAltConn, sessionID);
            } catch (GenericException generic) {
                ExceptionHandler.process(generic, null);
            } catch (PropertyFileMissingException file) {
                ExceptionHandler.process(file, null);
            }
        }

        // Reached only after the fallback failed and the handler processed the error, so callers
        // must accept null here.
        return null;
    }

    @Override
    public Integer getSystemDatabaseVersion() throws GenericException {
        try {
            return this.service.getSystemDatabaseVersion(dbAltConn, sessionID);
        } catch (RemoteAccessException ex) {
            // 0: usuario escolheu tentar novamente
            if (TryAgainServerConnection.showTryAgainPaneWait() == 0) {
                return getSystemDatabaseVersion();
            } else {
                throw ex;
            }
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                // Same single retry as in getSystemDatabaseUpdate, after the properties file is
                // registered.
                return this.service.getSystemDatabaseVersion(dbAltConn, sessionID);
            } catch (GenericException generic) {
                ExceptionHandler.process(generic, null);
            } catch (PropertyFileMissingException file) {
                ExceptionHandler.process(file, null);
            }
        }

        return null;
    }

    @Override
    public Date getSystemDate() throws GenericException {
        try {

            return this.service.getSystemDate(dbAltConn, sessionID);
        } catch (RemoteAccessException ex) {
            // 0: usuario escolheu tentar novamente
            if (TryAgainServerConnection.showTryAgainPaneWait() == 0) {
                // Retried by recursion while the user keeps choosing 0.
                return getSystemDate();
            } else {
                throw ex;
            }
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                return this.service.getSystemDate(dbAltConn, sessionID);
            } catch (GenericException generic) {
                ExceptionHandler.process(generic, null);
            }catch (PropertyFileMissingException file) {
                ExceptionHandler.process(file, null);
            }
        }

        // null means the date could not be read even after the property-file fallback.
        return null;
    }
}
