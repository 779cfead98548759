/*
 * Forwards loading, saving and template transfer of additional analyses for a petrographic
 * description to the old remote service, passing the stored connection and session with each call.
 * Every method wraps its call the same way. A RemoteAccessException opens a retry dialog; choosing
 * yes calls the same method again recursively, and any other choice rethrows. A
 * PropertyFileMissingException registers the session's properties file with the system-config
 * controller and repeats the call once; failures in that second attempt go to ExceptionHandler and
 * are not thrown.
 */
package com.ixtedor.geo.controller.data.service;

import com.ixtedor.common.config.defaultimpl.SystemConfigImpl;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.ExceptionHandler;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.PropertyFileMissingException;
import com.ixtedor.common.security.TryAgainServerConnection;
import com.ixtedor.geo.controller.ControllerFactory;
import com.ixtedor.geo.controller.data.IControllerAdditionalAnalysis;
import com.ixtedor.geo.model.datamodel.AdditionalAnalysis;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;
import com.ixtedor.geo.service.IOldAdditionalAnalysisService;
import com.ixtedor.geo.service.OldServiceFactory;

import java.util.UUID;

import javax.swing.JOptionPane;

import org.springframework.remoting.RemoteAccessException;

@Deprecated
public class ControllerAdditionalAnalysisServiceImpl implements IControllerAdditionalAnalysis {

	private final IOldAdditionalAnalysisService service;

	private final UUID sessionID;

	private final DBAlternativeConnection dbAltConn;

	ControllerAdditionalAnalysisServiceImpl(DBAlternativeConnection dbAltConnect, UUID sessionID) {
		this.sessionID = sessionID;
		dbAltConn = dbAltConnect;
		// The service is fetched once, when the controller is built, and that stored instance is
		// used for every later call.
		service = OldServiceFactory.getInstance(sessionID).getAdditionalAnalysisService();
	}

	@Override
	public AdditionalAnalysis getAdditionalAnalysis(PetrographicDescription id) throws GenericException {
		try {
			AdditionalAnalysis addAnalysis = service.loadAdditionalAnalysis(id, dbAltConn, sessionID);
			// The analysis is given the description it was requested for as its parent.
			addAnalysis.setParent(id);
			return addAnalysis;
		} catch (RemoteAccessException ex) {
			if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
				// Each yes adds a nested call, so retries continue until the service answers or
				// the user declines.
				return getAdditionalAnalysis(id);
			}
			throw ex;
		} catch (PropertyFileMissingException ex) {
			try {
				ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
				AdditionalAnalysis addAnalysis = service.loadAdditionalAnalysis(id, dbAltConn, sessionID);
				addAnalysis.setParent(id);
				return addAnalysis;

			} catch (GenericException e) {

				ExceptionHandler.process(e, null);
			} catch (PropertyFileMissingException e) {

				ExceptionHandler.process(e, null);
			}
		}

		// Reached only when the second attempt after registering the properties file failed;
		// ExceptionHandler has already received that error, and the caller gets null.
		return null;

	}

	@Override
	public void saveAdditionalAnalysis(AdditionalAnalysis analysis) throws GenericException {
		try {
			service.saveAdditionalAnalysis(analysis, dbAltConn, sessionID);
		} catch (RemoteAccessException ex) {
			if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
				saveAdditionalAnalysis(analysis);
				// The nested save has already handled its own failures, so this frame only
				// returns.
				return;
			}
			throw ex;
		} catch (PropertyFileMissingException ex) {

			try {
				ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());

				// This is tried once more; if it fails again, the error is reported rather than
				// retried.
				service.saveAdditionalAnalysis(analysis, dbAltConn, sessionID);
			} catch (GenericException e) {

				ExceptionHandler.process(e, null);
			} catch (PropertyFileMissingException e) {
				ExceptionHandler.process(e, null);
			}
		}

	}

	@Override
	public void transferTemplate(PetrographicDescription template, PetrographicDescription pd) throws GenericException {
		try {
			service.transferTemplate(template, pd, dbAltConn, sessionID);
		} catch (RemoteAccessException ex) {
			if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
				transferTemplate(template, pd);
				return;
			}
			throw ex;
		} catch (PropertyFileMissingException ex) {

			try {
				ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());

				// As in the save path, a failure here is reported and the method returns normally.
				service.transferTemplate(template, pd, dbAltConn, sessionID);
			} catch (GenericException e) {

				ExceptionHandler.process(e, null);
			} catch (PropertyFileMissingException e) {
				ExceptionHandler.process(e, null);
			}
		}
	}

}
