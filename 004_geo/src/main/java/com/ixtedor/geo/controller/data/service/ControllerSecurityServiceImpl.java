/*
 * Gives the client its security, session and licence operations by forwarding each call to the
 * older security service fetched for one session. Most calls pass the session ID held by this
 * instance, while killSession, updateSessionUser and setSessionAlive pass the ID they are given.
 * All methods except setSessionAlive catch RemoteAccessException, show a try-again dialog, call
 * themselves again when it returns 0, and otherwise rethrow. A PropertyFileMissingException makes
 * the method push the local properties file to the server through the system-config controller and
 * repeat the service call once. A failure in that second attempt goes to ExceptionHandler, and the
 * method then returns null or false, or simply ends when it returns nothing.
 */
package com.ixtedor.geo.controller.data.service;

import com.ixtedor.common.beans.IDObject;
import com.ixtedor.common.config.defaultimpl.SystemConfigImpl;
import com.ixtedor.common.exception.ExceptionHandler;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.PropertyFileMissingException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.security.ItfSessionUser;
import com.ixtedor.common.security.SessionManagement;
import com.ixtedor.common.security.TryAgainServerConnection;
import com.ixtedor.geo.controller.ControllerFactory;
import com.ixtedor.geo.controller.security.IControllerSecurity;
import com.ixtedor.geo.service.IOldSecurityService;
import com.ixtedor.geo.service.OldServiceFactory;

import java.util.UUID;

import javax.security.auth.login.LoginException;

import org.springframework.remoting.RemoteAccessException;

@Deprecated
public class ControllerSecurityServiceImpl implements IControllerSecurity {

    /**
     * Remote security service for this instance's session; it is resolved once in the constructor
     * and every public method delegates to it.
     */
    IOldSecurityService service;
    /**
     * Session the service was fetched for; it is the last argument of most service calls and
     * selects the system-config controller and local properties file used when a property file is
     * missing.
     */
    private UUID sessionID;

    /**
     * Package-private, so only classes in this package can create it.
     */
    ControllerSecurityServiceImpl(UUID sessionID) {
        this.service = OldServiceFactory.getInstance(sessionID).getSecurityService();
        this.sessionID = sessionID;
    }

    /**
     * Returns the session user the service authenticates for these credentials. A LoginException
     * from the service still reaches the caller, but a failure during the retry after the
     * property-file upload yields null, so callers must also treat null as a failed login.
     */
    @Override
    public ItfSessionUser authUser(String user, String pass) throws LoginException {
        try {
            return service.authUser(user, pass, sessionID);
        } catch (RemoteAccessException ex) {
            // Retries only when the dialog returns 0. Each retry is a fresh recursive call, so
            // repeated outages keep nesting calls until the user gives another answer or the
            // server responds.
            if (TryAgainServerConnection.showTryAgainPane() == 0) {
                return authUser(user, pass);
            }
            // Any other dialog answer gives the original remote failure back to the caller
            // unchanged.
            throw ex;
        } catch (PropertyFileMissingException ex) {
            try {
                // Sends this session's local properties file to the server so the call below can
                // find it; if the upload fails, the GenericException is caught below.
                ControllerFactory.getInstance()
                        .getControllerSystemConfig(sessionID)
                        .addPropertyFile(SystemConfigImpl.getInstance(sessionID)
                                .getPropertiesFile());
                // This is a single retry. A second PropertyFileMissingException is caught just
                // below and does not start another upload.
                return service.authUser(user, pass, sessionID);
            } catch (GenericException m) {
                ExceptionHandler.process(m, null);
                // Null tells the caller that authentication could not be completed even after the
                // upload attempt.
                return null;
            } catch (PropertyFileMissingException p) {
                ExceptionHandler.process(p, null);
                return null;
            }
        }
    }

    /**
     * Returns the string the service builds from the user and the where text. This method and most
     * others use showTryAgainPaneWait, while authUser, hasUserClass and killSession use
     * showTryAgainPane; both accept 0 as the retry answer.
     */
    @Override
    public String insertOperationalUnitPermission(ItfSessionUser usr, String where) throws GenericException, SessionException {
        try {
            return service.insertOperationalUnitPermission(usr, where, sessionID);
        } catch (RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == 0) {
                return insertOperationalUnitPermission(usr, where);
            }
            throw ex;
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance()
                        .getControllerSystemConfig(sessionID)
                        .addPropertyFile(SystemConfigImpl.getInstance(sessionID)
                                .getPropertiesFile());
                return service.insertOperationalUnitPermission(usr, where, sessionID);
            } catch (GenericException m) {
                ExceptionHandler.process(m, null);
                return null;
            } catch (PropertyFileMissingException p) {
                ExceptionHandler.process(p, null);
                return null;
            }
        }
    }

    /**
     * Query-permission counterpart of the method above; it forwards the user and where text
     * unchanged. A SessionException from either call still propagates, but a GenericException
     * raised after the property-file upload is swallowed and becomes null.
     */
    @Override
    public String insertOperationalUnitQueryPermission(ItfSessionUser usr, String where) throws GenericException, SessionException {
        try {
            return service.insertOperationalUnitQueryPermission(usr, where, sessionID);
        } catch (RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == 0) {
                return insertOperationalUnitQueryPermission(usr, where);
            }
            throw ex;
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance()
                        .getControllerSystemConfig(sessionID)
                        .addPropertyFile(SystemConfigImpl.getInstance(sessionID)
                                .getPropertiesFile());
                return service.insertOperationalUnitQueryPermission(usr, where, sessionID);
            } catch (GenericException m) {
                ExceptionHandler.process(m, null);
                return null;
            } catch (PropertyFileMissingException p) {
                ExceptionHandler.process(p, null);
                return null;
            }
        }
    }

    /**
     * Builds the description permission text through the service. When the retry after the upload
     * fails, null comes back, so callers cannot assume a non-null string.
     */
    @Override
    public String insertDescriptionPermission(ItfSessionUser usr, String where) throws GenericException, SessionException {
        try {
            return service.insertDescriptionPermission(usr, where, sessionID);
        } catch (RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == 0) {
                return insertDescriptionPermission(usr, where);
            }
            throw ex;
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance()
                        .getControllerSystemConfig(sessionID)
                        .addPropertyFile(SystemConfigImpl.getInstance(sessionID)
                                .getPropertiesFile());
                return service.insertDescriptionPermission(usr, where, sessionID);
            } catch (GenericException m) {
                ExceptionHandler.process(m, null);
                return null;
            } catch (PropertyFileMissingException p) {
                ExceptionHandler.process(p, null);
                return null;
            }
        }
    }

    /**
     * Asks the service whether the user identified by usrID has class classID. False is returned
     * both for a real no and for a failed retry after the property-file upload, so the two cases
     * cannot be told apart here.
     */
    @Override
    public boolean hasUserClass(Object usrID, Integer classID) throws GenericException, SessionException {
        try {
            return service.hasUserClass(usrID, classID, sessionID);
        } catch (RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPane() == 0) {
                return hasUserClass(usrID, classID);
            }
            throw ex;
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance()
                        .getControllerSystemConfig(sessionID)
                        .addPropertyFile(SystemConfigImpl.getInstance(sessionID)
                                .getPropertiesFile());
                return service.hasUserClass(usrID, classID, sessionID);
            } catch (GenericException m) {
                ExceptionHandler.process(m, null);
                return false;
            } catch (PropertyFileMissingException p) {
                ExceptionHandler.process(p, null);
                return false;
            }
        }
    }

    /**
     * Asks the server for a new session ID for the given system and sends this instance's own
     * session ID with the request. Null means the retry after the property-file upload failed.
     */
    @Override
    public UUID createSession(String systemID) {
        try {
            return service.createSession(systemID, sessionID);
        } catch (RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == 0) {
                return createSession(systemID);
            }
            throw ex;
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance()
                        .getControllerSystemConfig(sessionID)
                        .addPropertyFile(SystemConfigImpl.getInstance(sessionID)
                                .getPropertiesFile());
                return service.createSession(systemID, sessionID);
            } catch (GenericException m) {
                ExceptionHandler.process(m, null);
                return null;
            } catch (PropertyFileMissingException p) {
                ExceptionHandler.process(p, null);
                return null;
            }
        }
    }

    /**
     * The parameter hides the sessionID field, so the session ended is the one passed in, not
     * necessarily the one this instance was built for.
     */
    @Override
    public void killSession(UUID sessionID) {
        try {
            service.killSession(sessionID);
        } catch (RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPane() == 0) {
                // The recursive retry needs the explicit else here because a void method has no
                // return to skip the rethrow.
                killSession(sessionID);
            } else {
                throw ex;
            }
        } catch (PropertyFileMissingException ex) {
            try {
                // The config controller is looked up with the parameter, while the properties file
                // comes from this.sessionID, the instance's own session.
                ControllerFactory.getInstance()
                        .getControllerSystemConfig(sessionID)
                        .addPropertyFile(SystemConfigImpl.getInstance(this.sessionID)
                                .getPropertiesFile());
                service.killSession(sessionID);
            } catch (GenericException m) {
                ExceptionHandler.process(m, null);
            } catch (PropertyFileMissingException p) {
                ExceptionHandler.process(p, null);
            }
        }
    }

    /**
     * Stores the user on the server first and only then in the local SessionManagement, so the
     * local copy changes only after the server call has returned without an exception. Both steps
     * use the session passed in, which hides the field.
     */
    @Override
    public void updateSessionUser(UUID sessionID, ItfSessionUser user) {
        try {
            service.updateSessionUser(sessionID, user);
            SessionManagement.getInstance().setSessionUser(sessionID, user);
        } catch (RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == 0) {
                updateSessionUser(sessionID, user);
            } else {
                throw ex;
            }
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance()
                        .getControllerSystemConfig(sessionID)
                        .addPropertyFile(SystemConfigImpl.getInstance(this.sessionID)
                                .getPropertiesFile());
                // The retry repeats both steps in the same order, so the local store is still
                // written only after the server accepted the user.
                service.updateSessionUser(sessionID, user);
                SessionManagement.getInstance().setSessionUser(sessionID, user);
            } catch (GenericException m) {
                ExceptionHandler.process(m, null);
            } catch (PropertyFileMissingException p) {
                ExceptionHandler.process(p, null);
            }
        }
    }

    /**
     * There is no RemoteAccessException handler here: a connection failure goes straight to the
     * caller, as the throws clause declares, with no try-again dialog. Only a missing property
     * file is recovered, and only once.
     */
    @Override
    public void setSessionAlive(UUID sessionID) throws RemoteAccessException {
        try {
            service.setSessionAlive(sessionID);
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance()
                        .getControllerSystemConfig(sessionID)
                        .addPropertyFile(SystemConfigImpl.getInstance(this.sessionID)
                                .getPropertiesFile());
                service.setSessionAlive(sessionID);
            } catch (GenericException m) {
                ExceptionHandler.process(m, null);
            } catch (PropertyFileMissingException p) {
                ExceptionHandler.process(p, null);
            }
        }
    }

    /**
     * Asks the service whether this user may create a description in the given operational unit.
     * It returns false when the retry after the upload fails, like the other boolean checks here.
     */
    @Override
    public boolean canCreateDescription(ItfSessionUser usr, IDObject idOperationalUnit) throws GenericException, SessionException {
        try {
            return service.canCreateDescription(usr, idOperationalUnit, sessionID);
        } catch (RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == 0) {
                return canCreateDescription(usr, idOperationalUnit);
            }
            throw ex;
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance()
                        .getControllerSystemConfig(sessionID)
                        .addPropertyFile(SystemConfigImpl.getInstance(sessionID)
                                .getPropertiesFile());
                return service.canCreateDescription(usr, idOperationalUnit, sessionID);
            } catch (GenericException m) {
                ExceptionHandler.process(m, null);
                return false;
            } catch (PropertyFileMissingException p) {
                ExceptionHandler.process(p, null);
                return false;
            }
        }
    }

    /**
     * Server-side check of whether the user counts as a system user for this session. False also
     * covers a failed recovery from a missing property file.
     */
    @Override
    public boolean isSystemUser(ItfSessionUser usr) throws GenericException, SessionException {
        try {
            return service.isSystemUser(usr, sessionID);
        } catch (RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == 0) {
                return isSystemUser(usr);
            }
            throw ex;
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance()
                        .getControllerSystemConfig(sessionID)
                        .addPropertyFile(SystemConfigImpl.getInstance(sessionID)
                                .getPropertiesFile());
                return service.isSystemUser(usr, sessionID);
            } catch (GenericException m) {
                ExceptionHandler.process(m, null);
                return false;
            } catch (PropertyFileMissingException p) {
                ExceptionHandler.process(p, null);
                return false;
            }
        }
    }

    /**
     * Same shape as isSystemUser for the query-user check, including false after a failed
     * recovery.
     */
    @Override
    public boolean isQueryUser(ItfSessionUser usr) throws GenericException, SessionException {
        try {
            return service.isQueryUser(usr, sessionID);
        } catch (RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == 0) {
                return isQueryUser(usr);
            }
            throw ex;
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance()
                        .getControllerSystemConfig(sessionID)
                        .addPropertyFile(SystemConfigImpl.getInstance(sessionID)
                                .getPropertiesFile());
                return service.isQueryUser(usr, sessionID);
            } catch (GenericException m) {
                ExceptionHandler.process(m, null);
                return false;
            } catch (PropertyFileMissingException p) {
                ExceptionHandler.process(p, null);
                return false;
            }
        }
    }

    /**
     * Only the session ID is sent, so the service answers from that alone. False after a failed
     * recovery cannot be told apart from a real false.
     */
    @Override
    public boolean isFreeCAL() throws GenericException {
        try {
            return service.isFreeCAL(sessionID);
        } catch (RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == 0) {
                return isFreeCAL();
            }
            throw ex;
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance()
                        .getControllerSystemConfig(sessionID)
                        .addPropertyFile(SystemConfigImpl.getInstance(sessionID)
                                .getPropertiesFile());
                return service.isFreeCAL(sessionID);
            } catch (GenericException m) {
                ExceptionHandler.process(m, null);
                return false;
            } catch (PropertyFileMissingException p) {
                ExceptionHandler.process(p, null);
                return false;
            }
        }
    }

    /**
     * Returns the service's boolean result of the update for this session; the same false also
     * covers a failed retry after the property-file upload.
     */
    @Override
    public boolean updateLastTimeCALUsage() throws GenericException {
        try {
            return service.updateLastTimeCALUsage(sessionID);
        } catch (RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == 0) {
                return updateLastTimeCALUsage();
            }
            throw ex;
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance()
                        .getControllerSystemConfig(sessionID)
                        .addPropertyFile(SystemConfigImpl.getInstance(sessionID)
                                .getPropertiesFile());
                return service.updateLastTimeCALUsage(sessionID);
            } catch (GenericException m) {
                ExceptionHandler.process(m, null);
                return false;
            } catch (PropertyFileMissingException p) {
                ExceptionHandler.process(p, null);
                return false;
            }
        }
    }

    /**
     * Runs the service call for this session only. A failed retry after the upload is reported
     * through ExceptionHandler, and the method then returns normally, so callers get no exception
     * for it.
     */
    @Override
    public void unassignCAL() throws GenericException {
        try {
            service.unassignCAL(sessionID);
        } catch (RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == 0) {
                unassignCAL();
            } else {
                throw ex;
            }
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance()
                        .getControllerSystemConfig(sessionID)
                        .addPropertyFile(SystemConfigImpl.getInstance(sessionID)
                                .getPropertiesFile());
                service.unassignCAL(sessionID);
            } catch (GenericException m) {
                ExceptionHandler.process(m, null);
            } catch (PropertyFileMissingException p) {
                ExceptionHandler.process(p, null);
            }
        }
    }
}
