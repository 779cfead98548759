/*
 * Forwards loading and saving of thin positions, and template transfers, to a per-session service,
 * passing the stored connection and session ID with each call. It uses the same recovery as the
 * identification controller: a remote access failure offers a retry dialog that calls the method
 * again, and a missing property file is registered before one more service call. Here a
 * GenericException from that second call is reported and then rethrown instead of being swallowed.
 */
package com.ixtedor.geo.controller.data.service;

import com.ixtedor.common.config.defaultimpl.SystemConfigImpl;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.ExceptionHandler;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.PropertyFileMissingException;
import com.ixtedor.common.security.TryAgainServerConnection;
import com.ixtedor.geo.controller.ControllerFactory;
import com.ixtedor.geo.controller.data.IControllerThinPosition;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;
import com.ixtedor.geo.model.datamodel.Thin;
import com.ixtedor.geo.model.datamodel.ThinPosition;
import com.ixtedor.geo.service.IOldThinPositionService;
import com.ixtedor.geo.service.OldServiceFactory;

import java.util.UUID;

import javax.swing.JOptionPane;

/**
 * All three fields are final and set only in the constructor, so the instance is bound to one
 * connection and one session.
 */
@Deprecated
public class ControllerThinPositionServiceImpl implements IControllerThinPosition {

    private final IOldThinPositionService service;
    private final UUID sessionID;
    private final DBAlternativeConnection dbAltConn;

    /**
     * Package-private constructor. The service is taken from the factory instance for this session
     * after both other fields are set.
     */
    ControllerThinPositionServiceImpl(DBAlternativeConnection dbAltConnect, UUID sessionID) {
        this.sessionID = sessionID;
        this.dbAltConn = dbAltConnect;
        service = OldServiceFactory.getInstance(sessionID).
                getThinPositionService();

    }

    /**
     * A GenericException from the first call or from the fallback call propagates. If the property
     * file is still missing on the fallback call, the caller gets null.
     */
    @Override
    public ThinPosition loadThinPosition(Thin the_thin) throws GenericException {
        
        try {
            return service.loadThinPosition(the_thin, dbAltConn,  sessionID);
        } catch (org.springframework.remoting.RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                // Recursive retry. If the user later declines, the RemoteAccessException thrown
                // inside it passes out through this frame unchanged.
                return loadThinPosition(the_thin);
            } else {
                throw ex;
            }

        }
        catch (PropertyFileMissingException ex) {
            try {
  
                // Registers the session's properties file before the single fallback load, which
                // runs without the retry dialog.
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).
                    addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                return service.loadThinPosition(the_thin, dbAltConn, sessionID);
            } catch (GenericException e) {
                ExceptionHandler.process(e,null);
                // The error is reported first and then rethrown, so ExceptionHandler has processed
                // it and the caller still sees it.
                throw e;
            } catch (PropertyFileMissingException e) {
                ExceptionHandler.process(e,null);
                return null;
            }
        }
        
    }

    /**
     * If the fallback save fails with a GenericException, it is passed to ExceptionHandler and
     * rethrown to the caller.
     */
    @Override
    public void saveThinPosition(ThinPosition thinpos) throws GenericException {
        
        try {
            service.saveThinPosition(thinpos, dbAltConn, sessionID);
        } catch (org.springframework.remoting.RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                // Repeats the save. Because the method is void, a successful retry simply returns
                // normally.
                saveThinPosition(thinpos);
            } else {
                throw ex;
            }

        }
        catch (PropertyFileMissingException ex) {
            try {
  
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).
                    addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                service.saveThinPosition(thinpos, dbAltConn, sessionID);
            } catch (GenericException e) {
                ExceptionHandler.process(e,null);
                throw e;
                
            } catch (PropertyFileMissingException e) {
                // Only a repeated missing-file error is swallowed here. The method then returns
                // normally, giving the caller no sign of the failure.
                ExceptionHandler.process(e,null);
                
            }
        }
        
    }

    /**
     * Arguments are passed to the service in the order received. A failed fallback is handled the
     * same way as in saveThinPosition.
     */
    @Override
    public void transferTemplate(PetrographicDescription pds, PetrographicDescription pdt) throws GenericException {
        try {
            service.transferTemplate(pds, pdt, dbAltConn, sessionID);
        } catch (org.springframework.remoting.RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                // Retries the transfer with the same two descriptions in the same order.
                transferTemplate(pds, pdt);
            } else {
                throw ex;
            }

        }
        catch (PropertyFileMissingException ex) {
            try {
  
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).
                    addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                // The fallback transfer is attempted once and outside the retry dialog, so a
                // RemoteAccessException here propagates directly.
                service.transferTemplate(pds, pdt, dbAltConn, sessionID);
            } catch (GenericException e) {
                ExceptionHandler.process(e,null);
                throw e;
                
            } catch (PropertyFileMissingException e) {
                ExceptionHandler.process(e,null);
                
            }
        }
        
       
    }
}
