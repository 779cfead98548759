/*
 * Fills the colour, label and subtitle of an annotated shape by sending the shape, an alternative
 * database connection and the session ID to the older shape service. The value returned by the
 * service is handed back to the same shape through its set method. A remote failure offers a retry
 * dialog, and a missing property file makes the method upload the local properties file through
 * the system-config controller and ask the service once more.
 */
package com.ixtedor.geo.controller.data.service;

import com.ixtedor.common.config.defaultimpl.SystemConfigImpl;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.ExceptionHandler;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.PropertyFileMissingException;
import com.ixtedor.common.security.TryAgainServerConnection;
import com.ixtedor.geo.controller.ControllerFactory;
import com.ixtedor.geo.controller.data.IControllerShape;
import com.ixtedor.geo.model.datamodel.AnnotatedShape;
import com.ixtedor.geo.service.IOldShapeService;
import com.ixtedor.geo.service.OldServiceFactory;

import java.util.UUID;

import javax.swing.JOptionPane;

import org.springframework.remoting.RemoteAccessException;

@Deprecated
public class ControllerShapeServiceImpl implements IControllerShape {

    IOldShapeService service;
    /**
     * Passed unchanged to every service call; this class neither opens nor closes it.
     */
    private DBAlternativeConnection dbAltConn;
    private UUID sessionID;

    ControllerShapeServiceImpl(DBAlternativeConnection dbAltConnect, UUID sessionID) {
        this.service = OldServiceFactory.getInstance(sessionID).getShapeService();
        this.dbAltConn = dbAltConnect;
        this.sessionID = sessionID;
    }

    /**
     * The method returns nothing, so the service's result reaches the caller only through
     * annotShape.set on the object passed in.
     */
    @Override
    public void fillRGBColor(AnnotatedShape annotShape) {
        try {
            annotShape.set(service.fillRGBColor(annotShape, dbAltConn, sessionID));
        } catch (RemoteAccessException ex) {
            // JOptionPane.YES_OPTION is 0, so this test accepts the same answer as the == 0 check
            // in fillSubtitle.
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                fillRGBColor(annotShape);
            } else {
                throw ex;
            }
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance()
                        .getControllerSystemConfig(sessionID)
                        .addPropertyFile(SystemConfigImpl.getInstance(sessionID)
                                .getPropertiesFile());
                annotShape.set(service.fillRGBColor(annotShape, dbAltConn, sessionID));
            } catch (GenericException m) {
                // After a failed retry, the shape is left without the new value and the method
                // returns normally.
                ExceptionHandler.process(m, null);
            } catch (PropertyFileMissingException p) {
                ExceptionHandler.process(p, null);
            }
        }
    }

    @Override
    public void fillLabel(AnnotatedShape annotShape) {
        try {
            annotShape.set(service.fillLabel(annotShape, dbAltConn, sessionID));
        } catch (RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                fillLabel(annotShape);
            } else {
                throw ex;
            }
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance()
                        .getControllerSystemConfig(sessionID)
                        .addPropertyFile(SystemConfigImpl.getInstance(sessionID)
                                .getPropertiesFile());
                annotShape.set(service.fillLabel(annotShape, dbAltConn, sessionID));
            } catch (GenericException m) {
                ExceptionHandler.process(m, null);
            } catch (PropertyFileMissingException p) {
                ExceptionHandler.process(p, null);
            }
        }
    }

    @Override
    public void fillSubtitle(AnnotatedShape annotShape) {
        try {
            annotShape.set(service.fillSubtitle(annotShape, dbAltConn, sessionID));
        } catch (RemoteAccessException ex) {
            // Uses showTryAgainPane instead of the Wait variant used by the other two methods; the
            // accepted answer is still 0.
            if (TryAgainServerConnection.showTryAgainPane() == 0) {
                fillSubtitle(annotShape);
            } else {
                throw ex;
            }
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance()
                        .getControllerSystemConfig(sessionID)
                        .addPropertyFile(SystemConfigImpl.getInstance(sessionID)
                                .getPropertiesFile());
                annotShape.set(service.fillSubtitle(annotShape, dbAltConn, sessionID));
            } catch (GenericException m) {
                ExceptionHandler.process(m, null);
            } catch (PropertyFileMissingException p) {
                ExceptionHandler.process(p, null);
            }
        }
    }
}
