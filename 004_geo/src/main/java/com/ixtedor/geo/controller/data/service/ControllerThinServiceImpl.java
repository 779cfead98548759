/*
 * Forwards thin-section requests to the thin service that OldServiceFactory returns for one
 * session, adding the stored alternative database connection and session ID to every call. All
 * three methods recover from errors the same way. A RemoteAccessException shows a try-again
 * dialog: YES calls the method again and any other answer rethrows. A PropertyFileMissingException
 * registers the session's properties file with the system-config controller and repeats the
 * service call once. If that second call fails, the error goes to ExceptionHandler and the method
 * falls through to its default result.
 */
package com.ixtedor.geo.controller.data.service;

import com.ixtedor.common.beans.IDObject;
import com.ixtedor.common.config.defaultimpl.SystemConfigImpl;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.ExceptionHandler;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.PropertyFileMissingException;
import com.ixtedor.common.security.TryAgainServerConnection;
import com.ixtedor.geo.controller.ControllerFactory;
import com.ixtedor.geo.controller.data.IControllerThin;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;
import com.ixtedor.geo.model.datamodel.Thin;
import com.ixtedor.geo.service.IOldThinService;
import com.ixtedor.geo.service.OldServiceFactory;

import java.util.UUID;

import javax.swing.JOptionPane;

import org.springframework.remoting.RemoteAccessException;

@Deprecated
public class ControllerThinServiceImpl implements IControllerThin {
    /**
     * Looked up once in the constructor and final, so every call on this instance reaches the same
     * service reference.
     */
    private final IOldThinService service;
    private final UUID sessionID;
    /**
     * Handed unchanged to each service call; nothing in this class opens or closes it.
     */
    private final DBAlternativeConnection dbAltConn;

    /**
     * Package-private, so only code in this package can create instances.
     */
    ControllerThinServiceImpl(DBAlternativeConnection dbAltConnect,
            UUID sessionID) {
        this.sessionID = sessionID;
        this.dbAltConn = dbAltConnect;
        service = OldServiceFactory.getInstance(sessionID).getThinService();
    }

    @Override
    public Thin getThin(IDObject id) throws GenericException {
        try {
            Thin thin = service.loadThin(id, dbAltConn, sessionID);
            // Writes the requested ID onto the loaded Thin before returning it; a null from
            // loadThin would throw a NullPointerException here.
            thin.setThinID(id);
            return thin;
        } catch (RemoteAccessException ex) {
            // YES re-enters getThin with the same id, so retries continue for as long as the user
            // keeps answering YES; any other answer rethrows the original exception.
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                return getThin(id);
            }
            throw ex;
        } catch (PropertyFileMissingException ex) {
            try {
                // The registration must come before the second loadThin, which is the only reason
                // for this step.
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID)
                        .addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                Thin thin = service.loadThin(id, dbAltConn, sessionID);
                thin.setThinID(id);
                return thin;
            } catch (GenericException e) {
                // Failures of the second attempt are not thrown, so control falls through to the
                // null return below.
                ExceptionHandler.process(e, null);
            } catch (PropertyFileMissingException e) {
                ExceptionHandler.process(e, null);
            }
        }
        // Reached only after a failed property-file retry, so callers must handle null.
        return null;
    }

    @Override
    public Double getThinRegister(IDObject thinID) throws GenericException {
        try {
            // A GenericException from this first attempt is not caught here and reaches the
            // caller.
            return service.getThinRegister(thinID,dbAltConn,sessionID);
        } catch (RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                return getThinRegister(thinID);
            } else {
                throw ex;
            }
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID)
                        .addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                return service.getThinRegister(thinID,dbAltConn,sessionID);
            } catch (GenericException e) {
                ExceptionHandler.process(e, null);
            } catch (PropertyFileMissingException e) {
                ExceptionHandler.process(e, null);
            }
            // The fallback sits inside the catch here, but the result matches getThin: null after
            // a failed retry.
            return null;
        }
    }

    @Override
    public void transferTemplate(PetrographicDescription template,
            PetrographicDescription pd) throws GenericException {
        try {
            service.transferTemplate(template, pd, dbAltConn, sessionID);
        } catch (RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                // The return after the recursive call keeps the rethrow below from running once a
                // retry succeeds.
                transferTemplate(template, pd);
                return;
            }
            throw ex;
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID)
                        .addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                // Because the method is void, the caller returns normally even when this second
                // attempt fails.
                service.transferTemplate(template, pd, dbAltConn, sessionID);
            } catch (GenericException e) {
                ExceptionHandler.process(e, null);
            } catch (PropertyFileMissingException e) {
                ExceptionHandler.process(e, null);
            }
        }
    }
}
