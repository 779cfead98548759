package com.ixtedor.geo.controller.data.service;

import com.ixtedor.common.config.defaultimpl.SystemConfigImpl;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.ontology.IOntologyLoader;
import com.ixtedor.common.ontology.OntologyLoader;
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
import com.ixtedor.geo.controller.data.IControllerPoreSystem;
import com.ixtedor.geo.controller.data.IControllerRockViewerPicture;
import com.ixtedor.geo.controller.data.IControllerShape;
import com.ixtedor.geo.controller.data.IControllerSystemConfig;
import com.ixtedor.geo.controller.data.IControllerTechnicalReport;
import com.ixtedor.geo.controller.data.IControllerThin;
import com.ixtedor.geo.controller.data.IControllerThinIdentification;
import com.ixtedor.geo.controller.data.IControllerThinPosition;
import com.ixtedor.geo.controller.data.IControllerTotal;
import com.ixtedor.geo.controller.data.impl.ControllerGrainAnalysisImpl;
import com.ixtedor.geo.controller.data.impl.ControllerMacroscopicImpl;
import com.ixtedor.geo.controller.data.impl.ControllerShapeImpl;
import com.ixtedor.geo.controller.security.IControllerSecurity;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Singleton, der alle Factory Methoden bereitstellt, die Controller-Klassen
 * erzeugen (Controller-FABRIK)
 * <p>
 * TODO: was passiert wenn mehrere Instanzen gleichzeitig laufen?
 * 
 */
public class ControllerDataServiceFactory {

	/** Singleton-Instanz */
	private static ControllerDataServiceFactory instance = null;


	/**
	 * Singleton-konforme Methode die Instanz dieser Klasse zu holen
	 * 
	 * @return Singleton-Instanz dieser Klasse
	 */
	public static synchronized ControllerDataServiceFactory getInstance() {
		// The instance is created on the first call and then reused. The constructor is private,
		// so this is the only way to obtain the factory.
		if (instance == null) {
			instance = new ControllerDataServiceFactory();
		}
		return instance;
	}

	/** Privater Konstruktor (Singleton) */
	private ControllerDataServiceFactory() {
	}

	
	
	
	
	/**
	 * Factory-Methode die eine konkrete Implementierung von
	 * IController-Interface, welches einen PetrographicDescription
	 * Controller darstellt, erzeugt
	 * 
	 * @param rockClass
	 *            Gesteins-Klassen-Constant (z.B. Constant.CLASS_SEDIMENT)
	 * @param dbAltConnect
	 *            Alternative DB-Verbindung
	 * @param sessionID
	 *            eindeutige System-Id
	 * @return Konkrete Implementierung das
	 *         IController-Interface-Controller-typen
	 */
	@Deprecated
	public IControllerPetrographicDescription getControllerPetrographicDescription(Integer rockClass, DBAlternativeConnection dbAltConnect, UUID sessionID) {
		// A new controller is built on every call. Nothing is cached here, unlike the ontology
		// loader. rockClass, the connection and the session are passed on unchanged.
		return new ControllerPetrographicDescriptionServiceImpl(rockClass, dbAltConnect, sessionID);
	}

	
	
	/**
	 * Factory-Methode die eine konkrete Implementierung von
	 * IController-Interface, welches einen ThinIdentification
	 * Controller darstellt, erzeugt
	 * 
	 * @param dbAltConnect
	 *            Alternative DB-Verbindung
	 * @param sessionID
	 *            eindeutige System-Id
	 * @return Konkrete Implementierung das
	 *         IController-Interface-Controller-typen
	 */
	@Deprecated
	public IControllerThinIdentification getControllerThinIdentification(DBAlternativeConnection dbAltConnect, UUID sessionID) {
		// A new service-backed controller is built on every call. There is no local alternative
		// and no check of the system configuration.
		return new ControllerThinIdentificationServiceImpl(dbAltConnect, sessionID);
	}

	
	
	
	/**
	 * Factory-Methode die eine konkrete Implementierung von
	 * IController-Interface, welches einen Composition
	 * Controller darstellt, erzeugt
	 * 
	 * @param dbAltConnect
	 *            Alternative DB-Verbindung
	 * @param sessionID
	 *            eindeutige System-Id
	 * @return Konkrete Implementierung das
	 *         IController-Interface-Controller-typen
	 * @throws com.ixtedor.common.exception.GenericException
	 * @throws com.ixtedor.common.exception.SessionException
	 */
	@Deprecated
	public IControllerComposition getControllerComposition(DBAlternativeConnection dbAltConnect, UUID sessionID) throws GenericException, SessionException {
		// Always the service implementation, whatever the client/server configuration. The
		// declared exceptions come from the constructor signature of that class.
		return new ControllerCompositionServiceImpl(dbAltConnect, sessionID);
	}

	
	
	
	
	/** Cache der Ontologie Loader je Session */
	final Map<UUID, IOntologyLoader> mapCtrlOntLoader = new HashMap<UUID, IOntologyLoader>();


	
	
	/**
	 * Factory-Methode um eine Konkrete Implementierung 
	 * von {@link IOntologyLoader} zu bekommen.
	 * <p>
	 * Falls ein Datenquellen-Server genutzt wird und das System nicht
	 * serverseitig läuft, wird der Ontologie Loader als Server Service
	 * angesprochen. Ansonsten wird ein lokaler Ontologie Loader erzeugt.
	 * Der Loader wird je Session zwischengespeichert.
	 * 
	 * @param sessionID eindeutige System-Id
	 * @return Implementierung das IOntologyLoader-Interface
	 */
	public synchronized IOntologyLoader getOntologyLoader(UUID sessionID) {

		// Loaders are kept per session ID, so repeated calls for the same session return the same
		// object. A null sessionID is also a valid key for the HashMap.
		IOntologyLoader loader = mapCtrlOntLoader.get(sessionID);
		
		// The system configuration is consulted only on a cache miss. If the configuration changes
		// later, the session keeps the kind of loader it was first given. Nothing in this class
		// removes entries.
		if (loader == null) {
			// Both conditions must hold for the remote loader: a datasource server exists, and
			// this process is not the server itself. Either flag alone is not enough.
			if ((SystemConfigImpl.getInstance(sessionID).hasDataSourceServer() == true) &&
					(SystemConfigImpl.getInstance(sessionID).isServerSide() == false)) {
				loader = new ControllerOntologyServiceImpl(sessionID);
			} else {
				// Covers the server process and setups without a datasource server. Both load the
				// ontology locally for the session.
				loader =  new OntologyLoader(sessionID);
			}
			// Stored only after creation succeeds. If a constructor throws, nothing is cached and
			// the next call tries again.
			mapCtrlOntLoader.put(sessionID, loader);
		}
		
		// Either the cached loader or the one just created and stored. Both paths return the
		// object now held in the map for this session.
		return loader;
	}

	
	/**
	 * Factory-Methode um eine Konkrete Implementierung 
	 * von {@link IControllerShape}.
	 * Falls ein Datenquellen-Server genutzt wird und das System nicht
	 * serverseitig läuft, gibt diese Factory-Methode ein ServerService
	 * objekt zurück, ansonsten eine lokale Implementaton des Service.
	 * 
	 * @param dbAltConnect Alternative DB-Verbindung
	 * @param sessionID eindeutige System-Id
	 * @return IService Implementierung
	 */
	@Deprecated
	public IControllerShape getControllerShape(DBAlternativeConnection dbAltConnect, UUID sessionID) {

		// Same client/server switch as getOntologyLoader, but nothing is cached. Each call creates
		// a new controller, and the connection is passed to both implementations.
		if ((SystemConfigImpl.getInstance(sessionID).hasDataSourceServer() == true) &&
				(SystemConfigImpl.getInstance(sessionID).isServerSide() == false)) {
			// A client that talks to a datasource server gets the service-backed controller.
			return new ControllerShapeServiceImpl(dbAltConnect, sessionID);
		} else {
			// On the server side, or without a datasource server, the local implementation works
			// on the given connection.
			return new ControllerShapeImpl(dbAltConnect, sessionID);
		}
	}

	
	
	/**
	 * Factory-Methode um eine Konkrete Implementierung 
	 * von {@link IControllerSystemConfig}.
	 * <p>
	 * Falls ein Datenquellen-Server genutzt wird und das System nicht
	 * serverseitig läuft, gibt diese Factory-Methode ein ServerService
	 * objekt zurück, ansonsten wird
	 * eine {@link UnsupportedOperationException} geworfen.
	 * 
	 * @param sessionID
	 *            eindeutige System-Id
	 * @return IService Implementierung
	 */
	public IControllerSystemConfig getControllerSystemConfig(UUID sessionID) {

		// Same two flags as the other factories, but there is no local fallback. Anywhere except a
		// client with a datasource server, the call fails.
		if ((SystemConfigImpl.getInstance(sessionID).hasDataSourceServer() == true) &&
				(SystemConfigImpl.getInstance(sessionID).isServerSide() == false)) {
			// Built from the session alone. This overload takes no connection.
			return new ControllerSystemConfigServiceImpl(sessionID);
		} else {
			// Also thrown in the server process, even when a datasource server is configured.
			throw new UnsupportedOperationException("This method must not be called in an environment without datasource support." );
		}
	}
	
	/**
	 * Factory-Methode um eine Konkrete Implementierung 
	 * von {@link IControllerSystemConfig}.
	 * <p>
	 * Falls das System Services auf Client-Seite nutzt, gibt diese 
	 * Factory-Methode ein ServerService objekt zurück, ansonsten wird
	 * eine {@link UnsupportedOperationException} geworfen.
	 * 
	 * @param dbAltConnect
	 *            Alternative DB-Verbindung
	 * @param sessionID
	 *            eindeutige System-Id
	 * @return IService Implementierung
	 */
	public IControllerSystemConfig getControllerSystemConfig(DBAlternativeConnection dbAltConnect, UUID sessionID) {

		// This overload decides with isSystemUsingServicesAtClientSide, which also receives the
		// connection. It does not use hasDataSourceServer and isServerSide like the
		// single-argument overload.
		if (SystemConfigImpl.getInstance(sessionID).isSystemUsingServicesAtClientSide(dbAltConnect, sessionID) == false) {
			// The message is the same as in the other overload. The two cannot be told apart by
			// the exception text.
			throw new UnsupportedOperationException("This method must not be called in an environment without datasource support." );
		} else {
			// The connection is used only for the check above. The controller itself gets just the
			// session ID.
			return new ControllerSystemConfigServiceImpl(sessionID);
		}
	}

	

	
	/**
	 * Factory-Methode die eine konkrete Implementierung von
	 * IController-Interface, welches einen Picture
	 * Controller darstellt, erzeugt
	 * 
	 * @param sessionID
	 *            eindeutige System-Id
	 * @return Konkrete Implementierung das
	 *         IController-Interface-Controller-typen
	 * @throws com.ixtedor.common.exception.GenericException
	 * @throws com.ixtedor.common.exception.SessionException
	 */
	@Deprecated
	public IControllerPicture getControllerPicture(UUID sessionID) 
	throws GenericException, SessionException {
		// Takes only the session ID. No connection is involved, and the service implementation is
		// always chosen.
		return new ControllerPictureServiceImpl(sessionID);
	}

	
	/**
	 * Factory-Methode die eine konkrete Implementierung von
	 * IController-Interface, welches einen RockViewerPicture
	 * Controller darstellt, erzeugt
	 * 
	 * @param sessionID
	 *            eindeutige System-Id
	 * @return Konkrete Implementierung das
	 *         IController-Interface-Controller-typen
	 * @throws com.ixtedor.common.exception.GenericException
	 * @throws com.ixtedor.common.exception.SessionException
	 */
	@Deprecated
	public IControllerRockViewerPicture getControllerRockViewerPicture(UUID sessionID) throws SessionException, GenericException {
		// Same pattern as getControllerPicture: session-only and always service-backed.
		return new ControllerRockViewerPictureServiceImpl(sessionID);
	}
	
	
	
	
	
	

	
	/**
	 * Factory-Methode die eine konkrete Implementierung von
	 * IController-Interface, welches einen Identification
	 * Controller darstellt, erzeugt
	 * 
	 * @param rockClass
	 *            Gesteins-Klassen-Constant (z.B. Constant.CLASS_SEDIMENT)
	 * @param dbAltConnect
	 *            Alternative DB-Verbindung
	 * @param sessionID
	 *            eindeutige System-Id
	 * @return Konkrete Implementierung das
	 *         IController-Interface-Controller-typen
	 * @throws GenericException
	 */
	@Deprecated
	public IControllerIdentification getControllerIdentification(Integer rockClass, DBAlternativeConnection dbAltConnect, UUID sessionID) throws GenericException {
		// rockClass is passed through unchecked. A null value reaches the controller as it is.
		return new ControllerIdentificationServiceImpl(rockClass, dbAltConnect, sessionID);
	}

	
	

	/**
	 * Factory-Methode die eine konkrete Implementierung von
	 * IController-Interface, welches einen Macroscopic
	 * Controller darstellt, erzeugt
	 * 
	 * @param rockClass
	 *            Gesteins-Klassen-Constant (z.B. Constant.CLASS_SEDIMENT)
	 * @param dbAltConnect
	 *            Alternative DB-Verbindung
	 * @param sessionID
	 *            eindeutige System-Id
	 * @return Konkrete Implementierung das
	 *         IController-Interface-Controller-typen
	 * @throws SessionException 
	 * @throws GenericException
	 */
	@Deprecated
	public IControllerMacroscopic getControllerMacroscopic(Integer rockClass, DBAlternativeConnection dbAltConnect, UUID sessionID) throws SessionException, GenericException {
		
		// Macroscopic has a local implementation, so it uses the same client/server switch as
		// getControllerShape.
		if ((SystemConfigImpl.getInstance(sessionID).hasDataSourceServer() == true) &&
				(SystemConfigImpl.getInstance(sessionID).isServerSide() == false)) {
			// Service-backed variant, used only by a client with a datasource server.
			return new ControllerMacroscopicServiceImpl(rockClass, dbAltConnect, sessionID);
		} else {
			// Local variant, which works directly on dbAltConnect with the given rockClass.
			return new ControllerMacroscopicImpl(rockClass, dbAltConnect, sessionID);
		}
	}

	
	
	
	
	/**
	 * Factory-Methode die eine konkrete Implementierung von
	 * IController-Interface, welches einen PoreSystem
	 * Controller darstellt, erzeugt
	 * 
	 * @param dbAltConnect
	 *            Alternative DB-Verbindung
	 * @param sessionID
	 *            eindeutige System-Id
	 * @return Konkrete Implementierung das
	 *         IController-Interface-Controller-typen
	 * @throws GenericException 
	 * @throws SessionException
	 */
	@Deprecated
	public IControllerPoreSystem getControllerPoreSystem(DBAlternativeConnection dbAltConnect, UUID sessionID) throws SessionException, GenericException {
		// Always service-backed. There is no local implementation to switch to.
		return new ControllerPoreSystemServiceImpl(dbAltConnect, sessionID);
	}

	
	
	

	
	/**
	 * Factory-Methode die eine konkrete Implementierung von
	 * IController-Interface, welches einen Microscopic
	 * Controller darstellt, erzeugt
	 * 
	 * @param rockClass
	 *            Gesteins-Klassen-Constant (z.B. Constant.CLASS_SEDIMENT)
	 * @param dbAltConnect
	 *            Alternative DB-Verbindung
	 * @param sessionID
	 *            eindeutige System-Id
	 * @return Konkrete Implementierung das
	 *         IController-Interface-Controller-typen
	 * @throws SessionException
	 * @throws GenericException
	 */
	@Deprecated
	public IControllerMicroscopic getControllerMicroscopic(Integer rockClass, DBAlternativeConnection dbAltConnect, UUID sessionID) throws SessionException, GenericException {
		// Always service-backed, with rockClass passed through unchanged.
		return new ControllerMicroscopicServiceImpl(rockClass, dbAltConnect, sessionID);
	}

	
	
	
	/**
	 * Factory-Methode die eine konkrete Implementierung von
	 * IController-Interface, welches einen ThinPosition
	 * Controller darstellt, erzeugt
	 * 
	 * @param dbAltConnect
	 *            Alternative DB-Verbindung
	 * @param sessionID
	 *            eindeutige System-Id
	 * @return Konkrete Implementierung das
	 *         IController-Interface-Controller-typen
	 * @throws GenericException 
	 */
	@Deprecated
	public IControllerThinPosition getControllerThinPosition(DBAlternativeConnection dbAltConnect, UUID sessionID) throws GenericException {
		// A new instance is created per call. Callers that keep it keep their own connection and
		// session.
		return new ControllerThinPositionServiceImpl(dbAltConnect, sessionID);
	}

	
	
	

	/**
	 * Factory-Methode die eine konkrete Implementierung von
	 * IController-Interface, welches einen AdditionalAnalysis
	 * Controller darstellt, erzeugt
	 * 
	 * @param dbAltConnect
	 *            Alternative DB-Verbindung
	 * @param sessionID
	 *            eindeutige System-Id
	 * @return Konkrete Implementierung das
	 *         IController-Interface-Controller-typen
	 * @throws GenericException 
	 */
	@Deprecated
	public IControllerAdditionalAnalysis getControllerAdditionalAnalysis(DBAlternativeConnection dbAltConnect, UUID sessionID) throws GenericException {
		// Always service-backed, with no configuration check.
		return new ControllerAdditionalAnalysisServiceImpl(dbAltConnect, sessionID);
	}
	
	

	
	
	/**
	 * Factory-Methode die eine konkrete Implementierung von
	 * IController-Interface, welches einen MagmaPlacement
	 * Controller darstellt, erzeugt
	 * 
	 * @param dbAltConnect
	 *            Alternative DB-Verbindung
	 * @param sessionID
	 *            eindeutige System-Id
	 * @return Konkrete Implementierung das 
	 *         IController-Interface-Controller-typen
	 * @throws com.ixtedor.common.exception.SessionException
	 * @throws com.ixtedor.common.exception.GenericException
	 */
	@Deprecated
	public IControllerMagmaPlacement getControllerMagmaPlacement(DBAlternativeConnection dbAltConnect, UUID sessionID) throws GenericException, SessionException {
		// Always service-backed. The declared exceptions follow the interface signature of this
		// controller.
		return new ControllerMagmaPlacementServiceImpl(dbAltConnect, sessionID);
	}

	
	
	

	/**
	 * Factory-Methode die eine konkrete Implementierung von
	 * IController-Interface, welches einen TechnicalReport
	 * Controller darstellt, erzeugt
	 * 
	 * @param dbAltConnect
	 *            Alternative DB-Verbindung
	 * @param sessionID
	 *            eindeutige System-Id
	 * @return Konkrete Implementierung das
	 *         IController-Interface-Controller-typen
	 * @throws GenericException 
	 */
	@Deprecated
	public IControllerTechnicalReport getControllerTechnicalReport(DBAlternativeConnection dbAltConnect, UUID sessionID) throws GenericException {
		// Always service-backed, with no configuration check.
		return new ControllerTechnicalReportServiceImpl(dbAltConnect, sessionID);
	}

	
	
	
	
	/**
	 * Factory-Methode die eine konkrete Implementierung von
	 * IController-Interface, welches einen GrainAnalysis
	 * Controller darstellt, erzeugt
	 * 
	 * @param dbAltConnect
	 *            Alternative DB-Verbindung
	 * @param sessionID
	 *            eindeutige System-Id
	 * @return Konkrete Implementierung das
	 *         IController-Interface-Controller-typen
	 * @throws GenericException 
	 */
	@Deprecated
	public IControllerGrainAnalysis getControllerGrainAnalysis(DBAlternativeConnection dbAltConnect, UUID sessionID) throws GenericException {
		// Grain analysis has a local implementation, so the same client/server switch applies as
		// for Shape and Macroscopic.
		if ((SystemConfigImpl.getInstance(sessionID).hasDataSourceServer() == true) &&
				(SystemConfigImpl.getInstance(sessionID).isServerSide() == false)) {
			return new ControllerGrainAnalysisServiceImpl(dbAltConnect, sessionID);
		} else {
			return new ControllerGrainAnalysisImpl(dbAltConnect, sessionID);
		}
	}

	
	
	
	/**
	 * Factory-Methode die eine konkrete Implementierung von
	 * IController-Interface, welches einen Petrogenesis
	 * Controller darstellt, erzeugt
	 * 
	 * @param dbAltConnect
	 *            Alternative DB-Verbindung
	 * @param sessionID
	 *            eindeutige System-Id
	 * @return Konkrete Implementierung das  
	 *         IController-Interface-Controller-typen
	 * @throws com.ixtedor.common.exception.SessionException
	 * @throws com.ixtedor.common.exception.GenericException
	 */
	@Deprecated
	public IControllerPetrogenesis getControllerPetrogenesis(DBAlternativeConnection dbAltConnect, UUID sessionID) throws GenericException, SessionException {
		// Always service-backed, with no configuration check.
		return new ControllerPetrogenesisServiceImpl(dbAltConnect, sessionID);
	}

	
	

	/**
	 * Factory-Methode die eine konkrete Implementierung von
	 * IController-Interface, welches einen LaboratorialAnalysis
	 * Controller darstellt, erzeugt
	 * 
	 * @param dbAltConnect
	 *            Alternative DB-Verbindung
	 * @param sessionID
	 *            eindeutige System-Id
	 * @return Konkrete Implementierung das
	 *         IController-Interface-Controller-typen
	 * @throws com.ixtedor.common.exception.SessionException
	 * @throws com.ixtedor.common.exception.GenericException
	 */
	@Deprecated
	public IControllerLaboratorialAnalysis getControllerLaboratorialAnalysis(DBAlternativeConnection dbAltConnect, UUID sessionID) throws GenericException, SessionException {
		// Always service-backed. The retry and properties-file recovery live in the created class.
		return new ControllerLaboratorialAnalysisServiceImpl(dbAltConnect, sessionID);
	}

	
	
	
	/**
	 * Factory-Methode die eine konkrete Implementierung von
	 * IController-Interface, welches einen Total
	 * Controller darstellt, erzeugt
	 * 
	 * @param rockClass
	 *            Gesteins-Klassen-Constant (z.B. Constant.CLASS_SEDIMENT)
	 * @param dbAltConnect
	 *            Alternative DB-Verbindung
	 * @param sessionID
	 *            eindeutige System-Id
	 * @return Konkrete Implementierung das
	 *         IController-Interface-Controller-typen
	 * @throws com.ixtedor.common.exception.GenericException
	 */
	@Deprecated
	public IControllerTotal getControllerTotal(Integer rockClass, DBAlternativeConnection dbAltConnect, UUID sessionID) throws GenericException {
		// rockClass is passed through unchanged to the service controller.
		return new ControllerTotalServiceImpl(rockClass, dbAltConnect, sessionID);
	}

	
	
	
	
	/**
	 * Factory-Methode die eine konkrete Implementierung von
	 * IController-Interface, welches einen Thin
	 * Controller darstellt, erzeugt
	 * 
	 * @param dbAltConnect
	 *            Alternative DB-Verbindung
	 * @param sessionID
	 *            eindeutige System-Id
	 * @return Konkrete Implementierung das
	 *         IController-Interface-Controller-typen
	 * @throws com.ixtedor.common.exception.GenericException
	 */
	@Deprecated
	public IControllerThin getControllerThin(DBAlternativeConnection dbAltConnect, UUID sessionID) throws GenericException {
		// Always service-backed, with no configuration check.
		return new ControllerThinServiceImpl(dbAltConnect, sessionID);
	}

	
	
	/**
	 * Factory-Methode die eine konkrete Implementierung von
	 * IController-Interface, welches einen PetrographicDescriptionTemplate
	 * Controller darstellt, erzeugt
	 * 
	 * @param rockclass
	 *            Gesteins-Klassen-Constant (z.B. Constant.CLASS_SEDIMENT)
	 * @param dbAltConn
	 *            Alternative DB-Verbindung
	 * @param sessionID
	 *            eindeutige System-Id
	 * @return Konkrete Implementierung das
	 *         IController-Interface-Controller-typen
	 * @throws SessionException 
	 * @throws GenericException
	 */
	@Deprecated
	public IControllerPetrographicDescriptionTemplate getControllerPetrographicDescriptionTemplate(Integer rockclass, DBAlternativeConnection dbAltConn, UUID sessionID) throws GenericException, SessionException {
		// The parameter names differ from the other methods (rockclass, dbAltConn), but they are
		// passed on in the same order.
		return new ControllerPetrographicDescriptionTemplateServiceImpl(rockclass, dbAltConn, sessionID);
	}

	
	
	
	/**
	 * Factory-Methode die eine konkrete Implementierung von
	 * IController-Interface, welches einen Security
	 * Controller darstellt, erzeugt
	 * 
	 * @param sessionID
	 *            eindeutige System-Id
	 * @return Konkrete Implementierung das
	 *         IController-Interface-Controller-typen
	 */
	@Deprecated
	public IControllerSecurity getControllerSecurity(UUID sessionID) {
		// Takes only the session ID and always returns the service-backed security controller.
		return new ControllerSecurityServiceImpl(sessionID);
	}
}
