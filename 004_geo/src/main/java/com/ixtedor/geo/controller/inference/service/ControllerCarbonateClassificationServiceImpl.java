/*
 * Carbonate variant of the classification graph controller. Its constructor points the inherited
 * service at the carbonate classification service from the session's OldServiceFactory, so every
 * inherited method talks to that service. It also supplies checkWarning, using the same try-again
 * dialog and property-file recovery as the inherited methods.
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

@Deprecated
public class ControllerCarbonateClassificationServiceImpl extends
        AbstractControllerClassificationGraphService {

    /**
     * Package-private, and service is assigned right after super returns, so the inherited methods
     * work once this constructor completes.
     */
    ControllerCarbonateClassificationServiceImpl(
            DBAlternativeConnection dbAltConnect, UUID sessionID) {

        super(dbAltConnect, sessionID);
        service = OldServiceFactory
                .getInstance(sessionID).getCarbonateClassificationService();
    }

    /**
     * Returns false both when no warning applies and when recovery after a missing property file
     * fails, since the latter is only passed to ExceptionHandler.
     */
    @Override
    public boolean checkWarning(PetrographicDescription description)
            throws GenericException, SessionException {
        try {
            return service.checkWarning(description, dbAltConn, sessionID);
        } catch (RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.OK_OPTION) {
                return checkWarning(description);
            } else {
                throw ex;
            }
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance()
                        .getControllerSystemConfig(sessionID)
                        .addPropertyFile(
                                SystemConfigImpl.getInstance(sessionID)
                                        .getPropertiesFile());
                return service.checkWarning(description, dbAltConn, sessionID);
            } catch (GenericException e) {
                ExceptionHandler.process(e, null);
            } catch (PropertyFileMissingException e2) {
                ExceptionHandler.process(e2, null);
            }
            return false;
        }
    }
}
