/*
 * Forwards magma placement requests for a petrographic description to the session's old-style
 * magma placement service, passing the alternative connection and session ID. The requests cover
 * loading and saving the placement, its microscopic evidence set and its composition evidences; no
 * rock class is used. Every public method shares one recovery pattern. A remote access failure
 * opens a try-again dialog, which recurses on Yes and rethrows on No. A missing properties file
 * registers the session's properties file and allows one retry. Service or properties failures in
 * that retry are reported to ExceptionHandler, after which loaders return null and savers return
 * normally.
 */
package com.ixtedor.geo.controller.data.service;

import com.ixtedor.common.config.defaultimpl.SystemConfigImpl;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.ExceptionHandler;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.PropertyFileMissingException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.security.TryAgainServerConnection;
import com.ixtedor.geo.controller.ControllerFactory;
import com.ixtedor.geo.controller.data.IControllerMagmaPlacement;
import com.ixtedor.geo.model.datamodel.MagmaPlacement;
import com.ixtedor.geo.model.datamodel.MagmaPlacementMicroscopicEvidenceSet;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;
import com.ixtedor.geo.service.IOldMagmaPlacementService;
import com.ixtedor.geo.service.OldServiceFactory;

import java.util.UUID;

import javax.swing.JOptionPane;

import org.springframework.remoting.RemoteAccessException;

/**
 * Implementatin of <code>IControllerMagmaPlacement</ode>.
 * <p>  This implementation businesses given methods for magmaplacement.
 *
 *
 *
 */
@Deprecated
public class ControllerMagmaPlacementServiceImpl implements IControllerMagmaPlacement {

    /**
     * Obtained once from OldServiceFactory for this session and shared by all methods.
     */
    private final IOldMagmaPlacementService service;
    private final UUID sessionID;
    /**
     * Connection choice handed unchanged to every service call.
     */
    private final DBAlternativeConnection dbAltConn;


    /**
     * Constructor.
     *
     * @param dbAltConnect A DBAlternativeConnection object for intranet and internet switch
     * @param sessionID The session ID
     */
    ControllerMagmaPlacementServiceImpl(DBAlternativeConnection dbAltConnect, UUID sessionID) {
        this.sessionID = sessionID;
        dbAltConn = dbAltConnect;
        // Package-private constructor, so only code in this package creates instances.
        service = OldServiceFactory.getInstance(sessionID).getMagmaPlacementService();

    }


    /**
     * @param pgdDescr PetrographicDescription
     * @return MagmaPlacement
     * @throws GenericException
     */
    @Override
    public MagmaPlacement loadMagmaPlacement(PetrographicDescription pgdDescr) throws GenericException, SessionException {

        try {
            MagmaPlacement magmaPlacement = service.loadMagmaPlacement(pgdDescr, dbAltConn, sessionID);
            // The description is set as the parent on both the first and the retry path, so
            // callers receive either a linked object or null.
            magmaPlacement.setParent(pgdDescr);

            return magmaPlacement;
        } catch (RemoteAccessException ex) {
            // Each Yes repeats the whole method recursively, including its own dialog on a further
            // failure; No rethrows the original RemoteAccessException.
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                return loadMagmaPlacement(pgdDescr);
            } else {
                throw ex;
            }
        } catch (PropertyFileMissingException ex) {
            try {
                // Registers the session's properties file before the one extra attempt below.
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                MagmaPlacement magmaPlacement = service.loadMagmaPlacement(pgdDescr, dbAltConn, sessionID);
                magmaPlacement.setParent(pgdDescr);
                return magmaPlacement;
            } catch (GenericException e) {
                // Both kinds of retry failure end the same way: reported, then null. Other
                // exceptions from the retry, such as SessionException or another
                // RemoteAccessException, are not caught by these sibling handlers and reach the
                // caller.
                ExceptionHandler.process(e, null);
                return null;
            } catch (PropertyFileMissingException e) {
                ExceptionHandler.process(e, null);
                return null;
            }
        }
    }

    /**
     * @param magmaPlacement MagmaPlacement
     */
    @Override
    public void saveMagmaPlacement(MagmaPlacement magmaPlacement) throws GenericException, SessionException {
         try {
            service.saveMagmaPlacement(magmaPlacement, dbAltConn, sessionID);
        } catch (RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                // Returns after the recursive save so that the original exception is not rethrown
                // after a successful retry.
                saveMagmaPlacement(magmaPlacement);
                return;
            }
            throw ex;
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                service.saveMagmaPlacement(magmaPlacement, dbAltConn, sessionID);
            } catch (GenericException e) {
                // A failed retry of a save is only reported; the method then returns normally and
                // the caller gets no exception.
                ExceptionHandler.process(e, null);
            } catch (PropertyFileMissingException e) {
                ExceptionHandler.process(e, null);
            }
        }
    }

    /**
     * @param pgdDescr PetrographicDescription
     */
    @Override
     public MagmaPlacementMicroscopicEvidenceSet getMicroscopicEvidences(PetrographicDescription pgdDescr) throws GenericException, SessionException {
         try
        {
             // Calls the service's loadMicroscopicEvidences and then links the returned set to the
             // description as its parent.
             MagmaPlacementMicroscopicEvidenceSet evidenceSet = service.loadMicroscopicEvidences(pgdDescr, dbAltConn, sessionID);
             evidenceSet.setParent(pgdDescr);
             return evidenceSet;
        } catch (RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                return getMicroscopicEvidences(pgdDescr);
            } else {
                throw ex;
            }
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                MagmaPlacementMicroscopicEvidenceSet evidenceSet = service.loadMicroscopicEvidences(pgdDescr, dbAltConn, sessionID);
                evidenceSet.setParent(pgdDescr);
                return evidenceSet;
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
     * @param microscopicEvidences MagmaPlacementMicroscopicEvidenceSet
     */
    @Override
    public void saveMicroscopicEvidences(MagmaPlacementMicroscopicEvidenceSet microscopicEvidences) throws GenericException, SessionException {

        try {
            // Saves the set as given; no parent is set on this path.
            service.saveMicroscopicEvidences(microscopicEvidences, dbAltConn, sessionID);
        } catch (RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                saveMicroscopicEvidences(microscopicEvidences);
                return;
            }
            throw ex;
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());

                service.saveMicroscopicEvidences(microscopicEvidences, dbAltConn, sessionID);
            } catch (GenericException e) {
                ExceptionHandler.process(e, null);
            } catch (PropertyFileMissingException e) {
                ExceptionHandler.process(e, null);
            }
        }
    }

    /**
     * @param pgdDescr PetrographicDescription
     */
    @Override
    public void loadCompositionEvidences(PetrographicDescription pgdDescr) throws GenericException, SessionException {
        try {
            // The call goes through updateEvidences, which the retry below also uses; nothing is
            // returned to the caller.
            updateEvidences(pgdDescr);
        } catch (RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                // Recursive retry on Yes; the return prevents the rethrow afterwards.
                loadCompositionEvidences(pgdDescr);
                return;
            }
            throw ex;
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());

                updateEvidences(pgdDescr);
            } catch (GenericException e) {
                ExceptionHandler.process(e, null);
            } catch (PropertyFileMissingException e) {
                ExceptionHandler.process(e, null);
            }
        }
    }

    /**
     * @param pgdDescr PetrographicDescription
     */
    @Override
    public void saveCompositionEvidences(PetrographicDescription pgdDescr) throws GenericException, SessionException {

        try {
            // Takes the description itself rather than a separate evidence object, and passes it
            // to the service as is.
            service.saveCompositionEvidences(pgdDescr, dbAltConn, sessionID);
        } catch (RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                saveCompositionEvidences(pgdDescr);
                return;
            }
            throw ex;
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());

                service.saveCompositionEvidences(pgdDescr, dbAltConn, sessionID);
            } catch (GenericException e) {
                ExceptionHandler.process(e, null);
            } catch (PropertyFileMissingException e) {
                ExceptionHandler.process(e, null);
            }
        }

    }

    /**
     * Private helper wrapping the service's loadCompositionEvidences. It declares
     * PropertyFileMissingException so that loadCompositionEvidences can catch it and retry.
     */
    private void updateEvidences(PetrographicDescription pgdDescr) throws SessionException, GenericException, PropertyFileMissingException {
        service.loadCompositionEvidences(pgdDescr, dbAltConn, sessionID);
    }
}
