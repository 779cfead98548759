/*
 * Wraps a per-session petrographic description service so that desktop callers can load, list,
 * count, save, rename and delete descriptions without handling connection or configuration
 * failures themselves. Every public method forwards its arguments to the service, adding the rock
 * class, alternative database connection and session id fixed at construction. A
 * RemoteAccessException shows a try-again dialog and, on a yes answer, re-enters the same method.
 * A PropertyFileMissingException registers the session's properties file with the system-config
 * controller and calls the service once more. If that second call fails, the error goes to
 * ExceptionHandler and the method returns a fallback value, or simply ends for the void method,
 * instead of throwing.
 */
package com.ixtedor.geo.controller.data.service;

import com.ixtedor.common.beans.IDObject;
import com.ixtedor.common.config.defaultimpl.SystemConfigImpl;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.ExceptionHandler;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.PropertyFileMissingException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.model.datamodel.DataUser;
import com.ixtedor.common.security.TryAgainServerConnection;
import com.ixtedor.geo.beans.IDDescription;
import com.ixtedor.geo.controller.ControllerFactory;
import com.ixtedor.geo.controller.data.IControllerPetrographicDescription;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;
import com.ixtedor.geo.model.datamodel.Thin;
import com.ixtedor.geo.model.datamodel.part.Part;
import com.ixtedor.geo.service.IOldPetrographicDescriptionService;
import com.ixtedor.geo.service.OldServiceFactory;

import java.sql.SQLException;
import java.util.Collection;
import java.util.UUID;

import javax.naming.NamingException;
import javax.swing.JOptionPane;

import org.springframework.remoting.RemoteAccessException;

/**
 * Implements the controller interface. Every call checks first if the
 * RemoteAccessException occures. If so, a frame appears with the message to try
 * it again. Every time the property file is missing, a new one will be loaded.
 */
@Deprecated
public class ControllerPetrographicDescriptionServiceImpl implements IControllerPetrographicDescription {

    /**
     * Service handle fetched once from OldServiceFactory in the constructor; every method reuses
     * it, so a retry after a remote failure goes to the same service object.
     */
    IOldPetrographicDescriptionService service;
    /**
     * Rock class appended unchanged to every service call; nothing in this class reassigns it
     * after construction.
     */
    private Integer rockClass;
    /**
     * Alternative database connection handed through to every service call; this class never
     * opens, checks or closes it.
     */
    private DBAlternativeConnection dbAltConn;
    /**
     * Session id used to obtain the service, to look up the system configuration when a properties
     * file is missing, and as the last context argument to each service call.
     */
    private UUID sessionID;

    /**
     * Package-private, so instances come only from code in this package.
     */
    ControllerPetrographicDescriptionServiceImpl(Integer rockClass, DBAlternativeConnection dbAltConnect, UUID sessionID) {
        // Uses the sessionID argument directly because the field is not yet assigned at this
        // point.
        this.service = OldServiceFactory.getInstance(sessionID).getPetrographicDescriptionService();
        this.rockClass = rockClass;
        this.dbAltConn = dbAltConnect;
        this.sessionID = sessionID;
    }

    /**
     * Loads one description for the given Thin and id. It shows the pattern every method below
     * repeats: remote failures go through the user's answer, a missing properties file triggers
     * one repair and retry, and only a failure of that retry leads to the fallback return.
     */
    @Override
    public PetrographicDescription loadDescription(Thin thin, IDObject id) throws SessionException, GenericException {
        try {
            // GenericException and SessionException from this first call are not caught here and
            // reach the caller directly.
            return service.loadDescription(thin, id, rockClass, dbAltConn, sessionID);
        } catch (RemoteAccessException ex) {
            // Blocks on the try-again dialog; any result other than YES_OPTION rethrows the
            // original RemoteAccessException unchanged.
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                // Re-enters this method instead of looping, so each yes answer adds a stack frame;
                // a repeated remote failure shows the dialog again, with no limit on the number of
                // rounds.
                return this.loadDescription(thin, id);
            } else {
                throw ex;
            }
        } catch (PropertyFileMissingException ex) {
            try {
                // Fetches the session's properties file from SystemConfigImpl and registers it
                // through the system-config controller before the single retry below; if this
                // registration throws, the retry is skipped.
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                // Only one retry: a RemoteAccessException here is not caught by the inner
                // handlers, so it propagates to the caller without showing the dialog.
                return service.loadDescription(thin, id, rockClass, dbAltConn, sessionID);
            } catch (GenericException e) {
                // Errors from the repair or the retry are reported through ExceptionHandler with a
                // null second argument and then swallowed, falling through to the fallback return.
                ExceptionHandler.process(e, null);
            } catch (PropertyFileMissingException e) {
                ExceptionHandler.process(e, null);
            }
        }
        // Reached only after the repair path failed and its error was reported; the caller gets
        // null instead of an exception.
        return null;
    }

    /**
     * Loads a description by id; loadParent is passed straight to the service, and failures are
     * handled exactly as in the method above.
     */
    @Override
    public PetrographicDescription loadDescription(IDObject id, boolean loadParent) throws SessionException, GenericException {
        try {
            return service.loadDescription(id, loadParent, rockClass, dbAltConn, sessionID);
        } catch (RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                // The retry keeps the same loadParent flag, so a repeated call asks for the same
                // parent loading.
                return this.loadDescription(id, loadParent);
            } else {
                throw ex;
            }
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                return service.loadDescription(id, loadParent, rockClass, dbAltConn, sessionID);
            } catch (GenericException e) {
                ExceptionHandler.process(e, null);
            } catch (PropertyFileMissingException e) {
                ExceptionHandler.process(e, null);
            }
        }
        return null;
    }

    /**
     * Deletes a description and reports the outcome as a boolean.
     */
    @Override
    public boolean removeDescription(IDObject id) throws SessionException {
        try {
            return service.removeDescription(id, rockClass, dbAltConn, sessionID);
        } catch (RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                return this.removeDescription(id);
            } else {
                throw ex;
            }
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                return service.removeDescription(id, rockClass, dbAltConn, sessionID);
            } catch (GenericException e) {
                ExceptionHandler.process(e, null);
            } catch (PropertyFileMissingException e) {
                ExceptionHandler.process(e, null);
            }
        }
        // A false here, after a failed repair, looks the same to the caller as a removal the
        // service itself reported as unsuccessful.
        return false;
    }

    /**
     * Lists the description ids belonging to the given thin id.
     */
    @Override
    public IDDescription[] getDescriptionIDs(IDObject thin) throws GenericException, SessionException {
        try {
            return service.getDescriptionIDs(thin, rockClass, dbAltConn, sessionID);
        } catch (RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                return this.getDescriptionIDs(thin);
            } else {
                throw ex;
            }
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                return service.getDescriptionIDs(thin, rockClass, dbAltConn, sessionID);
            } catch (GenericException e) {
                ExceptionHandler.process(e, null);
            } catch (PropertyFileMissingException e) {
                ExceptionHandler.process(e, null);
            }
        }
        // Null, not an empty array, after a failed repair; callers that iterate the result have to
        // check for null first.
        return null;
    }

    /**
     * Same listing narrowed by a DataUser, which is forwarded as the second service argument.
     */
    @Override
    public IDDescription[] getDescriptionIDs(IDObject thin, DataUser user) throws GenericException, SessionException {
        try {
            return service.getDescriptionIDs(thin, user, rockClass, dbAltConn, sessionID);
        } catch (RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                // The retry passes the same thin and user, so the filter is unchanged across
                // dialog rounds.
                return this.getDescriptionIDs(thin, user);
            } else {
                throw ex;
            }
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                return service.getDescriptionIDs(thin, user, rockClass, dbAltConn, sessionID);
            } catch (GenericException e) {
                ExceptionHandler.process(e, null);
            } catch (PropertyFileMissingException e) {
                ExceptionHandler.process(e, null);
            }
        }
        return null;
    }

    /**
     * Fetches the description's parts without images and re-links each part to the description
     * object that the service returned.
     */
    @Override
    public PetrographicDescription loadAllPartsWithoutImages(PetrographicDescription description) throws SQLException, NamingException, GenericException, SessionException {
        try {
            PetrographicDescription descr = service.loadAllPartsWithoutImages(description, rockClass, dbAltConn, sessionID);
            // getParts() is cast unchecked to Collection<Part>; each element gets descr as parent,
            // so a part points at the object this method hands back, not at the argument, if the
            // service returned a different instance.
            for (Part part : (Collection<Part>) descr.getParts()) {
                part.setParent(descr);
            }
            return descr;
        } catch (RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                // The retry re-runs the whole method, so parent re-linking happens on the retried
                // result too.
                return this.loadAllPartsWithoutImages(description);
            } else {
                throw ex;
            }
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                // The repair path repeats the parent re-linking; without it, parts loaded after a
                // missing properties file would keep whatever parent the service set.
                PetrographicDescription descr = service.loadAllPartsWithoutImages(description, rockClass, dbAltConn, sessionID);
                for (Part part : (Collection<Part>) descr.getParts()) {
                    part.setParent(descr);
                }
                return descr;
            } catch (GenericException e) {
                ExceptionHandler.process(e, null);
            } catch (PropertyFileMissingException e) {
                ExceptionHandler.process(e, null);
            }
        }
        return null;
    }

    /**
     * Like loadAllPartsWithoutImages, but the varargs Class array is forwarded last, after the
     * session id. Calling loadParts(d) with no classes forwards an empty array, not null.
     */
    @Override
    public PetrographicDescription loadParts(PetrographicDescription description, Class... cl) throws SQLException, NamingException, GenericException, SessionException {
        try {
            // Parent re-linking follows for the same reason as in loadAllPartsWithoutImages.
            PetrographicDescription descr = service.loadParts(description, rockClass, dbAltConn, sessionID, cl);
            for (Part part : (Collection<Part>) descr.getParts()) {
                part.setParent(descr);
            }
            return descr;
        } catch (RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                // cl is passed back as the same array, so the retry asks for the same part
                // classes.
                return this.loadParts(description, cl);
            } else {
                throw ex;
            }
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                PetrographicDescription descr = service.loadParts(description, rockClass, dbAltConn, sessionID, cl);
                for (Part part : (Collection<Part>) descr.getParts()) {
                    part.setParent(descr);
                }
                return descr;
            } catch (GenericException e) {
                ExceptionHandler.process(e, null);
            } catch (PropertyFileMissingException e) {
                ExceptionHandler.process(e, null);
            }
        }
        return null;
    }

    /**
     * Checks a description name with the service.
     */
    @Override
    public boolean isUnique(String descriptionName) throws SessionException {
        try {
            return service.isUnique(descriptionName, rockClass, dbAltConn, sessionID);
        } catch (RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                return this.isUnique(descriptionName);
            } else {
                throw ex;
            }
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                return service.isUnique(descriptionName, rockClass, dbAltConn, sessionID);
            } catch (GenericException e) {
                ExceptionHandler.process(e, null);
            } catch (PropertyFileMissingException e) {
                ExceptionHandler.process(e, null);
            }
        }
        // A failed repair returns false, so a name that could not be checked is reported as not
        // unique.
        return false;
    }

    /**
     * Lists description ids with no argument beyond the rock class, connection and session.
     */
    @Override
    public IDDescription[] getAllDescriptionIDs() throws GenericException, SessionException {
        try {
            return service.getAllDescriptionIDs(rockClass, dbAltConn, sessionID);
        } catch (RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                return this.getAllDescriptionIDs();
            } else {
                throw ex;
            }
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                return service.getAllDescriptionIDs(rockClass, dbAltConn, sessionID);
            } catch (GenericException e) {
                ExceptionHandler.process(e, null);
            } catch (PropertyFileMissingException e) {
                ExceptionHandler.process(e, null);
            }
        }
        return null;
    }

    /**
     * Lists description ids under one basin id.
     */
    @Override
    public IDDescription[] getDescriptionIDsFromBasin(IDObject basin) throws GenericException, SessionException {
        try {
            return service.getDescriptionIDsFromBasin(basin, rockClass, dbAltConn, sessionID);
        } catch (RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                return this.getDescriptionIDsFromBasin(basin);
            } else {
                throw ex;
            }
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                return service.getDescriptionIDsFromBasin(basin, rockClass, dbAltConn, sessionID);
            } catch (GenericException e) {
                ExceptionHandler.process(e, null);
            } catch (PropertyFileMissingException e) {
                ExceptionHandler.process(e, null);
            }
        }
        return null;
    }

    /**
     * Each lookup from here down adds one level (basin, then field, origin, unit and thin), and
     * every higher-level id is passed along in the same order.
     */
    @Override
    public IDDescription[] getDescriptionIDsFromField(IDObject basin, IDObject field) throws GenericException, SessionException {
        try {
            return service.getDescriptionIDsFromField(basin, field, rockClass, dbAltConn, sessionID);
        } catch (RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                return this.getDescriptionIDsFromField(basin, field);
            } else {
                throw ex;
            }
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                return service.getDescriptionIDsFromField(basin, field, rockClass, dbAltConn, sessionID);
            } catch (GenericException e) {
                ExceptionHandler.process(e, null);
            } catch (PropertyFileMissingException e) {
                ExceptionHandler.process(e, null);
            }
        }
        return null;
    }

    /**
     * Adds the origin id after basin and field.
     */
    @Override
    public IDDescription[] getDescriptionIDsFromOrigin(IDObject basin, IDObject field, IDObject origin) throws GenericException, SessionException {
        try {
            return service.getDescriptionIDsFromOrigin(basin, field, origin, rockClass, dbAltConn, sessionID);
        } catch (RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                return this.getDescriptionIDsFromOrigin(basin, field, origin);
            } else {
                throw ex;
            }
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                return service.getDescriptionIDsFromOrigin(basin, field, origin, rockClass, dbAltConn, sessionID);
            } catch (GenericException e) {
                ExceptionHandler.process(e, null);
            } catch (PropertyFileMissingException e) {
                ExceptionHandler.process(e, null);
            }
        }
        return null;
    }

    /**
     * Adds the unit id after basin, field and origin.
     */
    @Override
    public IDDescription[] getDescriptionIDsFromUnit(IDObject basin, IDObject field, IDObject origin, IDObject unit) throws GenericException, SessionException {
        try {
            return service.getDescriptionIDsFromUnit(basin, field, origin, unit, rockClass, dbAltConn, sessionID);
        } catch (RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                return this.getDescriptionIDsFromUnit(basin, field, origin, unit);
            } else {
                throw ex;
            }
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                return service.getDescriptionIDsFromUnit(basin, field, origin, unit, rockClass, dbAltConn, sessionID);
            } catch (GenericException e) {
                ExceptionHandler.process(e, null);
            } catch (PropertyFileMissingException e) {
                ExceptionHandler.process(e, null);
            }
        }
        return null;
    }

    /**
     * Deepest lookup: all five ids are forwarded in order, with thin last.
     */
    @Override
    public IDDescription[] getDescriptionIDsFromThin(IDObject basin, IDObject field, IDObject origin, IDObject unit, IDObject thin) throws GenericException, SessionException {
        try {
            return service.getDescriptionIDsFromThin(basin, field, origin, unit, thin, rockClass, dbAltConn, sessionID);
        } catch (RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                // The retry passes all five ids again unchanged.
                return this.getDescriptionIDsFromThin(basin, field, origin, unit, thin);
            } else {
                throw ex;
            }
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                return service.getDescriptionIDsFromThin(basin, field, origin, unit, thin, rockClass, dbAltConn, sessionID);
            } catch (GenericException e) {
                ExceptionHandler.process(e, null);
            } catch (PropertyFileMissingException e) {
                ExceptionHandler.process(e, null);
            }
        }
        return null;
    }

    /**
     * Sends a description id to the service for renaming and returns the IDObject the service
     * gives back.
     */
    @Override
    public IDObject renameDescription(IDObject description) throws SessionException, GenericException {
        try {
            return service.renameDescription(description, rockClass, dbAltConn, sessionID);
        } catch (RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                return this.renameDescription(description);
            } else {
                throw ex;
            }
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                return service.renameDescription(description, rockClass, dbAltConn, sessionID);
            } catch (GenericException e) {
                ExceptionHandler.process(e, null);
            } catch (PropertyFileMissingException e) {
                ExceptionHandler.process(e, null);
            }
        }
        return null;
    }

    /**
     * Saves a full description and returns the service's IDObject for it; null after a failed
     * repair means no save result is available.
     */
    @Override
    public IDObject saveDescription(PetrographicDescription description) throws GenericException, SessionException {
        try {
            return service.saveDescription(description, rockClass, dbAltConn, sessionID);
        } catch (RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                // The retry sends the same description object, so any state it holds is saved
                // again as it stands.
                return this.saveDescription(description);
            } else {
                throw ex;
            }
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                return service.saveDescription(description, rockClass, dbAltConn, sessionID);
            } catch (GenericException e) {
                ExceptionHandler.process(e, null);
            } catch (PropertyFileMissingException e) {
                ExceptionHandler.process(e, null);
            }
        }
        return null;
    }

    /**
     * Counts descriptions through the service for this rock class, connection and session.
     */
    @Override
    public int countDescriptions() throws GenericException, SessionException {
        try {
            return service.countDescriptions(rockClass, dbAltConn, sessionID);
        } catch (RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                return this.countDescriptions();
            } else {
                throw ex;
            }
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                return service.countDescriptions(rockClass, dbAltConn, sessionID);
            } catch (GenericException e) {
                ExceptionHandler.process(e, null);
            } catch (PropertyFileMissingException e) {
                ExceptionHandler.process(e, null);
            }
        }
        // Fallback is Integer.MAX_VALUE, not 0: a caller testing count < 100 gets false instead of
        // treating the failure as an empty store.
        return Integer.MAX_VALUE;
    }

    /**
     * Passes both a description object and an id to the service and returns nothing, so any result
     * must come through the arguments or the service's own state.
     */
    @Override
    public void loadDescriptionInUseStatus(PetrographicDescription description, IDObject id) throws GenericException, SessionException {
        try {
            service.loadDescriptionInUseStatus(description, id, rockClass, dbAltConn, sessionID);
        } catch (RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                // No return follows the recursive call; control leaves the catch block and the
                // method ends.
                this.loadDescriptionInUseStatus(description, id);
            } else {
                throw ex;
            }
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                // A failure of this retry is reported only; the method then ends normally, so the
                // caller cannot tell it apart from success.
                service.loadDescriptionInUseStatus(description, id, rockClass, dbAltConn, sessionID);
            } catch (GenericException e) {
                ExceptionHandler.process(e, null);
            } catch (PropertyFileMissingException e) {
                ExceptionHandler.process(e, null);
            }
        }
    }
}
