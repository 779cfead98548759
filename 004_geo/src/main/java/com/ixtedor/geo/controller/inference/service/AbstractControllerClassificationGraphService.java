/*
 * Forwards each classification graph operation (loading graphs and engines, loading and saving
 * observations, classifications and messages, validating concepts and graphs, removing results,
 * copying observations) to a remote IOldClassificationGraphService. Each call passes along the
 * database connection and session id held by this object. Every forwarding method handles failures
 * the same way. A RemoteAccessException shows a try-again dialog; on OK the method calls itself
 * again with the same arguments, otherwise the exception is rethrown. A
 * PropertyFileMissingException registers the session's properties file with the system config
 * controller and then makes one more direct call. The service field is never set here; a subclass
 * must assign it in its constructor, and must also supply checkWarning.
 */
package com.ixtedor.geo.controller.inference.service;

import com.ixtedor.common.config.defaultimpl.SystemConfigImpl;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.ExceptionHandler;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.PropertyFileMissingException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.common.security.TryAgainServerConnection;
import com.ixtedor.geo.controller.ControllerFactory;
import com.ixtedor.geo.controller.inference.IControllerClassificationGraph;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;
import com.ixtedor.geo.model.inferencemodel.graphinference.Classification;
import com.ixtedor.geo.model.inferencemodel.graphinference.ClassificationEngine;
import com.ixtedor.geo.model.inferencemodel.graphinference.ClassificationGraphs;
import com.ixtedor.geo.model.inferencemodel.graphinference.ClassificationResult;
import com.ixtedor.geo.model.inferencemodel.graphinference.nodes.Chunk;
import com.ixtedor.geo.model.inferencemodel.graphinference.nodes.Concept;
import com.ixtedor.geo.model.inferencemodel.graphinference.nodes.Graph;
import com.ixtedor.geo.service.IOldClassificationGraphService;

import java.util.UUID;

import javax.swing.JOptionPane;

import org.springframework.remoting.RemoteAccessException;

@Deprecated
public abstract class AbstractControllerClassificationGraphService implements IControllerClassificationGraph {

    /**
     * Stays null until a subclass constructor assigns it, and every method below dereferences it
     * without a check, so the subclass has to set it before any other call is made.
     */
    protected IOldClassificationGraphService service;
    /**
     * Sent with every remote call, and also used to look up this session's system config and
     * properties file when a property file turns out to be missing.
     */
    protected final UUID sessionID;
    /**
     * Passed unchanged as an argument to every service call; this class never reads or alters it.
     */
    protected final DBAlternativeConnection dbAltConn;

    /**
     * Package-private, so only subclasses in this package can build an instance; it stores the
     * connection and session but leaves service for the subclass to fill in.
     */
    AbstractControllerClassificationGraphService(
            DBAlternativeConnection dbAltConnect, UUID sessionID) {

        this.sessionID = sessionID;
        this.dbAltConn = dbAltConnect;
    }

    @Override
    public ClassificationGraphs loadGraphs(boolean loadStrings)
            throws GenericException {
        // The remote call is tried first; the two catch blocks below are the only recovery paths.
        try {
            return service.loadGraphs(loadStrings, dbAltConn, sessionID);
        } catch (RemoteAccessException ex) {
            // Retry is recursive with no counter, so each OK answer adds one stack frame and
            // retries go as deep as the user keeps confirming; any answer other than OK rethrows
            // the original exception to the caller.
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.OK_OPTION) {
                return loadGraphs(loadStrings);
            } else {
                throw ex;
            }
        } catch (PropertyFileMissingException ex) {
            // Registers the file returned by SystemConfigImpl.getPropertiesFile for this session
            // with the config controller, so the repeated call below has a chance to find it.
            try {
                ControllerFactory.getInstance()
                        .getControllerSystemConfig(sessionID)
                        .addPropertyFile(
                                SystemConfigImpl.getInstance(sessionID)
                                        .getPropertiesFile());
                // This second attempt is outside the RemoteAccessException handler, so a remote
                // failure here propagates without the try-again dialog, and a second missing
                // property file is not retried again.
                return service.loadGraphs(loadStrings, dbAltConn, sessionID);
            } catch (GenericException e) {
                ExceptionHandler.process(e, null);
            } catch (PropertyFileMissingException e2) {
                ExceptionHandler.process(e2, null);
            }
            // Reached only when the recovery attempt failed and the error was passed to
            // ExceptionHandler, so callers must expect null in that case.
            return null;
        }
    }

    /**
     * Same pattern as loadGraphs, for a single engine chosen by the given method value, without a
     * loadStrings flag.
     */
    @Override
    public ClassificationEngine loadGraph(OntologyDefinedValueString method)
            throws GenericException {
        try {
            return service.loadGraph(method, dbAltConn, sessionID);
        } catch (RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.OK_OPTION) {
                return loadGraph(method);
            } else {
                throw ex;
            }
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance()
                        .getControllerSystemConfig(sessionID)
                        .addPropertyFile(
                                SystemConfigImpl.getInstance(sessionID)
                                        .getPropertiesFile());
                return service.loadGraph(method, dbAltConn, sessionID);
            } catch (GenericException e) {
                ExceptionHandler.process(e, null);
            } catch (PropertyFileMissingException e2) {
                ExceptionHandler.process(e2, null);
            }
            // Null here means recovery after a missing property file failed, not that no graph
            // exists for the method.
            return null;
        }
    }

    /**
     * Same as the overload above, but forwards the loadStrings flag to the service on both the
     * first and the recovery call.
     */
    @Override
    public ClassificationEngine loadGraph(OntologyDefinedValueString method,
            boolean loadStrings) throws GenericException {
        try {
            return service.loadGraph(method, loadStrings, dbAltConn, sessionID);
        } catch (RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.OK_OPTION) {
                return loadGraph(method, loadStrings);
            } else {
                throw ex;
            }
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance()
                        .getControllerSystemConfig(sessionID)
                        .addPropertyFile(
                                SystemConfigImpl.getInstance(sessionID)
                                        .getPropertiesFile());
                return service.loadGraph(method, loadStrings, dbAltConn,
                        sessionID);
            } catch (GenericException e) {
                ExceptionHandler.process(e, null);
            } catch (PropertyFileMissingException e2) {
                ExceptionHandler.process(e2, null);
            }
            return null;
        }
    }

    /**
     * Void variant of the pattern: results go into the passed engine through the service call, so
     * there is no return value on failure.
     */
    @Override
    public void loadObservations(ClassificationEngine classificationEngine)
            throws GenericException {
        try {
            service.loadObservations(classificationEngine, dbAltConn,
                    sessionID);
        } catch (RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.OK_OPTION) {
                // The return after the recursive retry keeps control from falling through to the
                // rethrow below; without it a successful retry would still throw.
                loadObservations(classificationEngine);
                return;
            }
            throw ex;
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance()
                        .getControllerSystemConfig(sessionID)
                        .addPropertyFile(
                                SystemConfigImpl.getInstance(sessionID)
                                        .getPropertiesFile());
                service.loadObservations(classificationEngine, dbAltConn,
                        sessionID);
            } catch (GenericException e) {
                ExceptionHandler.process(e, null);
            } catch (PropertyFileMissingException e2) {
                ExceptionHandler.process(e2, null);
            }
        }
    }

    /**
     * Returns false when recovery after a missing property file fails, so a caller cannot tell
     * that outcome from a concept that did not validate.
     */
    @Override
    public boolean validateConcept(Concept concept,
            PetrographicDescription description) throws GenericException {
        try {
            return service.validateConcept(concept, description, dbAltConn,
                    sessionID);
        } catch (RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.OK_OPTION) {
                return validateConcept(concept, description);
            } else {
                throw ex;
            }
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance()
                        .getControllerSystemConfig(sessionID)
                        .addPropertyFile(
                                SystemConfigImpl.getInstance(sessionID)
                                        .getPropertiesFile());
                return service.validateConcept(concept, description, dbAltConn,
                        sessionID);
            } catch (GenericException e) {
                ExceptionHandler.process(e, null);
            } catch (PropertyFileMissingException e2) {
                ExceptionHandler.process(e2, null);
            }
            return false;
        }
    }

    /**
     * Declares SessionException in addition to GenericException, unlike most methods here.
     */
    @Override
    public Classification loadClassifications(
            PetrographicDescription description) throws GenericException,
            SessionException {
        try {
            // The service result must be non-null, because setParent is called on it directly.
            Classification classification = service.loadClassifications(
                    description, dbAltConn, sessionID);
            // Links the loaded classification back to the description it was loaded for; the
            // recovery path repeats this step so both paths return a linked object.
            classification.setParent(description);
            return classification;
        } catch (RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.OK_OPTION) {
                return loadClassifications(description);
            }
            throw ex;
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance()
                        .getControllerSystemConfig(sessionID)
                        .addPropertyFile(
                                SystemConfigImpl.getInstance(sessionID)
                                        .getPropertiesFile());
                Classification classification = service.loadClassifications(
                        description, dbAltConn, sessionID);
                classification.setParent(description);
                return classification;
            } catch (GenericException e) {
                ExceptionHandler.process(e, null);
            } catch (PropertyFileMissingException e2) {
                ExceptionHandler.process(e2, null);
            }
            return null;
        }
    }

    /**
     * Persists the state held in the given engine; on recovery failure the error is only reported,
     * so the caller gets no signal that nothing was saved.
     */
    @Override
    public void saveClassification(ClassificationEngine classificationEngine)
            throws GenericException {
        try {
            service.saveClassification(classificationEngine, dbAltConn,
                    sessionID);
        } catch (RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.OK_OPTION) {
                saveClassification(classificationEngine);
                return;
            }
            throw ex;
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance()
                        .getControllerSystemConfig(sessionID)
                        .addPropertyFile(
                                SystemConfigImpl.getInstance(sessionID)
                                        .getPropertiesFile());
                service.saveClassification(classificationEngine, dbAltConn,
                        sessionID);
            } catch (GenericException e) {
                ExceptionHandler.process(e, null);
            } catch (PropertyFileMissingException e2) {
                ExceptionHandler.process(e2, null);
            }
        }
    }

    /**
     * Same void pattern as saveClassification, but forwards to saveObservations.
     */
    @Override
    public void saveObservations(ClassificationEngine classificationEngine)
            throws GenericException {
        try {
            service.saveObservations(classificationEngine, dbAltConn,
                    sessionID);
        } catch (RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.OK_OPTION) {
                saveObservations(classificationEngine);
                return;
            }
            throw ex;
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance()
                        .getControllerSystemConfig(sessionID)
                        .addPropertyFile(
                                SystemConfigImpl.getInstance(sessionID)
                                        .getPropertiesFile());
                service.saveObservations(classificationEngine, dbAltConn,
                        sessionID);
            } catch (GenericException e) {
                ExceptionHandler.process(e, null);
            } catch (PropertyFileMissingException e2) {
                ExceptionHandler.process(e2, null);
            }
        }
    }

    /**
     * Same void pattern, forwarding to loadMessages with the given engine.
     */
    @Override
    public void loadMessages(ClassificationEngine classificationEngine)
            throws GenericException {
        try {
            service.loadMessages(classificationEngine, dbAltConn, sessionID);
        } catch (RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.OK_OPTION) {
                loadMessages(classificationEngine);
                return;
            }
            throw ex;
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance()
                        .getControllerSystemConfig(sessionID)
                        .addPropertyFile(
                                SystemConfigImpl.getInstance(sessionID)
                                        .getPropertiesFile());
                service.loadMessages(classificationEngine, dbAltConn, sessionID);
            } catch (GenericException e) {
                ExceptionHandler.process(e, null);
            } catch (PropertyFileMissingException e2) {
                ExceptionHandler.process(e2, null);
            }
        }
    }

    /**
     * Works on a whole description rather than an engine; the retry and recovery paths repeat the
     * same single service call.
     */
    @Override
    public void reclassifyAllPreviousResults(
            PetrographicDescription description) throws GenericException,
            SessionException {
        try {
            service.reclassifyAllPreviousResults(description, dbAltConn,
                    sessionID);
        } catch (RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.OK_OPTION) {
                reclassifyAllPreviousResults(description);
                return;
            }
            throw ex;
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance()
                        .getControllerSystemConfig(sessionID)
                        .addPropertyFile(
                                SystemConfigImpl.getInstance(sessionID)
                                        .getPropertiesFile());
                service.reclassifyAllPreviousResults(description, dbAltConn,
                        sessionID);
            } catch (GenericException e) {
                ExceptionHandler.process(e, null);
            } catch (PropertyFileMissingException e2) {
                ExceptionHandler.process(e2, null);
            }
        }
    }

    /**
     * Left abstract so each subclass decides which service call answers it; the carbonate subclass
     * repeats the retry and recovery pattern used here.
     */
    @Override
    public abstract boolean checkWarning(PetrographicDescription description)
            throws GenericException, SessionException;

    /**
     * Forwards both the description and the result to remove to the service unchanged.
     */
    @Override
    public void removeResult(PetrographicDescription description,
            ClassificationResult result) throws GenericException {
        try {
            service.removeResult(description, result, dbAltConn, sessionID);
        } catch (RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.OK_OPTION) {
                removeResult(description, result);
                return;
            }
            throw ex;
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance()
                        .getControllerSystemConfig(sessionID)
                        .addPropertyFile(
                                SystemConfigImpl.getInstance(sessionID)
                                        .getPropertiesFile());
                service.removeResult(description, result, dbAltConn, sessionID);
            } catch (GenericException e) {
                ExceptionHandler.process(e, null);
            } catch (PropertyFileMissingException e2) {
                ExceptionHandler.process(e2, null);
            }
        }
    }

    /**
     * The two Double arguments identify the source and target descriptions and are passed to the
     * service as given, in that order.
     */
    @Override
    public void copyObservations(Double fromDescr, Double toDescr)
            throws GenericException {
        try {
            service
                    .copyObservations(fromDescr, toDescr, dbAltConn, sessionID);
        } catch (RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.OK_OPTION) {
                copyObservations(fromDescr, toDescr);
                return;
            }
            throw ex;
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance()
                        .getControllerSystemConfig(sessionID)
                        .addPropertyFile(
                                SystemConfigImpl.getInstance(sessionID)
                                        .getPropertiesFile());
                service.copyObservations(fromDescr, toDescr, dbAltConn,
                        sessionID);
            } catch (GenericException e) {
                ExceptionHandler.process(e, null);
            } catch (PropertyFileMissingException e2) {
                ExceptionHandler.process(e2, null);
            }
        }
    }

    /**
     * Returns the Chunk produced by the service, or null when recovery after a missing property
     * file fails.
     */
    @Override
    public Chunk validateGraph(Graph graph, PetrographicDescription pgdDescr)
            throws GenericException {
        try {
            return service.validateGraph(graph, pgdDescr, dbAltConn, sessionID);
        } catch (RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.OK_OPTION) {
                return validateGraph(graph, pgdDescr);
            } else {
                throw ex;
            }
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance()
                        .getControllerSystemConfig(sessionID)
                        .addPropertyFile(
                                SystemConfigImpl.getInstance(sessionID)
                                        .getPropertiesFile());
                return service.validateGraph(graph, pgdDescr, dbAltConn,
                        sessionID);
            } catch (GenericException e) {
                ExceptionHandler.process(e, null);
            } catch (PropertyFileMissingException e2) {
                ExceptionHandler.process(e2, null);
            }
            return null;
        }
    }

}
