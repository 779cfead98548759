/*
 * Loads and saves rock totals for a petrographic description through the session's old total
 * service, adding the rock class, alternative database connection and session ID fixed at
 * construction. Every method handles errors the same way. On a RemoteAccessException the user is
 * asked whether to try again: YES runs the method again with the same arguments and any other
 * answer rethrows. On a PropertyFileMissingException the session's properties file is registered
 * with the system-config controller and the service call is repeated once. If that repeat fails,
 * the error goes to ExceptionHandler, after which getTotal returns null, saveCustomTotal returns
 * false and the void methods return normally.
 */
package com.ixtedor.geo.controller.data.service;

import com.ixtedor.common.config.defaultimpl.SystemConfigImpl;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.ExceptionHandler;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.PropertyFileMissingException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.ontology.metamodel.OntologyTotalCustom;
import com.ixtedor.common.security.TryAgainServerConnection;
import com.ixtedor.geo.controller.ControllerFactory;
import com.ixtedor.geo.controller.data.IControllerTotal;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;
import com.ixtedor.geo.model.datamodel.Total;
import com.ixtedor.geo.service.IOldTotalService;
import com.ixtedor.geo.service.OldServiceFactory;

import java.util.UUID;

import javax.swing.JOptionPane;

import org.springframework.remoting.RemoteAccessException;

@Deprecated
public class ControllerTotalServiceImpl implements IControllerTotal {
    private final IOldTotalService service;
    private final UUID sessionID;
    private final DBAlternativeConnection dbAltConn;
    /**
     * Sent with every service call and never changed, so one instance serves a single rock class;
     * another class needs another instance.
     */
    private final Integer rockClass;

    /**
     * Package-private; the service reference is fetched once here from the session's
     * OldServiceFactory.
     */
    ControllerTotalServiceImpl(Integer rockClass,
            DBAlternativeConnection dbAltConnect, UUID sessionID) {
        this.sessionID = sessionID;
        this.dbAltConn = dbAltConnect;
        this.rockClass = rockClass;
        service = OldServiceFactory.getInstance(sessionID).getTotalService();
    }

    @Override
    public void saveTotal(Total total) throws GenericException, SessionException {
        try {
            // A GenericException from this first attempt reaches the caller, while one from the
            // property-file retry below is only passed to ExceptionHandler.
            service.saveTotal(total, rockClass, dbAltConn, sessionID);
        } catch (RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                // Recursive retry with the same total; the return stops the rethrow from running
                // after it succeeds.
                saveTotal(total);
                return;
            }
            throw ex;
        } catch (PropertyFileMissingException ex) {
            try {
                // Registration has to come first, because the repeated saveTotal call depends on
                // it.
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID)
                        .addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                service.saveTotal(total, rockClass, dbAltConn, sessionID);
            } catch (GenericException e) {
                ExceptionHandler.process(e, null);
            } catch (PropertyFileMissingException e) {
                ExceptionHandler.process(e, null);
            }
        }
    }

    @Override
    public Total getTotal(PetrographicDescription description) throws GenericException, SessionException {
        try {
            Total total = service.loadTotal(description, rockClass, dbAltConn, sessionID);
            // Links the loaded Total back to the description it was requested for before handing
            // it out.
            total.setParent(description);
            return total;
        } catch (RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                // Every YES starts a fresh call, so the dialog keeps appearing for as long as the
                // server stays unreachable and the user agrees.
                return getTotal(description);
            }
            throw ex;
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID)
                        .addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                Total total = service.loadTotal(description, rockClass, dbAltConn, sessionID);
                // The retry path sets the same parent link, so both successful paths return an
                // equally prepared Total.
                total.setParent(description);
                return total;
            } catch (GenericException e) {
                ExceptionHandler.process(e, null);
            } catch (PropertyFileMissingException e) {
                ExceptionHandler.process(e, null);
            }
        }
        // Null means the property-file retry failed, and its error has already gone to
        // ExceptionHandler.
        return null;
    }

    @Override
    public boolean saveCustomTotal(PetrographicDescription description,
            OntologyTotalCustom otc, Double value) throws GenericException {
        try {
            // The boolean comes straight from the service; this class gives it no further meaning.
            return service.saveCustomTotal(description, otc, value, rockClass,
                    dbAltConn, sessionID);
        } catch (RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                return saveCustomTotal(description, otc, value);
            }
            throw ex;
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID)
                        .addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                // The retry passes exactly the same arguments as the first attempt, including the
                // stored rock class.
                return service.saveCustomTotal(description, otc, value, rockClass,dbAltConn,sessionID);
            } catch (GenericException e) {
                ExceptionHandler.process(e, null);
            } catch (PropertyFileMissingException e) {
                ExceptionHandler.process(e, null);
            }
        }
        // A false here, after a failed retry, looks the same to callers as a false returned by the
        // service.
        return false;
    }

    @Override
    public void removeCustomTotal(PetrographicDescription description,
            OntologyTotalCustom otc) throws GenericException {
        try {
            // The custom total to remove is identified by description, otc and the stored rock
            // class; no value is needed.
            service.removeCustomTotal(description, otc, rockClass, dbAltConn, sessionID);
        } catch (RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                // The return keeps the rethrow below from running once the recursive retry
                // completes.
                removeCustomTotal(description, otc);
                return;
            }
            throw ex;
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID)
                        .addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                // If this fails, the caller still sees a normal return, because the error goes
                // only to ExceptionHandler.
                service.removeCustomTotal(description, otc, rockClass, dbAltConn, sessionID);
            } catch (GenericException e) {
                ExceptionHandler.process(e, null);
            } catch (PropertyFileMissingException e) {
                ExceptionHandler.process(e, null);
            }
        }
    }
}
