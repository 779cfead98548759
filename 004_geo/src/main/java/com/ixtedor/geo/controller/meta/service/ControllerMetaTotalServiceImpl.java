/*
 * Wraps a session-bound meta-total service so that each operation on custom totals is forwarded
 * with the rock class id, alternative DB connection and session id given at construction. Every
 * public method uses the same recovery pattern. A remote access failure shows a wait pane asking
 * whether to try again; the method recurses if the answer is yes and rethrows otherwise. A missing
 * property file is handled by registering the session's properties file with the system-config
 * controller and calling the service once more. That second call alone decides between a result, a
 * rethrown GenericException, or a handled error that yields null.
 */
package com.ixtedor.geo.controller.meta.service;

import com.ixtedor.common.config.defaultimpl.SystemConfigImpl;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.ExceptionHandler;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.PropertyFileMissingException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.model.datamodel.DataUser;
import com.ixtedor.common.ontology.metamodel.OntologyTotalCustom;
import com.ixtedor.common.ontology.model.ItfQueryRestrictionLine;
import com.ixtedor.common.security.TryAgainServerConnection;
import com.ixtedor.geo.controller.ControllerFactory;
import com.ixtedor.geo.controller.meta.IControllerMetaTotal;
import com.ixtedor.geo.service.IOldMetaTotalService;
import com.ixtedor.geo.service.OldServiceFactory;

import java.util.List;
import java.util.UUID;

import javax.swing.JOptionPane;

import org.springframework.remoting.RemoteAccessException;

@Deprecated
public class ControllerMetaTotalServiceImpl implements IControllerMetaTotal {

    /**
     * Fetched once in the constructor from the session's service factory and reused by every
     * method.
     */
    private final IOldMetaTotalService service;
    private final UUID sessionID;
    private final DBAlternativeConnection dbAltConnect;
    /**
     * Passed unchanged as a trailing argument of every service call, together with the connection
     * and session id.
     */
    private final Integer idRockClass;
    
    /**
     * Package-private, so instances are created only from this package. The service is looked up
     * with the given session id and never looked up again, so work for another session needs a new
     * instance.
     */
    ControllerMetaTotalServiceImpl(Integer idRockClass, DBAlternativeConnection dbAltConnect, UUID sessionID) {
        service = OldServiceFactory.getInstance(sessionID).getMetaTotalService();
        this.sessionID = sessionID;
        this.dbAltConnect = dbAltConnect;
        this.idRockClass = idRockClass;
    }

    @Override
    public OntologyTotalCustom fillTotalCustom(OntologyTotalCustom totalCustom, List<ItfQueryRestrictionLine> lines) throws GenericException {
        try {
            // On success the service's return value is passed back as is, null included.
            return service.fillTotalCustom(totalCustom, lines, idRockClass, dbAltConnect, sessionID);
        } catch (RemoteAccessException ex) {
            // Blocks on a user dialog. Only a YES_OPTION result triggers another attempt; any
            // other return value rethrows the original exception.
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                // Recursion rather than a loop: each YES adds a stack frame and re-enters the
                // whole method, so the missing-file handling applies again. Nothing but the user's
                // answer limits the number of retries.
                return fillTotalCustom(totalCustom, lines);
            } else {
                throw ex;
            }
        } catch (PropertyFileMissingException ex) {
            try {
                // Registers the session's properties file with the system-config controller before
                // the single extra attempt below.
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                // A RemoteAccessException from this second attempt is not caught by the
                // surrounding handlers and reaches the caller without the try-again prompt.
                return service.fillTotalCustom(totalCustom, lines, idRockClass, dbAltConnect, sessionID);
            } catch (GenericException ex1) {
                // A GenericException from the retry is rethrown to the caller. One from the first
                // attempt is not caught here and propagates.
                throw ex1;
            } catch (PropertyFileMissingException ex1) {
                // A second missing-file failure goes to the shared handler, with null as its
                // second argument, instead of being thrown.
                ExceptionHandler.process(ex1, null);
            }
            // Reached only after that handled failure, so callers receive null rather than an
            // exception and must check for it.
            return null;
        }
    }

    /**
     * The current user is passed as an extra leading argument. A SessionException from the service
     * is not caught here and propagates unchanged.
     */
    @Override
    public List<OntologyTotalCustom> getAllTotalCustom(DataUser currentUser) throws SessionException, GenericException {
        try {
            return service.getAllTotalCustom(currentUser, idRockClass, dbAltConnect, sessionID);
        } catch (RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                return getAllTotalCustom(currentUser);
            } else {
                throw ex;
            }
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                return service.getAllTotalCustom(currentUser, idRockClass, dbAltConnect, sessionID);
            } catch (GenericException ex1) {
                throw ex1;
            } catch (PropertyFileMissingException ex1) {
                ExceptionHandler.process(ex1, null);
            }
            // Null here means the property file could not be restored; it is not an empty list.
            return null;
        }
    }

    /**
     * Variant without a user argument; the recovery steps are the same as in the overload above.
     */
    @Override
    public List<OntologyTotalCustom> getAllTotalCustom() throws GenericException {
        try {
            return service.getAllTotalCustom(idRockClass, dbAltConnect, sessionID);
        } catch (RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                return getAllTotalCustom();
            } else {
                throw ex;
            }
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                return service.getAllTotalCustom(idRockClass, dbAltConnect, sessionID);
            } catch (GenericException ex1) {
                throw ex1;
            } catch (PropertyFileMissingException ex1) {
                ExceptionHandler.process(ex1, null);
            }
            return null;
        }
    }

    /**
     * Calls a separate service operation with the current user; the recovery is the same as in the
     * other methods.
     */
    @Override
    public List<OntologyTotalCustom> getAllTotalCustomNotFromUser(DataUser currentUser) throws SessionException, GenericException {
        try {
            return service.getAllTotalCustomNotFromUser(currentUser, idRockClass, dbAltConnect, sessionID);
        } catch (RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                return getAllTotalCustomNotFromUser(currentUser);
            } else {
                throw ex;
            }
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                return service.getAllTotalCustomNotFromUser(currentUser, idRockClass, dbAltConnect, sessionID);
            } catch (GenericException ex1) {
                throw ex1;
            } catch (PropertyFileMissingException ex1) {
                ExceptionHandler.process(ex1, null);
            }
            return null;
        }
    }

    @Override
    public OntologyTotalCustom load(String totalName) throws GenericException {
        try {
            return service.load(totalName, idRockClass, dbAltConnect, sessionID);
        } catch (RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                // Overloads are chosen by argument type at compile time, so this retry re-enters
                // the String overload.
                return load(totalName);
            } else {
                throw ex;
            }
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                return service.load(totalName, idRockClass, dbAltConnect, sessionID);
            } catch (GenericException ex1) {
                throw ex1;
            } catch (PropertyFileMissingException ex1) {
                ExceptionHandler.process(ex1, null);
            }
            return null;
        }
    }

    @Override
    public OntologyTotalCustom load(Double totalID) throws GenericException {
        try {
            return service.load(totalID, idRockClass, dbAltConnect, sessionID);
        } catch (RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                // This retry re-enters the Double overload, not the name-based one.
                return load(totalID);
            } else {
                throw ex;
            }
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                return service.load(totalID, idRockClass, dbAltConnect, sessionID);
            } catch (GenericException ex1) {
                throw ex1;
            } catch (PropertyFileMissingException ex1) {
                ExceptionHandler.process(ex1, null);
            }
            return null;
        }
    }

    /**
     * Void variant: both success and the handled missing-file case return normally.
     */
    @Override
    public void remove(OntologyTotalCustom totalCustom) throws GenericException {
        try {
            service.remove(totalCustom, idRockClass, dbAltConnect, sessionID);
        } catch (RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                remove(totalCustom);
                // Stops after a successful recursive removal so the exception below is not
                // rethrown.
                return;
            }
            // Reached for any answer other than YES.
            throw ex;
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                service.remove(totalCustom, idRockClass, dbAltConnect, sessionID);
            } catch (GenericException ex1) {
                // When the retry fails, the error is rethrown so the caller can tell that the
                // removal did not happen.
                throw ex1;
            } catch (PropertyFileMissingException ex1) {
                // If the file is still missing, the error only goes to the handler and the method
                // returns without signalling failure.
                ExceptionHandler.process(ex1, null);
            }
        }
    }

    @Override
    public OntologyTotalCustom save(OntologyTotalCustom totalCustom) throws GenericException {
        try {
            // The object the service returns is passed back as is.
            return service.save(totalCustom, idRockClass, dbAltConnect, sessionID);
        } catch (RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                return save(totalCustom);
            } else {
                throw ex;
            }
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                return service.save(totalCustom, idRockClass, dbAltConnect, sessionID);
            } catch (GenericException ex1) {
                throw ex1;
            } catch (PropertyFileMissingException ex1) {
                ExceptionHandler.process(ex1, null);
            }
            // As in the other methods, null signals the handled missing-file case.
            return null;
        }
    }
}
