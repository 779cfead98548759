package com.ixtedor.geo.controller.data.service;

import com.ixtedor.common.config.defaultimpl.SystemConfigImpl;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.ExceptionHandler;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.PropertyFileMissingException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.security.TryAgainServerConnection;
import com.ixtedor.geo.controller.ControllerFactory;
import com.ixtedor.geo.controller.data.IControllerMicroscopic;
import com.ixtedor.geo.model.datamodel.Microscopic;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;
import com.ixtedor.geo.service.IOldMicroscopicService;
import com.ixtedor.geo.service.OldServiceFactory;

import java.util.UUID;

import javax.swing.JOptionPane;

import org.springframework.remoting.RemoteAccessException;

/**
 * Implementatin of <code>IControllerMicroscopic</ode>.
 * <p>  This implementation businesses given methods for microscopic.
 * 
 * 
 * 
 */
@Deprecated
public class ControllerMicroscopicServiceImpl implements IControllerMicroscopic {

    private final IOldMicroscopicService service;
    private final UUID sessionID;
    /**
     * Fixed at construction and passed to every service call.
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
    ControllerMicroscopicServiceImpl(Integer rockClass, DBAlternativeConnection dbAltConnect, UUID sessionID) {
        this.sessionID = sessionID;
        this.rockClass = rockClass;
        dbAltConn = dbAltConnect;
        // Taken from OldServiceFactory once per instance, for this session.
        service = OldServiceFactory.getInstance(sessionID).getMicroscopicService();
    }

    /**
     * The getMicroscopic method call the loadMicroscpic method from the 
     * microscpic service and caches the microscopic locally.
     * 
     * @param id The petrographic description
     * @return The microscopic 
     * @throws GenericException May thrown by service
     * @throws SessionException
     */
    @Override
    public Microscopic getMicroscopic(PetrographicDescription id) throws GenericException, SessionException {
        try {
            Microscopic microscopic = service.loadMicroscopic(id, rockClass, dbAltConn, sessionID);
            microscopic.setParent(id);
            // Stores the result on the description before returning it through the description's
            // getter.
            id.setMicroscopic(microscopic);
            return id.getMicroscopic();
        } catch (RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                // A return of 0 repeats the whole method by recursion. Any other return rethrows
                // the original exception.
                return getMicroscopic(id);
            } else {
                throw ex;
            }
        } catch (PropertyFileMissingException ex) {
            try {
                // Registers the session's properties file, then loads once more. Remote and
                // session failures here are not caught.
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());

                Microscopic microscopic = service.loadMicroscopic(id, rockClass, dbAltConn, sessionID);
                // On this path the result is linked to the description but not stored on it with
                // setMicroscopic.
                microscopic.setParent(id);
                return microscopic;
            } catch (GenericException e) {
                // A second service failure is thrown to the caller.
                throw e;
            } catch (PropertyFileMissingException e) {
                ExceptionHandler.process(e, null);
                return null;
            }
        }
    }

    /**
     * The saveMicroscopic method call the saveMicroscopic method from the 
     * microscpic service.
     * 
     * @param microscopic The microscopic
     * @throws GenericException  May thrown by service
     * @throws SessionException
     */
    @Override
    public void saveMicroscopic(Microscopic microscopic) throws GenericException, SessionException {
        try {
            service.saveMicroscopic(microscopic, rockClass, dbAltConn, sessionID);
        } catch (RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                saveMicroscopic(microscopic);
                // The return skips the rethrow below after a successful retry.
                return;
            }
            throw ex;
        } catch (PropertyFileMissingException ex) {
            try {
                // Only one extra attempt is made. A service failure is thrown; a missing properties file is reported.
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                service.saveMicroscopic(microscopic, rockClass, dbAltConn, sessionID);
            } catch (GenericException e) {
                throw e;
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
    public void transferTemplate(PetrographicDescription template, PetrographicDescription pd) throws GenericException, SessionException {
         // Same recovery as saveMicroscopic: retry by recursion on remote failure, and one extra
         // attempt after registering the properties file.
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
                service.transferTemplate(template, pd, rockClass, dbAltConn, sessionID);
            } catch (GenericException e) {
                throw e;
            } catch (PropertyFileMissingException e) {
                ExceptionHandler.process(e, null);
            }
        }
    }
}
