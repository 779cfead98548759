/*
 * Builds, on each call, the data-access object for one kind of petrographic record, chosen by the
 * rock class fixed at construction and by the session's configuration. Most getters first ask
 * SystemConfigImpl whether services are used at the client side, then whether isPetrobrVersion
 * holds, and otherwise fall back to an Oracle-named implementation. Within a branch, the rock
 * class picks an igneous, metamorphic, combined or shared variant. The optional
 * DBAlternativeConnection goes to the configuration checks and to most constructors, and in two
 * getters its client ID overrides the configured one. Nothing is cached: each call returns a newly
 * built object or, in one case, null.
 */
package com.ixtedor.geo.dao.datamodel.oracleimpl;

import com.ixtedor.common.config.SystemConfig;
import com.ixtedor.common.config.defaultimpl.SystemConfigImpl;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.dictionary.IKnowledgeBase;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.geo.dao.datamodel.AdditionalAnalysisDAO;
import com.ixtedor.geo.dao.datamodel.CompositionDAO;
import com.ixtedor.geo.dao.datamodel.CompositionTemplateDAO;
import com.ixtedor.geo.dao.datamodel.DataModelDAOFactory;
import com.ixtedor.geo.dao.datamodel.GrainAnalysisDAO;
import com.ixtedor.geo.dao.datamodel.IdentificationDAO;
import com.ixtedor.geo.dao.datamodel.LaboratorialAnalysisDAO;
import com.ixtedor.geo.dao.datamodel.MacroscopicDAO;
import com.ixtedor.geo.dao.datamodel.MagmaPlacementDAO;
import com.ixtedor.geo.dao.datamodel.MicroscopicDAO;
import com.ixtedor.geo.dao.datamodel.PetrogenesisDAO;
import com.ixtedor.geo.dao.datamodel.PetrographicDescriptionDAO;
import com.ixtedor.geo.dao.datamodel.PetrographicDescriptionTemplateDAO;
import com.ixtedor.geo.dao.datamodel.PetrophysicsDAO;
import com.ixtedor.geo.dao.datamodel.PictureDAO;
import com.ixtedor.geo.dao.datamodel.PictureIdentificationDAO;
import com.ixtedor.geo.dao.datamodel.PictureSetDAO;
import com.ixtedor.geo.dao.datamodel.PictureShapeAnnotationDAO;
import com.ixtedor.geo.dao.datamodel.PoreSystemDAO;
import com.ixtedor.geo.dao.datamodel.RGBColorDAO;
import com.ixtedor.geo.dao.datamodel.RockViewerPictureQueryAnnotationDAO;
import com.ixtedor.geo.dao.datamodel.RockViewerPictureSubtitleDAO;
import com.ixtedor.geo.dao.datamodel.RockviewerPictureDAO;
import com.ixtedor.geo.dao.datamodel.RockviewerPictureIdentificationDAO;
import com.ixtedor.geo.dao.datamodel.RockviewerPictureShapeAnnotationDAO;
import com.ixtedor.geo.dao.datamodel.ShapeLabelDAO;
import com.ixtedor.geo.dao.datamodel.TechnicalReportDAO;
import com.ixtedor.geo.dao.datamodel.ThinDAO;
import com.ixtedor.geo.dao.datamodel.ThinIdentificationDao;
import com.ixtedor.geo.dao.datamodel.ThinPositionDAO;
import com.ixtedor.geo.dao.datamodel.TotalDAO;
import com.ixtedor.geo.dao.datamodel.defaultimpl.DefaultPetrophysicsDAO;
import com.ixtedor.geo.dao.datamodel.oracleimpl.igneousmetamorphic.OracleCompositionIgneMetaDAO;
import com.ixtedor.geo.dao.datamodel.oracleimpl.igneousmetamorphic.OracleCompositionTemplateIgneMetaDAO;
import com.ixtedor.geo.dao.datamodel.oracleimpl.igneousmetamorphic.OracleIdentificationIgneousDAO;
import com.ixtedor.geo.dao.datamodel.oracleimpl.igneousmetamorphic.OracleIdentificationMetamorphicDAO;
import com.ixtedor.geo.dao.datamodel.oracleimpl.igneousmetamorphic.OracleMacroscopicIgneousDAO;
import com.ixtedor.geo.dao.datamodel.oracleimpl.igneousmetamorphic.OracleMacroscopicMetamorphicDAO;
import com.ixtedor.geo.dao.datamodel.oracleimpl.igneousmetamorphic.OracleMagmaPlacementDAO;
import com.ixtedor.geo.dao.datamodel.oracleimpl.igneousmetamorphic.OracleMicroscopicIgneousDAO;
import com.ixtedor.geo.dao.datamodel.oracleimpl.igneousmetamorphic.OracleMicroscopicMetamorphicDAO;
import com.ixtedor.geo.dao.datamodel.oracleimpl.igneousmetamorphic.OraclePetrographicDescriptionIgneMetaDAO;
import com.ixtedor.geo.dao.datamodel.oracleimpl.igneousmetamorphic.OraclePetrographicDescriptionIgneousDAO;
import com.ixtedor.geo.dao.datamodel.oracleimpl.igneousmetamorphic.OraclePetrographicDescriptionMetamorphicDAO;
import com.ixtedor.geo.dao.datamodel.oracleimpl.igneousmetamorphic.OraclePetrographicDescriptionTemplateIgneMetaDAO;
import com.ixtedor.geo.dao.datamodel.oracleimpl.igneousmetamorphic.OracleTechnicalReportDAO;
import com.ixtedor.geo.dao.datamodel.oracleimpl.igneousmetamorphic.OracleThinIdentificationIgneMetaDAO;
import com.ixtedor.geo.dao.datamodel.oracleimpl.igneousmetamorphic.OracleTotalIgneMetaDAO;
import com.ixtedor.geo.dao.datamodel.petrobr.impl.PetrobrAdditionalAnalysisDao;
import com.ixtedor.geo.dao.datamodel.petrobr.impl.PetrobrIdentificationDao;
import com.ixtedor.geo.dao.datamodel.petrobr.impl.PetrobrLaboratorialAnalysisDao;
import com.ixtedor.geo.dao.datamodel.petrobr.impl.PetrobrPetrographicDescriptionDao;
import com.ixtedor.geo.dao.datamodel.petrobr.impl.PetrobrPetrophysicsDao;
import com.ixtedor.geo.dao.datamodel.petrobr.impl.PetrobrPictureDao;
import com.ixtedor.geo.dao.datamodel.petrobr.impl.PetrobrPictureSetDao;
import com.ixtedor.geo.dao.datamodel.petrobr.impl.PetrobrPictureShapeAnnotationDao;
import com.ixtedor.geo.dao.datamodel.petrobr.impl.PetrobrRockviewerPictureDao;
import com.ixtedor.geo.dao.datamodel.petrobr.impl.PetrobrRockviewerPictureIdentificationDao;
import com.ixtedor.geo.dao.datamodel.petrobr.impl.PetrobrRockviewerPictureQueryAnnotationDao;
import com.ixtedor.geo.dao.datamodel.petrobr.impl.PetrobrRockviewerPictureShapeAnnotationDao;
import com.ixtedor.geo.dao.datamodel.petrobr.impl.PetrobrRockviewerPictureSubtitleDao;
import com.ixtedor.geo.dao.datamodel.petrobr.impl.PetrobrShapeLabelDao;
import com.ixtedor.geo.dao.datamodel.petrobr.impl.PetrobrThinDao;
import com.ixtedor.geo.dao.datamodel.petrobr.impl.PetrobrThinIdentificationDao;
import com.ixtedor.geo.dao.datamodel.petrobr.impl.PetrobrThinPositionDao;
import com.ixtedor.geo.dao.datamodel.petrobr.impl.igneousmetamorphic.PetrobrIdentificationIgneousDao;
import com.ixtedor.geo.dao.datamodel.petrobr.impl.igneousmetamorphic.PetrobrIdentificationMetamorphicDao;
import com.ixtedor.geo.dao.datamodel.petrobr.impl.igneousmetamorphic.PetrobrMagmaPlacementDao;
import com.ixtedor.geo.dao.datamodel.petrobr.impl.igneousmetamorphic.PetrobrPetrographicDescriptionIgneMetaDao;
import com.ixtedor.geo.dao.datamodel.petrobr.impl.igneousmetamorphic.PetrobrPetrographicDescriptionIgneousDao;
import com.ixtedor.geo.dao.datamodel.petrobr.impl.igneousmetamorphic.PetrobrPetrographicDescriptionMetamorphicDao;
import com.ixtedor.geo.dao.datamodel.petrobr.impl.igneousmetamorphic.PetrobrThinIdentificationIgneMetaDao;
import com.ixtedor.geo.dao.datamodel.petrobr.service.PetrobrAdditionalAnalysisServiceDao;
import com.ixtedor.geo.dao.datamodel.petrobr.service.PetrobrCompositionServiceDao;
import com.ixtedor.geo.dao.datamodel.petrobr.service.PetrobrCompositionTemplateServiceDao;
import com.ixtedor.geo.dao.datamodel.petrobr.service.PetrobrIdentificationServiceDao;
import com.ixtedor.geo.dao.datamodel.petrobr.service.PetrobrLaboratorialAnalysisServiceDao;
import com.ixtedor.geo.dao.datamodel.petrobr.service.PetrobrMicroscopicServiceDao;
import com.ixtedor.geo.dao.datamodel.petrobr.service.PetrobrPetrographicDescriptionServiceDao;
import com.ixtedor.geo.dao.datamodel.petrobr.service.PetrobrPetrographicDescriptionTemplateServiceDao;
import com.ixtedor.geo.dao.datamodel.petrobr.service.PetrobrPetrophysicsServiceDao;
import com.ixtedor.geo.dao.datamodel.petrobr.service.PetrobrPictureIdentificationServiceDao;
import com.ixtedor.geo.dao.datamodel.petrobr.service.PetrobrPictureServiceDao;
import com.ixtedor.geo.dao.datamodel.petrobr.service.PetrobrPictureSetServiceDao;
import com.ixtedor.geo.dao.datamodel.petrobr.service.PetrobrPictureShapeAnnotationServiceDao;
import com.ixtedor.geo.dao.datamodel.petrobr.service.PetrobrPoreSystemServiceDao;
import com.ixtedor.geo.dao.datamodel.petrobr.service.PetrobrRGBColorServiceDao;
import com.ixtedor.geo.dao.datamodel.petrobr.service.PetrobrRockviewerPictureIdentificationServiceDao;
import com.ixtedor.geo.dao.datamodel.petrobr.service.PetrobrRockviewerPictureQueryAnnotationServiceDao;
import com.ixtedor.geo.dao.datamodel.petrobr.service.PetrobrRockviewerPictureServiceDao;
import com.ixtedor.geo.dao.datamodel.petrobr.service.PetrobrRockviewerPictureShapeAnnotationServiceDao;
import com.ixtedor.geo.dao.datamodel.petrobr.service.PetrobrRockviewerPictureSubtitleServiceDao;
import com.ixtedor.geo.dao.datamodel.petrobr.service.PetrobrShapeLabelServiceDao;
import com.ixtedor.geo.dao.datamodel.petrobr.service.PetrobrThinIdentificationServiceDao;
import com.ixtedor.geo.dao.datamodel.petrobr.service.PetrobrThinPositionServiceDao;
import com.ixtedor.geo.dao.datamodel.petrobr.service.PetrobrThinServiceDao;
import com.ixtedor.geo.dao.datamodel.petrobr.service.PetrobrTotalServiceDao;
import com.ixtedor.geo.dao.datamodel.petrobr.service.igneousmetamorphic.PetrobrCompositionIgneMetaServiceDao;
import com.ixtedor.geo.dao.datamodel.petrobr.service.igneousmetamorphic.PetrobrCompositionTemplateIgneMetaServiceDao;
import com.ixtedor.geo.dao.datamodel.petrobr.service.igneousmetamorphic.PetrobrIdentificationIgneousServiceDao;
import com.ixtedor.geo.dao.datamodel.petrobr.service.igneousmetamorphic.PetrobrIdentificationMetamorphicServiceDao;
import com.ixtedor.geo.dao.datamodel.petrobr.service.igneousmetamorphic.PetrobrMagmaPlacementServiceDao;
import com.ixtedor.geo.dao.datamodel.petrobr.service.igneousmetamorphic.PetrobrMicroscopicIgneousServiceDao;
import com.ixtedor.geo.dao.datamodel.petrobr.service.igneousmetamorphic.PetrobrMicroscopicMetamorphicServiceDao;
import com.ixtedor.geo.dao.datamodel.petrobr.service.igneousmetamorphic.PetrobrPetrogenesisServiceDao;
import com.ixtedor.geo.dao.datamodel.petrobr.service.igneousmetamorphic.PetrobrPetrographicDescriptionIgneMetaServiceDao;
import com.ixtedor.geo.dao.datamodel.petrobr.service.igneousmetamorphic.PetrobrPetrographicDescriptionIgneousServiceDao;
import com.ixtedor.geo.dao.datamodel.petrobr.service.igneousmetamorphic.PetrobrPetrographicDescriptionMetamorphicServiceDao;
import com.ixtedor.geo.dao.datamodel.petrobr.service.igneousmetamorphic.PetrobrPetrographicDescriptionTemplateIgneMetaServiceDao;
import com.ixtedor.geo.dao.datamodel.petrobr.service.igneousmetamorphic.PetrobrTechnicalReportServiceDao;
import com.ixtedor.geo.dao.datamodel.petrobr.service.igneousmetamorphic.PetrobrThinIdentificationIgneMetaServiceDao;
import com.ixtedor.geo.dao.datamodel.petrobr.service.igneousmetamorphic.PetrobrTotalIgneMetaServiceDao;

import java.sql.SQLException;
import java.util.UUID;

import javax.naming.NamingException;

/**
 * Holds only the rock class and the optional connection, both fixed for the factory's life. The
 * configuration is read again on every getter call instead of being stored, so one factory serves
 * several sessions by passing each session's UUID to the lookups.
 */
public class OracleDAOFactory extends DataModelDAOFactory{
	
	/**
	 * Null means no rock-class-specific variant. Every test checks for non-null before calling
	 * equals, so a null class always reaches the shared or general DAO instead of failing.
	 */
	private Integer intRockClass = null;
	/**
	 * May be null when the one-argument constructor is used. When set, it is passed to the
	 * configuration checks and to most DAO constructors. Its client ID, if present, takes
	 * precedence in getPetrophysicsDAO and getPetrographicDescriptionDAO.
	 */
	private DBAlternativeConnection dbAltConn = null;
	
	// Validar se uso é somente por classe de rocha e veio correto
	public OracleDAOFactory(Integer rockClass) {
		// Delegates with a null connection, so DAOs built from this factory receive null for
		// dbAltConn and the configuration checks get null as well.
		this(rockClass, null);
	}
	
	/**
	 * Stores both values as given, with no validation. Rock classes are later compared with equals
	 * against IKnowledgeBase constants, so any Integer with the same value matches, whether or not
	 * it is the same boxed object.
	 */
	public OracleDAOFactory(Integer rockClass, DBAlternativeConnection dbAltConnect) {
		intRockClass = rockClass;
		dbAltConn = dbAltConnect;
	}

	@Override
	public void finalize() throws Throwable {
		// Only defers to the superclass. The factory does not close or release dbAltConn here,
		// because it does not own that connection's lifetime.
		super.finalize();
	}

	// Passes unchecked exceptions on as they are and wraps any other checked one in SQLException.
	private static SQLException asSQLException(Exception e) {
		// Unchecked exceptions leave from here, so "throw asSQLException(e)" reaches its own throw
		// only for checked ones. For example, an IllegalArgumentException from a constructor
		// passes through unchanged, an SQLException comes back as the same object, and a
		// NamingException becomes the cause of a new SQLException.
		if (e instanceof RuntimeException) {
			throw (RuntimeException) e;
		}
		// Returning rather than throwing lets each catch block end in a visible throw statement.
		// The compiler then accepts the getter with only SQLException declared, even though the
		// caught type is Exception.
		return e instanceof SQLException ? (SQLException) e : new SQLException(e);
	}

	/**
	 * Every step, including the configuration lookups, runs inside the catch-all below. Any
	 * failure is printed and rethrown to the caller. Rock class 8 has no variant here
	 * and gets the shared DAO.
	 */
	@Override
	public IdentificationDAO getIdentificationDAO(UUID sessionID)  throws SQLException{
		// Every branch below assigns this variable, and a failing constructor leaves through the
		// catch. So the final return never hands back null.
		IdentificationDAO instance = null;
		
		// The services flag is tested before isPetrobrVersion, so a session with both flags set
		// gets the service DAO. For example, ROCK_CLASS_METAMORPHIC with only the version flag set
		// yields PetrobrIdentificationMetamorphicDao.
		try {
			//Verificando primeiro o servicesAtClientSide, depois a versão com DAOs próprios
			//Verifica se está usando services no client side
			if(SystemConfigImpl.getInstance(sessionID).isPetrobrUsingServicesAtClientSide(dbAltConn, sessionID)){
				//Verifica se é classe de rocha igneous 
				if (intRockClass != null && intRockClass.equals(IKnowledgeBase.ROCK_CLASS_IGNEOUS)) {
					//Instancia o serviço para igneous
					instance = new PetrobrIdentificationIgneousServiceDao(dbAltConn, sessionID);
				} 
				//Verifica se é classe de rocha metamophic
				else if (intRockClass != null && intRockClass.equals(IKnowledgeBase.ROCK_CLASS_METAMORPHIC)) {
					//Instancia o serviço para metamorphic
					instance = new PetrobrIdentificationMetamorphicServiceDao(dbAltConn, sessionID);
				} 
				//Instancia o serviço com as tabelas que são igual para todos os tipos de rochas.
				else {
					//Instancia o serviço
					instance = new PetrobrIdentificationServiceDao(dbAltConn, sessionID);
				}
			} //Verifica se está usando a versão com DAOs próprios (sem services no client side)
			else if (SystemConfigImpl.getInstance(sessionID).isPetrobrVersion(dbAltConn, sessionID)){
				//Verifica se é classe de rocha igneous 
				if (intRockClass != null && intRockClass.equals(IKnowledgeBase.ROCK_CLASS_IGNEOUS)) {
					// Unlike the service and Oracle-named variants, the three DAOs in this branch
					// are built from the session alone, without dbAltConn.
					instance = new PetrobrIdentificationIgneousDao(sessionID);
				} 
				//Verifica se é classe de rocha metamophic
				else if (intRockClass != null && intRockClass.equals(IKnowledgeBase.ROCK_CLASS_METAMORPHIC)) {
					instance = new PetrobrIdentificationMetamorphicDao(sessionID);
				}
				else {
					instance = new PetrobrIdentificationDao(sessionID);
				}
			}
			//Verifica se é classe de rocha igneous
			else if (intRockClass != null && intRockClass.equals(IKnowledgeBase.ROCK_CLASS_IGNEOUS)) {
				// Reached only when both configuration flags are false. From here the rock class
				// alone decides.
				instance = new OracleIdentificationIgneousDAO(dbAltConn, sessionID);
			} 
			//Verifica se é classe de rocha metamorphic
			else if (intRockClass != null && intRockClass.equals(IKnowledgeBase.ROCK_CLASS_METAMORPHIC)) {
				instance = new OracleIdentificationMetamorphicDAO(dbAltConn, sessionID);
			} 
			//Instancia a classe com as tabelas que são igual para os tipos de rochas.
			else {
				// Taken for a null rock class and for any class other than igneous or metamorphic,
				// including ROCK_CLASS_IGNEOUS_METAMORPHIC, which has no combined variant in this
				// getter.
				instance = new OracleIdentificationDAO(dbAltConn, sessionID);
			}

		} catch (Exception e) {
			// The exception is printed and passed on to the caller.
			e.printStackTrace();
			throw asSQLException(e);
		}
		return instance;
	}

	
	/**
	 * Reads no configuration flag: every session gets an Oracle-named DAO chosen only by rock
	 * class. A combined igneous-metamorphic class falls to the shared OracleMacroscopicDAO, like
	 * null.
	 */
	@Override
	public MacroscopicDAO getMacroscopicDAO(UUID sessionID) throws SQLException, NamingException, SessionException{
		//Igneous
		if (intRockClass != null && intRockClass.equals(IKnowledgeBase.ROCK_CLASS_IGNEOUS)) {
			return new OracleMacroscopicIgneousDAO(dbAltConn, sessionID);
		}
		//Metamorphic
		else if (intRockClass != null && intRockClass.equals(IKnowledgeBase.ROCK_CLASS_METAMORPHIC)) {
			return new OracleMacroscopicMetamorphicDAO(dbAltConn, sessionID);
		}
		// Default for null and for every rock class other than the two tested above.
		return new OracleMacroscopicDAO(dbAltConn, sessionID);
	}

		
	/**
	 * Three-way choice by configuration only; the rock class is ignored. The services flag is read
	 * first, so it outranks isPetrobrVersion when both are true.
	 */
	@Override
	public AdditionalAnalysisDAO getAdditionalAnalysisDAO(UUID sessionID) throws SQLException{
		if (SystemConfigImpl.getInstance(sessionID).isPetrobrUsingServicesAtClientSide(dbAltConn, sessionID))
			return new PetrobrAdditionalAnalysisServiceDao(dbAltConn, sessionID);
		else if (SystemConfigImpl.getInstance(sessionID).isPetrobrVersion(dbAltConn, sessionID))
			return new PetrobrAdditionalAnalysisDao(dbAltConn, sessionID);
		else
			return new OracleAdditionalAnalysisDAO(dbAltConn, sessionID);
	}

	/**
	 * After the services check, this getter branches on the client ID rather than on
	 * isPetrobrVersion. The rock class plays no part.
	 */
	@Override
	public PetrophysicsDAO getPetrophysicsDAO(UUID sessionID) throws SQLException, NamingException, SessionException{
		//Verifica se está usando services no client side
		if (SystemConfigImpl.getInstance(sessionID).isPetrobrUsingServicesAtClientSide(dbAltConn, sessionID)) {
			return new PetrobrPetrophysicsServiceDao(dbAltConn, sessionID);
		}
		Integer clientID = null;
		// Starts from the client configured for the session. The next step may replace it.
		clientID = SystemConfigImpl.getInstance(sessionID).getClient();
		
		// A connection that reports its own client overrides the configured one, while a
		// connection whose getClient returns null keeps the configured value. For example, a
		// configured CLIENT_GENERAL with a connection reporting CLIENT_PETROBR yields
		// PetrobrPetrophysicsDao.
		if(dbAltConn != null && dbAltConn.getClient() != null) {
			clientID = dbAltConn.getClient();
		}
		
		switch(clientID){
		case SystemConfig.CLIENT_PETROBR:
			// Built from the session alone, without dbAltConn.
			return new PetrobrPetrophysicsDao(sessionID);
		case SystemConfig.CLIENT_GENERAL:
		// The two client cases fall through to one shared implementation.
		case SystemConfig.CLIENT_GEOUFRGS:
			//Versão padrão do sistema. Pensar em utilizar uma implementação default para outros clientes não tratados
			return new DefaultPetrophysicsDAO(dbAltConn, sessionID);
		default:
			// Any client ID not listed gets null, so callers of this getter receive no DAO for
			// such clients.
			return null;
		}
	}

	
	/**
	 * The only getter here that gives ROCK_CLASS_IGNEOUS_METAMORPHIC its own variant, and it does
	 * so in every mode. Service mode is chosen by flag; outside it, the choice uses the client ID
	 * with the same connection override as getPetrophysicsDAO.
	 */
	@Override
	public PetrographicDescriptionDAO getPetrographicDescriptionDAO(
			UUID sessionID) throws SQLException{
		
		if (SystemConfigImpl.getInstance(sessionID).isPetrobrUsingServicesAtClientSide(dbAltConn, sessionID)) {
			
			//Se for rocha igneous
			if (intRockClass != null && intRockClass.equals(IKnowledgeBase.ROCK_CLASS_IGNEOUS)) {
				return new PetrobrPetrographicDescriptionIgneousServiceDao(dbAltConn, sessionID);
			} 
			//Se for rocha metamórfica
			else if (intRockClass != null && intRockClass.equals(IKnowledgeBase.ROCK_CLASS_METAMORPHIC)) {
				return new PetrobrPetrographicDescriptionMetamorphicServiceDao(dbAltConn, sessionID);
			}
			//Se for igneous / metamórfica
			else if (intRockClass != null && intRockClass.equals(IKnowledgeBase.ROCK_CLASS_IGNEOUS_METAMORPHIC)) {
				return new PetrobrPetrographicDescriptionIgneMetaServiceDao(dbAltConn, sessionID);
			}
			//Se não for nenhuma das anteriores
			else {
				return new PetrobrPetrographicDescriptionServiceDao(dbAltConn, sessionID);
			}
		}
		else {
		// Filled only by the client-ID branches below. The service branch has already returned, so
		// this variable is never used there.
		PetrographicDescriptionDAO instance = null;
		
		Integer clientID = null;
		clientID = SystemConfigImpl.getInstance(sessionID).getClient();
		
		// Same precedence as in getPetrophysicsDAO: a non-null client on dbAltConn replaces the
		// configured client for this call only.
		if(dbAltConn != null && dbAltConn.getClient() != null) {
			clientID = dbAltConn.getClient();
		}
		
		// Every client other than CLIENT_PETROBR, general ones included, takes the Oracle-named
		// set below.
		if(clientID == SystemConfig.CLIENT_PETROBR) {
		
			// A constructor failure is printed and rethrown to the caller.
			try {
				if (intRockClass != null && intRockClass.equals(IKnowledgeBase.ROCK_CLASS_IGNEOUS)) {
					instance = new PetrobrPetrographicDescriptionIgneousDao(dbAltConn, sessionID);
				} else if (intRockClass != null && intRockClass.equals(IKnowledgeBase.ROCK_CLASS_METAMORPHIC)) {
					instance = new PetrobrPetrographicDescriptionMetamorphicDao(dbAltConn, sessionID);
				} else if (intRockClass != null && intRockClass.equals(IKnowledgeBase.ROCK_CLASS_IGNEOUS_METAMORPHIC)) {
					instance = new PetrobrPetrographicDescriptionIgneMetaDao(dbAltConn, sessionID);
				} else {
					// A null rock class and any class outside the three named ones end here.
					instance = new PetrobrPetrographicDescriptionDao(dbAltConn, sessionID);
				}
			} catch (Exception e) {
				e.printStackTrace();
				throw asSQLException(e);
			}
		}
		else {
			// Same handling as the Petrobr branch: a failed construction is printed and rethrown.
			try {
				if (intRockClass != null && intRockClass.equals(IKnowledgeBase.ROCK_CLASS_IGNEOUS)) {
					// Mirrors the branch above class for class, so adding a rock-class variant
					// means changing both chains and the service chain.
					instance = new OraclePetrographicDescriptionIgneousDAO(dbAltConn, sessionID);
				} else if (intRockClass != null && intRockClass.equals(IKnowledgeBase.ROCK_CLASS_METAMORPHIC)) {
					instance = new OraclePetrographicDescriptionMetamorphicDAO(dbAltConn, sessionID);
				} else if (intRockClass != null && intRockClass.equals(IKnowledgeBase.ROCK_CLASS_IGNEOUS_METAMORPHIC)) {
					instance = new OraclePetrographicDescriptionIgneMetaDAO(dbAltConn, sessionID);
				} else {
					instance = new OraclePetrographicDescriptionDAO(dbAltConn, sessionID);
				}
			} catch (Exception e) {
				e.printStackTrace();
				throw asSQLException(e);
			}
		}
		
		// Non-null on normal exit, since each branch assigns it or rethrows.
		return instance;
		}//fim else
	}

	
	/**
	 * Tests the rock class first and the services flag inside each branch, the reverse of most
	 * getters. There is no isPetrobrVersion path, so outside service mode the Oracle-named DAO is
	 * returned. A combined igneous-metamorphic class gets the shared DAO.
	 */
	@Override
	public MicroscopicDAO getMicroscopicDAO(UUID sessionID) throws SQLException, NamingException, SessionException{
		
		//Se for Igneous
		if (intRockClass != null && intRockClass.equals(IKnowledgeBase.ROCK_CLASS_IGNEOUS)) {
			if (SystemConfigImpl.getInstance(sessionID).isPetrobrUsingServicesAtClientSide(dbAltConn, sessionID)) {
				return new PetrobrMicroscopicIgneousServiceDao(dbAltConn, sessionID);
			}
			return new OracleMicroscopicIgneousDAO(dbAltConn, sessionID);
		} 
		//Se for Metamorphic
		else if (intRockClass != null && intRockClass.equals(IKnowledgeBase.ROCK_CLASS_METAMORPHIC)) {
			if(SystemConfigImpl.getInstance(sessionID).isPetrobrUsingServicesAtClientSide(dbAltConn, sessionID)) {
				return new PetrobrMicroscopicMetamorphicServiceDao(dbAltConn, sessionID);
			}
			return new OracleMicroscopicMetamorphicDAO(dbAltConn, sessionID);
		}
		else {
			// Reached by null and by every class other than igneous or metamorphic.
			if (SystemConfigImpl.getInstance(sessionID).isPetrobrUsingServicesAtClientSide(dbAltConn, sessionID))
				return new PetrobrMicroscopicServiceDao(dbAltConn, sessionID);
			return new OracleMicroscopicDAO(dbAltConn, sessionID);
		}
	}

	
	/**
	 * Null and every rock class except 1, 2 and 8 use the shared DAO. Any exception, including one
	 * from the configuration lookups, is printed and rethrown.
	 */
	@Override
	public ThinIdentificationDao getThinIdentificationDao(UUID sessionID) throws SQLException{
		
		// As in getIdentificationDAO, every path either assigns this variable or throws, so the
		// final return is never null.
		ThinIdentificationDao instance = null;

		try {
			// Metamorphic, igneous and the combined class map to the same IgneMeta DAO in each
			// mode. For example, ROCK_CLASS_IGNEOUS with services off and the version flag on
			// gives PetrobrThinIdentificationIgneMetaDao.
			if (intRockClass != null && (intRockClass.equals(IKnowledgeBase.ROCK_CLASS_METAMORPHIC) || intRockClass.equals(IKnowledgeBase.ROCK_CLASS_IGNEOUS) || intRockClass.equals(IKnowledgeBase.ROCK_CLASS_IGNEOUS_METAMORPHIC)))// Tabela compartilhada pela rocha metamorphic, igneous, ign+met
			{
				//Usa services no client side quando configurado
				if(SystemConfigImpl.getInstance(sessionID).isPetrobrUsingServicesAtClientSide(dbAltConn, sessionID)){
					//Instancia o serviço
					instance = new PetrobrThinIdentificationIgneMetaServiceDao(dbAltConn, sessionID);
				}else{
					// Inside the non-service branch, isPetrobrVersion then picks between the two
					// remaining implementations. All of them here receive dbAltConn.
					if (SystemConfigImpl.getInstance(sessionID).isPetrobrVersion(dbAltConn, sessionID)) {
						instance = new PetrobrThinIdentificationIgneMetaDao(dbAltConn, sessionID);
					}
					else {
						instance = new OracleThinIdentificationIgneMetaDAO(dbAltConn, sessionID);
					}
				}
			} else {
				//Usa services no client side quando configurado
				if(SystemConfigImpl.getInstance(sessionID).isPetrobrUsingServicesAtClientSide(dbAltConn, sessionID)){
					//Instancia o serviço
					instance = new PetrobrThinIdentificationServiceDao(dbAltConn, sessionID);
				} else if (SystemConfigImpl.getInstance(sessionID).isPetrobrVersion(dbAltConn, sessionID)) {
					instance = new PetrobrThinIdentificationDao(dbAltConn, sessionID);
				}
				else {
					// Reached by a null rock class, and by any other class, when neither
					// configuration flag is set.
					instance = new OracleThinIdentificationDAO(dbAltConn, sessionID);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw asSQLException(e);
		}
		return instance;
	}

	
	/**
	 * The services check runs outside any try, so its exceptions propagate. The constructor
	 * failures below are printed and then rethrown.
	 */
	@Override
	public ThinDAO getThinDAO(UUID sessionID) throws SQLException{
		// This check runs before the try blocks, so a failure in the services lookup propagates
		// without being printed.
		if (SystemConfigImpl.getInstance(sessionID).isPetrobrUsingServicesAtClientSide(dbAltConn, sessionID)) {
			return new PetrobrThinServiceDao(dbAltConn, sessionID);
		}
		
		ThinDAO instance = null;

		// The configuration is fetched again here instead of reusing the earlier lookup. Each flag
		// is read per call, and nothing is kept in the factory.
		if (SystemConfigImpl.getInstance(sessionID).isPetrobrVersion(dbAltConn, sessionID))
		{
			try {
				// Only the constructor is guarded, so checked exceptions from it arrive at the
				// caller as SQLException.
				instance = new PetrobrThinDao(dbAltConn, sessionID);

			} catch (Exception e) {

				e.printStackTrace();
				throw asSQLException(e);
			}
		}

		else {
			try {
				// Default when neither flag is set. The rock class does not affect this getter.
				instance = new OracleThinDAO(dbAltConn, sessionID);
			} catch (Exception e) {
				e.printStackTrace();
				throw asSQLException(e);
			}
		}

		return instance;

	}

	
	/**
	 * Two-way only: the services flag or the Oracle-named DAO. Neither the rock class nor
	 * isPetrobrVersion affects the choice.
	 */
	@Override
	public PoreSystemDAO getPoreSystemDAO(UUID sessionID) throws SQLException, NamingException, SessionException{
		if (SystemConfigImpl.getInstance(sessionID).isPetrobrUsingServicesAtClientSide(dbAltConn, sessionID)) {
			return new PetrobrPoreSystemServiceDao(dbAltConn, sessionID);
		}
		return new OraclePoreSystemDAO(dbAltConn, sessionID);
	}

	
	/**
	 * Usual precedence of services, then isPetrobrVersion, then Oracle. The middle path is built
	 * without dbAltConn.
	 */
	@Override
	public ThinPositionDAO getThinPositionDAO(UUID sessionID) throws SQLException, NamingException{
		if (SystemConfigImpl.getInstance(sessionID).isPetrobrUsingServicesAtClientSide(dbAltConn, sessionID)) {
			return new PetrobrThinPositionServiceDao(dbAltConn, sessionID);
		} else if (SystemConfigImpl.getInstance(sessionID).isPetrobrVersion(dbAltConn, sessionID))
			return new PetrobrThinPositionDao(sessionID);
		else {
			// Default when both configuration flags are false.
			return new OracleThinPositionDAO(dbAltConn, sessionID);
		}
	}

	/**
	 * The rock class splits the igneous and metamorphic family from all others. On each side only
	 * the services flag matters, and isPetrobrVersion is never consulted.
	 */
	@Override
	public CompositionDAO getCompositionDAO(UUID sessionID) throws SQLException, NamingException, SessionException{
		//Se for rocha metamorphic, igneous, ign+met 
		if (intRockClass != null && (intRockClass.equals(IKnowledgeBase.ROCK_CLASS_METAMORPHIC) || intRockClass.equals(IKnowledgeBase.ROCK_CLASS_IGNEOUS) || intRockClass.equals(IKnowledgeBase.ROCK_CLASS_IGNEOUS_METAMORPHIC))) {
			//Usa services no client side quando configurado
			if(SystemConfigImpl.getInstance(sessionID).isPetrobrUsingServicesAtClientSide(dbAltConn, sessionID)){
				//Instancia o serviço
				return new PetrobrCompositionIgneMetaServiceDao(dbAltConn, sessionID);
			}else{
				// Shared by metamorphic, igneous and combined classes outside service mode.
				return new OracleCompositionIgneMetaDAO(dbAltConn, sessionID);
			}
		} else {
			//Usa services no client side quando configurado
			if(SystemConfigImpl.getInstance(sessionID).isPetrobrUsingServicesAtClientSide(dbAltConn, sessionID)){
				//Instancia o serviço
				return new PetrobrCompositionServiceDao(dbAltConn, sessionID);
			}else{
				// Taken for null and for any other rock class when services are off.
				return new OracleCompositionDAO(dbAltConn, sessionID);
			}
		}
	}

	
	/**
	 * Early returns give the same precedence as an if-else chain: services first, then
	 * isPetrobrVersion, then the Oracle-named DAO.
	 */
	@Override
	public PictureSetDAO getPictureSetDAO(UUID sessionID) throws SQLException{
		if (SystemConfigImpl.getInstance(sessionID).isPetrobrUsingServicesAtClientSide(dbAltConn, sessionID)) {
			return new PetrobrPictureSetServiceDao(dbAltConn, sessionID);
		}
		if (SystemConfigImpl.getInstance(sessionID).isPetrobrVersion(dbAltConn, sessionID))
		{
			return new PetrobrPictureSetDao(dbAltConn, sessionID);
		}
		// Reached only when both configuration flags are false.
		return new OraclePictureSetDAO(dbAltConn, sessionID);
	}

	
	/**
	 * Same three-way configuration choice as getAdditionalAnalysisDAO; the rock class is ignored.
	 */
	@Override
	public LaboratorialAnalysisDAO getLaboratorialAnalysisDAO(UUID sessionID)throws SQLException, NamingException, SessionException{
		
		if (SystemConfigImpl.getInstance(sessionID).isPetrobrUsingServicesAtClientSide(dbAltConn, sessionID)) {
			return new PetrobrLaboratorialAnalysisServiceDao(dbAltConn, sessionID);
		} else if (SystemConfigImpl.getInstance(sessionID).isPetrobrVersion(dbAltConn, sessionID)) {
			return new PetrobrLaboratorialAnalysisDao(dbAltConn, sessionID);
		} else {
			return new OracleLaboratorialAnalysisDAO(dbAltConn, sessionID);
		}
	}

	
	/**
	 * Follows the pattern of getCompositionDAO: the same rock-class grouping, and no
	 * isPetrobrVersion path.
	 */
	@Override
	public TotalDAO getTotalDAO(UUID sessionID) throws SQLException {
		//Se for rocha do tipo metamorphic, igneous, ign+met 
		if (intRockClass != null && (intRockClass.equals(IKnowledgeBase.ROCK_CLASS_METAMORPHIC) || intRockClass.equals(IKnowledgeBase.ROCK_CLASS_IGNEOUS) || intRockClass.equals(IKnowledgeBase.ROCK_CLASS_IGNEOUS_METAMORPHIC))) {
			//Usa services no client side quando configurado
			if(SystemConfigImpl.getInstance(sessionID).isPetrobrUsingServicesAtClientSide(dbAltConn, sessionID)){
				//Instancia o serviço
				return new PetrobrTotalIgneMetaServiceDao(dbAltConn, sessionID);
			}else{
				// Used for the three igneous or metamorphic classes when services are off.
				return new OracleTotalIgneMetaDAO(dbAltConn, sessionID);
			}
		} //Se não for nenhum dos tipos acima
		else {
			//Usa services no client side quando configurado
			if(SystemConfigImpl.getInstance(sessionID).isPetrobrUsingServicesAtClientSide(dbAltConn, sessionID)){
				//Instancia o serviço
				return new PetrobrTotalServiceDao(dbAltConn, sessionID);
			}else{
				// Used for null and for any other rock class when services are off.
				return new OracleTotalDAO(dbAltConn, sessionID);
			}
		}
	}

	/**
	 * Always the Oracle-named DAO: neither configuration nor rock class is read, so no
	 * configuration lookup can fail here.
	 */
	@Override
	public GrainAnalysisDAO getGrainAnalysisDAO(UUID sessionID) throws SQLException{
		return new OracleGrainAnalysisDAO(dbAltConn, sessionID);
	}

	/**
	 * Services flag first, then isPetrobrVersion, then the Oracle-named fallback, each built with
	 * dbAltConn.
	 */
	@Override
	public PictureDAO getPictureDAO(UUID sessionID) throws SQLException, SessionException {
		if (SystemConfigImpl.getInstance(sessionID).isPetrobrUsingServicesAtClientSide(dbAltConn, sessionID)) {
			return new PetrobrPictureServiceDao(dbAltConn, sessionID);
		}
		if (SystemConfigImpl.getInstance(sessionID).isPetrobrVersion(dbAltConn, sessionID))
			return new PetrobrPictureDao(dbAltConn, sessionID);
		return new OraclePictureDAO(dbAltConn, sessionID);
	}

	/**
	 * Same precedence as getPictureDAO. All three implementations receive dbAltConn.
	 */
	@Override
	public PictureShapeAnnotationDAO getPictureShapeAnnotationDAO(UUID sessionID)
			throws SQLException {
		if (SystemConfigImpl.getInstance(sessionID).isPetrobrUsingServicesAtClientSide(dbAltConn, sessionID)) {
			return new PetrobrPictureShapeAnnotationServiceDao(dbAltConn, sessionID);
		}
		if (SystemConfigImpl.getInstance(sessionID).isPetrobrVersion(dbAltConn, sessionID))
			return new PetrobrPictureShapeAnnotationDao(dbAltConn, sessionID);
		return new OraclePictureShapeAnnotationDAO(dbAltConn, sessionID);
	}

	/**
	 * Two-way choice on the services flag alone. There is no isPetrobrVersion path, and the rock
	 * class is ignored.
	 */
	@Override
	public PictureIdentificationDAO getPictureIdentificationDAO(UUID sessionID)
			throws SQLException {
		
		if(SystemConfigImpl.getInstance(sessionID).isPetrobrUsingServicesAtClientSide(dbAltConn, sessionID)){
			//Instancia o serviço
			return new PetrobrPictureIdentificationServiceDao(dbAltConn, sessionID);
		}else{
			return new OraclePictureIdentificationDAO(dbAltConn, sessionID);
		}
	}


	/**
	 * Same two-way pattern as getPictureIdentificationDAO: service DAO or the Oracle-named one.
	 */
	@Override
	public RGBColorDAO getRGBColorDAO(UUID sessionID) throws SQLException {
		if(SystemConfigImpl.getInstance(sessionID).isPetrobrUsingServicesAtClientSide(dbAltConn, sessionID)){
			//Instancia o serviço
			return new PetrobrRGBColorServiceDao(dbAltConn, sessionID);
		}else{
			return new OracleRGBColorDAO(dbAltConn, sessionID);
		}
	}

	/**
	 * The isPetrobrVersion path builds its DAO from the session alone, while the service and
	 * Oracle-named paths also receive dbAltConn.
	 */
	@Override
	public ShapeLabelDAO getShapeLabelDAO(UUID sessionID) throws SQLException,
			NamingException {
		
		if (SystemConfigImpl.getInstance(sessionID).isPetrobrUsingServicesAtClientSide(dbAltConn, sessionID)) {
			return new PetrobrShapeLabelServiceDao(dbAltConn, sessionID);
		}
		if (SystemConfigImpl.getInstance(sessionID).isPetrobrVersion(dbAltConn, sessionID))
		{
			return new PetrobrShapeLabelDao(sessionID);
		}
		return new OracleShapeLabelDAO(dbAltConn, sessionID);
	}


	/**
	 * Usual three-way precedence. The middle path is built without dbAltConn.
	 */
	@Override
	public RockviewerPictureShapeAnnotationDAO getRockviewerPictureShapeAnnotationDAO(
			UUID sessionID) throws SQLException {
		if (SystemConfigImpl.getInstance(sessionID).isPetrobrUsingServicesAtClientSide(dbAltConn, sessionID)) {
			return new PetrobrRockviewerPictureShapeAnnotationServiceDao(dbAltConn, sessionID);
		}
		if (SystemConfigImpl.getInstance(sessionID).isPetrobrVersion(dbAltConn, sessionID))
			return new PetrobrRockviewerPictureShapeAnnotationDao(sessionID);
		return new OracleRockviewerPictureShapeAnnotationDAO(dbAltConn, sessionID);
	}


	/**
	 * Same shape as getRockviewerPictureShapeAnnotationDAO: services, then isPetrobrVersion
	 * without dbAltConn, then the Oracle-named DAO.
	 */
	@Override
	public RockviewerPictureDAO getRockviewerPictureDAO(UUID sessionID) throws SQLException, SessionException {
		if (SystemConfigImpl.getInstance(sessionID).isPetrobrUsingServicesAtClientSide(dbAltConn, sessionID)) {
			return new PetrobrRockviewerPictureServiceDao(dbAltConn, sessionID);
		}
		if (SystemConfigImpl.getInstance(sessionID).isPetrobrVersion(dbAltConn, sessionID))
			return new PetrobrRockviewerPictureDao(sessionID);
		return new OracleRockviewerPictureDAO(dbAltConn, sessionID);
	}


	/**
	 * Services first, then isPetrobrVersion, then the Oracle-named DAO. Only the first and last
	 * receive dbAltConn.
	 */
	@Override
	public RockviewerPictureIdentificationDAO getRockviewerPictureIdentificationDAO(
			UUID sessionID) throws SQLException {
		if (SystemConfigImpl.getInstance(sessionID).isPetrobrUsingServicesAtClientSide(dbAltConn, sessionID)) {
			return new PetrobrRockviewerPictureIdentificationServiceDao(dbAltConn, sessionID); 
		}
		if (SystemConfigImpl.getInstance(sessionID).isPetrobrVersion(dbAltConn, sessionID))
			return new PetrobrRockviewerPictureIdentificationDao(sessionID);
		return new OracleRockviewerPictureIdentificationDAO(dbAltConn, sessionID);
	}

	/**
	 * Both non-service paths here, the fallback included, are built from the session alone.
	 * dbAltConn therefore reaches only the configuration checks and the service DAO.
	 */
	@Override
	public RockViewerPictureQueryAnnotationDAO getRockViewerPictureQueryAnnotationDAO(
			UUID sessionID) throws SQLException, NamingException {
		if (SystemConfigImpl.getInstance(sessionID).isPetrobrUsingServicesAtClientSide(dbAltConn, sessionID)) {
			return new PetrobrRockviewerPictureQueryAnnotationServiceDao(dbAltConn, sessionID);
		}
		if (SystemConfigImpl.getInstance(sessionID).isPetrobrVersion(dbAltConn, sessionID))
		{
			return new PetrobrRockviewerPictureQueryAnnotationDao(sessionID);
		}
		
		// The Oracle-named fallback takes only the session, unlike most fallbacks in this factory.
		return new OracleRockViewerPictureQueryAnnotationDAO(sessionID);
	}

	/**
	 * Same pattern as getRockViewerPictureQueryAnnotationDAO: dbAltConn is passed only to the
	 * checks and the service DAO.
	 */
	@Override
	public RockViewerPictureSubtitleDAO getRockViewerPictureSubtitleDAO(
			UUID sessionID) throws SQLException, SessionException {
		if (SystemConfigImpl.getInstance(sessionID).isPetrobrUsingServicesAtClientSide(dbAltConn, sessionID)) {
			return new PetrobrRockviewerPictureSubtitleServiceDao(dbAltConn, sessionID);
		}
		if (SystemConfigImpl.getInstance(sessionID).isPetrobrVersion(dbAltConn, sessionID))
			return new PetrobrRockviewerPictureSubtitleDao(sessionID);
		return new OracleRockViewerPictureSubtitleDAO(sessionID);
	}

	/**
	 * Two-way choice on the services flag. The parameter is named sessionId here but plays the
	 * same role as sessionID elsewhere.
	 */
	@Override
	public PetrogenesisDAO getPetrogenesisDAO(UUID sessionId) throws SQLException, NamingException, SessionException {
		if (SystemConfigImpl.getInstance(sessionId).isPetrobrUsingServicesAtClientSide(dbAltConn, sessionId)) {
			return new PetrobrPetrogenesisServiceDao(dbAltConn, sessionId);
		} else {
			return new OraclePetrogenesisDAO(dbAltConn, sessionId);
		}		
	}

	/**
	 * Three-way choice by configuration. The isPetrobrVersion path is built from the session only.
	 */
	@Override
	public MagmaPlacementDAO getMagmaPlacementDAO(UUID sessionID) throws SQLException, NamingException, SessionException {
		if (SystemConfigImpl.getInstance(sessionID).isPetrobrUsingServicesAtClientSide(dbAltConn, sessionID)) {
			return new PetrobrMagmaPlacementServiceDao(dbAltConn, sessionID); 
		}
		if (SystemConfigImpl.getInstance(sessionID).isPetrobrVersion(dbAltConn, sessionID)) {
			return new PetrobrMagmaPlacementDao(sessionID);
		}
		return new OracleMagmaPlacementDAO(dbAltConn, sessionID);
	}

	/**
	 * Two-way choice on the services flag alone, regardless of rock class.
	 */
	@Override
	public TechnicalReportDAO getTechnicalReportDAO(UUID sessionID) throws SQLException, NamingException {
			if (SystemConfigImpl.getInstance(sessionID).isPetrobrUsingServicesAtClientSide(dbAltConn, sessionID)){
				return new PetrobrTechnicalReportServiceDao(dbAltConn, sessionID);
			}else{
				return new OracleTechnicalReportDAO(dbAltConn, sessionID);
			}
	}

	/**
	 * Declares no checked exception, so by the language rules the configuration calls and the four
	 * constructors here throw none. The rock-class grouping is repeated inside each mode, after
	 * the services flag.
	 */
	@Override
	public PetrographicDescriptionTemplateDAO getPetrographicDescriptionTemplateDAO(UUID sessionID) {
		if (SystemConfigImpl.getInstance(sessionID).isPetrobrUsingServicesAtClientSide(dbAltConn, sessionID)) {
			if (intRockClass != null && (intRockClass.equals(IKnowledgeBase.ROCK_CLASS_METAMORPHIC) || intRockClass.equals(IKnowledgeBase.ROCK_CLASS_IGNEOUS) || intRockClass.equals(IKnowledgeBase.ROCK_CLASS_IGNEOUS_METAMORPHIC))) {
				return new PetrobrPetrographicDescriptionTemplateIgneMetaServiceDao(dbAltConn, sessionID);
			} else {
				return new PetrobrPetrographicDescriptionTemplateServiceDao(dbAltConn, sessionID);
			}
		} else {
			if (intRockClass != null && (intRockClass.equals(IKnowledgeBase.ROCK_CLASS_METAMORPHIC) || intRockClass.equals(IKnowledgeBase.ROCK_CLASS_IGNEOUS) || intRockClass.equals(IKnowledgeBase.ROCK_CLASS_IGNEOUS_METAMORPHIC))) {
				return new OraclePetrographicDescriptionTemplateIgneMetaDAO(dbAltConn, sessionID);
			} else {
				return new OraclePetrographicDescriptionTemplateDAO(dbAltConn, sessionID);
			}
		}
	}

	/**
	 * Same structure as getPetrographicDescriptionTemplateDAO: the services flag first, then the
	 * three igneous or metamorphic classes against all others, with no isPetrobrVersion path.
	 */
	@Override
	public CompositionTemplateDAO getCompositionTemplateDAO(UUID sessionID) throws SQLException, NamingException, SessionException {
		if (SystemConfigImpl.getInstance(sessionID).isPetrobrUsingServicesAtClientSide(dbAltConn, sessionID)) {
			if (intRockClass != null && (intRockClass.equals(IKnowledgeBase.ROCK_CLASS_METAMORPHIC) || intRockClass.equals(IKnowledgeBase.ROCK_CLASS_IGNEOUS) || intRockClass.equals(IKnowledgeBase.ROCK_CLASS_IGNEOUS_METAMORPHIC))) {
				return new PetrobrCompositionTemplateIgneMetaServiceDao(dbAltConn, sessionID);
			} else {
				return new PetrobrCompositionTemplateServiceDao(dbAltConn, sessionID);
			}
		} else {
			if (intRockClass != null && (intRockClass.equals(IKnowledgeBase.ROCK_CLASS_METAMORPHIC) || intRockClass.equals(IKnowledgeBase.ROCK_CLASS_IGNEOUS) || intRockClass.equals(IKnowledgeBase.ROCK_CLASS_IGNEOUS_METAMORPHIC))) {
				return new OracleCompositionTemplateIgneMetaDAO(dbAltConn, sessionID);
			} else {
				return new OracleCompositionTemplateDAO(dbAltConn, sessionID);
			}
		}
	}
	
	
	
}
