/*
 * Loads and saves the technical report of a petrographic description through the older technical
 * report service, passing an alternative database connection and the session ID. A loaded report
 * is linked back to the description it was loaded for before it is returned. Remote failures offer
 * a retry dialog, and a missing property file makes the method upload the local properties file
 * and call the service once more.
 */
package com.ixtedor.geo.controller.data.service;

import com.ixtedor.common.config.defaultimpl.SystemConfigImpl;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.ExceptionHandler;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.PropertyFileMissingException;
import com.ixtedor.common.security.TryAgainServerConnection;
import com.ixtedor.geo.controller.ControllerFactory;
import com.ixtedor.geo.controller.data.IControllerTechnicalReport;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;
import com.ixtedor.geo.model.datamodel.TechnicalReport;
import com.ixtedor.geo.service.IOldTechnicalReportService;
import com.ixtedor.geo.service.OldServiceFactory;

import java.util.UUID;

import javax.swing.JOptionPane;

import org.springframework.remoting.RemoteAccessException;

@Deprecated
public class ControllerTechnicalReportServiceImpl implements IControllerTechnicalReport {

    /**
     * All three fields are final and are set once in the constructor, so an instance stays bound
     * to one session and one connection.
     */
    private final IOldTechnicalReportService service;
    private final UUID sessionID;
    private final DBAlternativeConnection dbAltConn;

    ControllerTechnicalReportServiceImpl(DBAlternativeConnection dbAltConnect, UUID sessionID) {
        this.sessionID = sessionID;
        this.dbAltConn = dbAltConnect;
        service = OldServiceFactory.getInstance(sessionID).getTechnicalReportService();
    }

    @Override
    public TechnicalReport getTechnicalReport(PetrographicDescription pgdDescr) throws GenericException {
        try {
            TechnicalReport technicalReport = service.loadTechnicalReport(pgdDescr, dbAltConn, sessionID);
            // Links the report to the description passed in; the retry path below repeats this so
            // that both paths return a linked report.
            technicalReport.setParent(pgdDescr);
            return technicalReport;
        } catch (RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                return getTechnicalReport(pgdDescr);
            }
            throw ex;
        } catch (PropertyFileMissingException ex) {
            try {
                // Unlike the other controllers, a GenericException from this upload is not caught
                // here; it leaves the method through the throws clause.
                ControllerFactory.getInstance()
                        .getControllerSystemConfig(sessionID)
                        .addPropertyFile(SystemConfigImpl.getInstance(sessionID)
                                .getPropertiesFile());
                TechnicalReport technicalReport = service.loadTechnicalReport(pgdDescr, dbAltConn, sessionID);
                technicalReport.setParent(pgdDescr);
                return technicalReport;
            } catch (PropertyFileMissingException p) {
                // Only a second PropertyFileMissingException is absorbed, and the caller then gets
                // null instead of a report.
                ExceptionHandler.process(p, null);
                return null;
            }
        }
    }

    /**
     * Hands the report to the service unchanged. Nothing is returned, so a failed retry after the
     * upload shows up only through ExceptionHandler.
     */
    @Override
    public void saveTechnicalReport(TechnicalReport technicalReport) throws GenericException {
        try {
            service.saveTechnicalReport(technicalReport, dbAltConn, sessionID);
        } catch (RemoteAccessException ex) {
            // Each yes answer nests another call; any other answer rethrows the remote failure.
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                saveTechnicalReport(technicalReport);
            } else {
                throw ex;
            }
        } catch (PropertyFileMissingException ex) {
            try {
                // As in getTechnicalReport, a GenericException from this upload propagates to the
                // caller rather than being handled here.
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID)
                        .addPropertyFile(SystemConfigImpl.getInstance(sessionID)
                                .getPropertiesFile());
                service.saveTechnicalReport(technicalReport, dbAltConn, sessionID);
            } catch (PropertyFileMissingException p) {
                ExceptionHandler.process(p, null);
            }
        }
    }
}
