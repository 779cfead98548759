/*
 * Forwards each environment-interpretation request to a remote service bound to the session, and
 * adds the stored connection and session ID to every call. All nine methods recover in the same
 * way. A RemoteAccessException opens a blocking try-again dialog: on Yes the same method runs
 * again, otherwise the exception is rethrown. A PropertyFileMissingException makes the code
 * register the session's properties file with the system-config controller and then make one more
 * direct service call. A GenericException from the first call is not caught and reaches the
 * caller, while one from the second call goes to ExceptionHandler and ends in null, false or a
 * plain return.
 */
package com.ixtedor.geo.controller.inference.service;

import com.ixtedor.common.beans.IDObject;
import com.ixtedor.common.config.defaultimpl.SystemConfigImpl;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.ExceptionHandler;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.PropertyFileMissingException;
import com.ixtedor.common.security.TryAgainServerConnection;
import com.ixtedor.geo.controller.ControllerFactory;
import com.ixtedor.geo.controller.inference.IControllerEnvironmentInterpretation;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;
import com.ixtedor.geo.model.inferencemodel.graphinference.EnvironmentInterpretation;
import com.ixtedor.geo.model.inferencemodel.graphinference.IEnvironmentInterpretationMethod;
import com.ixtedor.geo.model.inferencemodel.graphinference.IEnvironmentInterpretationResult;
import com.ixtedor.geo.model.inferencemodel.graphinference.nodes.Concept;
import com.ixtedor.geo.model.inferencemodel.graphinference.nodes.Graph;
import com.ixtedor.geo.service.IOldEnvironmentInterpretationService;
import com.ixtedor.geo.service.OldServiceFactory;

import java.util.List;
import java.util.UUID;

import javax.swing.JOptionPane;

import org.springframework.remoting.RemoteAccessException;

@Deprecated
public class ControllerEnvironmentInterpretationServiceImpl implements IControllerEnvironmentInterpretation {

	/**
	 * Fetched once from OldServiceFactory at construction and used by every method, so one
	 * instance serves exactly one session.
	 */
	private final IOldEnvironmentInterpretationService service;
	private final UUID sessionID;
	/**
	 * Passed unchanged to every service call; nothing in this class opens, replaces or closes it.
	 */
	private final DBAlternativeConnection dbAltConn;

	/**
	 * Package-private, so only code in this package, such as the inference service factory, can
	 * build it; the service lookup uses the same sessionID that later goes with each call.
	 */
	ControllerEnvironmentInterpretationServiceImpl(final DBAlternativeConnection dbAltConn, final UUID sessionID) {
		this.sessionID = sessionID;
		this.dbAltConn = dbAltConn;

		this.service = OldServiceFactory.getInstance(sessionID).getEnvironmentInterpretationService();
	}

	/**
	 * Sends both description keys to the service in from-to order; being void, a failed reload
	 * retry shows up only in ExceptionHandler's report, and the caller sees a normal return.
	 */
	@Override
	public void copyObservations(final Double fromDescr, final Double toDescr) throws GenericException {
		try {
			this.service.copyObservations(fromDescr, toDescr, this.dbAltConn, this.sessionID);
		} catch (final RemoteAccessException ex) {
			// The dialog blocks until the user answers, and each Yes runs this method again, so an
			// ongoing outage adds one stack frame per retry until a call succeeds or the user
			// declines.
			if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
				this.copyObservations(fromDescr, toDescr);
			} else {
				// Declining rethrows the original unchecked exception unchanged.
				throw ex;
			}
		} catch (final PropertyFileMissingException ex) {
			try {
				// The properties file that SystemConfigImpl holds for this session is registered
				// before the single retry below; unlike the remote case, this path does not loop.
				ControllerFactory.getInstance().getControllerSystemConfig(this.sessionID)
						.addPropertyFile(SystemConfigImpl.getInstance(this.sessionID).getPropertiesFile());
				// A RemoteAccessException thrown by this second call is not caught by the sibling
				// handler above, so it goes straight to the caller with no dialog.
				this.service.copyObservations(fromDescr, toDescr, this.dbAltConn, this.sessionID);
			} catch (final GenericException e) {
				// Errors from the registration or the retry are reported with a null second
				// argument and then swallowed.
				ExceptionHandler.process(e, null);
			} catch (final PropertyFileMissingException e) {
				ExceptionHandler.process(e, null);
			}
		}

	}

	/**
	 * Returns the service's graph list or null; for example, if the first call raises
	 * PropertyFileMissingException and the retry raises GenericException, the caller receives null
	 * and must check before iterating.
	 */
	@Override
	public List<Graph> getGraphs() throws GenericException {
		try {
			return this.service.getGraphs(this.dbAltConn, this.sessionID);
		} catch (final RemoteAccessException ex) {
			if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
				return this.getGraphs();
			} else {
				throw ex;
			}
		} catch (final PropertyFileMissingException ex) {
			try {
				ControllerFactory.getInstance().getControllerSystemConfig(this.sessionID)
						.addPropertyFile(SystemConfigImpl.getInstance(this.sessionID).getPropertiesFile());
				return this.service.getGraphs(this.dbAltConn, this.sessionID);
			} catch (final GenericException e) {
				ExceptionHandler.process(e, null);
			} catch (final PropertyFileMissingException e) {
				ExceptionHandler.process(e, null);
			}
			return null;
		}
	}

	/**
	 * Same flow as getGraphs(), but the loadStrings flag goes to the service's matching overload,
	 * and the Yes-branch call passes it along again.
	 */
	@Override
	public List<Graph> getGraphs(final boolean loadStrings) throws GenericException {
		try {
			return this.service.getGraphs(loadStrings, this.dbAltConn, this.sessionID);
		} catch (final RemoteAccessException ex) {
			if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
				return this.getGraphs(loadStrings);
			} else {
				throw ex;
			}
		} catch (final PropertyFileMissingException ex) {
			try {
				ControllerFactory.getInstance().getControllerSystemConfig(this.sessionID)
						.addPropertyFile(SystemConfigImpl.getInstance(this.sessionID).getPropertiesFile());
				return this.service.getGraphs(loadStrings, this.dbAltConn, this.sessionID);
			} catch (final GenericException e) {
				ExceptionHandler.process(e, null);
			} catch (final PropertyFileMissingException e) {
				ExceptionHandler.process(e, null);
			}
			return null;
		}
	}

	/**
	 * Hands the whole description object to the service; null never comes from the dialog branch,
	 * which either runs again or throws, only from a failed reload retry.
	 */
	@Override
	public EnvironmentInterpretation getInterpretations(final PetrographicDescription description)
			throws GenericException {
		try {
			return this.service.getInterpretations(description, this.dbAltConn, this.sessionID);
		} catch (final RemoteAccessException ex) {
			if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
				return this.getInterpretations(description);
			} else {
				throw ex;
			}
		} catch (final PropertyFileMissingException ex) {
			try {
				ControllerFactory.getInstance().getControllerSystemConfig(this.sessionID)
						.addPropertyFile(SystemConfigImpl.getInstance(this.sessionID).getPropertiesFile());
				return this.service.getInterpretations(description, this.dbAltConn, this.sessionID);
			} catch (final GenericException e) {
				ExceptionHandler.process(e, null);
			} catch (final PropertyFileMissingException e) {
				ExceptionHandler.process(e, null);
			}
			return null;
		}
	}

	/**
	 * Looks the observations up by the description's IDObject and returns them as one String, or
	 * null after a failed reload retry.
	 */
	@Override
	public String getObservations(final IDObject descriptionID) throws GenericException {
		try {
			return this.service.getObservations(descriptionID, this.dbAltConn, this.sessionID);
		} catch (final RemoteAccessException ex) {
			if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
				return this.getObservations(descriptionID);
			} else {
				throw ex;
			}
		} catch (final PropertyFileMissingException ex) {
			try {
				ControllerFactory.getInstance().getControllerSystemConfig(this.sessionID)
						.addPropertyFile(SystemConfigImpl.getInstance(this.sessionID).getPropertiesFile());
				return this.service.getObservations(descriptionID, this.dbAltConn, this.sessionID);
			} catch (final GenericException e) {
				ExceptionHandler.process(e, null);
			} catch (final PropertyFileMissingException e) {
				ExceptionHandler.process(e, null);
			}
			return null;
		}
	}

	/**
	 * Void, like copyObservations: when the reload retry fails, the caller gets no signal apart
	 * from ExceptionHandler's report.
	 */
	@Override
	public void saveInterpretations(final IEnvironmentInterpretationResult interpretationResult)
			throws GenericException {
		try {
			this.service.saveInterpretations(interpretationResult, this.dbAltConn, this.sessionID);
		} catch (final RemoteAccessException ex) {
			if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
				this.saveInterpretations(interpretationResult);
			} else {
				throw ex;
			}
		} catch (final PropertyFileMissingException ex) {
			try {
				ControllerFactory.getInstance().getControllerSystemConfig(this.sessionID)
						.addPropertyFile(SystemConfigImpl.getInstance(this.sessionID).getPropertiesFile());
				this.service.saveInterpretations(interpretationResult, this.dbAltConn, this.sessionID);
			} catch (final GenericException e) {
				ExceptionHandler.process(e, null);
			} catch (final PropertyFileMissingException e) {
				ExceptionHandler.process(e, null);
			}
		}

	}

	/**
	 * Same flow as saveInterpretations, but the result object goes to the service's
	 * saveObservations.
	 */
	@Override
	public void saveObservations(final IEnvironmentInterpretationResult interpretationResult) throws GenericException {
		try {
			this.service.saveObservations(interpretationResult, this.dbAltConn, this.sessionID);
		} catch (final RemoteAccessException ex) {
			if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
				this.saveObservations(interpretationResult);
			} else {
				throw ex;
			}
		} catch (final PropertyFileMissingException ex) {
			try {
				ControllerFactory.getInstance().getControllerSystemConfig(this.sessionID)
						.addPropertyFile(SystemConfigImpl.getInstance(this.sessionID).getPropertiesFile());
				this.service.saveObservations(interpretationResult, this.dbAltConn, this.sessionID);
			} catch (final GenericException e) {
				ExceptionHandler.process(e, null);
			} catch (final PropertyFileMissingException e) {
				ExceptionHandler.process(e, null);
			}
		}

	}

	/**
	 * False has two meanings here: the service's own verdict on the concept, or the fallback after
	 * a failed reload retry.
	 */
	@Override
	public boolean validateConcept(final Concept concept, final PetrographicDescription description)
			throws GenericException {
		try {
			return this.service.validateConcept(concept, description, this.dbAltConn, this.sessionID);
		} catch (final RemoteAccessException ex) {
			if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
				return this.validateConcept(concept, description);
			} else {
				throw ex;
			}
		} catch (final PropertyFileMissingException ex) {
			try {
				ControllerFactory.getInstance().getControllerSystemConfig(this.sessionID)
						.addPropertyFile(SystemConfigImpl.getInstance(this.sessionID).getPropertiesFile());
				return this.service.validateConcept(concept, description, this.dbAltConn, this.sessionID);
			} catch (final GenericException e) {
				ExceptionHandler.process(e, null);
			} catch (final PropertyFileMissingException e) {
				ExceptionHandler.process(e, null);
			}
			return false;
		}
	}

	/**
	 * Passes the chosen interpretation method and the description to the service and returns its
	 * result, or null after a failed reload retry.
	 */
	@Override
	public IEnvironmentInterpretationResult validateGraphs(
			final IEnvironmentInterpretationMethod envInterpretationMethod, final PetrographicDescription pDesc)
			throws GenericException {
		try {
			return this.service.validateGraphs(envInterpretationMethod, pDesc, this.dbAltConn, this.sessionID);
		} catch (final RemoteAccessException ex) {
			if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
				return this.validateGraphs(envInterpretationMethod, pDesc);
			} else {
				throw ex;
			}
		} catch (final PropertyFileMissingException ex) {
			try {
				ControllerFactory.getInstance().getControllerSystemConfig(this.sessionID)
						.addPropertyFile(SystemConfigImpl.getInstance(this.sessionID).getPropertiesFile());
				return this.service.validateGraphs(envInterpretationMethod, pDesc, this.dbAltConn, this.sessionID);
			} catch (final GenericException e) {
				ExceptionHandler.process(e, null);
			} catch (final PropertyFileMissingException e) {
				ExceptionHandler.process(e, null);
			}
			return null;
		}
	}

}
