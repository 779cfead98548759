/*
 * Forwards classification-method queries to a session-scoped meta-service: method lists per rock
 * class, method type, lookup by name or id, and an existence check. Every query passes the same
 * alternative database connection and session id, which are stored at construction. Each method
 * uses the same recovery scheme. On a lost server connection it asks the user whether to try
 * again; yes repeats the whole call recursively, and any other answer returns null, or false for
 * the existence check. On a missing property file it adds the session's properties file to the
 * system config controller and calls the service once more. A failure in that repeat goes to the
 * exception handler and yields null or false.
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
import com.ixtedor.geo.controller.meta.IControllerMetaClassification;
import com.ixtedor.geo.model.inferencemodel.classification.EnumClassificationMethodType;
import com.ixtedor.geo.model.inferencemodel.tclassification.ITriangleClassificationMethod;
import com.ixtedor.geo.service.IOldMetaClassificationService;
import com.ixtedor.geo.service.OldServiceFactory;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.swing.JOptionPane;

import org.springframework.remoting.RemoteAccessException;

/**
 * Implements the generic interface
 *
 * @see IControllerMetaClassification
 */
@Deprecated
public class ControllerMetaClassificationServiceImpl implements IControllerMetaClassification {

    /**
     * Looked up from the session's factory in the constructor and shared by every query of this
     * instance.
     */
    private IOldMetaClassificationService service;
    private UUID sessionID;
    /**
     * Handed unchanged to every service call next to the session id.
     */
    private DBAlternativeConnection dbAltConn;

    /**
     * Constructor. Uses OldServiceFactory to get an instance of the MetaClassificationService class.
     *
     * @param sessionID the session id
     */
    ControllerMetaClassificationServiceImpl(DBAlternativeConnection dbAltConn, final UUID sessionID) {
        // The factory is keyed by session id, so each instance talks to the service that belongs
        // to its own session.
        service = OldServiceFactory.getInstance(sessionID).getMetaClassificationService();
        this.sessionID = sessionID;
        this.dbAltConn = dbAltConn;
    }

    /**
     * @see IControllerMetaClassification#getSingleClassificationMethods(Integer)
     */
    @Override
    public Map<OntologyDefinedValueString, List<OntologyDefinedValueString>> getSingleClassificationMethods(
            Integer rockClass) throws GenericException, SessionException {
        try {
            // The rock class is passed to the service as given, null included.
            return service.getSingleClassificationMethods(rockClass, dbAltConn, sessionID);
        } catch (RemoteAccessException ex) {
            // The dialog waits for the user's answer; each yes re-enters this method with the same
            // rock class and adds one more level of recursion.
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                return getSingleClassificationMethods(rockClass);
            }
            // Declining returns null instead of rethrowing, so callers cannot tell a refused retry
            // from an empty result without a null check.
            return null;
        } catch (PropertyFileMissingException ex) {
            try {
                // The properties file is registered before the repeat so the service can read its
                // settings; that repeat has no connection-retry handling of its own.
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(
                        SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                return service.getSingleClassificationMethods(rockClass, dbAltConn, sessionID);
            } catch (GenericException e) {
                ExceptionHandler.process(e, null);
            } catch (PropertyFileMissingException e) {
                ExceptionHandler.process(e, null);
            }
        }
        // Reached only when the repeat after a missing property file failed and the handler
        // reported it.
        return null;
    }

    /**
     * @see IControllerMetaClassification#getMetamorphicFakeClassificationMethod(Integer)
     */
    @Override
    public Map<OntologyDefinedValueString, List<OntologyDefinedValueString>> getMetamorphicFakeClassificationMethod(
            Integer rockClass) throws GenericException, SessionException {
        try {
            // Follows the same recovery path as the single-method query, with the same rock class
            // forwarded on each retry.
            return service.getMetamorphicFakeClassificationMethod(rockClass, dbAltConn, sessionID);
        } catch (RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                return getMetamorphicFakeClassificationMethod(rockClass);
            }
            return null;
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(
                        SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                return service.getMetamorphicFakeClassificationMethod(rockClass, dbAltConn, sessionID);
            } catch (GenericException e) {
                ExceptionHandler.process(e, null);
            } catch (PropertyFileMissingException e) {
                ExceptionHandler.process(e, null);
            }
        }
        return null;
    }

    /**
     * @see IControllerMetaClassification#getMultiClassificationMethods()
     */
    @Override
    public Map<OntologyDefinedValueString, List<OntologyDefinedValueString>> getMultiClassificationMethods()
            throws GenericException, SessionException {
        try {
            // Takes no rock class; only the connection and session identify the request.
            return service.getMultiClassificationMethods(dbAltConn, sessionID);
        } catch (RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                return getMultiClassificationMethods();
            }
            return null;
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(
                        SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                return service.getMultiClassificationMethods(dbAltConn, sessionID);
            } catch (GenericException e) {
                ExceptionHandler.process(e, null);
            } catch (PropertyFileMissingException e) {
                ExceptionHandler.process(e, null);
            }
        }
        return null;
    }

    /**
     * Maps a method name to its classification type; a refused retry or a failed repeat gives
     * null, not an enum constant.
     */
    @Override
    public EnumClassificationMethodType getMethodType(OntologyDefinedValueString method) throws GenericException,
            SessionException {
        try {
            return service.getMethodType(method, dbAltConn, sessionID);
        } catch (RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                // The same method object is resent on every retry.
                return getMethodType(method);
            }
            return null;
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(
                        SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                return service.getMethodType(method, dbAltConn, sessionID);
            } catch (GenericException e) {
                ExceptionHandler.process(e, null);
            } catch (PropertyFileMissingException e) {
                ExceptionHandler.process(e, null);
            }
        }
        return null;
    }

    /**
     * Finds a triangle classification method by its name. The service returns the result as the
     * interface type, so callers get whatever implementation it supplies.
     */
    @Override
    public ITriangleClassificationMethod getTriangleClassificationMethodByName(OntologyDefinedValueString name)
            throws GenericException, SessionException {
        try {
            return service.getTriangleClassificationMethodByName(name, dbAltConn, sessionID);
        } catch (RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                return getTriangleClassificationMethodByName(name);
            }
            return null;
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(
                        SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                return service.getTriangleClassificationMethodByName(name, dbAltConn, sessionID);
            } catch (GenericException e) {
                ExceptionHandler.process(e, null);
            } catch (PropertyFileMissingException e) {
                ExceptionHandler.process(e, null);
            }
        }
        return null;
    }

    /**
     * The id is a primitive int, so null is never forwarded; a lost connection that is refused, or
     * a failed repeat, still yields a null name.
     */
    @Override
    public OntologyDefinedValueString getMethodNameByID(int id) throws GenericException, SessionException {
        try {
            return service.getMethodNameByID(id, dbAltConn, sessionID);
        } catch (RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                // Each yes repeats the lookup with the same id.
                return getMethodNameByID(id);
            }
            return null;
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(
                        SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                return service.getMethodNameByID(id, dbAltConn, sessionID);
            } catch (GenericException e) {
                ExceptionHandler.process(e, null);
            } catch (PropertyFileMissingException e) {
                ExceptionHandler.process(e, null);
            }
        }
        return null;
    }

    /**
     * @see IControllerMetaClassification#existsMethod(String)
     */
    @Override
    public boolean existsMethod(String name) throws GenericException, SessionException {
        try {
            // Unlike the other queries, this one takes a plain String name rather than an ontology
            // value.
            return service.existsMethod(name, dbAltConn, sessionID);
        } catch (RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                return existsMethod(name);
            }
            // Declining the retry reports that the method does not exist, so false here can also
            // mean the server was unreachable.
            return false;
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(
                        SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                // The result of this repeat is returned as is; if it throws, the handler is called
                // and the method falls through to false.
                return service.existsMethod(name, dbAltConn, sessionID);
            } catch (GenericException e) {
                ExceptionHandler.process(e, null);
            } catch (PropertyFileMissingException e) {
                ExceptionHandler.process(e, null);
            }
        }
        // Reached only after a failed repeat following a missing property file.
        return false;
    }
}
