/*
 * Laboratorial analysis controller that forwards the loading and saving of analysis request sets,
 * template transfer and single request lookup to the service from OldServiceFactory. It passes the
 * DB connection and session id given at construction, and the factory creates it without checking
 * the configuration. On a RemoteAccessException each method shows the try-again dialog, re-enters
 * itself on yes and otherwise rethrows. On a PropertyFileMissingException it registers the
 * session's properties file and calls the service once more. The methods differ only in how a
 * failure of that second call is handled.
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
import com.ixtedor.geo.controller.data.IControllerLaboratorialAnalysis;
import com.ixtedor.geo.model.datamodel.LaboratorialAnalysisRequest;
import com.ixtedor.geo.model.datamodel.LaboratorialAnalysisRequestSet;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;
import com.ixtedor.geo.service.IOldLaboratorialAnalysisService;
import com.ixtedor.geo.service.OldServiceFactory;

import java.util.UUID;

import javax.swing.JOptionPane;

import org.springframework.remoting.RemoteAccessException;

@Deprecated
public class ControllerLaboratorialAnalysisServiceImpl implements
		IControllerLaboratorialAnalysis {

	/** Service   */
	private final IOldLaboratorialAnalysisService  service;
	
	/** Session Id   */
	private final UUID sessionID;
	
	/**  DB-Verbindung   */
	private final DBAlternativeConnection dbAltConn;

	
	
	/**
	 * The service is fetched once; all later calls share it, the connection and the session id.
	 */
	ControllerLaboratorialAnalysisServiceImpl(DBAlternativeConnection dbAltConnect, 
			UUID sessionID) {
		this.sessionID = sessionID;
		this.dbAltConn = dbAltConnect;
		service = OldServiceFactory.getInstance(sessionID).getLaboratorialAnalysisService();
	}
	
	
	
	@Override
	public LaboratorialAnalysisRequestSet getLaboratorialAnalysisRequestSet(PetrographicDescription id) throws GenericException, SessionException {
		try {
			LaboratorialAnalysisRequestSet laboratorialAnalysisRequest = service.loadLaboratorialAnalysisRequestSet(id, dbAltConn, sessionID);
			// The loaded request set gets the given description as parent before it is returned.
			laboratorialAnalysisRequest.setParent(id);
			return laboratorialAnalysisRequest;

		} catch (RemoteAccessException ex) {
			if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
				// A yes answer restarts the whole load, including the parent link; any other
				// answer rethrows the remote exception.
				return this.getLaboratorialAnalysisRequestSet(id);
			} else {
				throw ex;
			}
		} catch (PropertyFileMissingException ex) {
			try {
				ControllerFactory.getInstance().getControllerSystemConfig(sessionID).
				addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());

				LaboratorialAnalysisRequestSet laboratorialAnalysisRequest = service.loadLaboratorialAnalysisRequestSet(id, dbAltConn, sessionID);
				laboratorialAnalysisRequest.setParent(id);
				return laboratorialAnalysisRequest;

			} catch (GenericException e) {
				// On this retry, a GenericException is reported and then propagated.
				ExceptionHandler.process(e, null);
				throw e;
			} catch (PropertyFileMissingException e) {
				// A second missing property file is reported and the method returns null, so
				// callers can receive null here.
				ExceptionHandler.process(e, null);
				return null;
			}
		}
	}

	@Override
	public void saveLaboratorialAnalysisRequestSet(
			LaboratorialAnalysisRequestSet analysis) throws GenericException, SessionException {
		try {
			service.saveLaboratorialAnalysisRequestSet(analysis, dbAltConn, sessionID);

		} catch (RemoteAccessException ex) {
			int counter = 0;
			// counter is 0, equal to JOptionPane.YES_OPTION, so only a yes answer repeats the
			// save.
			if (TryAgainServerConnection.showTryAgainPaneWait() == counter) {
				this.saveLaboratorialAnalysisRequestSet(analysis);
				return;
			}
			throw ex;
		} catch (PropertyFileMissingException ex) {
			try {
				ControllerFactory.getInstance().getControllerSystemConfig(sessionID).
				addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
				service.saveLaboratorialAnalysisRequestSet(analysis, dbAltConn, sessionID);

			} catch (GenericException e) {
				// A GenericException on the repeated save is reported and then propagated.
				ExceptionHandler.process(e, null);
				throw e;
			} catch (PropertyFileMissingException e) {
				// Here the second missing property file is only reported, so the method returns
				// normally without a completed save call.
				ExceptionHandler.process(e, null);
			}
		}
	}

	@Override
	public void transferTemplate(PetrographicDescription template,
			PetrographicDescription pd) throws GenericException, SessionException {
		try {
			service.transferTemplate(template, pd, dbAltConn, sessionID);

		} catch (RemoteAccessException ex) {
			int counter = 0;
			// Same yes test as in the save method; a yes repeats the transfer with the same
			// template and target.
			if (TryAgainServerConnection.showTryAgainPaneWait() == counter) {
				this.transferTemplate(template, pd);
				return;
			}
			throw ex;
		} catch (PropertyFileMissingException ex) {
			try {
				ControllerFactory.getInstance().getControllerSystemConfig(sessionID).
				addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
				service.transferTemplate(template, pd, dbAltConn, sessionID);

			} catch (GenericException e) {
				// A GenericException is reported and then propagated. The other kind is only reported.
				ExceptionHandler.process(e, null);
				throw e;
			} catch (PropertyFileMissingException e) {
				// After reporting, the method returns normally, so the caller gets no exception
				// for this case.
				ExceptionHandler.process(e, null);
			}
		}
	}
	
	@Override
	public LaboratorialAnalysisRequest getLaboratorialAnalysisRequest(Double descrID, Double requestID, Integer analysisID) throws GenericException, SessionException {
		
		try {
			// The service result is returned as is; unlike the request set load, no parent is set.
			return service.getLaboratorialAnalysisRequest(descrID, requestID, analysisID, dbAltConn, sessionID);
			
		} catch (RemoteAccessException ex) {
			if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
				// Each yes repeats the lookup with the same three ids.
				return this.getLaboratorialAnalysisRequest(descrID, requestID, analysisID);
			} else {
				throw ex;
			}
		} catch (PropertyFileMissingException ex) {
			try {
				ControllerFactory.getInstance().getControllerSystemConfig(sessionID).
				addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
				return service.getLaboratorialAnalysisRequest(descrID, requestID, analysisID, dbAltConn, sessionID);

			} catch (GenericException e) {
				// Unlike the request set load, a GenericException on the repeat is reported and
				// turned into a null result instead of being propagated.
				ExceptionHandler.process(e, null);
				return null;
			} catch (PropertyFileMissingException e) {
				ExceptionHandler.process(e, null);
				return null;
			}
		}
	}

}
