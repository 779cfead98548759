/*
 * Forwards reads, writes and deletes of thin points to the session's data-stage service, passing
 * the standard description, alternative connection and session ID captured at construction on
 * every call. Each public method handles two failures in the same way. A remote-access failure
 * asks the user whether to try again and, if so, calls the same method again. A missing property
 * file registers the session's properties file with the system-config controller and repeats the
 * service call once, and a failure in that repeat goes to ExceptionHandler instead of being
 * thrown.
 */
package com.ixtedor.geo.controller.stage.service;

import com.ixtedor.common.config.defaultimpl.SystemConfigImpl;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.ExceptionHandler;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.PropertyFileMissingException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.security.TryAgainServerConnection;
import com.ixtedor.geo.controller.ControllerFactory;
import com.ixtedor.geo.controller.stage.IControllerDataStage;
import com.ixtedor.geo.model.datamodel.StandardDescription;
import com.ixtedor.geo.model.datamodel.ThinPoint;
import com.ixtedor.geo.model.datamodel.ThinPointTable;
import com.ixtedor.geo.service.IOldDataStageService;
import com.ixtedor.geo.service.OldServiceFactory;

import java.util.Map;
import java.util.UUID;

import javax.swing.JOptionPane;

/**
 *
 * Implementación de la interfaz IControllerDataStage.
 * NOTA: OBSOLETA
 */
@Deprecated
public class ControllerDataStageServiceImpl implements IControllerDataStage {

	/**
	 * Looked up once in the constructor from OldServiceFactory for the session, so every call on
	 * this instance uses the same service object.
	 */
	private IOldDataStageService service;
	private UUID sessionID;
	private DBAlternativeConnection dbAltConn;
	private final StandardDescription stdDescr;

	/**
	 * Package-private, and ControllerStageServiceFactory creates instances through it. The three
	 * arguments are stored as given and reused on every service call.
	 */
	ControllerDataStageServiceImpl(StandardDescription stdDescr, DBAlternativeConnection dbAltConn, UUID sessionID) {
		this.sessionID = sessionID;
		this.dbAltConn = dbAltConn;
		this.stdDescr = stdDescr;

		this.service = OldServiceFactory.getInstance(sessionID).getDataStageService();
	}

	public void saveThinPoints(ThinPointTable completeThinPoints) throws GenericException, SessionException {
		try {
			this.service.saveThinPoints(completeThinPoints, this.stdDescr, this.dbAltConn, this.sessionID);

		} catch (org.springframework.remoting.RemoteAccessException ex) {
			// An answer of 0 reruns the whole method once, and that run may prompt again if it fails
			// too. A nonzero answer ends the retries.
			if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
				this.saveThinPoints(completeThinPoints);
			}

		} catch (PropertyFileMissingException ex) {
			try {
				// The properties file must be registered before the repeated call, since the first
				// call failed for lack of it. Only one repeat is made, so a second missing-file
				// failure is reported rather than retried.
				ControllerFactory.getInstance().getControllerSystemConfig(this.sessionID).addPropertyFile(SystemConfigImpl.getInstance(this.sessionID).getPropertiesFile());
				// A RemoteAccessException from this repeat is not caught by the inner handlers, so
				// it leaves the method without the retry prompt.
				this.service.saveThinPoints(completeThinPoints, this.stdDescr, this.dbAltConn, this.sessionID);

			} catch (GenericException e) {
				// The failure is passed to ExceptionHandler with a null second argument, and the
				// method then returns without throwing.
				ExceptionHandler.process(e, null);

			} catch (PropertyFileMissingException e) {
				ExceptionHandler.process(e, null);
			}
		}
	}

	/**
	 * Returns the table the service builds from mapRowsInfo. Null means the user declined to retry
	 * or the repeat after registering the properties file failed.
	 */
	public ThinPointTable loadThinPoints(Map<Integer, Map<Integer, Integer>> mapRowsInfo) throws GenericException, SessionException {
		try {
			return this.service.loadThinPoints(mapRowsInfo, stdDescr, dbAltConn, sessionID);

		} catch (org.springframework.remoting.RemoteAccessException ex) {
			// As in saveThinPoints, a YES answer (0) calls this method again and returns that
			// call's result, and any other answer returns null.
			if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
				return this.loadThinPoints(mapRowsInfo);
			}
			return null;

		} catch (PropertyFileMissingException ex) {
			try {
				ControllerFactory.getInstance().getControllerSystemConfig(this.sessionID).addPropertyFile(SystemConfigImpl.getInstance(this.sessionID).getPropertiesFile());
				return this.service.loadThinPoints(mapRowsInfo, this.stdDescr, this.dbAltConn, this.sessionID);

			} catch (GenericException e) {
				ExceptionHandler.process(e, null);
				return null;

			} catch (PropertyFileMissingException e) {
				ExceptionHandler.process(e, null);
				return null;

			}
		}
	}

	/**
	 * Returns the service's boolean. False also stands for a declined retry or a failed repeat, so
	 * false alone does not show which of these happened.
	 */
	public boolean updateThinPoint(ThinPoint thinPoint) throws GenericException, SessionException {
		try {
			return this.service.updateThinPoint(thinPoint, this.stdDescr, this.dbAltConn, this.sessionID);

		} catch (org.springframework.remoting.RemoteAccessException ex) {
			// A retry returns the recursive result; any answer other than 0 yields false.
			if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
				return this.updateThinPoint(thinPoint);
			}
			return false;

		} catch (PropertyFileMissingException ex) {
			try {
				ControllerFactory.getInstance().getControllerSystemConfig(this.sessionID).addPropertyFile(SystemConfigImpl.getInstance(this.sessionID).getPropertiesFile());
				return this.service.updateThinPoint(thinPoint, this.stdDescr, this.dbAltConn, this.sessionID);

			} catch (GenericException e) {
				ExceptionHandler.process(e, null);
				return false;

			} catch (PropertyFileMissingException e) {
				ExceptionHandler.process(e, null);
				return false;
			}
		}
	}

	/**
	 * Passes fullDeleteData to the service and returns the table it gives back. Null covers both a
	 * declined retry and a failed repeat.
	 */
	public ThinPointTable clearPoints(Map<Integer,Map<Integer,Integer>> fullDeleteData) throws GenericException, SessionException {
		try {
			return this.service.clearPoints(fullDeleteData, stdDescr, dbAltConn, sessionID);

		} catch (org.springframework.remoting.RemoteAccessException ex) {
			// A retry returns the recursive result; any answer other than 0 yields null.
			if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
				return this.clearPoints(fullDeleteData);
			}
			return null;

		} catch (PropertyFileMissingException ex) {
			try {
				ControllerFactory.getInstance().getControllerSystemConfig(this.sessionID).addPropertyFile(SystemConfigImpl.getInstance(this.sessionID).getPropertiesFile());
				return this.service.clearPoints(fullDeleteData, stdDescr, dbAltConn, sessionID);

			} catch (GenericException e) {
				ExceptionHandler.process(e, null);
				return null;

			} catch (PropertyFileMissingException e) {
				ExceptionHandler.process(e, null);
				return null;
			}
		}
	}

	/**
	 * Asks the service to clear points without a selection map, unlike the overload above. It
	 * returns nothing, so failures caught below show only through ExceptionHandler.
	 */
	public void clearPoints() throws GenericException, SessionException {
		try {
			this.service.clearPoints(stdDescr, dbAltConn, sessionID);

		} catch (org.springframework.remoting.RemoteAccessException ex) {
			// Same retry as saveThinPoints; there is no return value to carry.
			if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
				this.clearPoints();
			}
		} catch (PropertyFileMissingException ex) {
			try {
				ControllerFactory.getInstance().getControllerSystemConfig(this.sessionID).addPropertyFile(SystemConfigImpl.getInstance(this.sessionID).getPropertiesFile());
				this.service.clearPoints(stdDescr, dbAltConn, sessionID);

			} catch (GenericException e) {
				ExceptionHandler.process(e, null);
			} catch (PropertyFileMissingException e) {
				ExceptionHandler.process(e, null);
			}
		}
	}
}
