/*
 * Forwards lookups of ontology values, either whole lists or single entries by id or by name, to
 * an IMetaMacroscopicService bound to one session, always passing along the rock class,
 * alternative database connection and session id fixed at construction. Every method wraps its
 * service call in the same recovery scheme. On a RemoteAccessException it asks the user through
 * TryAgainServerConnection whether to try again; on yes it calls itself again, otherwise it
 * rethrows. On a PropertyFileMissingException it registers the session's properties file with the
 * system config controller and calls the service once more. If that second call fails with a
 * GenericException or PropertyFileMissingException, the error goes to ExceptionHandler and the
 * method returns null.
 */
package com.ixtedor.geo.controller.meta.service;

import com.ixtedor.common.config.defaultimpl.SystemConfigImpl;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.ExceptionHandler;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.PropertyFileMissingException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.ontology.metamodel.OntologyColorValue;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.common.security.TryAgainServerConnection;
import com.ixtedor.geo.controller.ControllerFactory;
import com.ixtedor.geo.controller.meta.IControllerMetaMacroscopic;
import com.ixtedor.geo.service.IMetaMacroscopicService;
import com.ixtedor.geo.service.ServiceFactory;

import java.util.Collection;
import java.util.UUID;

import javax.swing.JOptionPane;

import org.springframework.remoting.RemoteAccessException;

/**
 *
 * Represents the service implementation for IControllerMetaMacroscopic
 *
 */
@Deprecated
public class ControllerMetaMacroscopicServiceImpl implements
	IControllerMetaMacroscopic {

    /**
     * Resolved once in the constructor from the session's ServiceFactory. Every lookup and every
     * recovery attempt goes through this same final reference, so registering a property file
     * never replaces the service object.
     */
    private final IMetaMacroscopicService service;
    /**
     * Session key used in three ways: it is passed to each service call, it selects the system
     * config controller, and it fetches the SystemConfigImpl whose properties file is registered
     * during recovery.
     */
    private final UUID sessionID;
    /**
     * Forwarded unchanged as the first service argument in all lookups except getColorByName,
     * where the name comes first. Being an Integer it can be null, and nothing in this class
     * checks it.
     */
    private final Integer rockClass;
    /**
     * Alternative database connection handed through to the service on each call. This class only
     * passes it on and never calls anything on it.
     */
    private final DBAlternativeConnection dbAltConnect;

    /**
     * Package-private, so only code in this package can create instances. The service is looked up
     * eagerly here, so any exception from ServiceFactory.getInstance or getMetaMacroscopicService
     * surfaces from the constructor rather than from the first lookup.
     */
    ControllerMetaMacroscopicServiceImpl(Integer init_rockClass, DBAlternativeConnection init_dbAltConnect, UUID init_sessionID) {
	this.service = ServiceFactory.getInstance(init_sessionID).getMetaMacroscopicService();
	this.sessionID = init_sessionID;
	this.rockClass = init_rockClass;
	this.dbAltConnect = init_dbAltConnect;
    }

    /**
     *
     * This methods returns the Orientation Values
     *
     * @return a collection of OntologyDefinedValueString elements
     * @throws GenericException
     * @throws SessionException
     */
    @Override
    public Collection<OntologyDefinedValueString> getOrientationGUI() throws GenericException, SessionException {
	// Normal path: the service receives the stored rock class, connection and session id, and its
	// collection is returned as is, with no copying or filtering here.
	try {
	    return this.service.getOrientationGUI(this.rockClass, this.dbAltConnect, this.sessionID);
	} catch (RemoteAccessException ex) {
	    // Only a result equal to YES_OPTION leads to a retry. The retry is a fresh call of this
	    // whole method, so it gets the full handling again, including the property-file branch,
	    // and the user can be asked any number of times.
	    if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
		return this.getOrientationGUI();
	    }
	    // Any other answer rethrows the original RemoteAccessException. It is unchecked, which is
	    // why the throws clause does not list it.
	    throw ex;
	} catch (PropertyFileMissingException ex) {
	    try {
		// The retry below runs only after addPropertyFile returns. If the controller lookup,
		// getPropertiesFile or addPropertyFile throws one of the two caught types, the retry is
		// skipped and that exception goes to the handlers below.
		ControllerFactory.getInstance().getControllerSystemConfig(this.sessionID).addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
		return this.service.getOrientationGUI(this.rockClass, this.dbAltConnect, this.sessionID);
	    } catch (GenericException e) {
		// Both inner catches end the same way: the exception is passed to ExceptionHandler.process
		// with a null second argument, and null is returned, so callers must be ready for a null
		// collection.
		ExceptionHandler.process(e, null);
		return null;
	    } catch (PropertyFileMissingException e) {
		ExceptionHandler.process(e, null);
		return null;
	    }
	}
    }

    /**
     *
     * This methods returns the Shape Values
     *
     * @return a collection of OntologyDefinedValueString elements
     * @throws GenericException
     * @throws SessionException
     */
    @Override
    public Collection<OntologyDefinedValueString> getShapeGUI() throws GenericException, SessionException {
	// Same delegation as the other list getters, here to service.getShapeGUI. Exceptions of types
	// other than the two caught below leave the method unchanged.
	try {
	    return this.service.getShapeGUI(this.rockClass, this.dbAltConnect, this.sessionID);
	} catch (RemoteAccessException ex) {
	    if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
		// Retrying by calling the method again, rather than looping, means each accepted retry
		// adds one nested call. A success deep in that chain is returned back out unchanged.
		return getShapeGUI();
	    }
	    throw ex;
	} catch (PropertyFileMissingException ex) {
	    try {
		// This second service call sits inside a catch block, so the outer catch for
		// RemoteAccessException does not cover it. A remote failure here propagates without the
		// try-again pane being shown.
		ControllerFactory.getInstance().getControllerSystemConfig(this.sessionID).addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
		return this.service.getShapeGUI(this.rockClass, this.dbAltConnect, this.sessionID);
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
     *
     * This methods returns the Sorting Values
     *
     * @return a collection of OntologyDefinedValueString elements
     * @throws GenericException
     * @throws SessionException
     */
    @Override
    public Collection<OntologyDefinedValueString> getSortingGUI() throws GenericException, SessionException {
	// Forwards to service.getSortingGUI. Example: the first call throws
	// PropertyFileMissingException, registration succeeds and the second call returns a list; that
	// list is returned and ExceptionHandler is not involved.
	try {
	    return this.service.getSortingGUI(this.rockClass, this.dbAltConnect, this.sessionID);
	} catch (RemoteAccessException ex) {
	    if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
		return getSortingGUI();
	    }
	    throw ex;
	} catch (PropertyFileMissingException ex) {
	    try {
		// The system config controller and SystemConfigImpl are both fetched through their
		// getInstance methods on every recovery; this object caches neither.
		ControllerFactory.getInstance().getControllerSystemConfig(this.sessionID).addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
		return this.service.getSortingGUI(this.rockClass, this.dbAltConnect, this.sessionID);
	    } catch (GenericException e) {
		ExceptionHandler.process(e, null);
		// Example: the first call throws PropertyFileMissingException and the second call throws
		// it again. The inner catch hands it to ExceptionHandler, and the method returns null
		// instead of throwing.
		return null;
	    } catch (PropertyFileMissingException e) {
		ExceptionHandler.process(e, null);
		return null;
	    }
	}
    }

    /**
     *
     * This methods returns the Support Values
     *
     * @return a collection of OntologyDefinedValueString elements
     * @throws GenericException
     * @throws SessionException
     */
    @Override
    public Collection<OntologyDefinedValueString> getSupportGUI() throws GenericException, SessionException {
	// Delegates to service.getSupportGUI. The three context fields are read on each attempt, but
	// they are final, so they carry the same values every time.
	try {
	    return this.service.getSupportGUI(this.rockClass, this.dbAltConnect, this.sessionID);
	} catch (RemoteAccessException ex) {
	    if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
		// Any result other than YES_OPTION ends the retry chain; accepting restarts the whole
		// method from the service call above.
		return getSupportGUI();
	    }
	    throw ex;
	} catch (PropertyFileMissingException ex) {
	    try {
		// The file registered is whatever SystemConfigImpl.getPropertiesFile returns for this
		// session. Failures of the two caught types during registration are treated exactly like a
		// failed second service call.
		ControllerFactory.getInstance().getControllerSystemConfig(this.sessionID).addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
		return this.service.getSupportGUI(this.rockClass, this.dbAltConnect, this.sessionID);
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
     *
     * This methods returns the GrainSize Values
     *
     * @return a collection of OntologyDefinedValueString elements
     * @throws GenericException
     * @throws SessionException
     */
    @Override
    public Collection<OntologyDefinedValueString> getGrainSizeGUI() throws GenericException, SessionException {
	// Forwards to service.getGrainSizeGUI. The try-again dialog covers only this first call and
	// the nested retries it starts.
	try {
	    return this.service.getGrainSizeGUI(this.rockClass, this.dbAltConnect, this.sessionID);
	} catch (RemoteAccessException ex) {
	    if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
		// Example: the server is unreachable twice, the user answers yes both times, and the third
		// call succeeds. The value then passes back through two nested getGrainSizeGUI calls to
		// the caller.
		return getGrainSizeGUI();
	    }
	    throw ex;
	} catch (PropertyFileMissingException ex) {
	    try {
		ControllerFactory.getInstance().getControllerSystemConfig(this.sessionID).addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
		return this.service.getGrainSizeGUI(this.rockClass, this.dbAltConnect, this.sessionID);
	    } catch (GenericException e) {
		ExceptionHandler.process(e, null);
		// A null result therefore means either that recovery failed or that the service itself
		// returned null; ExceptionHandler.process is called before null is returned.
		return null;
	    } catch (PropertyFileMissingException e) {
		ExceptionHandler.process(e, null);
		return null;
	    }
	}
    }

    /**
     *
     * This methods returns the CrystalSize Values
     *
     * @return a collection of OntologyDefinedValueString elements
     * @throws GenericException
     * @throws SessionException
     */
    @Override
    public Collection<OntologyDefinedValueString> getCrystalSizeGUI() throws GenericException, SessionException {
	// Pass-through to service.getCrystalSizeGUI with rock class, connection and session id, in
	// that order.
	try {
	    return this.service.getCrystalSizeGUI(this.rockClass, this.dbAltConnect, this.sessionID);
	} catch (RemoteAccessException ex) {
	    if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
		// The nested call reads the same fields, so a retry asks the service for exactly the same
		// data.
		return getCrystalSizeGUI();
	    }
	    throw ex;
	} catch (PropertyFileMissingException ex) {
	    try {
		// Only one recovery attempt is made per PropertyFileMissingException from the first call.
		// A second missing-file error is not retried but goes to the handler below.
		ControllerFactory.getInstance().getControllerSystemConfig(this.sessionID).addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
		return this.service.getCrystalSizeGUI(this.rockClass, this.dbAltConnect, this.sessionID);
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
     *
     * This methods returns the Structure Values
     *
     * @return a collection of OntologyDefinedValueString elements
     * @throws GenericException
     * @throws SessionException
     */
    @Override
    public Collection<OntologyDefinedValueString> getStructureGUI() throws GenericException, SessionException {
	// Forwards to service.getStructureGUI; its result, empty or not, is returned directly.
	try {
	    return this.service.getStructureGUI(this.rockClass, this.dbAltConnect, this.sessionID);
	} catch (RemoteAccessException ex) {
	    if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
		// If this retry then hits a PropertyFileMissingException, the recovery branch of the
		// nested call handles it, and its value or null comes back through here.
		return getStructureGUI();
	    }
	    throw ex;
	} catch (PropertyFileMissingException ex) {
	    try {
		// Registration and the retry share one try block, so a caught failure in either ends the
		// method with null.
		ControllerFactory.getInstance().getControllerSystemConfig(this.sessionID).addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
		return this.service.getStructureGUI(this.rockClass, this.dbAltConnect, this.sessionID);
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
     *
     * This methods returns the Metric (Unit) Values
     *
     * @return a collection of OntologyDefinedValueString elements
     * @throws GenericException
     * @throws SessionException
     */
    @Override
    public Collection<OntologyDefinedValueString> getMetricUnitGUI() throws GenericException, SessionException {
	// Delegates to service.getMetricUnitGUI using the context fixed at construction.
	try {
	    return this.service.getMetricUnitGUI(this.rockClass, this.dbAltConnect, this.sessionID);
	} catch (RemoteAccessException ex) {
	    if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
		return getMetricUnitGUI();
	    }
	    // Rethrowing ex keeps the original exception object and its stack trace; nothing wraps it.
	    throw ex;
	} catch (PropertyFileMissingException ex) {
	    try {
		ControllerFactory.getInstance().getControllerSystemConfig(this.sessionID).addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
		return this.service.getMetricUnitGUI(this.rockClass, this.dbAltConnect, this.sessionID);
	    } catch (GenericException e) {
		ExceptionHandler.process(e, null);
		return null;
	    } catch (PropertyFileMissingException e) {
		// Same handling as the GenericException clause: the exception is processed, then null is
		// returned.
		ExceptionHandler.process(e, null);
		return null;
	    }
	}
    }

    /**
     *
     * This methods returns the Crystallinity Values
     *
     * @return a collection of OntologyDefinedValueString elements
     * @throws GenericException
     * @throws SessionException
     */
    @Override
    public Collection<OntologyDefinedValueString> getCrystallinityGUI() throws GenericException, SessionException {
	// Forwards to service.getCrystallinityGUI.
	try {
	    return this.service.getCrystallinityGUI(this.rockClass, this.dbAltConnect, this.sessionID);
	} catch (RemoteAccessException ex) {
	    if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
		// Each yes answer adds one nested call. The chain ends at the first attempt that returns,
		// or that throws anything other than a RemoteAccessException the user declines to retry.
		return getCrystallinityGUI();
	    }
	    throw ex;
	} catch (PropertyFileMissingException ex) {
	    try {
		ControllerFactory.getInstance().getControllerSystemConfig(this.sessionID).addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
		// The retry repeats exactly the argument list of the first attempt.
		return this.service.getCrystallinityGUI(this.rockClass, this.dbAltConnect, this.sessionID);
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
     *
     * This methods returns the Color Values
     *
     * @return a collection of OntologyColorValue elements
     * @throws GenericException
     * @throws SessionException
     */
    @Override
    public Collection<OntologyColorValue> getColorGUI() throws GenericException, SessionException {
	// The color list comes back as OntologyColorValue rather than OntologyDefinedValueString, but
	// the call path and error handling match the string-valued getters.
	try {
	    return this.service.getColorGUI(this.rockClass, this.dbAltConnect, this.sessionID);
	} catch (RemoteAccessException ex) {
	    if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
		// The retry re-enters getColorGUI; with no parameters, there is nothing to carry over.
		return getColorGUI();
	    }
	    throw ex;
	} catch (PropertyFileMissingException ex) {
	    try {
		ControllerFactory.getInstance().getControllerSystemConfig(this.sessionID).addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
		// If this second call succeeds, its color collection is returned just as on the normal
		// path.
		return this.service.getColorGUI(this.rockClass, this.dbAltConnect, this.sessionID);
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
     *
     * This methods returns the Ontology of a given Color Value
     *
     * @param name
     * @return the matching color value
     * @throws GenericException
     * @throws SessionException
     */
    @Override
    public OntologyColorValue getColorByName(final String name) throws GenericException, SessionException {
	// The only lookup keyed by text. The name is passed first, ahead of rock class, connection and
	// session id, and is not checked here, so a null or empty name reaches the service unchanged.
	try {
	    return this.service.getColorByName(name, this.rockClass, this.dbAltConnect, this.sessionID);
	} catch (RemoteAccessException ex) {
	    if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
		// The same name is reused on each retry, since the final parameter is passed straight into
		// the nested call.
		return getColorByName(name);
	    }
	    throw ex;
	} catch (PropertyFileMissingException ex) {
	    try {
		ControllerFactory.getInstance().getControllerSystemConfig(this.sessionID).addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
		// The argument order matches the first call, with the name leading here too.
		return this.service.getColorByName(name, this.rockClass, this.dbAltConnect, this.sessionID);
	    } catch (GenericException e) {
		ExceptionHandler.process(e, null);
		// ExceptionHandler receives e, the exception from this second attempt.
		return null;
	    } catch (PropertyFileMissingException e) {
		ExceptionHandler.process(e, null);
		return null;
	    }
	}
    }

    /**
     *
     * This methods returns the Granularity Values
     *
     * @return a collection of OntologyDefinedValueString elements
     * @throws GenericException
     * @throws SessionException
     */
    @Override
    public Collection<OntologyDefinedValueString> getGranularityGUI() throws GenericException, SessionException {
	// Forwards to service.getGranularityGUI with the stored context.
	try {
	    return this.service.getGranularityGUI(this.rockClass, this.dbAltConnect, this.sessionID);
	} catch (RemoteAccessException ex) {
	    if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
		// The nested call carries the same handling, so a later PropertyFileMissingException is
		// still recovered once inside it.
		return getGranularityGUI();
	    }
	    throw ex;
	} catch (PropertyFileMissingException ex) {
	    try {
		ControllerFactory.getInstance().getControllerSystemConfig(this.sessionID).addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
		return this.service.getGranularityGUI(this.rockClass, this.dbAltConnect, this.sessionID);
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
     *
     * This methods returns the Relative Crystal Size Values
     *
     * @return a collection of OntologyDefinedValueString elements
     * @throws GenericException
     * @throws SessionException
     */
    @Override
    public Collection<OntologyDefinedValueString> getRelatCrysSizeGUI() throws GenericException, SessionException {
	// Delegates to service.getRelatCrysSizeGUI; the result type is the same string-valued
	// collection as the other list getters.
	try {
	    return this.service.getRelatCrysSizeGUI(this.rockClass, this.dbAltConnect, this.sessionID);
	} catch (RemoteAccessException ex) {
	    if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
		return getRelatCrysSizeGUI();
	    }
	    throw ex;
	} catch (PropertyFileMissingException ex) {
	    try {
		ControllerFactory.getInstance().getControllerSystemConfig(this.sessionID).addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
		return this.service.getRelatCrysSizeGUI(this.rockClass, this.dbAltConnect, this.sessionID);
	    } catch (GenericException e) {
		// The caller gets null with no exception, so any error report comes only from
		// ExceptionHandler.process.
		ExceptionHandler.process(e, null);
		return null;
	    } catch (PropertyFileMissingException e) {
		ExceptionHandler.process(e, null);
		return null;
	    }
	}
    }

    /**
     *
     * This methods returns the Perfect Crystal Shape Values
     *
     * @return a collection of OntologyDefinedValueString elements
     * @throws GenericException
     * @throws SessionException
     */
    @Override
    public Collection<OntologyDefinedValueString> getPerfectCrystalShapeGUI() throws GenericException, SessionException {
	// Forwards to service.getPerfectCrystalShapeGUI. The single-value counterpart below is named
	// getPerfectionCrystalShapeByID on both sides, so a search for one name will not find the
	// other.
	try {
	    return this.service.getPerfectCrystalShapeGUI(this.rockClass, this.dbAltConnect, this.sessionID);
	} catch (RemoteAccessException ex) {
	    if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
		return getPerfectCrystalShapeGUI();
	    }
	    throw ex;
	} catch (PropertyFileMissingException ex) {
	    try {
		ControllerFactory.getInstance().getControllerSystemConfig(this.sessionID).addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
		return this.service.getPerfectCrystalShapeGUI(this.rockClass, this.dbAltConnect, this.sessionID);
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
     *
     * This methods returns the 3D Crystal Shape Values
     *
     * @return a collection of OntologyDefinedValueString elements
     * @throws GenericException
     * @throws SessionException
     */
    @Override
    public Collection<OntologyDefinedValueString> get3DCrystalShapeGUI() throws GenericException, SessionException {
	// Delegates to service.get3DCrystalShapeGUI with the fixed context.
	try {
	    return this.service.get3DCrystalShapeGUI(this.rockClass, this.dbAltConnect, this.sessionID);
	} catch (RemoteAccessException ex) {
	    if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
		return get3DCrystalShapeGUI();
	    }
	    throw ex;
	} catch (PropertyFileMissingException ex) {
	    try {
		// The properties file is registered again on every recovery, even if an earlier lookup on
		// this object already registered it.
		ControllerFactory.getInstance().getControllerSystemConfig(this.sessionID).addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
		return this.service.get3DCrystalShapeGUI(this.rockClass, this.dbAltConnect, this.sessionID);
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
     *
     * This methods returns the Texture Values
     *
     * @return a collection of OntologyDefinedValueString elements
     * @throws GenericException
     * @throws SessionException
     */
    @Override
    public Collection<OntologyDefinedValueString> getTextureGUI() throws GenericException, SessionException {
	// Forwards to service.getTextureGUI.
	try {
	    return this.service.getTextureGUI(this.rockClass, this.dbAltConnect, this.sessionID);
	} catch (RemoteAccessException ex) {
	    if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
		return getTextureGUI();
	    }
	    // Declining the retry makes the remote error reach the caller unchanged, not null.
	    throw ex;
	} catch (PropertyFileMissingException ex) {
	    try {
		ControllerFactory.getInstance().getControllerSystemConfig(this.sessionID).addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
		return this.service.getTextureGUI(this.rockClass, this.dbAltConnect, this.sessionID);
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
     *
     * This methods returns the Fragment Size Values
     *
     * @return a collection of OntologyDefinedValueString elements
     * @throws GenericException
     * @throws SessionException
     */
    @Override
    public Collection<OntologyDefinedValueString> getFragmentSizeGUI() throws GenericException, SessionException {
	// Delegates to service.getFragmentSizeGUI.
	try {
	    return this.service.getFragmentSizeGUI(this.rockClass, this.dbAltConnect, this.sessionID);
	} catch (RemoteAccessException ex) {
	    if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
		return getFragmentSizeGUI();
	    }
	    throw ex;
	} catch (PropertyFileMissingException ex) {
	    try {
		// Recovery follows the same order as in every other method here: register the file first,
		// then make the single retry.
		ControllerFactory.getInstance().getControllerSystemConfig(this.sessionID).addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
		return this.service.getFragmentSizeGUI(this.rockClass, this.dbAltConnect, this.sessionID);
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
     *
     * This methods returns the Ontology of a given Orientation Value
     *
     * @param id
     * @return the matching value
     * @throws GenericException
     * @throws SessionException
     */
    @Override
    public OntologyDefinedValueString getOrientationByID(final int id) throws GenericException, SessionException {
	// Single-value lookup: the id goes last, after the context arguments, which is the opposite of
	// getColorByName. Any int, including zero or a negative value, is forwarded without a check.
	try {
	    return this.service.getOrientationByID(this.rockClass, this.dbAltConnect, this.sessionID, id);
	} catch (RemoteAccessException ex) {
	    if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
		// The nested call reuses the same id, so every retry asks for the same entry.
		return getOrientationByID(id);
	    }
	    throw ex;
	} catch (PropertyFileMissingException ex) {
	    try {
		ControllerFactory.getInstance().getControllerSystemConfig(this.sessionID).addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
		// Recovery passes the id in the same last position as the first attempt.
		return this.service.getOrientationByID(this.rockClass, this.dbAltConnect, this.sessionID, id);
	    } catch (GenericException e) {
		ExceptionHandler.process(e, null);
		// Example: getOrientationByID(3) hits a missing property file and the retry fails with
		// GenericException; ExceptionHandler processes it and the caller gets null rather than a
		// value.
		return null;
	    } catch (PropertyFileMissingException e) {
		ExceptionHandler.process(e, null);
		return null;
	    }
	}
    }

    /**
     *
     * This methods returns the Ontology of a given Shape Value
     *
     * @param id
     * @return the matching value
     * @throws GenericException
     * @throws SessionException
     */
    @Override
    public OntologyDefinedValueString getShapeByID(final int id) throws GenericException, SessionException {
	// Example: with id 7 this calls service.getShapeByID(rockClass, dbAltConnect, sessionID, 7)
	// and returns its result unchanged.
	try {
	    return this.service.getShapeByID(this.rockClass, this.dbAltConnect, this.sessionID, id);
	} catch (RemoteAccessException ex) {
	    if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
		// Retrying restarts the lookup from scratch with the same id.
		return getShapeByID(id);
	    }
	    throw ex;
	} catch (PropertyFileMissingException ex) {
	    try {
		ControllerFactory.getInstance().getControllerSystemConfig(this.sessionID).addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
		return this.service.getShapeByID(this.rockClass, this.dbAltConnect, this.sessionID, id);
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
     *
     * This methods returns the Ontology of a given Sorting Value
     *
     * @param id
     * @return the matching value
     * @throws GenericException
     * @throws SessionException
     */
    @Override
    public OntologyDefinedValueString getSortingByID(final int id) throws GenericException, SessionException {
	// Forwards to service.getSortingByID; the id is not range-checked here.
	try {
	    return this.service.getSortingByID(this.rockClass, this.dbAltConnect, this.sessionID, id);
	} catch (RemoteAccessException ex) {
	    if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
		return getSortingByID(id);
	    }
	    // If the user declines the retry, the original exception is rethrown and no null is
	    // returned.
	    throw ex;
	} catch (PropertyFileMissingException ex) {
	    try {
		ControllerFactory.getInstance().getControllerSystemConfig(this.sessionID).addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
		return this.service.getSortingByID(this.rockClass, this.dbAltConnect, this.sessionID, id);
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
     *
     * This methods returns the Ontology of a given Support Value
     *
     * @param id
     * @return the matching value
     * @throws GenericException
     * @throws SessionException
     */
    @Override
    public OntologyDefinedValueString getSupportByID(final int id) throws GenericException, SessionException {
	// Delegates to service.getSupportByID with the id after the fixed context.
	try {
	    return this.service.getSupportByID(this.rockClass, this.dbAltConnect, this.sessionID, id);
	} catch (RemoteAccessException ex) {
	    if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
		return getSupportByID(id);
	    }
	    throw ex;
	} catch (PropertyFileMissingException ex) {
	    try {
		// Registration happens before the second lookup. A failure of either of the two caught
		// types leads to ExceptionHandler and a null result.
		ControllerFactory.getInstance().getControllerSystemConfig(this.sessionID).addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
		return this.service.getSupportByID(this.rockClass, this.dbAltConnect, this.sessionID, id);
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
     *
     * This methods returns the Ontology of a given Structure Value
     *
     * @param id
     * @return the matching value
     * @throws GenericException
     * @throws SessionException
     */
    @Override
    public OntologyDefinedValueString getStructureByID(final int id) throws GenericException, SessionException {
	// Forwards to service.getStructureByID.
	try {
	    return this.service.getStructureByID(this.rockClass, this.dbAltConnect, this.sessionID, id);
	} catch (RemoteAccessException ex) {
	    if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
		// The same id is passed into the nested call; nothing about the request changes between
		// attempts.
		return getStructureByID(id);
	    }
	    throw ex;
	} catch (PropertyFileMissingException ex) {
	    try {
		ControllerFactory.getInstance().getControllerSystemConfig(this.sessionID).addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
		return this.service.getStructureByID(this.rockClass, this.dbAltConnect, this.sessionID, id);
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
     *
     * This methods returns the Ontology of a given GrainSize Value
     *
     * @param id
     * @return the matching value
     * @throws GenericException
     * @throws SessionException
     */
    @Override
    public OntologyDefinedValueString getGrainSizeByID(final int id) throws GenericException, SessionException {
	// Delegates to service.getGrainSizeByID.
	try {
	    return this.service.getGrainSizeByID(this.rockClass, this.dbAltConnect, this.sessionID, id);
	} catch (RemoteAccessException ex) {
	    if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
		return getGrainSizeByID(id);
	    }
	    throw ex;
	} catch (PropertyFileMissingException ex) {
	    try {
		// Only this one extra attempt follows registration. A RemoteAccessException from it
		// escapes without the try-again pane, because the outer catches do not cover code inside a
		// catch block.
		ControllerFactory.getInstance().getControllerSystemConfig(this.sessionID).addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
		return this.service.getGrainSizeByID(this.rockClass, this.dbAltConnect, this.sessionID, id);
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
     *
     * This methods returns the Ontology of a given Crystal Size Value
     *
     * @param id
     * @return the matching value
     * @throws GenericException
     * @throws SessionException
     */
    @Override
    public OntologyDefinedValueString getCrystalSizeByID(final int id) throws GenericException, SessionException {
	// Forwards to service.getCrystalSizeByID with the id last.
	try {
	    return this.service.getCrystalSizeByID(this.rockClass, this.dbAltConnect, this.sessionID, id);
	} catch (RemoteAccessException ex) {
	    if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
		return getCrystalSizeByID(id);
	    }
	    throw ex;
	} catch (PropertyFileMissingException ex) {
	    try {
		ControllerFactory.getInstance().getControllerSystemConfig(this.sessionID).addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
		return this.service.getCrystalSizeByID(this.rockClass, this.dbAltConnect, this.sessionID, id);
	    } catch (GenericException e) {
		ExceptionHandler.process(e, null);
		return null;
	    } catch (PropertyFileMissingException e) {
		ExceptionHandler.process(e, null);
		// A null return means the caller gets no value and no exception.
		return null;
	    }
	}
    }

    /**
     *
     * This methods returns the Ontology of a given Fragment Size Value
     *
     * @param id
     * @return the matching value
     * @throws GenericException
     * @throws SessionException
     */
    @Override
    public OntologyDefinedValueString getFragmentSizeByID(final int id) throws GenericException, SessionException {
	// Delegates to service.getFragmentSizeByID.
	try {
	    return this.service.getFragmentSizeByID(this.rockClass, this.dbAltConnect, this.sessionID, id);
	} catch (RemoteAccessException ex) {
	    if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
		// Each yes answer nests one more getFragmentSizeByID call with the same id.
		return getFragmentSizeByID(id);
	    }
	    throw ex;
	} catch (PropertyFileMissingException ex) {
	    try {
		ControllerFactory.getInstance().getControllerSystemConfig(this.sessionID).addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
		return this.service.getFragmentSizeByID(this.rockClass, this.dbAltConnect, this.sessionID, id);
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
     *
     * This methods returns the Ontology of a given Metric (Unit) Value
     *
     * @param id
     * @return the matching value
     * @throws GenericException
     * @throws SessionException
     */
    @Override
    public OntologyDefinedValueString getMetricUnitByID(final int id) throws GenericException, SessionException {
	// Forwards to service.getMetricUnitByID.
	try {
	    return this.service.getMetricUnitByID(this.rockClass, this.dbAltConnect, this.sessionID, id);
	} catch (RemoteAccessException ex) {
	    if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
		return getMetricUnitByID(id);
	    }
	    throw ex;
	} catch (PropertyFileMissingException ex) {
	    try {
		// The service is asked again with the identical argument list once the session's
		// properties file has been added.
		ControllerFactory.getInstance().getControllerSystemConfig(this.sessionID).addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
		return this.service.getMetricUnitByID(this.rockClass, this.dbAltConnect, this.sessionID, id);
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
     *
     * This methods returns the Ontology of a given Color Value
     *
     * @param id
     * @return the matching color value
     * @throws GenericException
     * @throws SessionException
     */
    @Override
    public OntologyColorValue getColorByID(final int id) throws GenericException, SessionException {
	// Color lookup by id returns an OntologyColorValue, while getColorByName takes the name as its
	// first argument instead of an id in last place.
	try {
	    return this.service.getColorByID(this.rockClass, this.dbAltConnect, this.sessionID, id);
	} catch (RemoteAccessException ex) {
	    if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
		return getColorByID(id);
	    }
	    throw ex;
	} catch (PropertyFileMissingException ex) {
	    try {
		ControllerFactory.getInstance().getControllerSystemConfig(this.sessionID).addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
		// A successful second attempt returns the color value exactly as the normal path would.
		return this.service.getColorByID(this.rockClass, this.dbAltConnect, this.sessionID, id);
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
     *
     * This methods returns the Ontology of a given Crystallinity Value
     *
     * @param id
     * @return the matching value
     * @throws GenericException
     * @throws SessionException
     */
    @Override
    public OntologyDefinedValueString getCrystallinityByID(final int id) throws GenericException, SessionException {
	// Forwards to service.getCrystallinityByID.
	try {
	    return this.service.getCrystallinityByID(this.rockClass, this.dbAltConnect, this.sessionID, id);
	} catch (RemoteAccessException ex) {
	    if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
		return getCrystallinityByID(id);
	    }
	    // Any other answer than yes rethrows the RemoteAccessException.
	    throw ex;
	} catch (PropertyFileMissingException ex) {
	    try {
		ControllerFactory.getInstance().getControllerSystemConfig(this.sessionID).addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
		return this.service.getCrystallinityByID(this.rockClass, this.dbAltConnect, this.sessionID, id);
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
     *
     * This methods returns the Ontology of a given Granularity Value
     *
     * @param id
     * @return the matching value
     * @throws GenericException
     * @throws SessionException
     */
    @Override
    public OntologyDefinedValueString getGranularityByID(final int id) throws GenericException, SessionException {
	// Delegates to service.getGranularityByID with the stored context and the given id.
	try {
	    return this.service.getGranularityByID(this.rockClass, this.dbAltConnect, this.sessionID, id);
	} catch (RemoteAccessException ex) {
	    if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
		return getGranularityByID(id);
	    }
	    throw ex;
	} catch (PropertyFileMissingException ex) {
	    try {
		// Recovery runs only once per PropertyFileMissingException caught from the first call.
		ControllerFactory.getInstance().getControllerSystemConfig(this.sessionID).addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
		return this.service.getGranularityByID(this.rockClass, this.dbAltConnect, this.sessionID, id);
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
     *
     * This methods returns the Ontology of a given Relative Crystal Size Value
     *
     * @param id
     * @return the matching value
     * @throws GenericException
     * @throws SessionException
     */
    @Override
    public OntologyDefinedValueString getRelativeCrystalSizeByID(final int id) throws GenericException, SessionException {
	// Forwards to service.getRelativeCrystalSizeByID; the list counterpart is named
	// getRelatCrysSizeGUI, so searches must cover both names.
	try {
	    return this.service.getRelativeCrystalSizeByID(this.rockClass, this.dbAltConnect, this.sessionID, id);
	} catch (RemoteAccessException ex) {
	    if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
		// A retry re-enters getRelativeCrystalSizeByID with the same id.
		return getRelativeCrystalSizeByID(id);
	    }
	    throw ex;
	} catch (PropertyFileMissingException ex) {
	    try {
		ControllerFactory.getInstance().getControllerSystemConfig(this.sessionID).addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
		return this.service.getRelativeCrystalSizeByID(this.rockClass, this.dbAltConnect, this.sessionID, id);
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
     *
     * This methods returns the Ontology of a given Perfect Crystal Shape Value
     *
     * @param id
     * @return the matching value
     * @throws GenericException
     * @throws SessionException
     */
    @Override
    public OntologyDefinedValueString getPerfectionCrystalShapeByID(final int id) throws GenericException, SessionException {
	// Delegates to service.getPerfectionCrystalShapeByID, which pairs with
	// getPerfectCrystalShapeGUI despite the different spelling.
	try {
	    return this.service.getPerfectionCrystalShapeByID(this.rockClass, this.dbAltConnect, this.sessionID, id);
	} catch (RemoteAccessException ex) {
	    if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
		return getPerfectionCrystalShapeByID(id);
	    }
	    throw ex;
	} catch (PropertyFileMissingException ex) {
	    try {
		// The second attempt keeps the id as the final argument.
		ControllerFactory.getInstance().getControllerSystemConfig(this.sessionID).addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
		return this.service.getPerfectionCrystalShapeByID(this.rockClass, this.dbAltConnect, this.sessionID, id);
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
     *
     * This methods returns the Ontology of a given 3D Crystal Shape Value
     *
     * @param id
     * @return the matching value
     * @throws GenericException
     * @throws SessionException
     */
    @Override
    public OntologyDefinedValueString get3DCrystalShapeByID(final int id) throws GenericException, SessionException {
	// Forwards to service.get3DCrystalShapeByID.
	try {
	    return this.service.get3DCrystalShapeByID(this.rockClass, this.dbAltConnect, this.sessionID, id);
	} catch (RemoteAccessException ex) {
	    if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
		return get3DCrystalShapeByID(id);
	    }
	    throw ex;
	} catch (PropertyFileMissingException ex) {
	    try {
		// Registration and the one retry follow the same order as in every other method in this
		// class.
		ControllerFactory.getInstance().getControllerSystemConfig(this.sessionID).addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
		return this.service.get3DCrystalShapeByID(this.rockClass, this.dbAltConnect, this.sessionID, id);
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
     *
     * This methods returns the Ontology of a given Texture Value
     *
     * @param id
     * @return the matching value
     * @throws GenericException
     * @throws SessionException
     */
    @Override
    public OntologyDefinedValueString getTextureByID(final int id) throws GenericException, SessionException {
	// Delegates to service.getTextureByID with the id after the context arguments.
	try {
	    return this.service.getTextureByID(this.rockClass, this.dbAltConnect, this.sessionID, id);
	} catch (RemoteAccessException ex) {
	    if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
		// Accepting the retry repeats the lookup with the same id, with full recovery handling in
		// the nested call.
		return getTextureByID(id);
	    }
	    throw ex;
	} catch (PropertyFileMissingException ex) {
	    try {
		ControllerFactory.getInstance().getControllerSystemConfig(this.sessionID).addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
		return this.service.getTextureByID(this.rockClass, this.dbAltConnect, this.sessionID, id);
	    } catch (GenericException e) {
		ExceptionHandler.process(e, null);
		return null;
	    } catch (PropertyFileMissingException e) {
		ExceptionHandler.process(e, null);
		// As in every other lookup here, a failed recovery yields null after ExceptionHandler has
		// processed the exception.
		return null;
	    }
	}
    }
}
