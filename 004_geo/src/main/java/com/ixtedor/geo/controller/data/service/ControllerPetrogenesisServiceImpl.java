/*
 * Passes petrogenesis load and save requests for a petrographic description to the session's
 * old-style petrogenesis service, together with the alternative connection and session ID. After a
 * remote access failure, both methods ask the user in a dialog: Yes retries by recursing and No
 * rethrows. After a missing properties file, they register the session's properties file and try
 * once more. Only a second missing properties file is reported to ExceptionHandler; a
 * GenericException from that retry reaches the caller.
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
import com.ixtedor.geo.controller.data.IControllerPetrogenesis;
import com.ixtedor.geo.model.datamodel.Petrogenesis;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;
import com.ixtedor.geo.service.IOldPetrogenesisService;
import com.ixtedor.geo.service.OldServiceFactory;

import java.util.UUID;

import javax.swing.JOptionPane;

import org.springframework.remoting.RemoteAccessException;

/**
 *
 * ControllerPetrogenesisServiceImpl is used in data layer of application to
 * process petrogenesis request.
 *
 */
@Deprecated
public class ControllerPetrogenesisServiceImpl implements IControllerPetrogenesis {

    /**
     * Looked up once from OldServiceFactory for this session and used by both methods.
     */
    private final IOldPetrogenesisService service;
    private final UUID sessionID;
    private final DBAlternativeConnection dbAltConn;


    /**
     * Constructor.
     *
     * @param dbAltConnect A DBAlternativeConnection object for intranet and internet switch.
     * @param sessionID The session ID
     */
    ControllerPetrogenesisServiceImpl(DBAlternativeConnection dbAltConnect, UUID sessionID) {
        this.sessionID = sessionID;
        dbAltConn = dbAltConnect;
        // Package-private constructor; no rock class is stored or sent.
        service = OldServiceFactory.getInstance(sessionID).getPetrogenesisService();
    }


    /**
     * Retrieves a Petrogenesis object.
     *
     * @param id ID of PetrographicDescription object.
     * @return Petrogenesis object.
     */
    @Override
    public Petrogenesis loadPetrogenesis(PetrographicDescription id) throws GenericException, SessionException {
        try {
            Petrogenesis petrogenesis = service.loadPetrogenesis(id, dbAltConn, sessionID);
            // Links the loaded petrogenesis to the description it belongs to; the retry path below
            // does the same.
            petrogenesis.setParent(id);
            return petrogenesis;

        } catch (RemoteAccessException ex) {
            // Each Yes runs the whole load again recursively; No rethrows the original exception.
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                return loadPetrogenesis(id);
            } else {
                throw ex;
            }
        } catch (PropertyFileMissingException ex) {
            try {
                // Registers the session's properties file so that the retry can read it.
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                Petrogenesis petrogenesis = service.loadPetrogenesis(id, dbAltConn, sessionID);
                petrogenesis.setParent(id);
                return petrogenesis;
            } catch (PropertyFileMissingException e) {
                // Only a repeated missing properties file is caught here, giving null. A
                // GenericException or SessionException from the retry goes to the caller as
                // declared.
                ExceptionHandler.process(e, null);
                return null;
            }
        }
    }

    /**
     * Saves a Petrogenesis object.
     *
     * @param petrogenesis Petrogenesis object.
     */
    @Override
    public void savePetrogenesis(Petrogenesis petrogenesis) throws GenericException, SessionException {
        try {
            service.savePetrogenesis(petrogenesis, dbAltConn, sessionID);
        } catch (RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                // Returns after the recursive save so that the original exception is not rethrown.
                savePetrogenesis(petrogenesis);
                return;
            }
            throw ex;
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                service.savePetrogenesis(petrogenesis, dbAltConn, sessionID);
            } catch (PropertyFileMissingException e) {
                // A repeated missing properties file is reported and the method returns normally,
                // although the retried service call did not succeed.
                ExceptionHandler.process(e, null);
            }
        }
    }
}
