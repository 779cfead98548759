/*
 * Forwards identification lookups to an IOldMetaIdentificationService obtained for the session:
 * uses, rock classes, petrographer and typer users, and laboratories. Every call also passes the
 * stored rock class, alternative connection and session ID. All methods follow one pattern. A
 * RemoteAccessException asks the user through TryAgainServerConnection and, on a yes, runs the
 * same method again; otherwise it rethrows. A PropertyFileMissingException registers the session's
 * properties file with the controller system config and calls the service once more. If that
 * second attempt fails, the error goes to ExceptionHandler and null is returned, so callers must
 * accept null results.
 */
package com.ixtedor.geo.controller.meta.service;

import com.ixtedor.common.beans.IDObject;
import com.ixtedor.common.config.defaultimpl.SystemConfigImpl;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.ExceptionHandler;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.PropertyFileMissingException;
import com.ixtedor.common.model.datamodel.DataUser;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.common.security.ItfSessionUser;
import com.ixtedor.common.security.TryAgainServerConnection;
import com.ixtedor.geo.controller.ControllerFactory;
import com.ixtedor.geo.controller.meta.IControllerMetaIdentification;
import com.ixtedor.geo.service.IOldMetaIdentificationService;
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
public class ControllerMetaIdentificationServiceImpl implements IControllerMetaIdentification {

    /**
     * Service proxy fetched once in the constructor from the session's OldServiceFactory; every
     * call and every prompted retry reuses this same instance.
     */
    private IOldMetaIdentificationService service;
    /**
     * Session key passed to every service call, and also used to look up both the controller
     * system config and SystemConfigImpl when a properties file is missing.
     */
    private UUID sessionID;
    /**
     * Rock class given at construction and forwarded unchanged with every service call, including
     * the by-ID lookups.
     */
    private Integer rockClass;
    /**
     * Alternative database connection handed to the service on each call; this class neither opens
     * nor closes it.
     */
    private DBAlternativeConnection dbAltConnect;

    /**
     * Package-private, so instances are built only from inside this package; the fields have no
     * setters, so they keep these values for the object's lifetime.
     */
    ControllerMetaIdentificationServiceImpl(Integer rockClass, DBAlternativeConnection dbAltConnect, UUID sessionID) {
        this.service = OldServiceFactory.getInstance(sessionID).getMetaIdentificationService();
        this.sessionID = sessionID;
        this.rockClass = rockClass;
        this.dbAltConnect = dbAltConnect;
    }

    @Override
    public Collection<OntologyDefinedValueString> getUses() {
        // Example: the first call throws RemoteAccessException, the user answers yes, and getUses
        // runs again from the top; if that call succeeds, its result is returned through the outer
        // frame. Each yes adds one recursive frame, so retries nest until a call succeeds or the
        // user declines.
        try {
            return (service.getUses(rockClass, dbAltConnect, sessionID));
        } catch (RemoteAccessException ex) {
            // The answer is compared with JOptionPane.YES_OPTION; any other return value rethrows
            // the original exception to the caller.
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                return getUses();
            } else {
                throw ex;
            }
        } catch (PropertyFileMissingException ex) {
            // A missing properties file is treated as recoverable: the properties file from
            // SystemConfigImpl is registered with the session's controller system config before
            // one more attempt.
            try {
                // Registration must come before the retry below, which repeats the original call
                // with the same arguments.
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID)
                        .addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                // This second attempt runs inside a catch clause, so a RemoteAccessException
                // thrown here is not handled by the sibling catch above; it propagates without a
                // retry prompt.
                return (service.getUses(rockClass, dbAltConnect, sessionID));
            } catch (GenericException e) {
                // Errors from the registration or the second attempt are reported with a null
                // second argument and turned into a null result instead of an exception.
                ExceptionHandler.process(e, null);
                return null;
            } catch (PropertyFileMissingException e) {
                ExceptionHandler.process(e, null);
                return null;
            }
        }
    }

    /**
     * Same flow as getUses, except the prompt comes from showTryAgainPane instead of
     * showTryAgainPaneWait and is compared with the literal 0, the value of
     * JOptionPane.YES_OPTION.
     */
    @Override
    public Collection<OntologyDefinedValueString> getRockClasses() {
        try {
            return (service.getRockClasses(rockClass, dbAltConnect, sessionID));
        } catch (RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPane() == 0) {
                // The retry re-enters this method, so a later remote failure prompts again.
                return getRockClasses();
            } else {
                throw ex;
            }
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID)
                        .addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                // The only retry after registration; a second missing-file error ends in null
                // rather than another registration.
                return (service.getRockClasses(rockClass, dbAltConnect, sessionID));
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
     * GUI variant of getUses with identical retry and recovery handling; only the service method
     * called differs.
     */
    @Override
    public Collection<OntologyDefinedValueString> getUsesGUI() {
        try {
            return service.getUsesGUI(rockClass, dbAltConnect, sessionID);
        } catch (RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                // Re-entering getUsesGUI applies the whole try block, including its own prompt
                // handling, to the new attempt.
                return getUsesGUI();
            } else {
                throw ex;
            }
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID)
                        .addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                return service.getUsesGUI(rockClass, dbAltConnect, sessionID);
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
     * Returns DataUser entries rather than ontology values; a null result means the recovery path
     * failed and ExceptionHandler has already seen the error.
     */
    @Override
    public Collection<DataUser> getPetrographerNames() {
        try {
            return service.getPetrographerNames(rockClass, dbAltConnect, sessionID);
        } catch (RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                return getPetrographerNames();
            } else {
                throw ex;
            }
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID)
                        .addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                return service.getPetrographerNames(rockClass, dbAltConnect, sessionID);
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
     * GUI variant of getPetrographerNames; retry and recovery follow the shared pattern.
     */
    @Override
    public Collection<DataUser> getPetrographerNamesGUI() {
        try {
            return service.getPetrographerNamesGUI(rockClass, dbAltConnect, sessionID);
        } catch (RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                return getPetrographerNamesGUI();
            } else {
                throw ex;
            }
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID)
                        .addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                return service.getPetrographerNamesGUI(rockClass, dbAltConnect, sessionID);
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
     * Typer counterpart of getPetrographerNamesGUI, with the same forwarded arguments and error
     * handling.
     */
    @Override
    public Collection<DataUser> getTyperNamesGUI() {
        try {
            return service.getTyperNamesGUI(rockClass, dbAltConnect, sessionID);
        } catch (RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                return getTyperNamesGUI();
            } else {
                throw ex;
            }
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID)
                        .addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                return service.getTyperNamesGUI(rockClass, dbAltConnect, sessionID);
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
     * The session user is passed first, ahead of rock class, connection and session ID.
     */
    @Override
    public DataUser getTyperDataUser(ItfSessionUser user) {
        try {
            return service.getTyperDataUser(user, rockClass, dbAltConnect, sessionID);
        } catch (RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                // The same user object is reused when the method recurses after a yes answer.
                return getTyperDataUser(user);
            } else {
                throw ex;
            }
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID)
                        .addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                // The recovery retry also passes the original user unchanged.
                return service.getTyperDataUser(user, rockClass, dbAltConnect, sessionID);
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
     * Returns IDObject entries for laboratories; a null result again signals a failed recovery
     * rather than an empty list.
     */
    @Override
    public Collection<IDObject> getLaboratoryNamesGUI() {
        try {
            return service.getLaboratoryNamesGUI(rockClass, dbAltConnect, sessionID);
        } catch (RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                return getLaboratoryNamesGUI();
            } else {
                throw ex;
            }
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID)
                        .addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                return service.getLaboratoryNamesGUI(rockClass, dbAltConnect, sessionID);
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
     * Same shape as getTyperDataUser: the user leads the argument list and is carried into the
     * recursive retry.
     */
    @Override
    public IDObject getLaboratoryFromUser(ItfSessionUser user) {
        try {
            return service.getLaboratoryFromUser(user, rockClass, dbAltConnect, sessionID);
        } catch (RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                return getLaboratoryFromUser(user);
            } else {
                throw ex;
            }
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID)
                        .addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                return service.getLaboratoryFromUser(user, rockClass, dbAltConnect, sessionID);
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
     * GenericException is not among the exceptions caught around the first call, so it reaches the
     * caller under the throws clause. One raised during the recovery retry is instead processed
     * and turned into null.
     */
    @Override
    public OntologyDefinedValueString getRockClassByID(int id) throws GenericException {
        try {
            return service.getRockClassByID(id, rockClass, dbAltConnect, sessionID);
        } catch (RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                // The id is passed unchanged into the recursive retry.
                return getRockClassByID(id);
            } else {
                throw ex;
            }
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID)
                        .addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                return service.getRockClassByID(id, rockClass, dbAltConnect, sessionID);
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
     * Declares GenericException, unlike the GUI variant getTyperNamesGUI; a GenericException from
     * the first call propagates, while one from the recovery retry yields null.
     */
    @Override
    public Collection<DataUser> getTyperNames() throws GenericException {

        try {
            return service.getTyperNames(rockClass, dbAltConnect, sessionID);
        } catch (RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                return getTyperNames();
            } else {
                throw ex;
            }
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID)
                        .addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                return service.getTyperNames(rockClass, dbAltConnect, sessionID);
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
     * By-ID lookup for a use; the int id precedes rock class, connection and session ID in the
     * service call.
     */
    @Override
    public OntologyDefinedValueString getUseByID(int id) throws GenericException {
        try {
            return service.getUseByID(id, rockClass, dbAltConnect, sessionID);
        } catch (RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                return getUseByID(id);
            } else {
                throw ex;
            }
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID)
                        .addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                return service.getUseByID(id, rockClass, dbAltConnect, sessionID);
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
     * Takes the ID as a boxed Double, forwarded and reused in the retry unchanged, while the other
     * by-ID lookups take an int.
     */
    @Override
    public IDObject getLaboratoryByID(Double id) throws GenericException {
        try {
            return service.getLaboratoryByID(id, rockClass, dbAltConnect, sessionID);
        } catch (RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                return getLaboratoryByID(id);
            } else {
                throw ex;
            }
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID)
                        .addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                // As with the other lookups, a failure here is reported and converted to null
                // rather than rethrown.
                return service.getLaboratoryByID(id, rockClass, dbAltConnect, sessionID);
            } catch (GenericException e) {
                ExceptionHandler.process(e, null);
                return null;
            } catch (PropertyFileMissingException e) {
                ExceptionHandler.process(e, null);
                return null;
            }
        }
    }
}
