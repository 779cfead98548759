/*
 * Computes custom totals remotely, for one description or for a list of them, from either an
 * OntologyTotalCustom definition or a list of query restriction lines. Each overload forwards to
 * the session's custom total calculator with the stored connection and session. Declining the
 * try-again dialog returns null instead of throwing, and a missing properties file leads to one
 * registration and a single retry whose failure also ends in null after ExceptionHandler reports
 * it.
 */
package com.ixtedor.geo.controller.inference.service;

import com.ixtedor.common.config.defaultimpl.SystemConfigImpl;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.ExceptionHandler;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.PropertyFileMissingException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.ontology.metamodel.OntologyTotalCustom;
import com.ixtedor.common.ontology.model.ItfQueryRestrictionLine;
import com.ixtedor.common.security.TryAgainServerConnection;
import com.ixtedor.geo.controller.ControllerFactory;
import com.ixtedor.geo.controller.inference.IControllerTotalCustomCalculator;
import com.ixtedor.geo.service.IOldTotalCustomCalculatorService;
import com.ixtedor.geo.service.OldServiceFactory;

import java.util.List;
import java.util.UUID;

import javax.swing.JOptionPane;

import org.springframework.remoting.RemoteAccessException;

@Deprecated
public class ControllerTotalCustomCalculatorServiceImpl implements IControllerTotalCustomCalculator {

	/**
	 * Not final, but in this class they are written only in the constructor.
	 */
	private IOldTotalCustomCalculatorService service;
	private UUID sessionID;
	private DBAlternativeConnection dbAltConn;

	/**
	 * The service lookup uses the same sessionID that is stored for later calls.
	 */
	ControllerTotalCustomCalculatorServiceImpl(final DBAlternativeConnection dbAltConn, final UUID sessionID) {
		this.service = OldServiceFactory.getInstance(sessionID).getTotalCustomCalculatorService();
		this.sessionID = sessionID;
		this.dbAltConn = dbAltConn;
	}

	/**
	 * Single-description form: returns one Double or null, so unboxing the result without a null
	 * check can throw NullPointerException.
	 */
	@Override
	public Double calculateTotal(final String description, final OntologyTotalCustom total) throws GenericException,
			SessionException {
		try {
			return this.service.calculateTotal(description, total, this.dbAltConn, this.sessionID);
		} catch (final RemoteAccessException ex) {
			if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
				// The call here keeps the declared argument types, so the same overload runs
				// again.
				return this.calculateTotal(description, total);
			} else {
				return null;
			}
		} catch (final PropertyFileMissingException ex) {
			try {
				ControllerFactory.getInstance().getControllerSystemConfig(this.sessionID)
						.addPropertyFile(SystemConfigImpl.getInstance(this.sessionID).getPropertiesFile());
				return this.service.calculateTotal(description, total, this.dbAltConn, this.sessionID);
			} catch (final GenericException e) {
				ExceptionHandler.process(e, null);
			} catch (final PropertyFileMissingException e) {
				ExceptionHandler.process(e, null);
			}
			return null;
		}
	}

	/**
	 * List form: the service returns a Double array for the descriptions; on either failure path
	 * the whole result is null rather than an array.
	 */
	@Override
	public Double[] calculateTotal(final List<String> descriptions, final OntologyTotalCustom total)
			throws GenericException, SessionException {
		try {
			return this.service.calculateTotal(descriptions, total, this.dbAltConn, this.sessionID);
		} catch (final RemoteAccessException ex) {
			if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
				return this.calculateTotal(descriptions, total);
			} else {
				return null;
			}
		} catch (final PropertyFileMissingException ex) {
			try {
				ControllerFactory.getInstance().getControllerSystemConfig(this.sessionID)
						.addPropertyFile(SystemConfigImpl.getInstance(this.sessionID).getPropertiesFile());
				return this.service.calculateTotal(descriptions, total, this.dbAltConn, this.sessionID);
			} catch (final GenericException e) {
				ExceptionHandler.process(e, null);
			} catch (final PropertyFileMissingException e) {
				ExceptionHandler.process(e, null);
			}
			return null;
		}
	}

	/**
	 * Takes restriction lines in place of an OntologyTotalCustom; the two list overloads differ
	 * only in the declared type of the second parameter, and that type decides which service
	 * method is called.
	 */
	@Override
	public Double[] calculateTotal(final List<String> descriptions, final List<ItfQueryRestrictionLine> restrictions)
			throws GenericException, SessionException {
		try {
			return this.service.calculateTotal(descriptions, restrictions, this.dbAltConn, this.sessionID);
		} catch (final RemoteAccessException ex) {
			if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
				return this.calculateTotal(descriptions, restrictions);
			} else {
				return null;
			}
		} catch (final PropertyFileMissingException ex) {
			try {
				ControllerFactory.getInstance().getControllerSystemConfig(this.sessionID)
						.addPropertyFile(SystemConfigImpl.getInstance(this.sessionID).getPropertiesFile());
				// A RemoteAccessException from this retry escapes without the dialog, as in the
				// other overloads.
				return this.service.calculateTotal(descriptions, restrictions, this.dbAltConn, this.sessionID);
			} catch (final GenericException e) {
				ExceptionHandler.process(e, null);
			} catch (final PropertyFileMissingException e) {
				ExceptionHandler.process(e, null);
			}
			return null;
		}
	}

}
