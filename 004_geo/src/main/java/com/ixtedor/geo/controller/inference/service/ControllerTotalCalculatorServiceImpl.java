/*
 * Forwards the totals calculation and the custom-total refresh for a petrographic description to
 * the session's remote total calculator, with the stored connection and session. Recovery differs
 * from the rethrowing controllers: declining the try-again dialog makes calculate return null and
 * makes refreshCustomTotal simply return. A PropertyFileMissingException still leads to one
 * registration of the properties file and a single retry, and any error from that retry goes to
 * ExceptionHandler.
 */
package com.ixtedor.geo.controller.inference.service;

import com.ixtedor.common.config.defaultimpl.SystemConfigImpl;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.ExceptionHandler;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.PropertyFileMissingException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.security.TryAgainServerConnection;
import com.ixtedor.geo.controller.ControllerFactory;
import com.ixtedor.geo.controller.inference.IControllerTotalCalculator;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;
import com.ixtedor.geo.model.datamodel.Total;
import com.ixtedor.geo.service.IOldTotalCalculatorService;
import com.ixtedor.geo.service.OldServiceFactory;

import java.util.UUID;

import javax.swing.JOptionPane;

import org.springframework.remoting.RemoteAccessException;

@Deprecated
public class ControllerTotalCalculatorServiceImpl implements IControllerTotalCalculator {

	/**
	 * Fetched before the other fields are set; the order does not matter, because the lookup uses
	 * only the constructor argument.
	 */
	private final IOldTotalCalculatorService service;
	private final UUID sessionID;
	private final DBAlternativeConnection dbAltConn;

	ControllerTotalCalculatorServiceImpl(final DBAlternativeConnection dbAltConn, final UUID sessionID) {
		this.service = OldServiceFactory.getInstance(sessionID).getTotalCalculatorService();
		this.sessionID = sessionID;
		this.dbAltConn = dbAltConn;
	}

	/**
	 * Null has two causes, the user declining to retry a remote call or a failed retry after the
	 * properties file is registered, and callers cannot tell them apart.
	 */
	@Override
	public Total calculate(final PetrographicDescription petrDescr) throws GenericException, SessionException {
		try {
			return this.service.calculate(petrDescr, this.dbAltConn, this.sessionID);
		} catch (final RemoteAccessException ex) {
			if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
				return this.calculate(petrDescr);
			} else {
				return null;
			}
		} catch (final PropertyFileMissingException ex) {
			try {
				ControllerFactory.getInstance().getControllerSystemConfig(this.sessionID)
						.addPropertyFile(SystemConfigImpl.getInstance(this.sessionID).getPropertiesFile());
				return this.service.calculate(petrDescr, this.dbAltConn, this.sessionID);
			} catch (final GenericException e) {
				ExceptionHandler.process(e, null);
			} catch (final PropertyFileMissingException e) {
				ExceptionHandler.process(e, null);
			}
			return null;
		}
	}

	/**
	 * Both a declined retry and a failed reload end in a normal return, so when this returns the
	 * service may not have processed the Total at all.
	 */
	@Override
	public void refreshCustomTotal(final Total total) throws GenericException, SessionException {
		try {
			this.service.refreshCustomTotal(total, this.dbAltConn, this.sessionID);
		} catch (final RemoteAccessException ex) {
			if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
				// No else branch: declining the dialog drops the remote exception silently.
				this.refreshCustomTotal(total);
			}
		} catch (final PropertyFileMissingException ex) {
			try {
				ControllerFactory.getInstance().getControllerSystemConfig(this.sessionID)
						.addPropertyFile(SystemConfigImpl.getInstance(this.sessionID).getPropertiesFile());
				this.service.refreshCustomTotal(total, this.dbAltConn, this.sessionID);
			} catch (final GenericException e) {
				ExceptionHandler.process(e, null);
			} catch (final PropertyFileMissingException e) {
				ExceptionHandler.process(e, null);
			}
		}

	}
}
