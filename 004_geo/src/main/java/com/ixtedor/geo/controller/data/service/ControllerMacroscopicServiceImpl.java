/*
 * Forwards macroscopic load, save and template-transfer requests to the session's macroscopic
 * service, passing along the rock class, alternative connection and session ID kept in final
 * fields. All three methods share one recovery pattern. A remote access failure asks the user
 * whether to try again: Yes recurses and No rethrows. A missing properties file causes the
 * session's properties file to be registered, followed by exactly one more service call. A service
 * or properties failure in that extra call goes to ExceptionHandler, not to the caller.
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
import com.ixtedor.geo.controller.data.IControllerMacroscopic;
import com.ixtedor.geo.model.datamodel.Macroscopic;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;
import com.ixtedor.geo.service.IMacroscopicService;
import com.ixtedor.geo.service.ServiceFactory;

import java.util.UUID;

import javax.swing.JOptionPane;

import org.springframework.remoting.RemoteAccessException;

/**
 * Implementatin of <code>IControllerMacroscopic</ode>.
 * <p>  This implementation businesses given methods for macroscopic.
 *
 *
 *
 */
@Deprecated
public class ControllerMacroscopicServiceImpl implements IControllerMacroscopic {

    /**
     * Fetched once in the constructor from the session's ServiceFactory; every call below reuses
     * it.
     */
    private final IMacroscopicService service;
    private final UUID sessionID;
    /**
     * Rock classification sent with every service call; it stays fixed for the lifetime of this
     * instance.
     */
    private final Integer rockClass;
    private final DBAlternativeConnection dbAltConn;

    /**
     * Constructor.
     *
     * @param rockClass Rock Type Classification.
     * @param dbAltConnect A DBAlternativeConnection object for intranet and internet switch
     * @param sessionID The session ID
     */
    ControllerMacroscopicServiceImpl(Integer rockClass, DBAlternativeConnection dbAltConnect, UUID sessionID) {
        this.sessionID = sessionID;
        this.rockClass = rockClass;
        dbAltConn = dbAltConnect;
        // The constructor is package-private, so only code in this package creates instances; the
        // service is looked up for the same session ID that is stored.
        service = ServiceFactory.getInstance(sessionID).getMacroscopicService();
    }

    /**
     * @param id The id of petrographic description
     * @return a macroscopic
     * @throws SessionException
     * @throws GenericException May thrown by service
     */
    @Override
    public Macroscopic loadMacroscopic(PetrographicDescription id) throws SessionException, GenericException {

        try {
            Macroscopic macro = service.loadMacroscopic(id, rockClass, dbAltConn, sessionID);
            // Links the loaded object back to the description it was requested for before the
            // caller receives it.
            macro.setParent(id);
            return macro;
        } catch (RemoteAccessException ex) {
            // Blocks on a dialog. Every Yes starts a fresh recursive attempt, so repeated failures
            // keep asking until the user declines; No rethrows the original exception.
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                return loadMacroscopic(id);
            } else {
                throw ex;
            }
        } catch (PropertyFileMissingException ex) {
            try {
                // Registers the session's properties file with the system-config controller so
                // that the single retry below can find it.
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                Macroscopic macro = service.loadMacroscopic(id, rockClass, dbAltConn, sessionID);
                macro.setParent(id);
                return macro;

            } catch (GenericException e) {
                // A failed retry is reported through ExceptionHandler and null is returned, so
                // callers must handle null. A SessionException or RemoteAccessException thrown by
                // the retry is not caught by these sibling handlers and still propagates.
                ExceptionHandler.process(e, null);
                return null;
            } catch (PropertyFileMissingException e) {
                ExceptionHandler.process(e, null);
                return null;
            }
        }

    }

    /**
     * @param macroscopic The macroscopic
     * @throws SessionException
     * @throws GenericException May thrown by service
     */
    @Override
    public void saveMacroscopic(Macroscopic macroscopic) throws SessionException, GenericException {
        try {
            service.saveMacroscopic(macroscopic, rockClass, dbAltConn, sessionID);
        } catch (RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                // The early return stops the rethrow below from running once the recursive save
                // has finished.
                saveMacroscopic(macroscopic);
                return;
            }
            throw ex;
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                service.saveMacroscopic(macroscopic, rockClass, dbAltConn, sessionID);
            } catch (GenericException e) {
                // Unlike on the first attempt, retry failures are only reported; the caller gets a
                // normal return and no exception.
                ExceptionHandler.process(e, null);
            } catch (PropertyFileMissingException e) {
                ExceptionHandler.process(e, null);
            }
        }

    }

    /**
     *
     * @param template The petrographic description which has the template
     * @param pd The petrographic description which wants to use the template
     * @throws GenericException May thrown by service
     * @throws SessionException
     */
    @Override
    public void transferTemplate(PetrographicDescription template, PetrographicDescription pd) throws SessionException, GenericException {
        try {
            service.transferTemplate(template, pd, rockClass, dbAltConn, sessionID);
        } catch (RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                transferTemplate(template, pd);
                return;
            }
            throw ex;
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                // Same single retry as in saveMacroscopic, with the template and target
                // description passed through unchanged.
                service.transferTemplate(template, pd, rockClass, dbAltConn, sessionID);
            } catch (GenericException e) {
                ExceptionHandler.process(e, null);
            } catch (PropertyFileMissingException e) {
                ExceptionHandler.process(e, null);
            }
        }
    }
}
