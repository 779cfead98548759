/*
 * Grain analysis controller that passes load and save calls to the grain analysis service from
 * ServiceFactory, together with the session's DB connection and session id.
 * ControllerDataServiceFactory creates it only when a data source server is configured and the
 * system is not server side. On a RemoteAccessException both methods ask the user whether to try
 * again and repeat the whole call on yes. On a PropertyFileMissingException they register the
 * session's properties file with the system config controller and call the service once more.
 */
package com.ixtedor.geo.controller.data.service;

import com.ixtedor.common.config.defaultimpl.SystemConfigImpl;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.ExceptionHandler;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.PropertyFileMissingException;
import com.ixtedor.common.security.TryAgainServerConnection;
import com.ixtedor.geo.controller.ControllerFactory;
import com.ixtedor.geo.controller.data.IControllerGrainAnalysis;
import com.ixtedor.geo.model.datamodel.GrainAnalysis;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;
import com.ixtedor.geo.service.IGrainAnalysisService;
import com.ixtedor.geo.service.ServiceFactory;

import java.util.UUID;

import javax.swing.JOptionPane;

import org.springframework.remoting.RemoteAccessException;

@Deprecated
public class ControllerGrainAnalysisServiceImpl implements IControllerGrainAnalysis {

	/** Service   */
	private final IGrainAnalysisService  service;
	
	/** Session Id   */
	private final UUID sessionID;
	
	/** DB-Verbindung   */
	private final DBAlternativeConnection dbAltConn;

	/**
	 * The service is fetched once here, so every later call reuses it with the connection and
	 * session fixed at construction.
	 */
	ControllerGrainAnalysisServiceImpl(DBAlternativeConnection dbAltConnect, 
			UUID sessionID) {
		this.sessionID = sessionID;
		this.dbAltConn = dbAltConnect;
		service = ServiceFactory.getInstance(sessionID).getGrainAnalysisService();
	}
	
	
	@Override
	public GrainAnalysis loadGrainAnalysis(PetrographicDescription descr) throws GenericException {
		try {
			GrainAnalysis grainAnalysis = service.loadGrainAnalysis(descr, dbAltConn, sessionID);
			grainAnalysis.setParent(descr);
			return grainAnalysis;

		} catch (RemoteAccessException ex) {
			// Each yes re-enters this method from the start, so repeated failures show repeated
			// dialogs; any other answer rethrows the original exception.
			if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
				return this.loadGrainAnalysis(descr);
			} else {
				throw ex;
			}
			
		} catch (PropertyFileMissingException ex) {
			try {
				ControllerFactory.getInstance().getControllerSystemConfig(sessionID).
				addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());

				GrainAnalysis grainAnalysis = service.loadGrainAnalysis(descr, dbAltConn, sessionID);
				grainAnalysis.setParent(descr);
				return grainAnalysis;

			} catch (PropertyFileMissingException e) {
				// A second missing property file is reported and yields null instead of an
				// analysis; a RemoteAccessException from this repeat is not caught here and
				// reaches the caller.
				ExceptionHandler.process(e, null);
				return null;
			}
		}
	}

	@Override
	public void saveGrainAnalysis(GrainAnalysis analysis) throws GenericException {
		try {
			service.saveGrainAnalysis(analysis, dbAltConn, sessionID);

		} catch (RemoteAccessException ex) {
			int counter = 0;
			// counter is 0, which equals JOptionPane.YES_OPTION, so this is the same yes test as
			// in loadGrainAnalysis.
			if (TryAgainServerConnection.showTryAgainPaneWait() == counter) {
				this.saveGrainAnalysis(analysis);
				return;
			}
			throw ex;
		} catch (PropertyFileMissingException ex) {
			try {
				ControllerFactory.getInstance().getControllerSystemConfig(sessionID).
				addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
				service.saveGrainAnalysis(analysis, dbAltConn, sessionID);

			} catch (PropertyFileMissingException e) {
				ExceptionHandler.process(e, null);
			}
		}
	}
}
