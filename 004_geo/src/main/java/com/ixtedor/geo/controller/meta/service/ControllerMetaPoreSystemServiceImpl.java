/*
 * Adapts a session-bound pore-system lookup service to the controller interface. Each method
 * forwards one request to it, with the stored database connection and session id: either a
 * collection of OntologyDefinedValueString values for orientation, throat, sorting, distribution,
 * coordination or pore, or a single value looked up by an int id. Every method uses the same
 * recovery path. A remote access failure opens a retry prompt, and a yes answer runs the whole
 * method again while any other answer rethrows. A missing property file causes the session's
 * properties file to be registered with the system configuration controller, followed by exactly
 * one more call whose failures go to ExceptionHandler and leave the result null.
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
import com.ixtedor.geo.controller.meta.IControllerMetaPoreSystem;
import com.ixtedor.geo.service.IOldMetaPoreSystemService;
import com.ixtedor.geo.service.OldServiceFactory;

import java.util.Collection;
import java.util.UUID;

import javax.swing.JOptionPane;

import org.springframework.remoting.RemoteAccessException;

/**
 * Keeps no mutable state beyond the three final fields set in the constructor, so callers must be
 * prepared for a null return whenever property-file recovery fails.
 */
@Deprecated
public class ControllerMetaPoreSystemServiceImpl implements
        IControllerMetaPoreSystem {

    /**
     * Looked up once per instance; every retry, whether from the prompt or after adding the
     * property file, reuses this same service object.
     */
    private final IOldMetaPoreSystemService service;
    /**
     * Identifies the session to the service factory, to every service call and to both
     * configuration lookups in the recovery path.
     */
    private final UUID sessionID;
    /**
     * Passed through unchanged as the first argument of every service call; nothing here checks it
     * for null.
     */
    private final DBAlternativeConnection dbAltConnect;

    /**
     * Package-private, so instances are created only from this package, for example by
     * ControllerMetaServiceFactory.getControllerMetaPoreSystem, which passes its arguments
     * straight through.
     */
    ControllerMetaPoreSystemServiceImpl(DBAlternativeConnection dbAltConnect,
            UUID sessionID) {
        service = OldServiceFactory.getInstance(sessionID).getMetaPoreSystemService();
        this.sessionID = sessionID;
        this.dbAltConnect = dbAltConnect;
    }

    @Override
    public Collection<OntologyDefinedValueString> getOrientationGUI()
            throws SessionException, GenericException {
        // Stays null if the property-file recovery below fails, which is the only way this method
        // returns null without the service itself returning null.
        Collection<OntologyDefinedValueString> result = null;

        try {
            result = service.getOrientationGUI(dbAltConnect, sessionID);
        } catch (RemoteAccessException ex) {
            // Only YES_OPTION retries; closing the dialog or any other answer leads to the
            // rethrow. The retry is a recursive call, so every further failure answered with yes
            // adds one stack frame and one more prompt, with no upper bound.
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                result = getOrientationGUI();
            } else {
                // Spring's RemoteAccessException is unchecked, so the original exception can be
                // rethrown even though it is not in the throws clause.
                throw ex;
            }
        } catch (PropertyFileMissingException ex) {
            try {
                // The session's properties file must be added before the repeat call, otherwise
                // the repeat would meet the same missing file.
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                // This is the only retry for a missing file. A RemoteAccessException or
                // SessionException raised here is not caught by the inner try and leaves the
                // method without a prompt.
                result = service.getOrientationGUI(dbAltConnect, sessionID);
            } catch (GenericException e) {
                // The exception goes to ExceptionHandler.process and is not rethrown here, so
                // unless that call throws, the method continues and returns null.
                ExceptionHandler.process(e, null);
            } catch (PropertyFileMissingException e) {
                // A separate catch is needed because PropertyFileMissingException is not a subtype
                // of GenericException; if it were, the compiler would reject this clause as
                // already caught.
                ExceptionHandler.process(e, null);
            }

        }

        // Returns whatever the successful call produced, including the result of a recursive
        // retry, or null after a failed recovery.
        return result;
    }

    @Override
    public Collection<OntologyDefinedValueString> getThroatGUI()
            throws SessionException, GenericException {
        Collection<OntologyDefinedValueString> result = null;

        try {
            // Same recovery scheme as getOrientationGUI, applied to the throat lookup.
            result = service.getThroatGUI(dbAltConnect, sessionID);
        } catch (RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                // Re-enters getThroatGUI, so a second remote failure shows the prompt again rather
                // than reaching the caller at once.
                result = getThroatGUI();
            } else {
                throw ex;
            }
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                // The single repeat after registering the properties file; a second missing-file
                // failure ends at the handler below with a null result.
                result = service.getThroatGUI(dbAltConnect, sessionID);
            } catch (GenericException e) {
                ExceptionHandler.process(e, null);
            } catch (PropertyFileMissingException e) {
                ExceptionHandler.process(e, null);
            }
        }
        return result;

    }

    @Override
    public Collection<OntologyDefinedValueString> getSortingGUI()
            throws SessionException, GenericException {
        Collection<OntologyDefinedValueString> result = null;

        try {
            // Trace for this pattern: attempt one fails remotely and the user answers yes; attempt
            // two fails and yes again; attempt three fails and the user answers no. The third
            // exception is rethrown and passes straight out through both earlier frames, because
            // an exception raised inside a catch block is not handled by that try's other catch
            // clauses.
            result = service.getSortingGUI(dbAltConnect, sessionID);
        } catch (RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                result = getSortingGUI();
            } else {
                throw ex;
            }
        } catch (PropertyFileMissingException ex) {
            try {
                // Adding the file does not by itself guarantee success; the following call can
                // still raise any exception the service throws.
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                result = service.getSortingGUI(dbAltConnect, sessionID);
            } catch (GenericException e) {
                ExceptionHandler.process(e, null);
            } catch (PropertyFileMissingException e) {
                ExceptionHandler.process(e, null);
            }
        }
        return result;

    }

    @Override
    public Collection<OntologyDefinedValueString> getDistributionGUI()
            throws SessionException, GenericException {
        Collection<OntologyDefinedValueString> result = null;

        try {
            // Same pattern, for the distribution lookup.
            result = service.getDistributionGUI(dbAltConnect, sessionID);
        } catch (RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                result = getDistributionGUI();
            } else {
                throw ex;
            }
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                // Trace: the first call throws PropertyFileMissingException, the file is added,
                // and this call throws it again; the inner catch hands it to the handler, result
                // remains null, and null is returned.
                result = service.getDistributionGUI(dbAltConnect, sessionID);
            } catch (GenericException e) {
                ExceptionHandler.process(e, null);
            } catch (PropertyFileMissingException e) {
                ExceptionHandler.process(e, null);
            }
        }
        return result;
    }

    @Override
    public Collection<OntologyDefinedValueString> getCoordinationGUI()
            throws SessionException, GenericException {
        Collection<OntologyDefinedValueString> result = null;

        try {
            // Connection and session id are read from the final fields on every call, so a
            // recursive retry sends exactly the same arguments.
            result = service.getCoordinationGUI(dbAltConnect, sessionID);
        } catch (RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                result = getCoordinationGUI();
            } else {
                throw ex;
            }
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                result = service.getCoordinationGUI(dbAltConnect, sessionID);
            } catch (GenericException e) {
                ExceptionHandler.process(e, null);
            } catch (PropertyFileMissingException e) {
                ExceptionHandler.process(e, null);
            }
        }

        // Null here means the property-file recovery failed; remote failures never reach this
        // return without a result, since they either retry or rethrow.
        return result;

    }

    @Override
    public Collection<OntologyDefinedValueString> getPoreGUI()
            throws SessionException, GenericException {
        Collection<OntologyDefinedValueString> result = null;

        try {
            // Same pattern, for the pore lookup.
            result = service.getPoreGUI(dbAltConnect, sessionID);
        } catch (RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                result = getPoreGUI();
            } else {
                throw ex;
            }
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                result = service.getPoreGUI(dbAltConnect, sessionID);
            } catch (GenericException e) {
                ExceptionHandler.process(e, null);
            } catch (PropertyFileMissingException e) {
                ExceptionHandler.process(e, null);
            }
        }

        // The collection is returned as the service produced it, with no copy or check here.
        return result;

    }

    @Override
    public OntologyDefinedValueString getOrientationByID(int id)
            throws GenericException, SessionException {
        OntologyDefinedValueString result = null;

        try {
            // The id is passed unchanged, with no range check here; any validation is left to the
            // service.
            result = service.getOrientationByID(dbAltConnect, sessionID, id);
        } catch (RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                // The retry keeps the same id, so a repeated prompt always repeats the identical
                // lookup.
                result = getOrientationByID(id);
            } else {
                throw ex;
            }
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                // Repeats the lookup once with the same id after the properties file is
                // registered.
                result = service.getOrientationByID(dbAltConnect, sessionID, id);
            } catch (GenericException e) {
                ExceptionHandler.process(e, null);
            } catch (PropertyFileMissingException e) {
                ExceptionHandler.process(e, null);
            }
        }

        return result;

    }

    @Override
    public OntologyDefinedValueString getThroatByID(int id)
            throws GenericException, SessionException {
        OntologyDefinedValueString result = null;

        try {
            // Same single-value pattern as getOrientationByID, for throat entries.
            result = service.getThroatByID(dbAltConnect, sessionID, id);
        } catch (RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                result = getThroatByID(id);
            } else {
                throw ex;
            }
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                // A SessionException from this repeat propagates to the caller, as the throws
                // clause allows, instead of going to the handler.
                result = service.getThroatByID(dbAltConnect, sessionID, id);
            } catch (GenericException e) {
                ExceptionHandler.process(e, null);
            } catch (PropertyFileMissingException e) {
                ExceptionHandler.process(e, null);
            }
        }

        return result;
    }

    @Override
    public OntologyDefinedValueString getSortingByID(int id)
            throws GenericException, SessionException {
        OntologyDefinedValueString result = null;

        try {
            // Same single-value pattern, for sorting entries.
            result = service.getSortingByID(dbAltConnect, sessionID, id);
        } catch (RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                result = getSortingByID(id);
            } else {
                throw ex;
            }
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                result = service.getSortingByID(dbAltConnect, sessionID, id);
            } catch (GenericException e) {
                ExceptionHandler.process(e, null);
            } catch (PropertyFileMissingException e) {
                ExceptionHandler.process(e, null);
            }
        }

        // Null can mean either that the service returned null for this id or that recovery failed;
        // the caller cannot tell the two apart from the return value.
        return result;
    }

    @Override
    public OntologyDefinedValueString getDistributionByID(int id)
            throws GenericException, SessionException {
        OntologyDefinedValueString result = null;

        try {
            // Same single-value pattern, for distribution entries.
            result = service.getDistributionByID(dbAltConnect, sessionID, id);
        } catch (RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                result = getDistributionByID(id);
            } else {
                throw ex;
            }
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                // A GenericException from this repeat is handled locally, whereas one from the
                // first call above propagates, since the outer try does not catch
                // GenericException.
                result = service.getDistributionByID(dbAltConnect, sessionID, id);
            } catch (GenericException e) {
                ExceptionHandler.process(e, null);
            } catch (PropertyFileMissingException e) {
                ExceptionHandler.process(e, null);
            }
        }

        return result;
    }

    @Override
    public OntologyDefinedValueString getCoordinationByID(int id)
            throws GenericException, SessionException {
        OntologyDefinedValueString result = null;

        try {
            // Same single-value pattern, for coordination entries.
            result = service.getCoordinationByID(dbAltConnect, sessionID, id);
        } catch (RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                result = getCoordinationByID(id);
            } else {
                throw ex;
            }
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                // The id reaches the service unchanged after the property-file recovery.
                result = service.getCoordinationByID(dbAltConnect, sessionID,
                        id);
            } catch (GenericException e) {
                ExceptionHandler.process(e, null);
            } catch (PropertyFileMissingException e) {
                ExceptionHandler.process(e, null);
            }
        }

        return result;
    }

    @Override
    public OntologyDefinedValueString getPoreByID(int id)
            throws GenericException, SessionException {
        OntologyDefinedValueString result = null;

        try {
            // Same single-value pattern, for pore entries.
            result = service.getPoreByID(dbAltConnect, sessionID, id);
        } catch (RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                // Each yes answer adds a recursive frame for the same id until a call succeeds or
                // the user declines.
                result = getPoreByID(id);
            } else {
                throw ex;
            }
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                result = service.getPoreByID(dbAltConnect, sessionID, id);
            } catch (GenericException e) {
                ExceptionHandler.process(e, null);
            } catch (PropertyFileMissingException e) {
                ExceptionHandler.process(e, null);
            }
        }

        // Returns the looked-up value, or null when the repeat after the property-file failure did
        // not succeed.
        return result;

    }

}
