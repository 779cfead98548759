/*
 * Gets the list of analysis types from a session-scoped meta-service and recovers from two
 * failures. On a lost server connection it asks the user whether to try again and repeats the
 * whole call on yes. On a missing property file it registers the session's properties file with
 * the system config controller and calls the service once more.
 */
package com.ixtedor.geo.controller.meta.service;

import com.ixtedor.common.config.defaultimpl.SystemConfigImpl;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.ExceptionHandler;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.PropertyFileMissingException;
import com.ixtedor.common.security.TryAgainServerConnection;
import com.ixtedor.geo.controller.ControllerFactory;
import com.ixtedor.geo.controller.meta.IControllerMetaAdditionalAnalysis;
import com.ixtedor.geo.service.IOldMetaAdditionalAnalysisService;
import com.ixtedor.geo.service.OldServiceFactory;

import java.util.Collection;
import java.util.UUID;

import javax.swing.JOptionPane;

import org.springframework.remoting.RemoteAccessException;

/**
 * Implements the generic interface
 *
 * @see IControllerMetaAdditionalAnalysis
 */
@Deprecated
public class ControllerMetaAdditionalAnalysisServiceImpl implements IControllerMetaAdditionalAnalysis {

    private final IOldMetaAdditionalAnalysisService service;
    private final UUID sessionID;
    private final DBAlternativeConnection dbAltConnect;

    /**
     * Constructor. Uses OldServiceFactory to get an instance of the MetaAdditionalAnalysisService class.
     *
     * @param sessionID the session id
     */
    ControllerMetaAdditionalAnalysisServiceImpl(DBAlternativeConnection dbAltConnect, final UUID sessionID) {
        // The service is resolved once per instance from the session's factory, and every later
        // call reuses it.
        service = OldServiceFactory.getInstance(sessionID).getMetaAdditionalAnalysisService();
        this.sessionID = sessionID;
        this.dbAltConnect = dbAltConnect;
    }

    /**
     * @see IControllerMetaAdditionalAnalysis#getAnalysisTypes()
     */
    @Override
    public Collection<String> getAnalysisTypes() throws GenericException {
        try {
            return service.getAnalysisTypes(dbAltConnect, sessionID);
        } catch (RemoteAccessException ex) {
            // The pane waits for the user's answer; on yes the method calls itself, so attempts go
            // on for as long as the user keeps choosing yes.
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                return getAnalysisTypes();
            } else {
                // Any other answer rethrows the unchecked exception to the caller rather than
                // returning null.
                throw ex;
            }
        } catch (PropertyFileMissingException ex) {
            try {
                // This single repeat is outside the connection handler, so a RemoteAccessException
                // raised here reaches the caller directly.
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(
                        SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                return this.service.getAnalysisTypes(dbAltConnect, sessionID);
            } catch (GenericException e) {
                ExceptionHandler.process(e, null);
            } catch (PropertyFileMissingException e) {
                ExceptionHandler.process(e, null);
            }
        }
        // Reached only after the repeat failed and was reported, so callers must handle null.
        return null;
    }

}
