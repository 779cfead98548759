/*
 * Connects the volcaniclastic classification service to the graph-service base class, and adds a
 * warning check that uses the same remote-retry and properties-file recovery as the other
 * service-backed controllers. The base class keeps the connection and session; this class only
 * sets the service and implements checkWarning.
 */
package com.ixtedor.geo.controller.inference.service;

import com.ixtedor.common.config.defaultimpl.SystemConfigImpl;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.ExceptionHandler;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.PropertyFileMissingException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.security.TryAgainServerConnection;
import com.ixtedor.geo.controller.ControllerFactory;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;
import com.ixtedor.geo.service.OldServiceFactory;

import java.util.UUID;

import javax.swing.JOptionPane;

import org.springframework.remoting.RemoteAccessException;

/**
 * Implementation of ControllerVolcaniclasticClassification in combination with a Service. Deprecated
 * @see ControllerVolcaniclasticClassificationImpl
 *
 */
@Deprecated
public class ControllerVolcaniclasticClassificationServiceImpl extends AbstractControllerClassificationGraphService {

    ControllerVolcaniclasticClassificationServiceImpl(DBAlternativeConnection dbAltConnect, UUID sessionID) {
        // The base constructor runs first and stores the connection and session that checkWarning
        // reads as dbAltConn and sessionID.
        super(dbAltConnect, sessionID);
        // Assigns the inherited service field after super, so the volcaniclastic service is what
        // checkWarning calls.
        this.service = OldServiceFactory.getInstance(sessionID).getVolcaniclasticClassificationService();
    }

    @Override
    public boolean checkWarning(PetrographicDescription description) throws GenericException, SessionException {
        try {
            return this.service.checkWarning(description, dbAltConn, sessionID);
        } catch (RemoteAccessException ex) {
            if(TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.OK_OPTION) {
               return this.checkWarning(description);
            } else {
               // Unlike the triangle controller, declining the retry rethrows the original
               // RemoteAccessException instead of returning a default value.
               throw ex;
            }
        } catch (PropertyFileMissingException ex) {
            // catch and retry
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).
                        addPropertyFile(SystemConfigImpl.getInstance(sessionID).
                        getPropertiesFile());
                // A single repeat after registering the properties file; a RemoteAccessException
                // here is not caught and reaches the caller.
                return service.checkWarning(description, dbAltConn, sessionID);
            } catch (GenericException e) {
                ExceptionHandler.process(e, null);
            } catch (PropertyFileMissingException e) {
                ExceptionHandler.process(e, null);
            }
            // After a failed repeat the method reports no warning, so false cannot be told apart
            // from a successful check that found none.
            return false;
        }
    }
}
