/*
 * Forwards graph-editor requests to the graph management service of one session, adding the stored
 * session id to every service call. All methods share one recovery pattern. A
 * RemoteAccessException shows the retry pane and, on a yes answer, calls the same method again,
 * which starts the whole handling over. A PropertyFileMissingException registers the session's
 * properties file with the system config controller and repeats the service call once. The methods
 * differ in how a declined retry or a failed repeat ends: loadOntologyNames, loadConcepts,
 * hasSourceTable and both update overloads end in an exception. The others pass repeat failures to
 * ExceptionHandler and then return null, or -1 for loadIndex.
 */
package com.ixtedor.geo.controller.grapheditor.service;

import com.ixtedor.common.config.defaultimpl.SystemConfigImpl;
import com.ixtedor.common.exception.ExceptionHandler;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.PropertyFileMissingException;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.common.security.TryAgainServerConnection;
import com.ixtedor.geo.controller.ControllerFactory;
import com.ixtedor.geo.controller.grapheditor.IControllerGraphManagement;
import com.ixtedor.geo.model.inferencemodel.graphinference.ClassificationGraphs;
import com.ixtedor.geo.model.inferencemodel.graphinference.IEnvironmentInterpretationMethod;
import com.ixtedor.geo.model.inferencemodel.graphinference.nodes.Attribute;
import com.ixtedor.geo.model.inferencemodel.graphinference.nodes.Concept;
import com.ixtedor.geo.model.inferencemodel.graphinference.nodes.Graph;
import com.ixtedor.geo.service.IOldGraphManagementService;
import com.ixtedor.geo.service.OldServiceFactory;

import java.util.List;
import java.util.UUID;

import javax.swing.JOptionPane;

import org.springframework.remoting.RemoteAccessException;

/**
 * Controller for graph management, delegating to the old graph management service.
 * On connection failure the user is offered a retry; on a missing property file
 * the file is registered and the call is repeated once.
 */
@Deprecated
public class ControllerGraphManagementServiceImpl implements IControllerGraphManagement {

	/**
	 * Looked up once in the constructor and reused by every call and every retry, so a retry after
	 * a connection failure goes to the same service object.
	 */
	private IOldGraphManagementService service;
	/**
	 * Passed as the last argument of each service call, and used to find the system config
	 * controller and the properties file on the missing-property-file path.
	 */
	private UUID sessionID;

	/**
	 * Package-private, so instances come from code in this package such as
	 * ControllerGraphEditorServiceFactory; the service lookup happens here, before any request is
	 * made.
	 */
	ControllerGraphManagementServiceImpl(UUID sessionID) {
		this.service = OldServiceFactory.getInstance(sessionID).getGraphManagementService();
		this.sessionID = sessionID;
	}

	/**
	 * Returns nothing, so success shows only as returning without an exception; db is passed to
	 * the service unchanged.
	 */
	@Override
	public void loadOntologyNames(List<Graph> graphs, int db) throws GenericException {
		try {
			service.loadOntologyNames(graphs, db, sessionID);
		} catch (RemoteAccessException ex) {
			// Answering yes calls this method again, so retries go on for as long as the user
			// keeps agreeing, each one adding a stack frame. Any other answer rethrows the
			// connection error.
			if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
				loadOntologyNames(graphs, db);
			} else {
				throw ex;
			}
		} catch (PropertyFileMissingException ex) {
			try {
				// Registers the properties file that SystemConfigImpl holds for this session, then
				// tries once more. The retry pane does not guard this repeat, so a connection
				// failure here leaves as the unchecked RemoteAccessException.
				ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
				service.loadOntologyNames(graphs, db, sessionID);
			} catch (GenericException e) {
				// Failures of the second attempt are rethrown, so the caller can tell that the
				// graphs were left unfilled.
				throw e;
			} catch (PropertyFileMissingException e) {
				// A second missing property file is wrapped unchecked right away, whereas the
				// other methods first pass it to ExceptionHandler.
				throw new IllegalStateException(e);
			}
		}
	}

	/**
	 * A declined retry rethrows the connection error, and a GenericException from the repeat
	 * passes straight out, so this method never returns null on a failure.
	 */
	@Override
	public java.util.List<OntologyDefinedValueString> loadConcepts() throws GenericException {
		try {
			return service.loadConcepts(sessionID);
		} catch (RemoteAccessException ex) {
			if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
				return loadConcepts();
			}
			// RemoteAccessException is an unchecked Spring exception, so it leaves without a
			// throws clause; any pane answer other than YES_OPTION lands here.
			throw ex;
		} catch (PropertyFileMissingException ex) {
			try {
				ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
				return service.loadConcepts(sessionID);
			} catch (GenericException e) {
				throw e;
			} catch (PropertyFileMissingException e) {
				// Handed to ExceptionHandler with null as its second argument, after which control
				// falls through to the IllegalStateException below.
				ExceptionHandler.process(e, null);
			}
		}
		// Reached when the repeated call still misses the property file.
		throw new IllegalStateException("Graph management service call failed");
	}

	/**
	 * Every failure path ends in a null return. A declined retry falls out of its catch without
	 * rethrowing, and both kinds of failure on the repeated call go to ExceptionHandler, so
	 * callers cannot tell a failure from a service answer of null.
	 */
	@Override
	public List<OntologyDefinedValueString> loadAttributes(Concept concept) throws GenericException {
		try {
			return service.loadAttributes(concept, this.sessionID);
		} catch (RemoteAccessException ex) {
			if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
				return loadAttributes(concept);
			}
		} catch (PropertyFileMissingException ex) {
			try {
				ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
				return service.loadAttributes(concept, this.sessionID);
			} catch (GenericException e) {
				ExceptionHandler.process(e, null);
			} catch (PropertyFileMissingException e) {
				ExceptionHandler.process(e, null);
			}
		}
		return null;
	}

	@Override
	public boolean hasSourceTable(Attribute attribute) throws GenericException {
		try {
			// A declined retry or a failed repeat ends in an exception, not in a false answer.
			return service.hasSourceTable(attribute, sessionID);
		} catch (RemoteAccessException ex) {
			if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
				return hasSourceTable(attribute);
			}
			throw ex;
		} catch (PropertyFileMissingException ex) {
			try {
				ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
				return service.hasSourceTable(attribute, sessionID);
			} catch (GenericException e) {
				throw e;
			} catch (PropertyFileMissingException e) {
				ExceptionHandler.process(e, null);
			}
		}
		// Reached when the repeated lookup still misses the property file, never for a real "no
		// source table" answer.
		throw new IllegalStateException("Graph management service call failed");
	}

	/**
	 * Follows the loadAttributes pattern: null after a declined retry or a failed repeat, so a
	 * null string cannot be told apart from a service answer of null.
	 */
	@Override
	public String loadSourceTable(Attribute attribute) throws GenericException {
		try {
			return service.loadSourceTable(attribute, sessionID);
		} catch (RemoteAccessException ex) {
			if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
				return loadSourceTable(attribute);
			}
		} catch (PropertyFileMissingException ex) {
			try {
				ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
				return service.loadSourceTable(attribute, sessionID);
			} catch (GenericException e) {
				ExceptionHandler.process(e, null);
			} catch (PropertyFileMissingException e) {
				ExceptionHandler.process(e, null);
			}
		}
		return null;
	}

	/**
	 * Same null-on-failure pattern as loadSourceTable, here around the service's loadTable call.
	 */
	@Override
	public String loadTable(Attribute attribute) throws GenericException {
		try {
			return service.loadTable(attribute, sessionID);
		} catch (RemoteAccessException ex) {
			if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
				return loadTable(attribute);
			}
		} catch (PropertyFileMissingException ex) {
			try {
				ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
				return service.loadTable(attribute, sessionID);
			} catch (GenericException e) {
				ExceptionHandler.process(e, null);
			} catch (PropertyFileMissingException e) {
				ExceptionHandler.process(e, null);
			}
		}
		return null;
	}

	/**
	 * Same null-on-failure pattern; only the service method called differs from loadTable.
	 */
	@Override
	public String loadColumn(Attribute attribute) throws GenericException {
		try {
			return service.loadColumn(attribute, sessionID);
		} catch (RemoteAccessException ex) {
			if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
				return loadColumn(attribute);
			}
		} catch (PropertyFileMissingException ex) {
			try {
				ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
				return service.loadColumn(attribute, sessionID);
			} catch (GenericException e) {
				ExceptionHandler.process(e, null);
			} catch (PropertyFileMissingException e) {
				ExceptionHandler.process(e, null);
			}
		}
		return null;
	}

	/**
	 * Returns null, not an empty list, when the retry is declined or the repeat fails, so callers
	 * that iterate the result must check for null first.
	 */
	@Override
	public List<OntologyDefinedValueString> loadValues(Attribute attribute) throws GenericException {
		try {
			return service.loadValues(attribute, sessionID);
		} catch (RemoteAccessException ex) {
			if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
				return loadValues(attribute);
			}
		} catch (PropertyFileMissingException ex) {
			try {
				ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
				return service.loadValues(attribute, sessionID);
			} catch (GenericException e) {
				ExceptionHandler.process(e, null);
			} catch (PropertyFileMissingException e) {
				ExceptionHandler.process(e, null);
			}
		}
		return null;
	}

	/**
	 * Returns -1 after a declined retry or a failed repeat. A primitive int cannot be null, so -1
	 * is the only failure marker, and callers cannot tell it from a service result of -1.
	 */
	@Override
	public int loadIndex(OntologyDefinedValueString value, String regName) throws GenericException {
		try {
			return service.loadIndex(value, regName, sessionID);
		} catch (RemoteAccessException ex) {
			if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
				return loadIndex(value, regName);
			}
		} catch (PropertyFileMissingException ex) {
			try {
				ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
				return service.loadIndex(value, regName, sessionID);
			} catch (GenericException e) {
				ExceptionHandler.process(e, null);
			} catch (PropertyFileMissingException e) {
				ExceptionHandler.process(e, null);
			}
		}
		return -1;
	}

	/**
	 * Ends in an exception on every failure path, like loadConcepts, so a returned string always
	 * comes from the service.
	 */
	@Override
	public String update(IEnvironmentInterpretationMethod interpretation) throws GenericException {
		try {
			return service.update(interpretation, sessionID);
		} catch (RemoteAccessException ex) {
			if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
				return update(interpretation);
			}
			throw ex;
		} catch (PropertyFileMissingException ex) {
			try {
				ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
				return service.update(interpretation, sessionID);
			} catch (GenericException e) {
				throw e;
			} catch (PropertyFileMissingException e) {
				ExceptionHandler.process(e, null);
			}
		}
		// Reached when the repeated call still misses the property file.
		throw new IllegalStateException("Graph management service call failed");
	}

	/**
	 * Same exception-only failure handling as the other update overload; db is passed to the
	 * service unchanged.
	 */
	@Override
	public String update(ClassificationGraphs graph, int db) throws GenericException {
		try {
			return service.update(graph, db, sessionID);
		} catch (RemoteAccessException ex) {
			if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
				return update(graph, db);
			}
			throw ex;
		} catch (PropertyFileMissingException ex) {
			try {
				ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
				return service.update(graph, db, sessionID);
			} catch (GenericException e) {
				throw e;
			} catch (PropertyFileMissingException e) {
				ExceptionHandler.process(e, null);
			}
		}
		// Reached when the repeated call still misses the property file.
		throw new IllegalStateException("Graph management service call failed");
	}
}
