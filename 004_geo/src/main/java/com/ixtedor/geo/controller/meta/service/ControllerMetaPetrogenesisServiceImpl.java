/*
 * Forwards protolith lookups, the GUI collection and a single entry by int ID, to the session's
 * IOldMetaPetrogenesisService with the stored alternative connection and session ID. On a
 * RemoteAccessException the user is prompted, and a yes answer re-runs the same method
 * recursively; any other answer rethrows. On a PropertyFileMissingException, the session's
 * properties file is registered with the controller system config and the service call is repeated
 * once. If that repeat fails with a GenericException or another missing-file error, the error is
 * passed to ExceptionHandler and the result is null.
 */
package com.ixtedor.geo.controller.meta.service;

import com.ixtedor.common.config.defaultimpl.SystemConfigImpl;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.ExceptionHandler;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.PropertyFileMissingException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.common.security.TryAgainServerConnection;
import com.ixtedor.geo.controller.ControllerFactory;
import com.ixtedor.geo.controller.meta.IControllerMetaPetrogenesis;
import com.ixtedor.geo.service.IOldMetaPetrogenesisService;
import com.ixtedor.geo.service.OldServiceFactory;

import java.util.Collection;
import java.util.UUID;

import javax.swing.JOptionPane;

import org.springframework.remoting.RemoteAccessException;

/**
 * TODO: This is DEPRECATED! 
 * @deprecated 
 */
@Deprecated
public class ControllerMetaPetrogenesisServiceImpl implements IControllerMetaPetrogenesis {

    private final IOldMetaPetrogenesisService service;
    private final UUID sessionID;
    private final DBAlternativeConnection dbAltConnect;

    /**
     * The factory lookup uses the sessionID parameter, so assigning the service after the other
     * fields does not depend on the field order.
     */
    ControllerMetaPetrogenesisServiceImpl(DBAlternativeConnection dbAltConnect, UUID sessionID) {
        this.sessionID = sessionID;
        this.dbAltConnect = dbAltConnect;
        this.service = OldServiceFactory.getInstance(sessionID).getMetaPetrogenesisService();
    }

    @Override
    public Collection<OntologyDefinedValueString> getProtolithsGUI() throws GenericException, SessionException {
        try {
            return service.getProtolithsGUI(dbAltConnect, sessionID);
        } catch (RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                // Each yes answer nests another call until one succeeds or the user declines.
                return getProtolithsGUI();
            } else {
                throw ex;
            }
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID)
                        .addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                // This retry runs inside a catch clause, so a RemoteAccessException thrown here
                // skips the prompt and reaches the caller.
                return service.getProtolithsGUI(dbAltConnect, sessionID);
            } catch (GenericException e) {
                ExceptionHandler.process(e, null);
                return null;
            } catch (PropertyFileMissingException e) {
                ExceptionHandler.process(e, null);
                return null;
            }
        }
    }

    @Override
    public OntologyDefinedValueString getProtolithByID(int id) throws GenericException, SessionException {
        try {
            // Unlike the identification and magma placement services, the id is the last argument
            // here, after connection and session ID; the retry below uses the same order.
            return service.getProtolithByID(dbAltConnect, sessionID, id);
        } catch (RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                // The recursion passes the same id.
                return getProtolithByID(id);
            } else {
                throw ex;
            }
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID)
                        .addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                return service.getProtolithByID(dbAltConnect, sessionID, id);
            } catch (GenericException e) {
                ExceptionHandler.process(e, null);
                // A null return here means the error has already been reported through
                // ExceptionHandler.
                return null;
            } catch (PropertyFileMissingException e) {
                ExceptionHandler.process(e, null);
                return null;
            }
        }
    }
}
