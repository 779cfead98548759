/*
 * Forwards the request for the collection of laboratorial analyses to the session's
 * IOldMetaLaboratorialAnalysisService, passing the stored alternative connection and session ID;
 * no rock class is involved. A remote failure prompts the user and, on a yes answer, re-runs the
 * method recursively; otherwise it rethrows. A missing properties file triggers registration of
 * the session's properties file followed by one retry. If that retry fails, it yields null.
 */
package com.ixtedor.geo.controller.meta.service;

import com.ixtedor.common.config.defaultimpl.SystemConfigImpl;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.ExceptionHandler;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.PropertyFileMissingException;
import com.ixtedor.common.security.TryAgainServerConnection;
import com.ixtedor.geo.controller.ControllerFactory;
import com.ixtedor.geo.controller.meta.IControllerMetaLaboratorialAnalysis;
import com.ixtedor.geo.model.datamodel.LaboratorialAnalysis;
import com.ixtedor.geo.service.IOldMetaLaboratorialAnalysisService;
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
public class ControllerMetaLaboratorialAnalysisServiceImpl implements IControllerMetaLaboratorialAnalysis {

    /**
     * Final and set once in the constructor, so every call, including prompted retries, uses the
     * same service instance.
     */
    private final IOldMetaLaboratorialAnalysisService service;
    private final UUID sessionID;
    private final DBAlternativeConnection dbAltConnect;

    ControllerMetaLaboratorialAnalysisServiceImpl(DBAlternativeConnection dbAltConnect, UUID sessionID) {
        this.service = OldServiceFactory.getInstance(sessionID).getMetaLaboratorialAnalysisService();
        this.sessionID = sessionID;
        this.dbAltConnect = dbAltConnect;
    }

    @Override
    public Collection<LaboratorialAnalysis> getLaboratorialAnalysis() throws GenericException {
        try {
            return service.getLaboratorialAnalysis(dbAltConnect, sessionID);
        } catch (RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                // Each yes answer adds one recursive frame until a call succeeds or the user
                // declines.
                return getLaboratorialAnalysis();
            } else {
                throw ex;
            }
        } catch (PropertyFileMissingException ex) {
            try {
                // Registration must precede the retry, which repeats the call with identical
                // arguments.
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID)
                        .addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                return service.getLaboratorialAnalysis(dbAltConnect, sessionID);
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
