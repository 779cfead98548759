/*
 * Gives GUI code lookups for microscopic-description values of one fixed rock class: option lists,
 * single entries by ID or by measured value, and numeric range restrictions per entry. The
 * constructor gets the remote service from OldServiceFactory for the session and stores the rock
 * class, the alternate connection and the session ID, which every method appends to its forwarded
 * call. Every method follows the same recovery pattern. A RemoteAccessException asks the user
 * through a dialog and either repeats the whole method or rethrows. A PropertyFileMissingException
 * registers the session's properties file with the system-config controller and calls the service
 * once more, turning a second failure into a report and a null result. All fields are final, so
 * the methods need no particular call order.
 */
package com.ixtedor.geo.controller.meta.service;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.ExceptionHandler;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.PropertyFileMissingException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.common.ontology.metamodel.OntologyIntervalarValue;
import com.ixtedor.common.security.TryAgainServerConnection;
import com.ixtedor.geo.controller.ControllerFactory;
import com.ixtedor.geo.controller.meta.IControllerMetaMicroscopic;
import com.ixtedor.geo.service.IOldMetaMicroscopicService;
import com.ixtedor.geo.service.OldServiceFactory;

import java.util.Collection;
import java.util.Map;
import java.util.UUID;

import javax.swing.JOptionPane;

/**
 * Each instance is bound to one rock class, one connection and one session for its whole life. To
 * query another rock class, a caller needs a new instance; no setter exists to change these
 * values.
 */
@Deprecated
public class ControllerMetaMicroscopicServiceImpl implements IControllerMetaMicroscopic {

    /**
     * Resolved once in the constructor and never re-fetched. A method repeated after a server
     * failure therefore calls the same service reference again rather than asking
     * OldServiceFactory for a fresh one.
     */
    private final IOldMetaMicroscopicService service;
    /**
     * Session key with three uses: it selects the service in the constructor, it is the last
     * argument of every service call, and it locates both the system-config controller and the
     * properties file during missing-file recovery.
     */
    private final UUID sessionID;
    /**
     * Boxed rock class forwarded unchanged to every service call. It goes after any per-call
     * argument and before the connection. For example, getSortingByValue(2.0f) sends (2.0,
     * rockClass, dbAltConnect, sessionID).
     */
    private final Integer rockClass;
    /**
     * Alternate database connection passed through to the service on every call. This class never
     * opens, uses or closes it directly.
     */
    private final DBAlternativeConnection dbAltConnect;

    /**
     * Package-private, so only classes in this package can create instances. The service lookup
     * runs first and uses the sessionID parameter rather than the field. If OldServiceFactory
     * throws, the exception leaves the constructor and no instance is created.
     */
    ControllerMetaMicroscopicServiceImpl(Integer rockClass, DBAlternativeConnection dbAltConnect, UUID sessionID) {
        this.service = OldServiceFactory.getInstance(sessionID).getMetaMicroscopicService();
        this.sessionID = sessionID;
        this.rockClass = rockClass;
        this.dbAltConnect = dbAltConnect;
    }

    /**
     * Returns the contact options for the stored rock class. The remote result is returned as it
     * comes, without copying or filtering. Because the recovery flow below is repeated in every
     * method of this class, a change to it here normally has to be made in all of them. Callers
     * must allow for null, which is returned when recovery from a missing property file fails.
     */
    @Override
    public Collection<OntologyDefinedValueString> getContactGUI() throws GenericException, SessionException {
        try { //Handle Server Failure
            return service.getContactGUI(rockClass, dbAltConnect, sessionID);
        } catch (org.springframework.remoting.RemoteAccessException ex) {
            // Blocks on the user's answer. Any result other than YES_OPTION goes to the rethrow
            // branch, so only an explicit Yes leads to another attempt.
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                // The retry is a recursive call with the same arguments, so each Yes adds one
                // stack frame, and no counter limits the repeats. Example: fail, Yes, fail, Yes,
                // succeed makes three nested calls, and the third call's result returns up through
                // all three frames.
                return getContactGUI();
            } else {
                // Rethrows this attempt's own exception object. When a nested retry ends here, the
                // exception passes straight through every outer frame, because an exception thrown
                // inside a catch block is not handled by the other catch clauses of the same try.
                throw ex;
            }
        } catch (PropertyFileMissingException ex) {
            try {
                // Java evaluates the receiver chain first, so the system-config controller is
                // looked up before SystemConfigImpl supplies the properties file, and
                // addPropertyFile runs last. If any of these steps throws GenericException, the
                // retry on the next line never runs.
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(com.ixtedor.common.config.defaultimpl.SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                // The only second attempt, and it lies outside the remote-failure handling. A
                // RemoteAccessException here reaches the caller without a dialog. Another missing
                // file is caught below instead of starting a second registration.
                return service.getContactGUI(rockClass, dbAltConnect, sessionID);
            } catch (GenericException e) {
                // Reports the failure with a null second argument and swallows it. The caller gets
                // null instead of an exception, even though the method declares GenericException.
                ExceptionHandler.process(e, null);
                return null;
            } catch (PropertyFileMissingException e) {
                // A second missing property file ends recovery the same way, reported and turned
                // into null. Registration therefore runs at most once per invocation of this
                // method.
                ExceptionHandler.process(e, null);
                return null;
            }
        }
    }

    /**
     * Granularity options for the stored rock class, requested with only the three stored context
     * values. A server failure repeats this method when the user agrees. A missing property file
     * leads to one registration and one more call, and null means that second call also failed and
     * was reported.
     */
    @Override
    public Collection<OntologyDefinedValueString> getGranularityGUI() throws GenericException, SessionException {
        try { //Handle Server Failure
            return service.getGranularityGUI(rockClass, dbAltConnect, sessionID);
        } catch (org.springframework.remoting.RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                return getGranularityGUI();
            } else {
                throw ex;
            }
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(com.ixtedor.common.config.defaultimpl.SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                return service.getGranularityGUI(rockClass, dbAltConnect, sessionID);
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
     * Relative crystal size options. The single-entry counterpart is getRelativeCrystalSizeByID,
     * which uses the same service instance and context. Both return OntologyDefinedValueString
     * entries, so items from this list can be matched against lookups by ID.
     */
    @Override
    public Collection<OntologyDefinedValueString> getRelatCrysSizeGUI() throws GenericException, SessionException {
        try { //Handle Server Failure
            return service.getRelatCrysSizeGUI(rockClass, dbAltConnect, sessionID);
        } catch (org.springframework.remoting.RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                return getRelatCrysSizeGUI();
            } else {
                throw ex;
            }
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(com.ixtedor.common.config.defaultimpl.SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                return service.getRelatCrysSizeGUI(rockClass, dbAltConnect, sessionID);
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
     * Crystallinity options. If the user declines a retry after a server failure, the
     * RemoteAccessException propagates unchanged. Being unchecked, it does not appear in the
     * throws clause, so callers that want to survive a refusal must catch it explicitly.
     */
    @Override
    public Collection<OntologyDefinedValueString> getCrystallinityGUI() throws GenericException, SessionException {
        try { //Handle Server Failure
            return service.getCrystallinityGUI(rockClass, dbAltConnect, sessionID);
        } catch (org.springframework.remoting.RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                return getCrystallinityGUI();
            } else {
                throw ex;
            }
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(com.ixtedor.common.config.defaultimpl.SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                return service.getCrystallinityGUI(rockClass, dbAltConnect, sessionID);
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
     * Perfect-crystal-shape options, fetched through the same service reference as every other
     * lookup. Note that the by-ID counterpart further down is named getPerfectionCrystalShapeByID.
     * The result is handed back directly, or null when recovery from a missing property file
     * fails.
     */
    @Override
    public Collection<OntologyDefinedValueString> getPerfectCrystalShapeGUI() throws GenericException, SessionException {
        try { //Handle Server Failure
            return service.getPerfectCrystalShapeGUI(rockClass, dbAltConnect, sessionID);
        } catch (org.springframework.remoting.RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                return getPerfectCrystalShapeGUI();
            } else {
                throw ex;
            }
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(com.ixtedor.common.config.defaultimpl.SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                return service.getPerfectCrystalShapeGUI(rockClass, dbAltConnect, sessionID);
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
     * Three-dimensional crystal shape options. A dialog is shown only when the first call fails
     * remotely. If a missing property file has already been registered and the second call then
     * fails remotely, the exception goes to the caller with no dialog.
     */
    @Override
    public Collection<OntologyDefinedValueString> get3DCrystalShapeGUI() throws GenericException, SessionException {
        try { //Handle Server Failure
            return service.get3DCrystalShapeGUI(rockClass, dbAltConnect, sessionID);
        } catch (org.springframework.remoting.RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                return get3DCrystalShapeGUI();
            } else {
                throw ex;
            }
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(com.ixtedor.common.config.defaultimpl.SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                return service.get3DCrystalShapeGUI(rockClass, dbAltConnect, sessionID);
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
     * Texture options for the rock class. Other exceptions from the first call, including
     * GenericException and SessionException, are not caught here and reach the caller directly.
     * Only the missing-file recovery path converts GenericException into a null result.
     */
    @Override
    public Collection<OntologyDefinedValueString> getTextureGUI() throws GenericException, SessionException {
        try { //Handle Server Failure
            return service.getTextureGUI(rockClass, dbAltConnect, sessionID);
        } catch (org.springframework.remoting.RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                return getTextureGUI();
            } else {
                throw ex;
            }
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(com.ixtedor.common.config.defaultimpl.SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                return service.getTextureGUI(rockClass, dbAltConnect, sessionID);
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
     * Looks up the crystal size category for a measured value. The value comes first in the
     * forwarded call and goes through unchanged; a retry after a server failure resends the same
     * boxed Float. Example: 1.5f is sent as (1.5, rockClass, dbAltConnect, sessionID).
     */
    @Override
    public OntologyDefinedValueString getCrystalSizeByValue(Float value) throws GenericException, SessionException {
        try { //Handle Server Failure
            return service.getCrystalSizeByValue(value, rockClass, dbAltConnect, sessionID);
        } catch (org.springframework.remoting.RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                return getCrystalSizeByValue(value);
            } else {
                throw ex;
            }
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(com.ixtedor.common.config.defaultimpl.SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                return service.getCrystalSizeByValue(value, rockClass, dbAltConnect, sessionID);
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
     * Crystal size options with a raw Collection return type. Element types are not checked at
     * compile time here, so callers must cast each element themselves. Both recovery paths
     * otherwise behave exactly as in the typed list methods.
     */
    @Override
    public Collection getCrystalSizeGUI() throws GenericException, SessionException {
        try { //Handle Server Failure
            return service.getCrystalSizeGUI(rockClass, dbAltConnect, sessionID);
        } catch (org.springframework.remoting.RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                return getCrystalSizeGUI();
            } else {
                throw ex;
            }
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(com.ixtedor.common.config.defaultimpl.SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                return service.getCrystalSizeGUI(rockClass, dbAltConnect, sessionID);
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
     * Range restriction for one crystal size entry. The return type is a raw
     * OntologyIntervalarValue, unlike the Float-typed sibling methods, so reading its bounds needs
     * an unchecked cast. The passed entry is forwarded as the first argument, and retries resend
     * the same object.
     */
    @Override
    public OntologyIntervalarValue getCrystalSizeRestriction(OntologyDefinedValueString value) throws GenericException, SessionException {
        try { //Handle Server Failure
            return service.getCrystalSizeRestriction(value, rockClass, dbAltConnect, sessionID);
        } catch (org.springframework.remoting.RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                return getCrystalSizeRestriction(value);
            } else {
                throw ex;
            }
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(com.ixtedor.common.config.defaultimpl.SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                return service.getCrystalSizeRestriction(value, rockClass, dbAltConnect, sessionID);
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
     * Float-valued range for one modal grain size entry, taken from the service. Together with
     * getModalGrainSizeByValue it maps between categories and numbers. Null comes back if the
     * second call after registering the property file fails.
     */
    @Override
    public OntologyIntervalarValue<Float> getModalGrainSizeRestriction(OntologyDefinedValueString value) throws GenericException, SessionException {
        try { //Handle Server Failure
            return service.getModalGrainSizeRestriction(value, rockClass, dbAltConnect, sessionID);
        } catch (org.springframework.remoting.RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                return getModalGrainSizeRestriction(value);
            } else {
                throw ex;
            }
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(com.ixtedor.common.config.defaultimpl.SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                return service.getModalGrainSizeRestriction(value, rockClass, dbAltConnect, sessionID);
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
     * Every modal grain size entry mapped to its Float interval in one remote call, which is
     * useful when a GUI needs all the ranges at once instead of one round trip per entry. The map
     * is returned as the service supplies it, or null after failed missing-file recovery.
     */
    @Override
    public Map<OntologyDefinedValueString, OntologyIntervalarValue<Float>> getModalGrainSizeRestrictions() throws GenericException, SessionException {
        try { //Handle Server Failure
            return service.getModalGrainSizeRestrictions(rockClass, dbAltConnect, sessionID);
        } catch (org.springframework.remoting.RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                return getModalGrainSizeRestrictions();
            } else {
                throw ex;
            }
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(com.ixtedor.common.config.defaultimpl.SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                return service.getModalGrainSizeRestrictions(rockClass, dbAltConnect, sessionID);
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
     * Maps a measured modal grain size to its category entry. After a missing property file, the
     * same value is sent once more following registration. A declined server retry rethrows, so
     * either the mapped entry, null or an exception comes back.
     */
    @Override
    public OntologyDefinedValueString getModalGrainSizeByValue(Float value) throws GenericException, SessionException {
        try { //Handle Server Failure
            return service.getModalGrainSizeByValue(value, rockClass, dbAltConnect, sessionID);
        } catch (org.springframework.remoting.RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                return getModalGrainSizeByValue(value);
            } else {
                throw ex;
            }
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(com.ixtedor.common.config.defaultimpl.SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                return service.getModalGrainSizeByValue(value, rockClass, dbAltConnect, sessionID);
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
     * Float interval for one grain size entry. Each repeat after a server failure is a full new
     * call of this method, so if the later attempt hits a missing property file, that inner frame
     * handles it and its result, possibly null, returns through the outer frames.
     */
    @Override
    public OntologyIntervalarValue<Float> getGrainSizeRestriction(OntologyDefinedValueString value) throws GenericException, SessionException {
        try { //Handle Server Failure
            return service.getGrainSizeRestriction(value, rockClass, dbAltConnect, sessionID);
        } catch (org.springframework.remoting.RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                return getGrainSizeRestriction(value);
            } else {
                throw ex;
            }
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(com.ixtedor.common.config.defaultimpl.SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                return service.getGrainSizeRestriction(value, rockClass, dbAltConnect, sessionID);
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
     * All grain size entries with their Float intervals. Unlike the per-entry
     * getGrainSizeRestriction, no entry argument is sent, so the forwarded call holds just
     * rockClass, dbAltConnect and sessionID, in that order.
     */
    @Override
    public Map<OntologyDefinedValueString, OntologyIntervalarValue<Float>> getGrainSizeRestrictions() throws GenericException, SessionException {
        try { //Handle Server Failure
            return service.getGrainSizeRestrictions(rockClass, dbAltConnect, sessionID);
        } catch (org.springframework.remoting.RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                return getGrainSizeRestrictions();
            } else {
                throw ex;
            }
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(com.ixtedor.common.config.defaultimpl.SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                return service.getGrainSizeRestrictions(rockClass, dbAltConnect, sessionID);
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
     * Maps a measured grain size to its category. Paired with getGrainSizeRestriction, a caller
     * can go from number to entry and back to that entry's interval. Each step makes its own
     * remote call with its own recovery.
     */
    @Override
    public OntologyDefinedValueString getGrainSizeByValue(Float value) throws GenericException, SessionException {
        try { //Handle Server Failure
            return service.getGrainSizeByValue(value, rockClass, dbAltConnect, sessionID);
        } catch (org.springframework.remoting.RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                return getGrainSizeByValue(value);
            } else {
                throw ex;
            }
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(com.ixtedor.common.config.defaultimpl.SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                return service.getGrainSizeByValue(value, rockClass, dbAltConnect, sessionID);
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
     * Integer-valued interval for one packing entry, in contrast to the Float intervals of the
     * size and sorting restrictions. The entry object is forwarded first and unchanged. A failed
     * second call after property registration is reported and yields null.
     */
    @Override
    public OntologyIntervalarValue<Integer> getPackingRestriction(OntologyDefinedValueString value) throws GenericException, SessionException {
        try { //Handle Server Failure
            return service.getPackingRestriction(value, rockClass, dbAltConnect, sessionID);
        } catch (org.springframework.remoting.RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                return getPackingRestriction(value);
            } else {
                throw ex;
            }
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(com.ixtedor.common.config.defaultimpl.SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                return service.getPackingRestriction(value, rockClass, dbAltConnect, sessionID);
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
     * Every packing entry mapped to its Integer interval. Since the value type is Integer, it
     * matches getPackingByIndex, which also takes an Integer rather than a Float.
     */
    @Override
    public Map<OntologyDefinedValueString, OntologyIntervalarValue<Integer>> getPackingRestrictions() throws GenericException, SessionException {
        try { //Handle Server Failure
            return service.getPackingRestrictions(rockClass, dbAltConnect, sessionID);
        } catch (org.springframework.remoting.RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                return getPackingRestrictions();
            } else {
                throw ex;
            }
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(com.ixtedor.common.config.defaultimpl.SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                return service.getPackingRestrictions(rockClass, dbAltConnect, sessionID);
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
     * Finds a packing entry from a boxed Integer index, which is different from the primitive int
     * taken by getPackingByID. The index is forwarded as is; a null index is passed through to the
     * service, and any check on it happens there.
     */
    @Override
    public OntologyDefinedValueString getPackingByIndex(Integer index) throws GenericException, SessionException {
        try { //Handle Server Failure
            return service.getPackingByIndex(index, rockClass, dbAltConnect, sessionID);
        } catch (org.springframework.remoting.RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                return getPackingByIndex(index);
            } else {
                throw ex;
            }
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(com.ixtedor.common.config.defaultimpl.SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                return service.getPackingByIndex(index, rockClass, dbAltConnect, sessionID);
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
     * Float interval for one sorting entry. If the user agrees to retry, the same entry object is
     * resent in the nested call, so any change the service made to that object on the failed
     * attempt would be seen by the retry.
     */
    @Override
    public OntologyIntervalarValue<Float> getSortingRestriction(OntologyDefinedValueString value) throws GenericException, SessionException {
        try { //Handle Server Failure
            return service.getSortingRestriction(value, rockClass, dbAltConnect, sessionID);
        } catch (org.springframework.remoting.RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                return getSortingRestriction(value);
            } else {
                throw ex;
            }
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(com.ixtedor.common.config.defaultimpl.SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                return service.getSortingRestriction(value, rockClass, dbAltConnect, sessionID);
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
     * All sorting entries with their Float intervals in one call. Returns null rather than an
     * empty map when the retry after registering the property file fails, so callers iterating the
     * result must check for null first.
     */
    @Override
    public Map<OntologyDefinedValueString, OntologyIntervalarValue<Float>> getSortingRestrictions() throws GenericException, SessionException {
        try { //Handle Server Failure
            return service.getSortingRestrictions(rockClass, dbAltConnect, sessionID);
        } catch (org.springframework.remoting.RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                return getSortingRestrictions();
            } else {
                throw ex;
            }
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(com.ixtedor.common.config.defaultimpl.SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                return service.getSortingRestrictions(rockClass, dbAltConnect, sessionID);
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
     * Maps a measured sorting value to its entry. Example: getSortingByValue(0.8f) forwards (0.8,
     * rockClass, dbAltConnect, sessionID). The mapping itself is computed entirely by the service;
     * this method only adds the context and the recovery handling.
     */
    @Override
    public OntologyDefinedValueString getSortingByValue(Float value) throws GenericException, SessionException {
        try { //Handle Server Failure
            return service.getSortingByValue(value, rockClass, dbAltConnect, sessionID);
        } catch (org.springframework.remoting.RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                return getSortingByValue(value);
            } else {
                throw ex;
            }
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(com.ixtedor.common.config.defaultimpl.SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                return service.getSortingByValue(value, rockClass, dbAltConnect, sessionID);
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
     * Grain size options intended for GUI lists. The service also offers getGrainSize and
     * getGrainSizeWithoutGravel for the same rock class; each is a separate remote call, and any
     * difference between the lists comes from the service.
     */
    @Override
    public Collection<OntologyDefinedValueString> getGrainSizeGUI() throws GenericException, SessionException {
        try { //Handle Server Failure
            return service.getGrainSizeGUI(rockClass, dbAltConnect, sessionID);
        } catch (org.springframework.remoting.RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                return getGrainSizeGUI();
            } else {
                throw ex;
            }
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(com.ixtedor.common.config.defaultimpl.SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                return service.getGrainSizeGUI(rockClass, dbAltConnect, sessionID);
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
     * Grain size entries fetched without the GUI suffix in the service method name. It is handled
     * the same way: a dialog on remote failure, and one registration plus a second call on a
     * missing property file.
     */
    @Override
    public Collection<OntologyDefinedValueString> getGrainSize() throws GenericException, SessionException {
        try { //Handle Server Failure
            return service.getGrainSize(rockClass, dbAltConnect, sessionID);
        } catch (org.springframework.remoting.RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                return getGrainSize();
            } else {
                throw ex;
            }
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(com.ixtedor.common.config.defaultimpl.SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                return service.getGrainSize(rockClass, dbAltConnect, sessionID);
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
     * Grain size entries as returned by the service's gravel-excluding variant. The filtering
     * happens remotely; this method adds no filtering of its own and returns the collection
     * directly or null after failed recovery.
     */
    @Override
    public Collection<OntologyDefinedValueString> getGrainSizeWithoutGravel() throws GenericException, SessionException {
        try { //Handle Server Failure
            return service.getGrainSizeWithoutGravel(rockClass, dbAltConnect, sessionID);
        } catch (org.springframework.remoting.RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                return getGrainSizeWithoutGravel();
            } else {
                throw ex;
            }
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(com.ixtedor.common.config.defaultimpl.SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                return service.getGrainSizeWithoutGravel(rockClass, dbAltConnect, sessionID);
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
     * Modal grain size options. Its by-ID counterpart, getModalGrainSizeByID, is deprecated, while
     * this list method is not. Returns the remote collection, or null when the post-registration
     * call fails.
     */
    @Override
    public Collection<OntologyDefinedValueString> getModalGrainSizeGUI() throws GenericException, SessionException {
        try { //Handle Server Failure
            return service.getModalGrainSizeGUI(rockClass, dbAltConnect, sessionID);
        } catch (org.springframework.remoting.RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                return getModalGrainSizeGUI();
            } else {
                throw ex;
            }
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(com.ixtedor.common.config.defaultimpl.SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                return service.getModalGrainSizeGUI(rockClass, dbAltConnect, sessionID);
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
     * Metric unit options for the rock class. Since every lookup depends on the same remote
     * service, one server outage can trigger a separate retry dialog for each of these calls that
     * a screen makes.
     */
    @Override
    public Collection<OntologyDefinedValueString> getMetricUnitGUI() throws GenericException, SessionException {
        try { //Handle Server Failure
            return service.getMetricUnitGUI(rockClass, dbAltConnect, sessionID);
        } catch (org.springframework.remoting.RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                return getMetricUnitGUI();
            } else {
                throw ex;
            }
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(com.ixtedor.common.config.defaultimpl.SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                return service.getMetricUnitGUI(rockClass, dbAltConnect, sessionID);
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
     * Orientation options. Declining the retry dialog rethrows the RemoteAccessException.
     * Accepting it recurses, and there is no delay in this code between the dialog closing and the
     * next remote attempt.
     */
    @Override
    public Collection<OntologyDefinedValueString> getOrientationGUI() throws GenericException, SessionException {
        try { //Handle Server Failure
            return service.getOrientationGUI(rockClass, dbAltConnect, sessionID);
        } catch (org.springframework.remoting.RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                return getOrientationGUI();
            } else {
                throw ex;
            }
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(com.ixtedor.common.config.defaultimpl.SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                return service.getOrientationGUI(rockClass, dbAltConnect, sessionID);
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
     * Packing options, whose entries work with getPackingRestriction and getPackingRestrictions
     * for their Integer ranges. Null is returned when the second call, made after registering the
     * property file, fails with GenericException or another missing file.
     */
    @Override
    public Collection<OntologyDefinedValueString> getPackingGUI() throws GenericException, SessionException {
        try { //Handle Server Failure
            return service.getPackingGUI(rockClass, dbAltConnect, sessionID);
        } catch (org.springframework.remoting.RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                return getPackingGUI();
            } else {
                throw ex;
            }
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(com.ixtedor.common.config.defaultimpl.SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                return service.getPackingGUI(rockClass, dbAltConnect, sessionID);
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
     * Roundness options, requested with the stored context. Each call reaches the service; this
     * class caches nothing, so asking twice makes two remote requests.
     */
    @Override
    public Collection<OntologyDefinedValueString> getRoundnessGUI() throws GenericException, SessionException {
        try { //Handle Server Failure
            return service.getRoundnessGUI(rockClass, dbAltConnect, sessionID);
        } catch (org.springframework.remoting.RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                return getRoundnessGUI();
            } else {
                throw ex;
            }
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(com.ixtedor.common.config.defaultimpl.SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                return service.getRoundnessGUI(rockClass, dbAltConnect, sessionID);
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
     * Roundness modifier options, a separate list from getRoundnessGUI. The same three stored
     * values are sent. On a missing property file the session's file is registered before the
     * single retry.
     */
    @Override
    public Collection<OntologyDefinedValueString> getRoundnessModifierGUI() throws GenericException, SessionException {
        try { //Handle Server Failure
            return service.getRoundnessModifierGUI(rockClass, dbAltConnect, sessionID);
        } catch (org.springframework.remoting.RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                return getRoundnessModifierGUI();
            } else {
                throw ex;
            }
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(com.ixtedor.common.config.defaultimpl.SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                return service.getRoundnessModifierGUI(rockClass, dbAltConnect, sessionID);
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
     * Sorting options for display. To turn a chosen entry into numbers, callers use
     * getSortingRestriction or the full map from getSortingRestrictions; each of those is its own
     * remote call with its own recovery.
     */
    @Override
    public Collection<OntologyDefinedValueString> getSortingGUI() throws GenericException, SessionException {
        try { //Handle Server Failure
            return service.getSortingGUI(rockClass, dbAltConnect, sessionID);
        } catch (org.springframework.remoting.RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                return getSortingGUI();
            } else {
                throw ex;
            }
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(com.ixtedor.common.config.defaultimpl.SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                return service.getSortingGUI(rockClass, dbAltConnect, sessionID);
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
     * Sphericity options. Failures in the factory or controller lookups during missing-file
     * recovery that surface as GenericException are reported and give null, just like a failure of
     * the retried service call.
     */
    @Override
    public Collection<OntologyDefinedValueString> getSphericityGUI() throws GenericException, SessionException {
        try { //Handle Server Failure
            return service.getSphericityGUI(rockClass, dbAltConnect, sessionID);
        } catch (org.springframework.remoting.RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                return getSphericityGUI();
            } else {
                throw ex;
            }
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(com.ixtedor.common.config.defaultimpl.SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                return service.getSphericityGUI(rockClass, dbAltConnect, sessionID);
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
     * Structure options for the rock class. A SessionException from the first call is not caught
     * here and reaches the caller, so session problems never trigger property-file registration.
     */
    @Override
    public Collection<OntologyDefinedValueString> getStructureGUI() throws GenericException, SessionException {
        try { //Handle Server Failure
            return service.getStructureGUI(rockClass, dbAltConnect, sessionID);
        } catch (org.springframework.remoting.RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                return getStructureGUI();
            } else {
                throw ex;
            }
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(com.ixtedor.common.config.defaultimpl.SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                return service.getStructureGUI(rockClass, dbAltConnect, sessionID);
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
     * Support options. The recursion on Yes uses this same instance, so the rock class, connection
     * and session of the retry are always identical to those of the failed call.
     */
    @Override
    public Collection<OntologyDefinedValueString> getSupportGUI() throws GenericException, SessionException {
        try { //Handle Server Failure
            return service.getSupportGUI(rockClass, dbAltConnect, sessionID);
        } catch (org.springframework.remoting.RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                return getSupportGUI();
            } else {
                throw ex;
            }
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(com.ixtedor.common.config.defaultimpl.SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                return service.getSupportGUI(rockClass, dbAltConnect, sessionID);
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
     * Fragment size options with a raw Collection return type. As with getCrystalSizeGUI, element
     * types are unchecked, and callers cast each element as they read it.
     */
    @Override
    public Collection getFragmentSizeGUI() throws GenericException, SessionException {
        try { //Handle Server Failure
            return service.getFragmentSizeGUI(rockClass, dbAltConnect, sessionID);
        } catch (org.springframework.remoting.RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                return getFragmentSizeGUI();
            } else {
                throw ex;
            }
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(com.ixtedor.common.config.defaultimpl.SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                return service.getFragmentSizeGUI(rockClass, dbAltConnect, sessionID);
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
     * Range for one fragment size entry, returned as a raw OntologyIntervalarValue even though
     * getFragmentSizeRestrictions declares Float values for the same entries. Callers need an
     * unchecked cast to read typed bounds.
     */
    @Override
    public OntologyIntervalarValue getFragmentSizeRestriction(OntologyDefinedValueString value) throws GenericException, SessionException {
        try { //Handle Server Failure
            return service.getFragmentSizeRestriction(value, rockClass, dbAltConnect, sessionID);
        } catch (org.springframework.remoting.RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                return getFragmentSizeRestriction(value);
            } else {
                throw ex;
            }
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(com.ixtedor.common.config.defaultimpl.SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                return service.getFragmentSizeRestriction(value, rockClass, dbAltConnect, sessionID);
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
     * Maps a measured fragment size to its entry. The Float value is forwarded first and resent
     * unchanged on each user-approved retry; after a missing-file registration it is sent exactly
     * once more.
     */
    @Override
    public OntologyDefinedValueString getFragmentSizeByValue(Float value) throws GenericException, SessionException {
        try { //Handle Server Failure
            return service.getFragmentSizeByValue(value, rockClass, dbAltConnect, sessionID);
        } catch (org.springframework.remoting.RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                return getFragmentSizeByValue(value);
            } else {
                throw ex;
            }
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(com.ixtedor.common.config.defaultimpl.SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                return service.getFragmentSizeByValue(value, rockClass, dbAltConnect, sessionID);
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
     * Every crystal size entry with a Float interval, typed more strictly than the raw result of
     * the single-entry getCrystalSizeRestriction. Null is returned if recovery from a missing
     * property file fails.
     */
    @Override
    public Map<OntologyDefinedValueString, OntologyIntervalarValue<Float>> getCrystalSizeRestrictions() throws GenericException, SessionException {
        try { //Handle Server Failure
            return service.getCrystalSizeRestrictions(rockClass, dbAltConnect, sessionID);
        } catch (org.springframework.remoting.RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                return getCrystalSizeRestrictions();
            } else {
                throw ex;
            }
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(com.ixtedor.common.config.defaultimpl.SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                return service.getCrystalSizeRestrictions(rockClass, dbAltConnect, sessionID);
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
     * All fragment size entries mapped to Float intervals in one remote call. Empty-map or null
     * semantics beyond this class's own null on failed recovery depend on the service.
     */
    @Override
    public Map<OntologyDefinedValueString, OntologyIntervalarValue<Float>> getFragmentSizeRestrictions() throws GenericException, SessionException {
        try { //Handle Server Failure
            return service.getFragmentSizeRestrictions(rockClass, dbAltConnect, sessionID);
        } catch (org.springframework.remoting.RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                return getFragmentSizeRestrictions();
            } else {
                throw ex;
            }
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(com.ixtedor.common.config.defaultimpl.SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                return service.getFragmentSizeRestrictions(rockClass, dbAltConnect, sessionID);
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
     * Contact entry for a primitive int ID, so the argument cannot be null. The ID is forwarded
     * first, followed by rockClass, dbAltConnect and sessionID. For example, ID 3 is sent as (3,
     * rockClass, dbAltConnect, sessionID).
     */
    @Override
    public OntologyDefinedValueString getContactByID(int id) throws GenericException, SessionException {
        try { //Handle Server Failure
            return service.getContactByID(id, rockClass, dbAltConnect, sessionID);
        } catch (org.springframework.remoting.RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                return getContactByID(id);
            } else {
                throw ex;
            }
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(com.ixtedor.common.config.defaultimpl.SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                return service.getContactByID(id, rockClass, dbAltConnect, sessionID);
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
     * Grain size entry by ID. Both this and getGrainSizeByValue return OntologyDefinedValueString,
     * so a caller can look up an entry either by its stored ID or by a measured number.
     */
    @Override
    public OntologyDefinedValueString getGrainSizeByID(int id) throws GenericException, SessionException {
        try { //Handle Server Failure
            return service.getGrainSizeByID(id, rockClass, dbAltConnect, sessionID);
        } catch (org.springframework.remoting.RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                return getGrainSizeByID(id);
            } else {
                throw ex;
            }
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(com.ixtedor.common.config.defaultimpl.SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                return service.getGrainSizeByID(id, rockClass, dbAltConnect, sessionID);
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
     * Metric unit entry by ID. On a declined server retry the exception propagates, and on failed
     * property recovery null is returned, so callers must handle both outcomes.
     */
    @Override
    public OntologyDefinedValueString getMetricUnitByID(int id) throws GenericException, SessionException {
        try { //Handle Server Failure
            return service.getMetricUnitByID(id, rockClass, dbAltConnect, sessionID);
        } catch (org.springframework.remoting.RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                return getMetricUnitByID(id);
            } else {
                throw ex;
            }
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(com.ixtedor.common.config.defaultimpl.SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                return service.getMetricUnitByID(id, rockClass, dbAltConnect, sessionID);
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
     * Deprecated, yet it runs the full recovery flow: a retry dialog on server failure, and
     * registration plus one more call on a missing property file. The primitive ID is forwarded
     * unchanged.
     */
    @Override
    @Deprecated
    public OntologyDefinedValueString getModalGrainSizeByID(int id) throws GenericException, SessionException {
        try { //Handle Server Failure
            return service.getModalGrainSizeByID(id, rockClass, dbAltConnect, sessionID);
        } catch (org.springframework.remoting.RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                return getModalGrainSizeByID(id);
            } else {
                throw ex;
            }
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(com.ixtedor.common.config.defaultimpl.SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                return service.getModalGrainSizeByID(id, rockClass, dbAltConnect, sessionID);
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
     * Crystal size entry by ID. Each confirmed retry nests one more call of this method with the
     * same ID. Example: two refusals in a row are impossible, since the first refusal already
     * rethrows and ends the sequence.
     */
    @Override
    public OntologyDefinedValueString getCrystalSizeByID(int id) throws GenericException, SessionException {
        try { //Handle Server Failure
            return service.getCrystalSizeByID(id, rockClass, dbAltConnect, sessionID);
        } catch (org.springframework.remoting.RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                return getCrystalSizeByID(id);
            } else {
                throw ex;
            }
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(com.ixtedor.common.config.defaultimpl.SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                return service.getCrystalSizeByID(id, rockClass, dbAltConnect, sessionID);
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
     * Orientation entry by ID, using the same stored connection and session as the list from
     * getOrientationGUI. Null signals failed missing-file recovery, not a missing ID; how an
     * unknown ID is reported depends on the service.
     */
    @Override
    public OntologyDefinedValueString getOrientationByID(int id) throws GenericException, SessionException {
        try { //Handle Server Failure
            return service.getOrientationByID(id, rockClass, dbAltConnect, sessionID);
        } catch (org.springframework.remoting.RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                return getOrientationByID(id);
            } else {
                throw ex;
            }
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(com.ixtedor.common.config.defaultimpl.SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                return service.getOrientationByID(id, rockClass, dbAltConnect, sessionID);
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
     * Packing entry by int ID. This is different from getPackingByIndex, which takes a boxed
     * Integer index and calls a different service method.
     */
    @Override
    public OntologyDefinedValueString getPackingByID(int id) throws GenericException, SessionException {
        try { //Handle Server Failure
            return service.getPackingByID(id, rockClass, dbAltConnect, sessionID);
        } catch (org.springframework.remoting.RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                return getPackingByID(id);
            } else {
                throw ex;
            }
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(com.ixtedor.common.config.defaultimpl.SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                return service.getPackingByID(id, rockClass, dbAltConnect, sessionID);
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
     * Roundness entry by ID. A GenericException on the first call propagates, but on the call
     * after property registration it is reported and becomes null, so the same service error can
     * give different outcomes depending on when it happens.
     */
    @Override
    public OntologyDefinedValueString getRoundnessByID(int id) throws GenericException, SessionException {
        try { //Handle Server Failure
            return service.getRoundnessByID(id, rockClass, dbAltConnect, sessionID);
        } catch (org.springframework.remoting.RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                return getRoundnessByID(id);
            } else {
                throw ex;
            }
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(com.ixtedor.common.config.defaultimpl.SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                return service.getRoundnessByID(id, rockClass, dbAltConnect, sessionID);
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
     * Roundness modifier entry by ID, the single-entry counterpart of getRoundnessModifierGUI. The
     * ID is the first argument and the three stored context values follow in fixed order.
     */
    @Override
    public OntologyDefinedValueString getRoundnessModifierByID(int id) throws GenericException, SessionException {
        try { //Handle Server Failure
            return service.getRoundnessModifierByID(id, rockClass, dbAltConnect, sessionID);
        } catch (org.springframework.remoting.RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                return getRoundnessModifierByID(id);
            } else {
                throw ex;
            }
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(com.ixtedor.common.config.defaultimpl.SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                return service.getRoundnessModifierByID(id, rockClass, dbAltConnect, sessionID);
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
     * Sorting entry by ID, complementing getSortingByValue, which maps a Float measurement
     * instead. Both send the stored rock class, so the same ID may give different entries in
     * instances built for different rock classes.
     */
    @Override
    public OntologyDefinedValueString getSortingByID(int id) throws GenericException, SessionException {
        try { //Handle Server Failure
            return service.getSortingByID(id, rockClass, dbAltConnect, sessionID);
        } catch (org.springframework.remoting.RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                return getSortingByID(id);
            } else {
                throw ex;
            }
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(com.ixtedor.common.config.defaultimpl.SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                return service.getSortingByID(id, rockClass, dbAltConnect, sessionID);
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
     * Sphericity entry by ID. Property-file registration changes the session's system-config
     * controller, so the effect lasts beyond this call and also applies to later lookups in the
     * same session.
     */
    @Override
    public OntologyDefinedValueString getSphericityByID(int id) throws GenericException, SessionException {
        try { //Handle Server Failure
            return service.getSphericityByID(id, rockClass, dbAltConnect, sessionID);
        } catch (org.springframework.remoting.RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                return getSphericityByID(id);
            } else {
                throw ex;
            }
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(com.ixtedor.common.config.defaultimpl.SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                return service.getSphericityByID(id, rockClass, dbAltConnect, sessionID);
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
     * Structure entry by ID. The recovery flow is the same as in every other method of this class.
     * A RemoteAccessException in the second call after registration is not caught and goes to the
     * caller without a dialog.
     */
    @Override
    public OntologyDefinedValueString getStructureByID(int id) throws GenericException, SessionException {
        try { //Handle Server Failure
            return service.getStructureByID(id, rockClass, dbAltConnect, sessionID);
        } catch (org.springframework.remoting.RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                return getStructureByID(id);
            } else {
                throw ex;
            }
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(com.ixtedor.common.config.defaultimpl.SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                return service.getStructureByID(id, rockClass, dbAltConnect, sessionID);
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
     * Support entry by ID, forwarded with the stored context. The result comes back unchanged, or
     * null after failed recovery from a missing property file.
     */
    @Override
    public OntologyDefinedValueString getSupportByID(int id) throws GenericException, SessionException {
        try { //Handle Server Failure
            return service.getSupportByID(id, rockClass, dbAltConnect, sessionID);
        } catch (org.springframework.remoting.RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                return getSupportByID(id);
            } else {
                throw ex;
            }
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(com.ixtedor.common.config.defaultimpl.SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                return service.getSupportByID(id, rockClass, dbAltConnect, sessionID);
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
     * Granularity entry by ID, the single-entry companion of getGranularityGUI. A confirmed retry
     * repeats the remote call with the same ID and context.
     */
    @Override
    public OntologyDefinedValueString getGranularityByID(int id) throws GenericException, SessionException {
        try { //Handle Server Failure
            return service.getGranularityByID(id, rockClass, dbAltConnect, sessionID);
        } catch (org.springframework.remoting.RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                return getGranularityByID(id);
            } else {
                throw ex;
            }
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(com.ixtedor.common.config.defaultimpl.SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                return service.getGranularityByID(id, rockClass, dbAltConnect, sessionID);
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
     * Relative crystal size entry by ID. Note the naming difference from the list method
     * getRelatCrysSizeGUI; both still reach the same service through the stored reference.
     */
    @Override
    public OntologyDefinedValueString getRelativeCrystalSizeByID(int id) throws GenericException, SessionException {
        try { //Handle Server Failure
            return service.getRelativeCrystalSizeByID(id, rockClass, dbAltConnect, sessionID);
        } catch (org.springframework.remoting.RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                return getRelativeCrystalSizeByID(id);
            } else {
                throw ex;
            }
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(com.ixtedor.common.config.defaultimpl.SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                return service.getRelativeCrystalSizeByID(id, rockClass, dbAltConnect, sessionID);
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
     * Perfect-crystal-shape entry by ID, forwarded to the service method named
     * getPerfectionCrystalShapeByID. The flow matches the other by-ID methods: the ID comes first,
     * then rockClass, dbAltConnect and sessionID.
     */
    @Override
    public OntologyDefinedValueString getPerfectionCrystalShapeByID(int id) throws GenericException, SessionException {
        try { //Handle Server Failure
            return service.getPerfectionCrystalShapeByID(id, rockClass, dbAltConnect, sessionID);
        } catch (org.springframework.remoting.RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                return getPerfectionCrystalShapeByID(id);
            } else {
                throw ex;
            }
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(com.ixtedor.common.config.defaultimpl.SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                return service.getPerfectionCrystalShapeByID(id, rockClass, dbAltConnect, sessionID);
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
     * Three-dimensional crystal shape entry by ID. Both failure paths end either in another
     * attempt or in a definite outcome for the caller: the result, null or a rethrown exception.
     */
    @Override
    public OntologyDefinedValueString get3DCrystalShapeByID(int id) throws GenericException, SessionException {
        try { //Handle Server Failure
            return service.get3DCrystalShapeByID(id, rockClass, dbAltConnect, sessionID);
        } catch (org.springframework.remoting.RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                return get3DCrystalShapeByID(id);
            } else {
                throw ex;
            }
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(com.ixtedor.common.config.defaultimpl.SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                return service.get3DCrystalShapeByID(id, rockClass, dbAltConnect, sessionID);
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
     * Texture entry by ID. A missing property file is fixed for the whole session through the
     * system-config controller before the one retry, so later texture lookups should not hit the
     * same missing file again.
     */
    @Override
    public OntologyDefinedValueString getTextureByID(int id) throws GenericException, SessionException {
        try { //Handle Server Failure
            return service.getTextureByID(id, rockClass, dbAltConnect, sessionID);
        } catch (org.springframework.remoting.RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                return getTextureByID(id);
            } else {
                throw ex;
            }
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(com.ixtedor.common.config.defaultimpl.SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                return service.getTextureByID(id, rockClass, dbAltConnect, sessionID);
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
     * Crystallinity entry by ID. The logic is the same as in the methods above, only laid out over
     * more lines.
     */
    @Override
    public OntologyDefinedValueString getCrystallinityByID(int id) throws GenericException, SessionException {
        try {
            return service.getCrystallinityByID(id, rockClass, dbAltConnect, sessionID);
        } catch (org.springframework.remoting.RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                return getCrystallinityByID(id);
            } else {
                throw ex;
            }
        } catch (PropertyFileMissingException ex) {
            try {
                // Evaluation order is unchanged by the line breaks: controller lookup first, then
                // the properties file, then addPropertyFile, and only after that the second
                // service call.
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID)
                        .addPropertyFile(com.ixtedor.common.config.defaultimpl.SystemConfigImpl.getInstance(sessionID)
                        .getPropertiesFile());
                return service.getCrystallinityByID(id, rockClass, dbAltConnect, sessionID);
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
     * Fragment size entry by ID, companion to getFragmentSizeByValue and
     * getFragmentSizeRestriction. Callers must handle three outcomes: the entry, null after failed
     * property recovery, or an exception after a declined retry.
     */
    @Override
    public OntologyDefinedValueString getFragmentSizeByID(int id) throws GenericException, SessionException {
        try {
            return service.getFragmentSizeByID(id, rockClass, dbAltConnect, sessionID);
        } catch (org.springframework.remoting.RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                return getFragmentSizeByID(id);
            } else {
                throw ex;
            }
        } catch (PropertyFileMissingException ex) {
            try {
                // Registration runs before the retry; if it throws GenericException or a
                // missing-file exception, the retry is skipped and null is returned.
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID)
                        .addPropertyFile(com.ixtedor.common.config.defaultimpl.SystemConfigImpl.getInstance(sessionID)
                        .getPropertiesFile());
                return service.getFragmentSizeByID(id, rockClass, dbAltConnect, sessionID);
            } catch (GenericException e) {
                ExceptionHandler.process(e, null);
                return null;
            } catch (PropertyFileMissingException e) {
                ExceptionHandler.process(e, null);
                return null;
            }
        }
    }
}
