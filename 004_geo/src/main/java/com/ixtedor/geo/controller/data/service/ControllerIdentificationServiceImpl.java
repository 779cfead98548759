/*
 * Identification controller that hands loading, saving and template transfer to the identification
 * service from OldServiceFactory, always passing the rock class, DB connection and session id
 * fixed at construction. The factory creates it without checking the system configuration. Each
 * method retries a RemoteAccessException recursively for as long as the user answers yes in the
 * try-again dialog. After a PropertyFileMissingException it registers the session's properties
 * file and calls the service once more.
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
import com.ixtedor.geo.controller.data.IControllerIdentification;
import com.ixtedor.geo.model.datamodel.Identification;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;
import com.ixtedor.geo.service.IOldIdentificationService;
import com.ixtedor.geo.service.OldServiceFactory;

import java.util.UUID;

import javax.swing.JOptionPane;

import org.springframework.remoting.RemoteAccessException;

@Deprecated
public class ControllerIdentificationServiceImpl implements IControllerIdentification {

	/** Service   */
	private final IOldIdentificationService  service;
	
	/** Session Id   */
	private final UUID sessionID;
	
	/** Gesteinsklasse   */
	private final Integer rockClass;

	/**  DB-Verbindung   */
	private final DBAlternativeConnection dbAltConn;

	
	/**
	 * rockClass is stored and sent with every service call, so one instance serves a single rock
	 * class.
	 */
	ControllerIdentificationServiceImpl(Integer rockClass, DBAlternativeConnection dbAltConnect, UUID sessionID) {
		this.sessionID = sessionID;
		this.rockClass = rockClass;
		this.dbAltConn = dbAltConnect;
		service = OldServiceFactory.getInstance(sessionID).getIdentificationService();
	}
	
	
	@Override
	public Identification loadIdentification(PetrographicDescription id) throws SessionException, GenericException {
		try {
			Identification ident = service.loadIdentification(id, rockClass, dbAltConn, sessionID);
			// The description passed in becomes the parent of the loaded identification before it
			// is returned.
			ident.setParent(id);
			return ident;

		} catch (RemoteAccessException ex) {
			if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
				return this.loadIdentification(id);
			} else {
				throw ex;
			}
		} catch (PropertyFileMissingException ex) {
			try {
				ControllerFactory.getInstance().getControllerSystemConfig(sessionID).
				addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
				Identification ident = service.loadIdentification(id, rockClass, dbAltConn, sessionID);
				ident.setParent(id);
				return ident;

			} catch (GenericException e) {
				// After the repeated load, a GenericException or a second missing property file is
				// only reported, and the method returns null rather than throwing.
				ExceptionHandler.process(e, null);
				return null;
			} catch (PropertyFileMissingException e) {
				ExceptionHandler.process(e, null);
				return null;
			}
		}
	}

	@Override
	public void saveIdentification(Identification identification) throws SessionException, GenericException {
		try {
			// The object returned by the service replaces the parameter only inside this method;
			// nothing is handed back to the caller.
			identification = service.saveIdentification(identification, rockClass, dbAltConn, sessionID);

		} catch (RemoteAccessException ex) {
			int counter = 0;
			// counter is 0, the value of JOptionPane.YES_OPTION, so only a yes answer repeats the
			// save.
			if (TryAgainServerConnection.showTryAgainPaneWait() == counter) {
				this.saveIdentification(identification);
				return;
			}
			throw ex;
		} catch (PropertyFileMissingException ex) {
			try {
				ControllerFactory.getInstance().getControllerSystemConfig(sessionID).
				addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
				identification = service.saveIdentification(identification, rockClass, dbAltConn, sessionID);

			} catch (GenericException e) {
				// Failures on the repeated save are reported and then passed on to the caller.
				ExceptionHandler.process(e, null);
				throw e;
			} catch (PropertyFileMissingException e) {
				ExceptionHandler.process(e, null);
				// A second missing property file is reported and rethrown wrapped in an
				// IllegalStateException, so the save failure reaches the caller.
				throw new IllegalStateException(e);
			}
		}
	}

	@Override
	public void transferTemplate(PetrographicDescription template,
			PetrographicDescription pd) throws SessionException, GenericException {
		try {
			service.transferTemplate(template, pd, rockClass, dbAltConn, sessionID);

		} catch (RemoteAccessException ex) {
			int counter = 0;
			// Same yes test as in saveIdentification; a yes repeats the transfer with the same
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
				// This repeat runs only after the properties file is registered, and failures here
				// are not retried again.
				service.transferTemplate(template, pd, rockClass, dbAltConn, sessionID);

			} catch (GenericException e) {
				// Both failure kinds are reported and then passed on, so the caller knows the
				// transfer did not happen.
				ExceptionHandler.process(e, null);
				throw e;
			} catch (PropertyFileMissingException e) {
				ExceptionHandler.process(e, null);
				throw new IllegalStateException(e);
			}
		}
	}
}
