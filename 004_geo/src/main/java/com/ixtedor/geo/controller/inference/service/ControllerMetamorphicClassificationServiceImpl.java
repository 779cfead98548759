/*
 * A classification controller that takes connection and session handling from its abstract parent
 * and points the inherited service field at the session's metamorphic classification service. Its
 * one override forwards a warning check, with the same retry-dialog and properties-reload recovery
 * as the other controllers here.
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
import com.ixtedor.geo.model.datamodel.PetrographicDescription;
import com.ixtedor.geo.service.OldServiceFactory;

import java.util.UUID;

import javax.swing.JOptionPane;

import org.springframework.remoting.RemoteAccessException;

@Deprecated
public class ControllerMetamorphicClassificationServiceImpl extends AbstractControllerClassificationGraphService {

	/**
	 * The service field is assigned after super returns, which replaces any value the parent
	 * constructor may have left in it.
	 */
	ControllerMetamorphicClassificationServiceImpl(final DBAlternativeConnection dbAltConnect, final UUID sessionID) {
		super(dbAltConnect, sessionID);
		this.service = OldServiceFactory.getInstance(sessionID).getMetamorphicClassificationService();
	}

	/**
	 * Returns false both when the service finds no warning and when the reload retry fails, so
	 * false alone does not prove there are no warnings; declining the try-again dialog rethrows
	 * instead.
	 */
	@Override
	public boolean checkWarning(final PetrographicDescription description) throws GenericException, SessionException {
		try {
			return this.service.checkWarning(description, this.dbAltConn, this.sessionID);
		} catch (final RemoteAccessException ex) {
			if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
				return this.checkWarning(description);
			} else {
				throw ex;
			}
		} catch (final PropertyFileMissingException ex) {
			try {
				ControllerFactory.getInstance().getControllerSystemConfig(this.sessionID)
						.addPropertyFile(SystemConfigImpl.getInstance(this.sessionID).getPropertiesFile());
				return this.service.checkWarning(description, this.dbAltConn, this.sessionID);
			} catch (final GenericException e) {
				ExceptionHandler.process(e, null);
			} catch (final PropertyFileMissingException e) {
				ExceptionHandler.process(e, null);
			}
			return false;
		}
	}

}
