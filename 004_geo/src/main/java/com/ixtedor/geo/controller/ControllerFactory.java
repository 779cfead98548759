/*
 * Hands out the controller objects of the geo module, each tied to a session UUID and usually to a
 * DBAlternativeConnection. Callers first obtain the single factory through getInstance, then call
 * a getter. Most getters build a new implementation on every call. Two getters instead keep one
 * object per session in a HashMap, guarded by the factory's lock. Several getters ask
 * SystemConfigImpl for that session how data is reached, and then either delegate to
 * ControllerDataServiceFactory, build a local implementation, or throw
 * UnsupportedOperationException.
 */
package com.ixtedor.geo.controller;

import com.ixtedor.common.config.defaultimpl.SystemConfigImpl;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.messagepostevent.IMessagePostListener;
import com.ixtedor.common.ontology.IOntologyLoader;
import com.ixtedor.common.ontology.OntologyLoader;
import com.ixtedor.common.security.ItfSessionUser;
import com.ixtedor.geo.controller.data.IControllerAdditionalAnalysis;
import com.ixtedor.geo.controller.data.IControllerComposition;
import com.ixtedor.geo.controller.data.IControllerGrainAnalysis;
import com.ixtedor.geo.controller.data.IControllerIdentification;
import com.ixtedor.geo.controller.data.IControllerLaboratorialAnalysis;
import com.ixtedor.geo.controller.data.IControllerMacroscopic;
import com.ixtedor.geo.controller.data.IControllerMagmaPlacement;
import com.ixtedor.geo.controller.data.IControllerMicroscopic;
import com.ixtedor.geo.controller.data.IControllerPetrogenesis;
import com.ixtedor.geo.controller.data.IControllerPetrographicDescription;
import com.ixtedor.geo.controller.data.IControllerPetrographicDescriptionTemplate;
import com.ixtedor.geo.controller.data.IControllerPicture;
import com.ixtedor.geo.controller.data.IControllerPictureSet;
import com.ixtedor.geo.controller.data.IControllerPoreSystem;
import com.ixtedor.geo.controller.data.IControllerRGBColor;
import com.ixtedor.geo.controller.data.IControllerRockViewerPicture;
import com.ixtedor.geo.controller.data.IControllerShape;
import com.ixtedor.geo.controller.data.IControllerSystemConfig;
import com.ixtedor.geo.controller.data.IControllerTechnicalReport;
import com.ixtedor.geo.controller.data.IControllerThin;
import com.ixtedor.geo.controller.data.IControllerThinIdentification;
import com.ixtedor.geo.controller.data.IControllerThinPosition;
import com.ixtedor.geo.controller.data.IControllerTotal;
import com.ixtedor.geo.controller.data.impl.ControllerAdditionalAnalysisImpl;
import com.ixtedor.geo.controller.data.impl.ControllerCompositionImpl;
import com.ixtedor.geo.controller.data.impl.ControllerGrainAnalysisImpl;
import com.ixtedor.geo.controller.data.impl.ControllerIdentificationImpl;
import com.ixtedor.geo.controller.data.impl.ControllerLaboratorialAnalysisImpl;
import com.ixtedor.geo.controller.data.impl.ControllerMacroscopicImpl;
import com.ixtedor.geo.controller.data.impl.ControllerMagmaPlacementImpl;
import com.ixtedor.geo.controller.data.impl.ControllerMicroscopicImpl;
import com.ixtedor.geo.controller.data.impl.ControllerPetrogenesisImpl;
import com.ixtedor.geo.controller.data.impl.ControllerPetrographicDescriptionImpl;
import com.ixtedor.geo.controller.data.impl.ControllerPetrographicDescriptionTemplateImpl;
import com.ixtedor.geo.controller.data.impl.ControllerPictureImpl;
import com.ixtedor.geo.controller.data.impl.ControllerPictureSetImpl;
import com.ixtedor.geo.controller.data.impl.ControllerPoreSystemImpl;
import com.ixtedor.geo.controller.data.impl.ControllerRGBColorImpl;
import com.ixtedor.geo.controller.data.impl.ControllerRockViewerPictureImpl;
import com.ixtedor.geo.controller.data.impl.ControllerShapeImpl;
import com.ixtedor.geo.controller.data.impl.ControllerTechnicalReportImpl;
import com.ixtedor.geo.controller.data.impl.ControllerThinIdentificationImpl;
import com.ixtedor.geo.controller.data.impl.ControllerThinImpl;
import com.ixtedor.geo.controller.data.impl.ControllerThinPositionImpl;
import com.ixtedor.geo.controller.data.impl.ControllerTotalImpl;
import com.ixtedor.geo.controller.data.service.ControllerDataServiceFactory;
import com.ixtedor.geo.controller.grapheditor.IControllerGraphManagement;
import com.ixtedor.geo.controller.grapheditor.impl.ControllerGraphManagementImpl;
import com.ixtedor.geo.controller.inference.IControllerClassificationGraph;
import com.ixtedor.geo.controller.inference.IControllerEnvironmentInterpretation;
import com.ixtedor.geo.controller.inference.IControllerMultiTriangleClassification;
import com.ixtedor.geo.controller.inference.IControllerTotalCalculator;
import com.ixtedor.geo.controller.inference.IControllerTotalCustomCalculator;
import com.ixtedor.geo.controller.inference.IControllerTriangleClassification;
import com.ixtedor.geo.controller.inference.impl.ControllerCarbonateClassificationImpl;
import com.ixtedor.geo.controller.inference.impl.ControllerEnvironmentInterpretationImpl;
import com.ixtedor.geo.controller.inference.impl.ControllerMetamorphicClassificationImpl;
import com.ixtedor.geo.controller.inference.impl.ControllerMultiTriangleClassificationImpl;
import com.ixtedor.geo.controller.inference.impl.ControllerTotalCalculatorImpl;
import com.ixtedor.geo.controller.inference.impl.ControllerTotalCustomCalculatorImpl;
import com.ixtedor.geo.controller.inference.impl.ControllerTriangleClassificationImpl;
import com.ixtedor.geo.controller.inference.impl.ControllerVolcaniclasticClassificationImpl;
import com.ixtedor.geo.controller.log.IControllerLog;
import com.ixtedor.geo.controller.log.impl.ControllerLogImpl;
import com.ixtedor.geo.controller.meta.IControllerMetaAdditionalAnalysis;
import com.ixtedor.geo.controller.meta.IControllerMetaClassification;
import com.ixtedor.geo.controller.meta.IControllerMetaComposition;
import com.ixtedor.geo.controller.meta.IControllerMetaCustomTriangle;
import com.ixtedor.geo.controller.meta.IControllerMetaIdentification;
import com.ixtedor.geo.controller.meta.IControllerMetaLaboratorialAnalysis;
import com.ixtedor.geo.controller.meta.IControllerMetaMacroscopic;
import com.ixtedor.geo.controller.meta.IControllerMetaMagmaPlacement;
import com.ixtedor.geo.controller.meta.IControllerMetaMicroscopic;
import com.ixtedor.geo.controller.meta.IControllerMetaPetrogenesis;
import com.ixtedor.geo.controller.meta.IControllerMetaPoreSystem;
import com.ixtedor.geo.controller.meta.IControllerMetaTotal;
import com.ixtedor.geo.controller.meta.impl.ControllerMetaAdditionalAnalysisImpl;
import com.ixtedor.geo.controller.meta.impl.ControllerMetaClassificationImpl;
import com.ixtedor.geo.controller.meta.impl.ControllerMetaCompositionImpl;
import com.ixtedor.geo.controller.meta.impl.ControllerMetaCustomTriangleImpl;
import com.ixtedor.geo.controller.meta.impl.ControllerMetaIdentificationImpl;
import com.ixtedor.geo.controller.meta.impl.ControllerMetaLaboratorialAnalysisImpl;
import com.ixtedor.geo.controller.meta.impl.ControllerMetaMacroscopicImpl;
import com.ixtedor.geo.controller.meta.impl.ControllerMetaMagmaPlacementImpl;
import com.ixtedor.geo.controller.meta.impl.ControllerMetaMicroscopicImpl;
import com.ixtedor.geo.controller.meta.impl.ControllerMetaPetrogenesisImpl;
import com.ixtedor.geo.controller.meta.impl.ControllerMetaPoreSystemImpl;
import com.ixtedor.geo.controller.meta.impl.ControllerMetaTotalImpl;
import com.ixtedor.geo.controller.petroquery.IControllerCustomQuery;
import com.ixtedor.geo.controller.petroquery.impl.ControllerCustomQueryImpl;
import com.ixtedor.geo.controller.query.IControllerDbQuery;
import com.ixtedor.geo.controller.query.IUtilQuery;
import com.ixtedor.geo.controller.query.impl.ControllerDbQueryImpl;
import com.ixtedor.geo.controller.query.impl.UtilQueryImpl;
import com.ixtedor.geo.controller.security.IControllerSecurity;
import com.ixtedor.geo.controller.security.impl.ControllerSecurityImpl;
import com.ixtedor.geo.controller.stage.IControllerDataStage;
import com.ixtedor.geo.controller.stage.impl.ControllerDataStageImpl;
import com.ixtedor.geo.controller.system.IControllerSystem;
import com.ixtedor.geo.controller.system.impl.ControllerSystemImpl;
import com.ixtedor.geo.model.datamodel.StandardDescription;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The suppression covers the whole class. The only shared mutable state is the two session maps
 * further down, which the synchronized getters read and write while holding this instance's lock.
 */
@SuppressWarnings("unchecked")
public class ControllerFactory {

    /**
     * Stays null until the first getInstance call, so no factory and no service factory exist
     * before something asks for a controller.
     */
    static private ControllerFactory instance = null;

    /**
     * Resolved once in the constructor and reused afterwards. Only getOntologyLoader and
     * getControllerSystemConfig use it, and only on their service-backed branch.
     */
    private final ControllerDataServiceFactory controlServiceFactory;

    /**
     * Private so that getInstance is the only way to build the factory. The service factory's own
     * singleton is fetched here, at the moment the first factory is created.
     */
    private ControllerFactory() {
        controlServiceFactory = ControllerDataServiceFactory.getInstance();
    }

    /**
     * Returns the same instance on every call after the first. The null check and the assignment
     * are synchronized.
     */
    static public synchronized ControllerFactory getInstance() {
        // Lazy creation means the first caller pays for constructing this factory and fetching the
        // service factory.
        if (instance == null) {
            instance = new ControllerFactory();
        }
        return instance;
    }

    /**
     * A new controller is built on each call and nothing is kept here. The caller holds the only
     * reference this class hands out. The rockClass value goes to the constructor unchanged.
     */
    public IControllerPetrographicDescription getControllerPetrographicDescription(Integer rockClass, DBAlternativeConnection dbAltConnect, UUID sessionID) {
        return new ControllerPetrographicDescriptionImpl(rockClass, dbAltConnect, sessionID);
    }

    /**
     * Same pattern as above: a fresh instance per call, built from the connection and session
     * given by the caller.
     */
    public IControllerThinIdentification getControllerThinIdentification(DBAlternativeConnection dbAltConnect, UUID sessionID) {
        return new ControllerThinIdentificationImpl(dbAltConnect, sessionID);
    }

    /**
     * One meta composition controller per session UUID. This class only adds entries and never
     * removes them, so each distinct session leaves one entry behind. HashMap accepts a null key,
     * so every call with a null session shares a single entry.
     */
    final Map<UUID, IControllerMetaComposition> mapCtrlMetaCompos = new HashMap<>();

    /**
     * The lock stops two threads with the same session from both missing the cache, each building
     * a controller, and one overwriting the other. Repeated calls with the same session return the
     * identical object. If the constructor throws GenericException or SessionException, nothing is
     * stored and the next call tries again.
     */
    public synchronized IControllerMetaComposition getControllerMetaComposition(UUID sessionID) throws GenericException, SessionException {
        IControllerMetaComposition ctrlMetaCompos = null;
        // The lookup and the assignment are combined in one step. A null result means no entry
        // yet, because a successfully constructed controller is never null.
        if ((ctrlMetaCompos = mapCtrlMetaCompos.get(sessionID)) == null) {
            ctrlMetaCompos = new ControllerMetaCompositionImpl(sessionID);
            mapCtrlMetaCompos.put(sessionID, ctrlMetaCompos);
        }
        return ctrlMetaCompos;
    }

    /**
     * Not cached, unlike the meta composition controller above, so each call builds a new
     * composition controller that may throw the same checked exceptions.
     */
    public IControllerComposition getControllerComposition(DBAlternativeConnection dbAltConnect, UUID sessionID) throws GenericException, SessionException {
        return new ControllerCompositionImpl(dbAltConnect, sessionID);
    }

    /**
     * Convenience overload that forwards a null connection to the two-argument form. The resulting
     * controller therefore works without a caller-supplied connection.
     */
    public IControllerSecurity getControllerSecurity(UUID sessionID) {
        return getControllerSecurity(null, sessionID);
    }

    /**
     * Builds a new security controller per call. The connection may be null when reached through
     * the one-argument overload.
     */
    public IControllerSecurity getControllerSecurity(DBAlternativeConnection dbAltConnect, UUID sessionID) {
        return new ControllerSecurityImpl(dbAltConnect, sessionID);
    }

    /**
     * Per-session cache of ontology loaders, filled only by getOntologyLoader under the factory
     * lock and never emptied by this class.
     */
    final Map<UUID, IOntologyLoader> mapCtrlOntLoader = new HashMap<>();

    /**
     * The source of the loader is chosen once per session, on the first call. Later calls return
     * the cached loader even if the session's configuration changes afterwards. Example: a client
     * with a datasource server gets the service factory's loader, while a server-side process with
     * the same setting gets a local OntologyLoader.
     */
    public synchronized IOntologyLoader getOntologyLoader(UUID sessionID) {
        IOntologyLoader ontLoader;
        if ((ontLoader = mapCtrlOntLoader.get(sessionID)) == null) {
            // Both conditions must hold for the service branch: a datasource server exists, and
            // this process is not the server side. Any other combination, including no datasource
            // server at all, falls through to the local loader.
            if (SystemConfigImpl.getInstance(sessionID).hasDataSourceServer() && !SystemConfigImpl.getInstance(sessionID).isServerSide()) {
                ontLoader = controlServiceFactory.getOntologyLoader(sessionID);
            } else {
                ontLoader = new OntologyLoader(sessionID);
            }
            // The result of either branch is stored as is. If the service factory returned null,
            // that null is stored, the next lookup again sees null, and the choice is made anew.
            mapCtrlOntLoader.put(sessionID, ontLoader);
        }
        return ontLoader;
    }


    /*Thin Identification*/
    public IControllerMetaIdentification getControllerMetaIdentification(Integer rockClass, DBAlternativeConnection dbAltConnect, UUID sessionID) {
        // Takes the rock class as well as the connection, and returns a new meta identification
        // controller on each call.
        return new ControllerMetaIdentificationImpl(rockClass, dbAltConnect, sessionID);
    }

    public IControllerShape getControllerShape(DBAlternativeConnection dbAltConnect, UUID sessionID) {
        // Shape controllers are created fresh per call from the caller's connection and session.
        return new ControllerShapeImpl(dbAltConnect, sessionID);
    }

    public IControllerRGBColor getControllerRGBColor(DBAlternativeConnection dbAltConnect, UUID sessionID) {
        // Colour controllers follow the same per-call construction, with no caching or
        // configuration check.
        return new ControllerRGBColorImpl(dbAltConnect, sessionID);
    }

    public IControllerSystemConfig getControllerSystemConfig(UUID sessionID) {
        // Forwards a null connection, so the client-side services check below is made without a
        // connection.
        return getControllerSystemConfig(null, sessionID);
    }

    public IControllerSystemConfig getControllerSystemConfig(DBAlternativeConnection dbAltConnect, UUID sessionID) {
        // This getter has no local branch. When the session is not using services at the client
        // side, it throws the unchecked UnsupportedOperationException, which the method signature
        // does not declare. Callers must know the deployment mode before calling.
        if (!SystemConfigImpl.getInstance(sessionID).isSystemUsingServicesAtClientSide(dbAltConnect, sessionID)) {
            throw new UnsupportedOperationException("This method must not be called in an environment without datasource support.");
        } else {
            // Only reached when services are in use at the client side. The config controller then
            // comes entirely from the service factory.
            return controlServiceFactory.getControllerSystemConfig(dbAltConnect, sessionID);
        }
    }

    public IControllerPicture getControllerPicture(DBAlternativeConnection dbAltConnect, UUID sessionID) throws GenericException, SessionException {
        // A new picture controller per call. Its constructor may throw either checked exception,
        // which passes straight to the caller.
        return new ControllerPictureImpl(dbAltConnect, sessionID);
    }

    public IControllerRockViewerPicture getControllerRockViewerPicture(ItfSessionUser usrCurrent, UUID sessionID) throws SessionException, GenericException {
        // The only getter that takes the current session user instead of a database connection.
        return new ControllerRockViewerPictureImpl(usrCurrent, sessionID);
    }

    public IControllerLog getControllerLog(UUID sessionID) {
        // Needs only the session, and returns a new log controller each time.
        return new ControllerLogImpl(sessionID);
    }

    public IControllerTotalCalculator getControllerTotalCalculator(DBAlternativeConnection dbAltConnect, UUID sessionID){
        // A new total calculator per call, built from the caller's connection and session.
        return new ControllerTotalCalculatorImpl(dbAltConnect, sessionID);
    }
    
    /*------------Macroscopic---------------*/
    
    public IControllerIdentification getControllerIdentification(Integer rockClass, DBAlternativeConnection dbAltConnect, UUID sessionID) throws GenericException {
        // Builds a new identification controller for the given rock class. Its constructor may
        // throw GenericException.
        return new ControllerIdentificationImpl(rockClass, dbAltConnect, sessionID);
    }

    public IControllerMetaMacroscopic getControllerMetaMacroscopic(Integer rockClass, DBAlternativeConnection dbAltConnect, UUID sessionID) throws SessionException, GenericException {
        // Checks only whether a datasource server exists, unlike the ontology loader, which also
        // checks the server side. So with a datasource server this throws
        // UnsupportedOperationException even in a server-side process.
        if (SystemConfigImpl.getInstance(sessionID).hasDataSourceServer()) {
            throw new UnsupportedOperationException("Meta Macroscopic DAO was not implemented with datasource support.");
        } else {
            // Reached only when there is no datasource server, in which case the local meta
            // macroscopic controller is built with the given rock class.
            return new ControllerMetaMacroscopicImpl(rockClass, dbAltConnect, sessionID);
        }
    }

    public IControllerMacroscopic getControllerMacroscopic(Integer rockClass, DBAlternativeConnection dbAltConnect, UUID sessionID) throws SessionException, GenericException {
        // Uses the same datasource-server test as the meta macroscopic getter. Both fail and
        // succeed together for a given session configuration.
        if (SystemConfigImpl.getInstance(sessionID).hasDataSourceServer()) {
            throw new UnsupportedOperationException("Macroscopic DAO was not implemented with datasource support.");
        } else {
            return new ControllerMacroscopicImpl(rockClass, dbAltConnect, sessionID);
        }
    }

    public IControllerMetaPoreSystem getControllerMetaPoreSystem(DBAlternativeConnection dbAltConnect, UUID sessionID) throws SessionException, GenericException {
        // No configuration check here. The pore-system meta controller is always built locally,
        // whatever the datasource setup.
        return new ControllerMetaPoreSystemImpl(dbAltConnect, sessionID);
    }

    public IControllerPoreSystem getControllerPoreSystem(DBAlternativeConnection dbAltConnect, UUID sessionID) throws SessionException, GenericException {
        // Built locally on every call, like its meta counterpart above.
        return new ControllerPoreSystemImpl(dbAltConnect, sessionID);
    }

    public IControllerMetaMicroscopic getControllerMetaMicroscopic(Integer rockClass, DBAlternativeConnection dbAltConnect, UUID sessionID) throws SessionException, GenericException {
        // Unlike the macroscopic getters, the microscopic ones perform no datasource check before
        // building a local controller.
        return new ControllerMetaMicroscopicImpl(rockClass, dbAltConnect, sessionID);
    }

    public IControllerMicroscopic getControllerMicroscopic(Integer rockClass, DBAlternativeConnection dbAltConnect, UUID sessionID) throws SessionException, GenericException {
        // Takes the rock class and builds a fresh local microscopic controller.
        return new ControllerMicroscopicImpl(rockClass, dbAltConnect, sessionID);
    }

    public IControllerThinPosition getControllerThinPosition(DBAlternativeConnection dbAltConnect, UUID sessionID) throws GenericException {
        // A new thin position controller per call.
        return new ControllerThinPositionImpl(dbAltConnect, sessionID);
    }

    public IControllerMetaAdditionalAnalysis getControllerMetaAdditionalAnalysis(DBAlternativeConnection dbAltConnect, UUID sessionID) throws GenericException {
        // A new meta additional analysis controller per call.
        return new ControllerMetaAdditionalAnalysisImpl(dbAltConnect, sessionID);
    }

    public IControllerAdditionalAnalysis getControllerAdditionalAnalysis(DBAlternativeConnection dbAltConnect, UUID sessionID) throws GenericException {
        // A new additional analysis controller per call.
        return new ControllerAdditionalAnalysisImpl(dbAltConnect, sessionID);
    }

    public IControllerEnvironmentInterpretation getControllerEnvironmentInterpretation(DBAlternativeConnection dbAltConnect, UUID sessionID) throws GenericException {
        // A new environment interpretation controller per call.
        return new ControllerEnvironmentInterpretationImpl(dbAltConnect, sessionID);
    }

    public IControllerSystem getControllerSystem(DBAlternativeConnection dbAltConnect, UUID sessionID) {
        // Declares no checked exceptions, so the system controller's constructor raises none to
        // the caller.
        return new ControllerSystemImpl(dbAltConnect, sessionID);
    }

    public IControllerMetaTotal getControllerMetaTotal(Integer rockClass, DBAlternativeConnection dbAltConnect, UUID sessionID) throws GenericException {
        // Takes the rock class, and builds a new meta total controller on each call.
        return new ControllerMetaTotalImpl(rockClass, dbAltConnect, sessionID);
    }

    public IControllerTotalCustomCalculator getControllerTotalCustomCalculator(DBAlternativeConnection dbAltConnect, UUID sessionID){
        // A new custom total calculator per call.
        return new ControllerTotalCustomCalculatorImpl(dbAltConnect, sessionID);
    }
    public IControllerMagmaPlacement getControllerMagmaPlacement(DBAlternativeConnection dbAltConnect, UUID sessionID) throws GenericException, SessionException {
        // A new magma placement controller per call.
        return new ControllerMagmaPlacementImpl(dbAltConnect, sessionID);
    }
    public IControllerTriangleClassification getControllerTriangleClassification(DBAlternativeConnection dbAltConnect, UUID sessionID) throws GenericException, SessionException {
        // Returns a single-triangle classifier. The multi-triangle variant has its own getter
        // further down.
        return new ControllerTriangleClassificationImpl(dbAltConnect, sessionID);
    }

    public IControllerMetaMagmaPlacement getControllerMetaMagmaPlacement(Integer rockClass, DBAlternativeConnection dbAltConnect, UUID sessionID) throws GenericException, SessionException {
        // Takes the rock class, and builds a new meta magma placement controller on each call.
        return new ControllerMetaMagmaPlacementImpl(rockClass, dbAltConnect, sessionID);
    }
    public IControllerTechnicalReport getControllerTechnicalReport(DBAlternativeConnection dbAltConnect, UUID sessionID) throws GenericException {
        // A new technical report controller per call.
        return new ControllerTechnicalReportImpl(dbAltConnect, sessionID);
    }

    public IControllerGrainAnalysis getControllerGrainAnalysis(DBAlternativeConnection dbAltConnect, UUID sessionID) throws GenericException {
        // The third getter that refuses when a datasource server is configured. With no datasource
        // server, a local grain analysis controller is built.
        if (SystemConfigImpl.getInstance(sessionID).hasDataSourceServer()) {
            throw new UnsupportedOperationException("Grain Analysis DAO was not implemented with datasource support.");
        } else {
            return new ControllerGrainAnalysisImpl(dbAltConnect, sessionID);
        }
    }
    
    public IControllerPetrogenesis getControllerPetrogenesis(DBAlternativeConnection dbAltConnect, UUID sessionID) throws GenericException, SessionException {
        // A new petrogenesis controller per call.
        return new ControllerPetrogenesisImpl(dbAltConnect, sessionID);
    }
    
    public IControllerMetaPetrogenesis getControllerMetaPetrogenesis(DBAlternativeConnection dbAltConnect,UUID sessionID) throws GenericException, SessionException {
        // A new meta petrogenesis controller per call.
        return new ControllerMetaPetrogenesisImpl(dbAltConnect, sessionID);
    }

    public IControllerLaboratorialAnalysis getControllerLaboratorialAnalysis(DBAlternativeConnection dbAltConnect, UUID sessionID) throws GenericException, SessionException {
        // A new laboratorial analysis controller per call.
        return new ControllerLaboratorialAnalysisImpl(dbAltConnect, sessionID);
    }

    public IControllerMetaLaboratorialAnalysis getControllerMetaLaboratorialAnalysis(DBAlternativeConnection dbAltConnect, UUID sessionID) throws GenericException, SessionException {
        // A new meta laboratorial analysis controller per call.
        return new ControllerMetaLaboratorialAnalysisImpl(dbAltConnect, sessionID);
    }

    public IControllerTotal getControllerTotal(Integer rockClass, DBAlternativeConnection dbAltConnect, UUID sessionID) throws GenericException {
        // Takes the rock class, and builds a new total controller on each call.
        return new ControllerTotalImpl(rockClass, dbAltConnect, sessionID);
    }

    public IControllerThin getControllerThin(DBAlternativeConnection dbAltConnect, UUID sessionID) throws GenericException {
        // A new thin controller per call.
        return new ControllerThinImpl(dbAltConnect, sessionID);
    }

    /*Inference*/
   

    public IControllerClassificationGraph getControllerCarbonateClassification(DBAlternativeConnection dbAltConnect,UUID sessionID) throws GenericException {
        // This getter and the next two share the return type IControllerClassificationGraph. The
        // caller picks the classification scheme by which method it calls, not by an argument.
        return new ControllerCarbonateClassificationImpl(dbAltConnect, sessionID);
    }
    public IControllerClassificationGraph getControllerMetamorphicClassification(DBAlternativeConnection dbAltConnect,UUID sessionID) throws GenericException {
        // Same interface as the carbonate getter, backed by the metamorphic implementation.
        return new ControllerMetamorphicClassificationImpl(dbAltConnect, sessionID);
    }
        public IControllerClassificationGraph getControllerVolcaniclasticClassification(DBAlternativeConnection dbAltConnect,UUID sessionID) throws GenericException {
        // Same interface again, backed by the volcaniclastic implementation.
        return new ControllerVolcaniclasticClassificationImpl(dbAltConnect, sessionID);
    }
public IControllerMultiTriangleClassification getControllerMultiTriangleClassification(DBAlternativeConnection dbAltConnect, UUID sessionID) {
        // Declares no checked exceptions, and returns a new multi-triangle classifier per call.
        return new ControllerMultiTriangleClassificationImpl(dbAltConnect, sessionID);
    }

    public IUtilQuery getUtilQuery(DBAlternativeConnection dbAltConnect, UUID sessionID) {
            // A new query utility per call, built from the caller's connection and session.
            return new UtilQueryImpl(dbAltConnect, sessionID);
    }

    public IControllerCustomQuery getControllerCustomQuery(DBAlternativeConnection dbAltConnect, UUID sessionID) {
            // A new custom query controller per call.
            return new ControllerCustomQueryImpl(dbAltConnect, sessionID);
    }

    public IControllerDataStage getControllerDataStage(StandardDescription stdDescr, DBAlternativeConnection dbAltConnect, UUID sessionID) throws GenericException, SessionException {
        // The standard description is passed to the data stage controller along with the
        // connection and session.
        return new ControllerDataStageImpl(stdDescr, dbAltConnect, sessionID);
    }

    public IControllerMetaClassification getControllerMetaClassification(DBAlternativeConnection dbAltConnect, UUID sessionID) throws GenericException, SessionException {
        // A new meta classification controller per call.
        return new ControllerMetaClassificationImpl(dbAltConnect, sessionID);
    }

    public IControllerMetaCustomTriangle getControllerMetaCustomTriangle(IMessagePostListener msgListener, DBAlternativeConnection dbAltConnect, UUID sessionID) throws GenericException, SessionException {
        // The message listener is forwarded to the custom triangle controller, which receives it
        // together with the connection and session.
        return new ControllerMetaCustomTriangleImpl(msgListener, dbAltConnect, sessionID);
    }

    public IControllerGraphManagement getControllerGraphManagement(UUID sessionID) throws GenericException {
        // Needs only the session, with no connection argument.
        return new ControllerGraphManagementImpl(sessionID);
    }

    public IControllerPetrographicDescriptionTemplate getControllerPetrographicDescriptionTemplate(Integer rockclass, DBAlternativeConnection dbAltConn, UUID sessionID) throws GenericException, SessionException {
        // Takes the rock class, and builds a new template controller on each call.
        return new ControllerPetrographicDescriptionTemplateImpl(rockclass, dbAltConn, sessionID);
    }

    public IControllerDbQuery getControllerDbQuery(UUID sessionId) {
        // Receives only the session identifier, with no connection.
        return new ControllerDbQueryImpl(sessionId);
    }

    public IControllerPictureSet getControllerPictureSet(DBAlternativeConnection dbAltConnect, UUID sessionId) {
        // A new picture set controller per call. No checked exceptions are declared.
        return new ControllerPictureSetImpl(dbAltConnect, sessionId);
    }
}
