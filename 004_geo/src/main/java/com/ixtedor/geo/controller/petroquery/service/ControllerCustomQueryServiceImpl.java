/*
 * Wraps the older custom query service so that saving, checking, loading, deleting and listing
 * saved queries, and the petrographic description search, all run against one session's
 * alternative connection. Every method follows the same path. It first calls the service with the
 * stored connection and session ID. On a RemoteAccessException it asks the user through a
 * try-again dialog and, on yes, calls the same method again. On a PropertyFileMissingException it
 * registers the session's properties file with the system config controller and calls the service
 * one more time. When recovery is declined or fails, the method returns a fallback value instead
 * of throwing.
 */
package com.ixtedor.geo.controller.petroquery.service;

import com.ixtedor.common.config.defaultimpl.SystemConfigImpl;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.ExceptionHandler;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.PropertyFileMissingException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.model.datamodel.DataUser;
import com.ixtedor.common.ontology.model.ItfOntologyQuery;
import com.ixtedor.common.ontology.model.queryimpl.ObjectSave;
import com.ixtedor.common.security.TryAgainServerConnection;
import com.ixtedor.geo.controller.ControllerFactory;
import com.ixtedor.geo.controller.petroquery.IControllerCustomQuery;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;
import com.ixtedor.geo.service.IOldCustomQueryService;
import com.ixtedor.geo.service.OldServiceFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.swing.JOptionPane;

import org.springframework.remoting.RemoteAccessException;

@Deprecated
public class ControllerCustomQueryServiceImpl implements IControllerCustomQuery {
    /**
     * Resolved once per instance from the session's OldServiceFactory; every public method
     * delegates to it.
     */
    private IOldCustomQueryService service;
    /**
     * Passed with every service call and also used to look up the session's system config during
     * recovery.
     */
    private UUID sessionID;
    /**
     * Handed unchanged to every service call; this class never opens or closes it.
     */
    private DBAlternativeConnection dbAltConn;

    /**
     * The constructor is package-private, so code outside this package obtains instances through
     * ControllerPetroQueryServiceFactory.
     */
    ControllerCustomQueryServiceImpl(DBAlternativeConnection dbAltConn, UUID sessionID) {
        // Looked up here only once, so this instance stays bound to the service of the session
        // given at construction.
        this.service = OldServiceFactory.getInstance(sessionID).getCustomQueryService();
        this.sessionID = sessionID;
        this.dbAltConn = dbAltConn;
    }

    /**
     * save the DB query
     *
     * @param customQuery query to save
     * @return boolean result of the save
     * @throws GenericException throws a GenericException
     */
    @Override
    public boolean save(ObjectSave customQuery) throws GenericException {
        try {
            // A GenericException from this first call is not caught below and reaches the caller;
            // only remote and missing-property failures are handled here.
            return service.save(customQuery, dbAltConn, sessionID);
        } catch (RemoteAccessException ex) {
            // Asks the user whether to retry; any answer other than YES_OPTION ends recovery.
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                // The retry is a recursive call, so each accepted retry adds a stack frame and
                // repeats the full recovery logic, including the dialog if the server is still
                // unreachable.
                return save(customQuery);
            }
            // A declined retry yields false, which callers cannot tell apart from a false returned
            // by the service itself.
            return false;
        } catch (PropertyFileMissingException ex) {
            try {
                // Registers the session's properties file with the system config controller; this
                // must happen before the repeated call so that call can find its settings.
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                // Only one repeat is made; a RemoteAccessException from this call is not caught by
                // the inner handlers and propagates.
                return service.save(customQuery, dbAltConn, sessionID);
            } catch (GenericException e) {
                // A failure of the repeat is reported through ExceptionHandler with no parent
                // component and turned into the fallback, so the caller sees no exception.
                ExceptionHandler.process(e, null);
                return false;
            } catch (PropertyFileMissingException e) {
                ExceptionHandler.process(e, null);
                return false;
            }
        }

    }


    /**
     * verify if a query exists in the DB
     *
     * @param queryName query name
     * @return boolean exists
     * @throws GenericException throws a GenericException
     */
    @Override
    public boolean exists(String queryName) throws GenericException {
        try {
            return service.exists(queryName, dbAltConn, sessionID);
        } catch (RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                // Same retry path as save; false also stands for a declined retry, so "does not
                // exist" and "could not check" look alike to the caller.
                return exists(queryName);
            }
            return false;
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                return service.exists(queryName, dbAltConn, sessionID);
            } catch (GenericException e) {
                ExceptionHandler.process(e, null);
                return false;
            } catch (PropertyFileMissingException e) {
                ExceptionHandler.process(e, null);
                return false;
            }
        }

    }

    /**
     * load an existing DB query
     *
     * @param queryName query name
     * @return query
     * @throws GenericException throws a GenericException
     */
    @Override
    public ItfOntologyQuery load(String queryName) throws GenericException {
        try {
            return service.load(queryName, dbAltConn, sessionID);
        } catch (RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                return load(queryName);
            }
            // load falls back to null when recovery is declined or fails, so callers must
            // null-check the loaded query.
            return null;
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                return service.load(queryName, dbAltConn, sessionID);
            } catch (GenericException e) {
                ExceptionHandler.process(e, null);
                return null;
            } catch (PropertyFileMissingException e) {
                ExceptionHandler.process(e, null);
                return null;
            }
        }

    }

    /**
     * delete a DB query
     *
     * @param queryName query Name
     * @return boolean true if deleted
     * @throws GenericException throws a GenericException
     */
    @Override
    public boolean delete(String queryName) throws GenericException {
        try {
            return service.delete(queryName, dbAltConn, sessionID);
        } catch (RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                return delete(queryName);
            }
            // false covers both a delete the service refused and an unreachable server with the
            // retry declined.
            return false;
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                return service.delete(queryName, dbAltConn, sessionID);
            } catch (GenericException e) {
                ExceptionHandler.process(e, null);
                return false;
            } catch (PropertyFileMissingException e) {
                ExceptionHandler.process(e, null);
                return false;
            }
        }

    }

    /**
     * get all query names
     *
     * @return List<String>
     * @throws GenericException throws a GenericException
     */
    @Override
    public List<String> getQueries() throws GenericException {
        try {
            return service.getQueries(dbAltConn, sessionID);
        } catch (RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                return getQueries();
            }
            // Both getQueries overloads fall back to null, not an empty list.
            return null;
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                return service.getQueries(dbAltConn, sessionID);
            } catch (GenericException e) {
                ExceptionHandler.process(e, null);
                return null;
            } catch (PropertyFileMissingException e) {
                ExceptionHandler.process(e, null);
                return null;
            }
        }

    }

    /**
     * get all query names
     *
     * @param user user
     * @return List<String>
     * @throws GenericException throws a GenericException
     */
    @Override
    public List<String> getQueries(DataUser user) throws GenericException {
        try {
            return service.getQueries(user, dbAltConn, sessionID);
        } catch (RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                return getQueries(user);
            }
            return null;
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                return service.getQueries(user, dbAltConn, sessionID);
            } catch (GenericException e) {
                ExceptionHandler.process(e, null);
                return null;
            } catch (PropertyFileMissingException e) {
                ExceptionHandler.process(e, null);
                return null;
            }
        }

    }

    /**
     * @param ontologyQuery query
     * @return List<PetrographicDescription>
     * @throws GenericException  throws a GenericException
     * @throws SessionException throws a SessionException
     */
    @Override
    public List<PetrographicDescription> getPetrographicDescriptions(ItfOntologyQuery ontologyQuery) throws GenericException, SessionException {
        try {
            return service.getPetrographicDescriptions(ontologyQuery, dbAltConn, sessionID);
        } catch (RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                return getPetrographicDescriptions(ontologyQuery);
            }
            // Among these methods, only this one falls back to a new empty list rather than null
            // or false, so callers can iterate the result without a null check.
            return new ArrayList<PetrographicDescription>();
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                return service.getPetrographicDescriptions(ontologyQuery, dbAltConn, sessionID);
            } catch (GenericException e) {
                ExceptionHandler.process(e, null);
                return new ArrayList<PetrographicDescription>();
            } catch (PropertyFileMissingException e) {
                ExceptionHandler.process(e, null);
                return new ArrayList<PetrographicDescription>();
            }
        }
    }
}
