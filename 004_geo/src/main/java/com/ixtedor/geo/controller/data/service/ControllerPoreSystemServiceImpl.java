/*
 * Delegates pore-system loading, saving and template transfer for petrographic descriptions to the
 * old pore-system service, passing the alternative connection and session ID held since
 * construction. Before it is returned, each loaded pore system gets the requesting description set
 * as its parent. A RemoteAccessException leads to recursive retries while the try-again prompt
 * returns YES_OPTION and is rethrown otherwise. A PropertyFileMissingException triggers adding the
 * session properties file and one more attempt, and a failure there goes to ExceptionHandler.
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
import com.ixtedor.geo.controller.data.IControllerPoreSystem;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;
import com.ixtedor.geo.model.datamodel.PoreSystem;
import com.ixtedor.geo.service.IOldPoreSystemService;
import com.ixtedor.geo.service.OldServiceFactory;

import java.util.UUID;

import javax.swing.JOptionPane;

import org.springframework.remoting.RemoteAccessException;

@Deprecated
public class ControllerPoreSystemServiceImpl implements IControllerPoreSystem {
    private final IOldPoreSystemService service;
    private final UUID sessionID;
    private final DBAlternativeConnection dbAltConn;
    /**
     * Package-private; the service comes from OldServiceFactory for the given session, and the
     * arguments are stored without checks.
     */
    ControllerPoreSystemServiceImpl(DBAlternativeConnection dbAltConnect, UUID sessionID){
        this.sessionID = sessionID;
        this.dbAltConn = dbAltConnect;
        this.service = OldServiceFactory.getInstance(sessionID).getPoreSystemService();
    }
    @Override
    public PoreSystem getPoreSystem(PetrographicDescription id) throws SessionException, GenericException {
        try{
            PoreSystem poreSystem = service.loadPoreSystem(id, dbAltConn, sessionID);
            // The parent link to the description is set on the loaded result; if loadPoreSystem
            // returned null, this call would throw a NullPointerException that no catch here
            // handles.
            poreSystem.setParent(id);
            return poreSystem;
        } catch (RemoteAccessException ex){
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION){
                return getPoreSystem(id);
            }
            // Declining the retry rethrows the original RemoteAccessException, so callers see the
            // failure instead of getting null.
            throw ex;
        } catch (PropertyFileMissingException ex) {
            try{
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                PoreSystem poreSystem = service.loadPoreSystem(id,dbAltConn,sessionID);
                // The second attempt sets the parent the same way as the first, so both paths
                // return a linked pore system.
                poreSystem.setParent(id);
                return poreSystem;
            }catch (GenericException e){
                ExceptionHandler.process(e,null);
            } catch (PropertyFileMissingException e) {
                ExceptionHandler.process(e,null);
            }
        }
        // Reached only when the second attempt after a missing property file fails and
        // ExceptionHandler has processed that failure.
        return null;
    }

    @Override
    public void savePoreSystem(PoreSystem poresystem) throws SessionException, GenericException {
        try{
            service.savePoreSystem(poresystem,dbAltConn,sessionID);
        } catch (RemoteAccessException ex){
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION){
                savePoreSystem(poresystem);
                // This return stops the method after a retried save succeeds, so it does not fall
                // through to rethrow ex.
                return;
            }
            throw ex;
        } catch (PropertyFileMissingException ex) {
            try{
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                service.savePoreSystem(poresystem,dbAltConn,sessionID);
            }catch (GenericException e){
                ExceptionHandler.process(e,null);
            } catch (PropertyFileMissingException e) {
                ExceptionHandler.process(e,null);
            }
        }
    }

    @Override
    public void transferTemplate(PetrographicDescription template, PetrographicDescription pd) throws SessionException, GenericException {
        try{
            // The template and the target description are passed to the service in this order,
            // followed by the connection and session.
            service.transferTemplate(template,pd,dbAltConn,sessionID);
        }catch (RemoteAccessException ex){
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION){
                transferTemplate(template,pd);
                // As in savePoreSystem, returning here keeps the handled exception from being
                // rethrown after a retry.
                return;
            }
            throw ex;
        } catch (PropertyFileMissingException ex) {
            try{
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                service.transferTemplate(template,pd,dbAltConn,sessionID);
            } catch (GenericException e) {
                ExceptionHandler.process(e,null);
            } catch (PropertyFileMissingException e) {
                ExceptionHandler.process(e,null);
            }
        }
    }
}
