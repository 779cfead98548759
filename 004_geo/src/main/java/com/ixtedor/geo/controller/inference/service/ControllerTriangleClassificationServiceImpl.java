/*
 * Connects the triangle-classification controller interface to a remote service from
 * OldServiceFactory for one session, and passes the stored connection and session ID into every
 * call. Every method recovers from failure the same way. A RemoteAccessException opens a retry
 * dialog and, on OK, re-enters the same public method. A PropertyFileMissingException registers
 * the session's properties file with the system-config controller and then repeats the service
 * call once, directly. If that single repeat fails, the failure goes to ExceptionHandler.process
 * instead of being thrown, and the methods that return a value then return null.
 */
package com.ixtedor.geo.controller.inference.service;

import com.ixtedor.common.config.defaultimpl.SystemConfigImpl;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.ExceptionHandler;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.PropertyFileMissingException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.common.security.TryAgainServerConnection;
import com.ixtedor.geo.controller.ControllerFactory;
import com.ixtedor.geo.controller.inference.IControllerTriangleClassification;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;
import com.ixtedor.geo.model.inferencemodel.classification.AbstractClassificationException;
import com.ixtedor.geo.model.inferencemodel.tclassification.IClassificationPoint;
import com.ixtedor.geo.service.IOldTriangleClassificationService;
import com.ixtedor.geo.service.OldServiceFactory;

import java.util.Collection;
import java.util.UUID;

import javax.swing.JOptionPane;

import org.springframework.remoting.RemoteAccessException;

/**
 * Implementation of ControllerTriangleClassification in combination with a Service. Deprecated
 * @see ControllerTriangleClassificationImpl
 *
 */
@Deprecated
public class ControllerTriangleClassificationServiceImpl implements IControllerTriangleClassification {

    /**
     * Resolved once in the constructor and never reassigned here, so every call on this object
     * uses the same service instance.
     */
    private IOldTriangleClassificationService service;
    /**
     * Session used for the service, controller factory and system config lookups, and passed as
     * the last argument of each service call.
     */
    private UUID sessionID;
    /**
     * Passed unchanged to every service call; this class never opens or closes it.
     */
    private DBAlternativeConnection dbAltConn;

    /**
     * Package-private, so only code in this package can construct it; the service is fetched here
     * rather than on each call.
     */
    ControllerTriangleClassificationServiceImpl(DBAlternativeConnection dbAltConn, UUID sessionID) {
        this.service = OldServiceFactory.getInstance(sessionID).getTriangleClassificationService();
        this.sessionID = sessionID;
        this.dbAltConn = dbAltConn;
    }

    @Override
    public IClassificationPoint classify(PetrographicDescription desc, OntologyDefinedValueString methodname) throws GenericException, SessionException, AbstractClassificationException {
        try {
            // A null from the service is returned as is, so callers see the same null for "no
            // result" as for a declined retry or a failed repeat.
            return this.service.classify(desc, methodname, dbAltConn, this.sessionID);
        } catch(RemoteAccessException ex) {
            // ask the user whether to retry
            if(TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.OK_OPTION) {
               // The retry re-enters this method, so a further remote failure shows the dialog
               // again and adds another stack frame; any answer other than OK ends the chain with
               // null.
               return this.classify(desc, methodname);
            } else {
               return null;
            }
        } catch (PropertyFileMissingException ex) {
            // catch and retry
            try {
                // Registers the file reported by SystemConfigImpl for this session with the config
                // controller before the single repeat below.
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).
                        addPropertyFile(SystemConfigImpl.getInstance(sessionID).
                        getPropertiesFile());
                // This repeat is outside the outer handlers: a second PropertyFileMissingException
                // is only passed to ExceptionHandler, and a RemoteAccessException here reaches the
                // caller without a retry dialog.
                return service.classify(desc, methodname, dbAltConn, sessionID);
            } catch (GenericException e) {
                ExceptionHandler.process(e, null);
            } catch (PropertyFileMissingException e) {
                ExceptionHandler.process(e, null);
            }
            // Reached only when the registration or the repeat threw and the exception was
            // handled.
            return null;
        }
    }

    @Override
    public void reclassifyAllPreviousResults(PetrographicDescription desc) throws GenericException, SessionException, AbstractClassificationException {

        try {
            // Same recovery as classify, but with no value to return, a declined retry simply
            // returns.
            this.service.reclassifyAllPreviousResults(desc, dbAltConn, sessionID);
        } catch (RemoteAccessException ex) {
            // ask the user whether to retry
            if(TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.OK_OPTION) {
               // If the user declines, the method returns normally, so the caller cannot tell a
               // skipped reclassification from a completed one.
               this.reclassifyAllPreviousResults(desc);
            }
        } catch (PropertyFileMissingException ex) {
            // catch and retry
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).
                        addPropertyFile(SystemConfigImpl.getInstance(sessionID).
                        getPropertiesFile());
                // Failures of this repeat are handled below and not rethrown, so the method also
                // returns normally after a failed repeat.
                service.reclassifyAllPreviousResults(desc, dbAltConn, sessionID);
            } catch (GenericException e) {
                ExceptionHandler.process(e, null);
            } catch (PropertyFileMissingException e) {
                ExceptionHandler.process(e, null);
            }
        }
    }

    @Override
    public void removeResult(PetrographicDescription desc, IClassificationPoint point) throws GenericException, SessionException {

        try {
            // Removal goes through the same service and recovery path as saveResult.
            this.service.removeResult(desc, point, dbAltConn, sessionID);
        } catch (RemoteAccessException ex) {
            // ask the user whether to retry
            if(TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.OK_OPTION) {
               // Each accepted retry re-enters removeResult with the same description and point.
               this.removeResult(desc, point);
            }
        } catch (PropertyFileMissingException ex) {
            // catch and retry
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).
                        addPropertyFile(SystemConfigImpl.getInstance(sessionID).
                        getPropertiesFile());
                service.removeResult(desc, point, dbAltConn, sessionID);
            } catch (GenericException e) {
                ExceptionHandler.process(e, null);
            } catch (PropertyFileMissingException e) {
                ExceptionHandler.process(e, null);
            }
        }
    }

    @Override
    public void saveResult(PetrographicDescription desc, IClassificationPoint point) throws GenericException, SessionException {

        try {
            // On success nothing is returned; the result of the save is visible only through the
            // service.
            this.service.saveResult(desc, point, dbAltConn, sessionID);
        } catch (RemoteAccessException ex) {
            // ask the user whether to retry
            if(TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.OK_OPTION) {
               // A declined retry returns normally, leaving the point unsaved without an
               // exception.
               this.saveResult(desc, point);
            }
        } catch (PropertyFileMissingException ex) {
            // catch and retry
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).
                        addPropertyFile(SystemConfigImpl.getInstance(sessionID).
                        getPropertiesFile());
                service.saveResult(desc, point, dbAltConn, sessionID);
            } catch (GenericException e) {
                ExceptionHandler.process(e, null);
            } catch (PropertyFileMissingException e) {
                ExceptionHandler.process(e, null);
            }
        }
    }

    @Override
    public java.util.Collection<IClassificationPoint> getPreviousResults(PetrographicDescription desc) throws GenericException, SessionException {
        
        try {
            // A RemoteAccessException is handled like in classify, but without a comment on the
            // retry dialog.
            return this.service.getPreviousResults(desc, dbAltConn, sessionID);

        } catch (RemoteAccessException ex) {
            if(TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.OK_OPTION) {
               return this.getPreviousResults(desc);
            } else {
               // Declining the retry yields null rather than an empty collection, so callers must
               // check for null before iterating.
               return null;
            }
        } catch (PropertyFileMissingException ex) {
            // catch and retry
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).
                        addPropertyFile(SystemConfigImpl.getInstance(sessionID).
                        getPropertiesFile());
                return service.getPreviousResults(desc, dbAltConn, sessionID);
            } catch (GenericException e) {
                ExceptionHandler.process(e, null);
            } catch (PropertyFileMissingException e) {
                ExceptionHandler.process(e, null);
            }
            // A failed repeat also yields null here, not an empty collection.
            return null;
        }
    }

    @Override
    public void copyObservations(Double fromDescr, Double toDescr) throws GenericException, SessionException {

        try {
            // Descriptions are identified here by Double IDs instead of PetrographicDescription
            // objects; both IDs go to the service unchanged.
            this.service.copyObservations(fromDescr, toDescr, dbAltConn, sessionID);
        } catch (RemoteAccessException ex) {
            // ask the user whether to retry
            if(TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.OK_OPTION) {
               this.copyObservations(fromDescr, toDescr);
            }
        } catch (PropertyFileMissingException ex) {
            // catch and retry
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).
                        addPropertyFile(SystemConfigImpl.getInstance(sessionID).
                        getPropertiesFile());
                service.copyObservations(fromDescr, toDescr, dbAltConn, sessionID);
            } catch (GenericException e) {
                ExceptionHandler.process(e, null);
            } catch (PropertyFileMissingException e) {
                ExceptionHandler.process(e, null);
            }
        }
    }

}
