/*
 * Hands out client-side proxies for the remote services of the geology back end, with one factory
 * per session UUID. Each public getter passes a fixed service name and interface to one shared,
 * synchronized helper. That helper looks the name up in the factory's cache and, on a miss,
 * resolves the remote endpoint and builds a Spring HTTP invoker proxy for it. The endpoint base
 * comes from the session's configuration in debug mode, from the JNLP codebase when launched
 * through Java Web Start, and otherwise from the HTTP/1.1 connector of the local JBoss MBean
 * server. Every URL ends in "remoting/" plus the service name, so each name constant is both the
 * cache key and the last path segment. Callers get a factory with getInstance and drop it with
 * destroyInstance, which also drops its cached proxies.
 */
package com.ixtedor.geo.service;

import com.ixtedor.common.config.defaultimpl.SystemConfigImpl;
import com.ixtedor.geo.service.dao.IAccessPermissionService;
import com.ixtedor.geo.service.dao.IAdditionalAnalysisService;
import com.ixtedor.geo.service.dao.IClassificationGraphService;
import com.ixtedor.geo.service.dao.ICompositionIgneMetaService;
import com.ixtedor.geo.service.dao.ICompositionService;
import com.ixtedor.geo.service.dao.ICompositionTemplateIgneMetaService;
import com.ixtedor.geo.service.dao.ICompositionTemplateService;
import com.ixtedor.geo.service.dao.IDbQueryService;
import com.ixtedor.geo.service.dao.IEnvironmentInterpretationService;
import com.ixtedor.geo.service.dao.IGraphManagementService;
import com.ixtedor.geo.service.dao.IIdentificationIgneousService;
import com.ixtedor.geo.service.dao.IIdentificationMetamorphicService;
import com.ixtedor.geo.service.dao.IIdentificationService;
import com.ixtedor.geo.service.dao.ILaboratorialAnalysisService;
import com.ixtedor.geo.service.dao.ILogService;
import com.ixtedor.geo.service.dao.IMagmaPlacementService;
import com.ixtedor.geo.service.dao.IManageOperationalUnitService;
import com.ixtedor.geo.service.dao.IManageQueryService;
import com.ixtedor.geo.service.dao.IManageUserService;
import com.ixtedor.geo.service.dao.IMetaAdditionalAnalysisService;
import com.ixtedor.geo.service.dao.IMetaClassificationService;
import com.ixtedor.geo.service.dao.IMetaCompositionIgneMetaService;
import com.ixtedor.geo.service.dao.IMetaCompositionService;
import com.ixtedor.geo.service.dao.IMetaCustomTriangleService;
import com.ixtedor.geo.service.dao.IMetaIdentificationService;
import com.ixtedor.geo.service.dao.IMetaLaboratorialAnalysisService;
import com.ixtedor.geo.service.dao.IMetaMagmaPlacementEnvironmentsService;
import com.ixtedor.geo.service.dao.IMetaMicroscopicIgneousService;
import com.ixtedor.geo.service.dao.IMetaMicroscopicMetamorphicService;
import com.ixtedor.geo.service.dao.IMetaMicroscopicService;
import com.ixtedor.geo.service.dao.IMetaPetrogenesisService;
import com.ixtedor.geo.service.dao.IMetaPicturePurposeIgneMetaService;
import com.ixtedor.geo.service.dao.IMetaPicturePurposeService;
import com.ixtedor.geo.service.dao.IMetaPoreSystemService;
import com.ixtedor.geo.service.dao.IMetaTotalIgneMetaService;
import com.ixtedor.geo.service.dao.IMetaTotalService;
import com.ixtedor.geo.service.dao.IMetaUsesIgneMetaService;
import com.ixtedor.geo.service.dao.IMetaUsesService;
import com.ixtedor.geo.service.dao.IMicroscopicIgneousService;
import com.ixtedor.geo.service.dao.IMicroscopicMetamorphicService;
import com.ixtedor.geo.service.dao.IMicroscopicService;
import com.ixtedor.geo.service.dao.IPetroQueryOntologyMappingService;
import com.ixtedor.geo.service.dao.IPetrogenesisService;
import com.ixtedor.geo.service.dao.IPetrographicDescriptionIgneMetaService;
import com.ixtedor.geo.service.dao.IPetrographicDescriptionIgneousService;
import com.ixtedor.geo.service.dao.IPetrographicDescriptionMetamorphicService;
import com.ixtedor.geo.service.dao.IPetrographicDescriptionService;
import com.ixtedor.geo.service.dao.IPetrographicDescriptionTemplateIgneMetaService;
import com.ixtedor.geo.service.dao.IPetrographicDescriptionTemplateService;
import com.ixtedor.geo.service.dao.IPetrophysicsService;
import com.ixtedor.geo.service.dao.IPictureIdentificationService;
import com.ixtedor.geo.service.dao.IPictureService;
import com.ixtedor.geo.service.dao.IPictureSetService;
import com.ixtedor.geo.service.dao.IPictureShapeAnnotationService;
import com.ixtedor.geo.service.dao.IPoreSystemService;
import com.ixtedor.geo.service.dao.IRGBColorService;
import com.ixtedor.geo.service.dao.IRockviewerPictureIdentificationService;
import com.ixtedor.geo.service.dao.IRockviewerPictureQueryAnnotationService;
import com.ixtedor.geo.service.dao.IRockviewerPictureService;
import com.ixtedor.geo.service.dao.IRockviewerPictureShapeAnnotationService;
import com.ixtedor.geo.service.dao.IRockviewerPictureSubtitleService;
import com.ixtedor.geo.service.dao.ISessionService;
import com.ixtedor.geo.service.dao.IShapeLabelService;
import com.ixtedor.geo.service.dao.IStageService;
import com.ixtedor.geo.service.dao.ISystemService;
import com.ixtedor.geo.service.dao.ISystemValidationService;
import com.ixtedor.geo.service.dao.ITechnicalReportService;
import com.ixtedor.geo.service.dao.IThinIdentificationIgneMetaService;
import com.ixtedor.geo.service.dao.IThinIdentificationService;
import com.ixtedor.geo.service.dao.IThinPositionService;
import com.ixtedor.geo.service.dao.IThinService;
import com.ixtedor.geo.service.dao.ITotalIgneMetaService;
import com.ixtedor.geo.service.dao.ITotalService;
import com.ixtedor.geo.service.dao.ITriangleClassificationService;
import com.ixtedor.geo.service.dao.IUserClassService;
import com.ixtedor.geo.service.dao.IUserService;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.jnlp.BasicService;
import javax.jnlp.ServiceManager;
import javax.management.MBeanServerConnection;
import javax.management.ObjectName;
import javax.management.Query;

import org.jboss.mx.util.MBeanServerLocator;
import org.springframework.remoting.httpinvoker.CommonsHttpInvokerRequestExecutor;
import org.springframework.remoting.httpinvoker.HttpInvokerProxyFactoryBean;

/**
 * A factory instance is tied to one session UUID and keeps its own proxy cache, so two sessions
 * never share proxies. The constants below come in pairs: a service name, which is used both as
 * the cache key and as the final URL segment, and the interface the generated proxy must
 * implement.
 */
public class ServiceFactory {

	private static final String PETROGRAPHIC_DESCRIPTION_SERVICE_URL = "PetrographicDescriptionService";
	/**
	 * The raw Class is handed to HttpInvokerProxyFactoryBean as the service interface. The proxy
	 * it returns implements exactly this interface, and remote calls are dispatched by this
	 * interface's method signatures.
	 */
	private final static Class PETROGRAPHIC_DESCRIPTION_SERVICE_CLASS = IPetrographicDescriptionService.class;

	private static final String PETROGRAPHIC_DESCRIPTION_IGNEOUS_SERVICE_URL = "PetrographicDescriptionIgneousService";
	private final static Class PETROGRAPHIC_DESCRIPTION_IGNEOUS_SERVICE_CLASS = IPetrographicDescriptionIgneousService.class;
	
	private static final String PETROGRAPHIC_DESCRIPTION_METAMORPHIC_SERVICE_URL = "PetrographicDescriptionMetamorphicService";
	private final static Class PETROGRAPHIC_DESCRIPTION_METAMORPHIC_SERVICE_CLASS = IPetrographicDescriptionMetamorphicService.class;
	
	private static final String PETROGRAPHIC_DESCRIPTION_IGNE_META_SERVICE_URL = "PetrographicDescriptionIgneMetaService";
	private final static Class PETROGRAPHIC_DESCRIPTION_IGNE_META_SERVICE_CLASS = IPetrographicDescriptionIgneMetaService.class;
	
	private static final String META_IDENTIFICATION_SERVICE_URL = "MetaIdentificationService";
	private final static Class META_IDENTIFICATION_SERVICE_CLASS = IMetaIdentificationService.class;

	private static final String META_USES_SERVICE_URL = "MetaUsesService";
	private final static Class META_USES_SERVICE_CLASS = IMetaUsesService.class;

	private static final String META_USES_IGNE_META_SERVICE_URL = "MetaUsesIgneMetaService";
	private final static Class META_USES_IGNE_META_SERVICE_CLASS = IMetaUsesIgneMetaService.class;

	
	private static final String ONTOLOGY_SERVICE_URL = "OntologyService";
	/**
	 * IOntologyService and ISystemConfigService have no import, so they resolve from this class's
	 * own package, com.ixtedor.geo.service.
	 */
	private final static Class ONTOLOGY_SERVICE_CLASS = IOntologyService.class;

	private static final String SYSTEM_CONFIG_SERVICE_URL = "SystemConfigService";
	/**
	 * Fetching the system config service through this factory relies on getServiceUrl, which
	 * itself reads SystemConfigImpl for the same session. The local config object is therefore
	 * needed before any remote service, including this one, can be located.
	 */
	private final static Class SYSTEM_CONFIG_SERVICE_CLASS = ISystemConfigService.class;

	private static final String PICTURE_SERVICE_URL = "PictureService";
	private final static Class PICTURE_SERVICE_CLASS = IPictureService.class;
	
	private static final String ROCKVIEWER_PICTURE_SERVICE_URL = "RockviewerPictureService";
	private final static Class ROCKVIEWER_PICTURE_SERVICE_CLASS = IRockviewerPictureService.class;
	

	private static final String LOG_SERVICE_URL = "LogService";
	private final static Class LOG_SERVICE_CLASS = ILogService.class;
	
	//Macroscopic data table
	private static final String META_MACROSCOPIC_SERVICE_URL = "MetaMacroscopicService";
	/**
	 * IMetaMacroscopicService, IMacroscopicService and IGrainAnalysisService are also unimported
	 * and come from this class's own package.
	 */
	private final static Class META_MACROSCOPIC_SERVICE_CLASS = IMetaMacroscopicService.class;

	private static final String MACROSCOPIC_SERVICE_URL = "MacroscopicService";
	private final static Class MACROSCOPIC_SERVICE_CLASS = IMacroscopicService.class;

	//Pore System data table for Clastic taxon
	private static final String META_PORE_SYSTEM_SERVICE_URL = "MetaPoreSystemService";
	private final static Class META_PORE_SYSTEM_SERVICE_CLASS = IMetaPoreSystemService.class;
   
	//Microscopic data table for Clastic taxon
	private static final String META_MICROSCOPIC_SERVICE_URL = "MetaMicroscopicService";
	private final static Class META_MICROSCOPIC_SERVICE_CLASS = IMetaMicroscopicService.class;

	//Microscopic data table for Igneous taxon
	private static final String META_MICROSCOPIC_IGNEOUS_SERVICE_URL = "MetaMicroscopicIgneousService";
	private final static Class META_MICROSCOPIC_IGNEOUS_SERVICE_CLASS = IMetaMicroscopicIgneousService.class;
	
	//Microscopic data table for Metamorphic taxon
	private static final String META_MICROSCOPIC_METAMORPHIC_SERVICE_URL = "MetaMicroscopicMetamorphicService";
	private final static Class META_MICROSCOPIC_METAMORPHIC_SERVICE_CLASS = IMetaMicroscopicMetamorphicService.class;

	//Data table for general thin section description
	private static final String THIN_POSITION_SERVICE_URL = "ThinPositionService";
	/**
	 * The name and interface for the thin-position service follow the same pairing rule as every
	 * other constant: the string becomes "remoting/ThinPositionService" at the end of the URL.
	 */
	private final static Class THIN_POSITION_SERVICE_CLASS = IThinPositionService.class;
	
	//Additional Analysis table for grouping operative units
	private static final String META_ADDITIONAL_ANALYSIS_SERVICE_URL = "MetaAdditionalAnalysisService";
	private final static Class META_ADDITIONAL_ANALYSIS_SERVICE_CLASS = IMetaAdditionalAnalysisService.class;

	//Composition table for grouping operative units
	private static final String META_COMPOSITION_SERVICE_URL = "MetaCompositionService";
	private final static Class META_COMPOSITION_SERVICE_CLASS = IMetaCompositionService.class;

	//Composition table for grouping operative units
	private static final String META_COMPOSITION_IGNE_META_SERVICE_URL = "MetaCompositionIgneMetaService";
	private final static Class META_COMPOSITION_IGNE_META_SERVICE_CLASS = IMetaCompositionIgneMetaService.class;

	
	//Environment interpretation
	private static final String ENVIRONMENT_INTERPRETATION_SERVICE_URL = "EnvironmentInterpretationService";
	private final static Class ENVIRONMENT_INTERPRETATION_SERVICE_CLASS = IEnvironmentInterpretationService.class;
	
	//System and SystemTaxon data table
	private static final String SYSTEM_SERVICE_URL = "SystemService";
	private final static Class SYSTEM_SERVICE_CLASS = ISystemService.class;
	
	//Total data table for Clastic taxon
	private static final String META_TOTAL_SERVICE_URL = "MetaTotalService";
	private final static Class META_TOTAL_SERVICE_CLASS = IMetaTotalService.class;
	
	//Total data table for Igneous taxon
	private static final String META_TOTAL_IGNE_META_SERVICE_URL = "MetaTotalIgneMetaService";
	private final static Class META_TOTAL_IGNE_META_SERVICE_CLASS = IMetaTotalIgneMetaService.class;
	
	//Magma Placement data table for Igneous taxon
	private static final String MAGMA_PLACEMENT_SERVICE_URL = "MagmaPlacementService";
	/**
	 * The getter uses this constant directly; the name of the Class constant is referenced only in
	 * getMagmaPlacementService, so renaming it must update that one call.
	 */
	private final static Class MAGMA_PLACEMENT__SERVICE_CLASS = IMagmaPlacementService.class;
	
	//Triangle Classification Path data table for Igneous Taxon
	private static final String TRIANGLE_CLASSIFICATION_SERVICE_URL = "TriangleClassificationService";
	private final static Class TRIANGLE_CLASSIFICATION_SERVICE_CLASS = ITriangleClassificationService.class;
	
	//Environments data table for Igneous Taxon
	private static final String META_MAGMA_PLACEMENT_ENVIRONMENTS_SERVICE_URL = "MetaMagmaPlacementEnvironmentsService";
	private final static Class META_MAGMA_PLACEMENT_ENVIRONMENTS_SERVICE_CLASS = IMetaMagmaPlacementEnvironmentsService.class;

	//Technical Report data table for Igneous Taxon
	private static final String TECHNICAL_REPORT_SERVICE_URL = "TechnicalReportService";
	private final static Class TECHNICAL_REPORT_SERVICE_CLASS = ITechnicalReportService.class;
	
	//Grain Analysis data table for Pyroclastic Taxon
	private static final String GRAIN_ANALYSIS_SERVICE_URL = "GrainAnalysisService";
	private final static Class GRAIN_ANALYSIS_SERVICE_CLASS = IGrainAnalysisService.class;

	//Petrogenesis data table for Clastics Taxon
	private static final String PETROGENESIS_SERVICE_URL = "PetrogenesisService";
	private final static Class PETROGENESIS_SERVICE_CLASS = IPetrogenesisService.class;
	
	//Petrogenesis and PetrogenesisTaxon data table for Igneous Taxon
	private static final String META_PETROGENESIS_SERVICE_URL = "MetaPetrogenesisService";
	private final static Class META_PETROGENESIS_SERVICE_CLASS = IMetaPetrogenesisService.class;

	// Laboratorial Analysis table for Clastic Taxon
	private static final String LABORATORIAL_ANALYSIS_SERVICE_URL = "LaboratorialAnalysisService";
	private final static Class LABORATORIAL_ANALYSIS_SERVICE_CLASS = ILaboratorialAnalysisService.class;
	
	// Laboratorial Analysis and LaboratorialAnalysisTaxon table 
	private static final String META_LABORATORIAL_ANALYSIS_SERVICE_URL = "MetaLaboratorialAnalysisService";
	private final static Class META_LABORATORIAL_ANALYSIS_SERVICE_CLASS = IMetaLaboratorialAnalysisService.class;
	
	// Clastic Total table
	private static final String TOTAL_SERVICE_URL = "TotalService";
	private final static Class TOTAL_SERVICE_CLASS = ITotalService.class;
	
	// Igneous and Metamorphic Total table
	private static final String TOTAL_IGNE_META_SERVICE_URL = "TotalIgneMetaService";
	private final static Class TOTAL_IGNE_META_SERVICE_CLASS = ITotalIgneMetaService.class;
	
	// Thin data table for Clastics Taxon 
	private static final String THIN_SERVICE_URL = "ThinService";
	private final static Class THIN_SERVICE_CLASS = IThinService.class;
	
	// Carbonate classification graph
	private static final String CARBONATE_CLASSIFICATION_SERVICE_URL = "CarbonateClassificationService";
	/**
	 * The carbonate, metamorphic and volcaniclastic classification constants share
	 * IClassificationGraphService but have different names. Because the cache key is the name,
	 * each gets its own proxy, bound to its own endpoint, even though all three expose the same
	 * methods.
	 */
	private final static Class CARBONATE_CLASSIFICATION_SERVICE_CLASS = IClassificationGraphService.class;
	
	// Metamorphic classification graph
	private static final String METAMORPHIC_CLASSIFICATION_SERVICE_URL = "MetamorphicClassificationService";
	private final static Class METAMORPHIC_CLASSIFICATION_SERVICE_CLASS = IClassificationGraphService.class;

	// Volcaniclastic classification graph
	private static final String VOLCANICLASTIC_CLASSIFICATION_SERVICE_URL = "VolcaniclasticClassificationService";
	/**
	 * A fourth classification-graph endpoint only needs a new name paired with
	 * IClassificationGraphService; no new interface is required for the proxy.
	 */
	private final static Class VOLCANICLASTIC_CLASSIFICATION_SERVICE_CLASS = IClassificationGraphService.class;

	// Meta Classification
	private static final String META_CLASSIFICATION_SERVICE_URL = "MetaClassificationService";
	private final static Class META_CLASSIFICATION_SERVICE_CLASS = IMetaClassificationService.class;
	
	// Stage
	private static final String STAGE_SERVICE_URL = "StageService";
	private final static Class STAGE_SERVICE_CLASS = IStageService.class;

	// Graph Management
	private static final String GRAPH_MANAGEMENT_SERVICE_URL = "GraphManagementService";
	private final static Class GRAPH_MANAGEMENT_SERVICE_CLASS = IGraphManagementService.class;

	// Petrographic Description Template
	private static final String PETROGRAPHIC_DESCRIPTION_TEMPLATE_SERVICE_URL = "PetrographicDescriptionTemplateService";
	private final static Class PETROGRAPHIC_DESCRIPTION_TEMPLATE_SERVICE_CLASS = IPetrographicDescriptionTemplateService.class;
	
	// Petrographic Description Template for Igneous and Metamorphic taxon
	private static final String PETROGRAPHIC_DESCRIPTION_TEMPLATE_IGNE_META_SERVICE_URL = "PetrographicDescriptionTemplateIgneMetaService";
	private final static Class PETROGRAPHIC_DESCRIPTION_TEMPLATE_IGNE_META_SERVICE_CLASS = IPetrographicDescriptionTemplateIgneMetaService.class;
	
	// Microscopic
	private static final String MICROSCOPIC_SERVICE_URL = "MicroscopicService";
	private final static Class MICROSCOPIC_SERVICE_CLASS = IMicroscopicService.class;

	// Microscopic Igneous
	private static final String MICROSCOPIC_IGNEOUS_SERVICE_URL = "MicroscopicIgneousService";
	private final static Class MICROSCOPIC_IGNEOUS_SERVICE_CLASS = IMicroscopicIgneousService.class;
	
	// Microscopic Metamorphic
	private static final String MICROSCOPIC_METAMORPHIC_SERVICE_URL = "MicroscopicMetamorphicService";
	private final static Class MICROSCOPIC_METAMORPHIC_SERVICE_CLASS = IMicroscopicMetamorphicService.class;
		
	// Composition
	private static final String COMPOSITION_SERVICE_URL = "CompositionService";
	private final static Class COMPOSITION_SERVICE_CLASS = ICompositionService.class;

	// Composition
	private static final String COMPOSITION_IGNE_META_SERVICE_URL = "CompositionIgneMetaService";
	private final static Class COMPOSITION_IGNE_META_SERVICE_CLASS = ICompositionIgneMetaService.class;
	
	// Pore System
	private static final String PORE_SYSTEM_SERVICE_URL = "PoreSystemService";
	private final static Class PORE_SYSTEM_SERVICE_CLASS = IPoreSystemService.class;
	
	// Additional Analysis
	private static final String ADDITIONAL_ANALYSIS_SERVICE_URL = "AdditionalAnalysisService";
	private final static Class ADDITIONAL_ANALYSIS_SERVICE_CLASS = IAdditionalAnalysisService.class;

	// Petrophysics
	private static final String PETROPHYSICS_SERVICE_URL = "PetrophysicsService";
	private final static Class PETROPHYSICS_SERVICE_CLASS = IPetrophysicsService.class;
	
	// Identification
	private static final String IDENTIFICATION_SERVICE_URL = "IdentificationService";
	private final static Class IDENTIFICATION_SERVICE_CLASS = IIdentificationService.class;
	
	// Identification Igneous
	private static final String IDENTIFICATION_IGNEOUS_SERVICE_URL = "IdentificationIgneousService";
	private final static Class IDENTIFICATION_IGNEOUS_SERVICE_CLASS = IIdentificationIgneousService.class;
	
	// Identification Metamorphic
	private static final String IDENTIFICATION_METAMORPHIC_SERVICE_URL = "IdentificationMetamorphicService";
	private final static Class IDENTIFICATION_METAMORPHIC_SERVICE_CLASS = IIdentificationMetamorphicService.class;
	
	// Thin Identification
	private static final String THIN_IDENTIFICATION_SERVICE_URL = "ThinIdentificationService";
	private final static Class THIN_IDENTIFICATION_SERVICE_CLASS = IThinIdentificationService.class;

	// Thin Identification for Igneous and Metamorphic taxon
	private static final String THIN_IDENTIFICATION_IGNEOUS_METAMORPHIC_SERVICE_URL = "ThinIdentificationIgneMetaService";
	/**
	 * The Java constant's name differs from its string value
	 * ("ThinIdentificationIgneMetaService"). Only the string reaches the server URL and the cache.
	 */
	private final static Class THIN_IDENTIFICATION_IGNEOUS_METAMORPHIC_SERVICE_CLASS = IThinIdentificationIgneMetaService.class;
	
	// Picture Identification
	private static final String PICTURE_IDENTIFICATION_SERVICE_URL = "PictureIdentificationService";
	private final static Class PICTURE_IDENTIFICATION_SERVICE_CLASS = IPictureIdentificationService.class;
	
	// Picture Shape Annotation
	private static final String PICTURE_SHAPE_ANNOTATION_SERVICE_URL = "PictureShapeAnnotationService";
	private final static Class PICTURE_SHAPE_ANNOTATION_SERVICE_CLASS = IPictureShapeAnnotationService.class;
	
	// Picture Purpose
	private static final String META_PICTURE_PURPOSE_SERVICE_URL = "MetaPicturePurposeService";
	private final static Class META_PICTURE_PURPOSE_SERVICE_CLASS = IMetaPicturePurposeService.class;

	// Picture Purpose
	private static final String META_PICTURE_PURPOSE_IGNEOUS_METAMORPHIC_SERVICE_URL = "MetaPicturePurposeIgneMetaService";
	/**
	 * Like the other pairs, the string here decides both the remote path and the cache slot. The
	 * Class constant decides what the proxy implements.
	 */
	private final static Class META_PICTURE_PURPOSE_IGNEOUS_METAMORPHIC_SERVICE_CLASS = IMetaPicturePurposeIgneMetaService.class;
	
	// Shape Label data table
	private static final String SHAPE_LABEL_SERVICE_URL = "ShapeLabelService";
	private final static Class SHAPE_LABEL_SERVICE_CLASS = IShapeLabelService.class;
	
	// RGB Color data table
	private static final String RGB_COLOR_SERVICE_URL = "RGBColorService";
	private final static Class RGB_COLOR_SERVICE_CLASS = IRGBColorService.class;
	
	// CustomTriangle
	private static final String META_CUSTOM_TRIANGLE_SERVICE_URL = "MetaCustomTriangleService";
	private final static Class META_CUSTOM_TRIANGLE_SERVICE_CLASS = IMetaCustomTriangleService.class;

	// Rockviewer picture query and annotation data table
	private static final String ROCKVIEWER_PICTURE_QUERY_ANNOTATION_SERVICE_URL = "RockviewerPictureQueryAnnotationService";
	private final static Class ROCKVIEWER_PICTURE_QUERY_ANNOTATION_SERVICE_CLASS = IRockviewerPictureQueryAnnotationService.class;

	// Rockviewer Picture subtitle data table
	private static final String ROCKVIEWER_PICTURE_SUBTITLE_SERVICE_URL = "RockviewerPictureSubtitleService";
	private final static Class ROCKVIEWER_PICTURE_SUBTITLE_SERVICE_CLASS = IRockviewerPictureSubtitleService.class;

	// Rockviewer Picture Identification data table
	private static final String ROCKVIEWER_PICTURE_IDENTIFICATION_SERVICE_URL = "RockviewerPictureIdentificationService";
	private final static Class ROCKVIEWER_PICTURE_IDENTIFICATION_SERVICE_CLASS = IRockviewerPictureIdentificationService.class;

	// Rockviewer Picture Shape Annotation data table
	private static final String ROCKVIEWER_PICTURE_SHAPE_ANNOTATION_SERVICE_URL = "RockviewerPictureShapeAnnotationService";
	private final static Class ROCKVIEWER_PICTURE_SHAPE_ANNOTATION_SERVICE_CLASS = IRockviewerPictureShapeAnnotationService.class;

	// User Class data table
	private static final String USER_CLASS_SERVICE_URL = "UserClassService";
	private final static Class USER_CLASS_SERVICE_CLASS = IUserClassService.class;
	
	// Search data table
	private static final String DB_QUERY_SERVICE_URL = "DbQueryService";
	private final static Class DB_QUERY_SERVICE_CLASS = IDbQueryService.class;

	// PetroQuery Ontology Mapping data table
	private static final String PETROQUERY_ONTOLOGY_MAPPING_SERVICE_URL = "PetroQueryOntologyMappingService";
	private final static Class PETROQUERY_ONTOLOGY_MAPPING_SERVICE_CLASS = IPetroQueryOntologyMappingService.class;
	
	// Composition Template table
	private static final String COMPOSITION_TEMPLATE_SERVICE_URL = "CompositionTemplateService";
	private final static Class COMPOSITION_TEMPLATE_SERVICE_CLASS = ICompositionTemplateService.class;
	
	// Composition Template table
	private static final String COMPOSITION_TEMPLATE_IGNE_META_SERVICE_URL = "CompositionTemplateIgneMetaService";
	/**
	 * The igneous/metamorphic composition template has its own name, and so its own remote path
	 * and cached proxy, separate from "CompositionTemplateService".
	 */
	private final static Class COMPOSITION_TEMPLATE_IGNE_META_SERVICE_CLASS = ICompositionTemplateIgneMetaService.class;
		
	// Picture Set table
	private static final String PICTURE_SET_SERVICE_URL = "PictureSetService";
	private final static Class PICTURE_SET_SERVICE_CLASS = IPictureSetService.class;

	// User table
	private static final String USER_SERVICE_URL = "UserService";
	private final static Class USER_SERVICE_CLASS = IUserService.class;

	// AccessPermission table
	private static final String ACCESS_PERMISSION_SERVICE_URL = "AccessPermissionService";
	private final static Class ACCESS_PERMISSION_SERVICE_CLASS = IAccessPermissionService.class;
	
	// Session table
	private static final String SESSION_SERVICE_URL = "SessionService";
	private final static Class SESSION_SERVICE_CLASS = ISessionService.class;
	
	// User Management
	private static final String MANAGE_USER_SERVICE_URL = "ManageUserService";
	private final static Class MANAGE_USER_SERVICE_CLASS = IManageUserService.class;
	
	// System Validation
	private static final String SYSTEM_VALIDATION_SERVICE_URL = "SystemValidationService";
	private final static Class SYSTEM_VALIDATION_SERVICE_CLASS = ISystemValidationService.class;

	// Query Management
	private static final String MANAGE_QUERY_SERVICE_URL = "ManageQueryService";
	private final static Class MANAGE_QUERY_SERVICE_CLASS = IManageQueryService.class;
	
	// Operational Unit Management
	private static final String MANAGE_OPERATIONAL_UNIT_SERVICE_URL = "ManageOperationalUnitService";
	/**
	 * Adding a service takes three steps: a name constant, an interface constant and a getter that
	 * passes both to getServiceInstance. Nothing else needs registering, since the proxy is built
	 * on first request.
	 */
	private final static Class MANAGE_OPERATIONAL_UNIT_SERVICE_CLASS = IManageOperationalUnitService.class;
	
	/**
	 * This value is passed to the commons HTTP request executor of every proxy this factory
	 * builds. For socket read timeouts, zero means no limit, so a remote call waits until the
	 * server answers or the connection fails.
	 */
	private final int READ_TIMEOUT = 0;

	/**
	 * This static registry maps each session UUID to its factory, and it lives for the life of the
	 * JVM. Entries leave only through destroyInstance. A ConcurrentHashMap rejects null keys, so a
	 * null session ID makes getInstance and destroyInstance throw NullPointerException.
	 */
	private static Map<UUID, ServiceFactory> mapInstance = new ConcurrentHashMap<UUID, ServiceFactory>();

	/**
	 * This is the per-factory proxy cache, keyed by service name. A plain HashMap is enough here
	 * only because every read and write happens inside the synchronized getServiceInstance.
	 */
	private final Map<String, Object> mapServices = new HashMap<String, Object>();
	
	/**
	 * This is the key under which the factory is registered. getServiceUrl passes it to
	 * SystemConfigImpl.getInstance, so each session resolves URLs from its own configuration.
	 */
	private UUID sessionID;

	/**
	 * The constructor is private, so instances come only from getInstance, which keeps at most one
	 * factory per session ID in mapInstance.
	 */
	private ServiceFactory(final UUID sessionID) {
		this.sessionID = sessionID;
	}

	/**
	 * This is static synchronized: the lock on the class makes the get, check and put below
	 * atomic. Without it, two threads asking for the same new session could each create a factory,
	 * and one thread's cached proxies would be lost when the map entry is overwritten.
	 */
	public static synchronized ServiceFactory getInstance(final UUID sessionID) {
		// Returns null for a session not yet seen, or for one removed by destroyInstance.
		ServiceFactory instance = mapInstance.get(sessionID);
		if (instance == null) {
			// A fresh factory starts with an empty proxy cache. The first getter call for each
			// service will resolve its URL and build its proxy.
			instance = new ServiceFactory(sessionID);
			// The factory is stored before being returned, so later calls with the same UUID get
			// this same object and reuse its cached proxies.
			mapInstance.put(sessionID, instance);
		}
		return instance;
	}
	
	/**
	 * This only unregisters the factory; it does not lock the class monitor. Code still holding
	 * the old instance can keep using its cached proxies. The next getInstance for this UUID
	 * builds a new factory with an empty cache, so URLs are resolved again. Removing an unknown
	 * UUID does nothing.
	 */
	public static void destroyInstance(UUID sessionID) {
		mapInstance.remove(sessionID);
	}

	/**
	 * Each getter delegates to getServiceInstance. The first call per factory resolves the URL and
	 * builds the proxy; later calls return that same proxy object. Failure to locate the server
	 * surfaces here as the RuntimeException thrown by getServiceUrl.
	 */
	public IPetrographicDescriptionService getPetrographicDescriptionService() {
		return getServiceInstance(PETROGRAPHIC_DESCRIPTION_SERVICE_URL, PETROGRAPHIC_DESCRIPTION_SERVICE_CLASS);
	}
	
	/**
	 * The return type fixes the generic T in getServiceInstance. The cast there is unchecked, so
	 * the value is checked against this interface only when it is returned from this getter.
	 */
	public IPetrographicDescriptionIgneousService getPetrographicDescriptionIgneousService() {
		return getServiceInstance(PETROGRAPHIC_DESCRIPTION_IGNEOUS_SERVICE_URL, PETROGRAPHIC_DESCRIPTION_IGNEOUS_SERVICE_CLASS);
	}

	public IPetrographicDescriptionMetamorphicService getPetrographicDescriptionMetamorphicService() {
		return getServiceInstance(PETROGRAPHIC_DESCRIPTION_METAMORPHIC_SERVICE_URL, PETROGRAPHIC_DESCRIPTION_METAMORPHIC_SERVICE_CLASS);
	}

	public IPetrographicDescriptionIgneMetaService getPetrographicDescriptionIgneMetaService() {
		return getServiceInstance(PETROGRAPHIC_DESCRIPTION_IGNE_META_SERVICE_URL, PETROGRAPHIC_DESCRIPTION_IGNE_META_SERVICE_CLASS);
	}

	
	/**
	 * This name resolves to ".../remoting/ThinIdentificationService". It is cached separately from
	 * the igneous/metamorphic variant below, which uses a different name.
	 */
	public IThinIdentificationService getThinIdentificationService() {
		return getServiceInstance(THIN_IDENTIFICATION_SERVICE_URL, THIN_IDENTIFICATION_SERVICE_CLASS);
	}

	public IThinIdentificationIgneMetaService getThinIdentificationIgneMetaService() {
		return getServiceInstance(THIN_IDENTIFICATION_IGNEOUS_METAMORPHIC_SERVICE_URL, THIN_IDENTIFICATION_IGNEOUS_METAMORPHIC_SERVICE_CLASS);
	}

	public IMetaIdentificationService getMetaIdentificationService() {
		return getServiceInstance(META_IDENTIFICATION_SERVICE_URL, META_IDENTIFICATION_SERVICE_CLASS);
	}

	public IMetaUsesService getMetaUsesService() {
		return getServiceInstance(META_USES_SERVICE_URL, META_USES_SERVICE_CLASS);
	}

	public IMetaUsesIgneMetaService getMetaUsesIgneMetaService() {
		return getServiceInstance(META_USES_IGNE_META_SERVICE_URL, META_USES_IGNE_META_SERVICE_CLASS);
	}

	
	
	/**
	 * The ontology service is located the same way as every data service. It is created lazily, so
	 * merely getting the factory makes no network lookup.
	 */
	public IOntologyService getOntologyService() {
		return getServiceInstance(ONTOLOGY_SERVICE_URL, ONTOLOGY_SERVICE_CLASS);
	}

	/**
	 * Config resolution goes through SystemConfigImpl, not through this remote service. A failure
	 * to reach the server therefore shows up here just as it would for any other getter.
	 */
	public ISystemConfigService getSystemConfigService() {
		return getServiceInstance(SYSTEM_CONFIG_SERVICE_URL, SYSTEM_CONFIG_SERVICE_CLASS);
	}

	public IPictureService getPictureService() {
		return getServiceInstance(PICTURE_SERVICE_URL, PICTURE_SERVICE_CLASS);
	}

	/**
	 * The getter's name spells "RockViewer", while the other rockviewer getters spell
	 * "Rockviewer". Callers must use this exact method name.
	 */
	public IRockviewerPictureService getRockViewerPictureService() {
		return getServiceInstance(ROCKVIEWER_PICTURE_SERVICE_URL, ROCKVIEWER_PICTURE_SERVICE_CLASS);
	}

	public ILogService getLogService() {
		return getServiceInstance(LOG_SERVICE_URL, LOG_SERVICE_CLASS);
	}		

	//Macroscopic data table
	public IMetaMacroscopicService getMetaMacroscopicService() {
		return getServiceInstance(META_MACROSCOPIC_SERVICE_URL, META_MACROSCOPIC_SERVICE_CLASS);
	}

	public IMacroscopicService getMacroscopicService() {
		return getServiceInstance(MACROSCOPIC_SERVICE_URL, MACROSCOPIC_SERVICE_CLASS);
	}

	//Pore System data table for Clastic taxon
	public IMetaPoreSystemService getMetaPoreSystemService() {
		return getServiceInstance(META_PORE_SYSTEM_SERVICE_URL, META_PORE_SYSTEM_SERVICE_CLASS);
	}

	//Microscopic data table for Clastic taxon
	public IMetaMicroscopicService getMetaMicroscopicService() {
		return getServiceInstance(META_MICROSCOPIC_SERVICE_URL, META_MICROSCOPIC_SERVICE_CLASS);
	}

	//Microscopic data table for Igneous taxon
	public IMetaMicroscopicIgneousService getMetaMicroscopicIgneousService() {
		return getServiceInstance(META_MICROSCOPIC_IGNEOUS_SERVICE_URL, META_MICROSCOPIC_IGNEOUS_SERVICE_CLASS);
	}
	
	//Microscopic data table for Metamorphic taxon
	public IMetaMicroscopicMetamorphicService getMetaMicroscopicMetamorphicService() {
		return getServiceInstance(META_MICROSCOPIC_METAMORPHIC_SERVICE_URL, META_MICROSCOPIC_METAMORPHIC_SERVICE_CLASS);
	}

	//Data table for general thin section description
	public IThinPositionService getThinPositionService() {
		return getServiceInstance(THIN_POSITION_SERVICE_URL, THIN_POSITION_SERVICE_CLASS);
	}

	//Additional Analysis table for grouping operative units
	public IMetaAdditionalAnalysisService getMetaAdditionalAnalysisService() {
		return getServiceInstance(META_ADDITIONAL_ANALYSIS_SERVICE_URL, META_ADDITIONAL_ANALYSIS_SERVICE_CLASS);
	}
	
	//Composition table for grouping operative units
	public IMetaCompositionService getMetaCompositionService() {
		return getServiceInstance(META_COMPOSITION_SERVICE_URL, META_COMPOSITION_SERVICE_CLASS);
	}
	
	public IMetaCompositionIgneMetaService getMetaCompositionIgneMetaService() {
		return getServiceInstance(META_COMPOSITION_IGNE_META_SERVICE_URL, META_COMPOSITION_IGNE_META_SERVICE_CLASS);
	}
	
	public IEnvironmentInterpretationService getEnvironmentInterpretationService() {
		return getServiceInstance(ENVIRONMENT_INTERPRETATION_SERVICE_URL, ENVIRONMENT_INTERPRETATION_SERVICE_CLASS);
	}	
	
	//System and SystemTaxon data table
	public ISystemService getSystemService() {
		// The system service proxy, like every other one, is kept for the life of this factory. A
		// configuration change after the first call does not move it to a new URL.
		return getServiceInstance(SYSTEM_SERVICE_URL, SYSTEM_SERVICE_CLASS);
	}
	
	//Total data table for Clastic taxon
	public IMetaTotalService getMetaTotalService() {
		return getServiceInstance(META_TOTAL_SERVICE_URL, META_TOTAL_SERVICE_CLASS);
	}

	//Total data table for Igneous taxon
	public IMetaTotalIgneMetaService getMetaTotalIgneMetaService() {
		return getServiceInstance(META_TOTAL_IGNE_META_SERVICE_URL, META_TOTAL_IGNE_META_SERVICE_CLASS);
	}

	//Magma Placement data table for Igneous taxon
	public IMagmaPlacementService getMagmaPlacementService() {
		return getServiceInstance(MAGMA_PLACEMENT_SERVICE_URL, MAGMA_PLACEMENT__SERVICE_CLASS);
	}

	//Triangle Classification Path data table for Igneous Taxon
	public ITriangleClassificationService getTriangleClassificationService() {
		return getServiceInstance(TRIANGLE_CLASSIFICATION_SERVICE_URL, TRIANGLE_CLASSIFICATION_SERVICE_CLASS);
	}
	
	//Environments data table for Igneous Taxon
	public IMetaMagmaPlacementEnvironmentsService getMetaMagmaPlacementEnvironmentsService() {
		return getServiceInstance(META_MAGMA_PLACEMENT_ENVIRONMENTS_SERVICE_URL, META_MAGMA_PLACEMENT_ENVIRONMENTS_SERVICE_CLASS);
	}
	
	//Technical Report data table for Igneous Taxon
	public ITechnicalReportService getTechnicalReportService() {
		return getServiceInstance(TECHNICAL_REPORT_SERVICE_URL, TECHNICAL_REPORT_SERVICE_CLASS);
	}

	//Grain Analysis data table for Pyroclastic Taxon
	public IGrainAnalysisService getGrainAnalysisService() {
		// The grain-analysis proxy follows the same lazy creation. Its interface type comes from
		// this class's own package.
		return getServiceInstance(GRAIN_ANALYSIS_SERVICE_URL, GRAIN_ANALYSIS_SERVICE_CLASS);
	}

	//Petrogenesis data table for Clastics Taxon
	public IPetrogenesisService getPetrogenesisService() {
		return getServiceInstance(PETROGENESIS_SERVICE_URL, PETROGENESIS_SERVICE_CLASS);
	}
	
	//Petrogenesis and PetrogenesisTaxon data table for Igneous and Metamorphic Taxon
	public IMetaPetrogenesisService getMetaPetrogenesisService() {
		return getServiceInstance(META_PETROGENESIS_SERVICE_URL, META_PETROGENESIS_SERVICE_CLASS);
	}
	
	// Laboratorial Analysis table for Clastic Taxon
	public ILaboratorialAnalysisService getLaboratorialAnalysisService() {
		return getServiceInstance(LABORATORIAL_ANALYSIS_SERVICE_URL, LABORATORIAL_ANALYSIS_SERVICE_CLASS);
	}

	// Laboratorial Analysis and LaboratorialAnalysisTaxon table for Igneous and Metamorphic Taxon
	public IMetaLaboratorialAnalysisService getMetaLaboratorialAnalysisService() {
		return getServiceInstance(META_LABORATORIAL_ANALYSIS_SERVICE_URL, META_LABORATORIAL_ANALYSIS_SERVICE_CLASS);
	}
	
	// Clastic Total table for Clastics Taxon
	public ITotalService getTotalService() {
		return getServiceInstance(TOTAL_SERVICE_URL, TOTAL_SERVICE_CLASS);
	}

	// Total table for Igneous and Metamorphic Taxon
	public ITotalIgneMetaService getTotalIgneMetaService() {
		return getServiceInstance(TOTAL_IGNE_META_SERVICE_URL, TOTAL_IGNE_META_SERVICE_CLASS);
	}
	
	// Thin data table for Clastics Taxon
	public IThinService getThinService() {
		return getServiceInstance(THIN_SERVICE_URL, THIN_SERVICE_CLASS);
	}
	
	// Classification graph for Carbonate Taxon
	public IClassificationGraphService getCarbonateClassificationService() {
		// Carbonate, metamorphic and volcaniclastic lookups return distinct proxies of the same
		// interface type. Each points at its own endpoint, chosen by the name passed here, so
		// swapping constants would silently call the wrong classification graph.
		return getServiceInstance(CARBONATE_CLASSIFICATION_SERVICE_URL, CARBONATE_CLASSIFICATION_SERVICE_CLASS);
	}
	
	// Classification graph for Metamorphic Taxon
	public IClassificationGraphService getMetamorphicClassificationService() {
		// Resolves to ".../remoting/MetamorphicClassificationService". Its cache slot is distinct
		// from the carbonate and volcaniclastic graphs even though all three share a type.
		return getServiceInstance(METAMORPHIC_CLASSIFICATION_SERVICE_URL, METAMORPHIC_CLASSIFICATION_SERVICE_CLASS);
	}
	
	// Classification graph for Volcaniclastic Taxon
	public IClassificationGraphService getVolcaniclasticClassificationService() {
		// Resolves to ".../remoting/VolcaniclasticClassificationService". It is a separate proxy,
		// cached under its own name.
		return getServiceInstance(VOLCANICLASTIC_CLASSIFICATION_SERVICE_URL, VOLCANICLASTIC_CLASSIFICATION_SERVICE_CLASS);
	}
	
	// Meta Classification
	public IMetaClassificationService getMetaClassificationService() {
		return getServiceInstance(META_CLASSIFICATION_SERVICE_URL, META_CLASSIFICATION_SERVICE_CLASS);
	}

	// Stage
	public IStageService getStageService() {
		return getServiceInstance(STAGE_SERVICE_URL, STAGE_SERVICE_CLASS);
	}

	// Graph Management
	public IGraphManagementService getGraphManagementService() {
		return getServiceInstance(GRAPH_MANAGEMENT_SERVICE_URL, GRAPH_MANAGEMENT_SERVICE_CLASS);
	}
	
	// Petrographic Description Template
	public IPetrographicDescriptionTemplateService getPetrographicDescriptionTemplateService() {
		return getServiceInstance(PETROGRAPHIC_DESCRIPTION_TEMPLATE_SERVICE_URL, PETROGRAPHIC_DESCRIPTION_TEMPLATE_SERVICE_CLASS);
	}
	
	// Microscopic
	public IMicroscopicService getMicroscopicService() {
		return getServiceInstance(MICROSCOPIC_SERVICE_URL, MICROSCOPIC_SERVICE_CLASS);
	}

	// Microscopic Igneous
	public IMicroscopicIgneousService getMicroscopicIgneousService() {
		return getServiceInstance(MICROSCOPIC_IGNEOUS_SERVICE_URL, MICROSCOPIC_IGNEOUS_SERVICE_CLASS);
	}

	// Microscopic Metamorphic
	public IMicroscopicMetamorphicService getMicroscopicMetamorphicService() {
		return getServiceInstance(MICROSCOPIC_METAMORPHIC_SERVICE_URL, MICROSCOPIC_METAMORPHIC_SERVICE_CLASS);
	}

	// Composition
	public ICompositionService getCompositionService() {
		return getServiceInstance(COMPOSITION_SERVICE_URL, COMPOSITION_SERVICE_CLASS);
	}

	// Composition
	public ICompositionIgneMetaService getCompositionIgneMetaService() {
		return getServiceInstance(COMPOSITION_IGNE_META_SERVICE_URL, COMPOSITION_IGNE_META_SERVICE_CLASS);
	}
	
	// Pore System
	public IPoreSystemService getPoreSystemService() {
		return getServiceInstance(PORE_SYSTEM_SERVICE_URL, PORE_SYSTEM_SERVICE_CLASS);
	}
	
	// Identification
	public IIdentificationService getIdentificationService() {
		return getServiceInstance(IDENTIFICATION_SERVICE_URL, IDENTIFICATION_SERVICE_CLASS);
	}

	// Identification Igneous
	public IIdentificationIgneousService getIdentificationIgneousService() {
		return getServiceInstance(IDENTIFICATION_IGNEOUS_SERVICE_URL, IDENTIFICATION_IGNEOUS_SERVICE_CLASS);
	}

	// Identification Metamorphic
	public IIdentificationMetamorphicService getIdentificationMetamorphicService() {
		return getServiceInstance(IDENTIFICATION_METAMORPHIC_SERVICE_URL, IDENTIFICATION_METAMORPHIC_SERVICE_CLASS);
	}
	
	// Additional Analysis
	public IAdditionalAnalysisService getAdditionalAnalysisService() {
		return getServiceInstance(ADDITIONAL_ANALYSIS_SERVICE_URL, ADDITIONAL_ANALYSIS_SERVICE_CLASS);
	}

	// Petrophysics
	public IPetrophysicsService getPetrophysicsService() {
		return getServiceInstance(PETROPHYSICS_SERVICE_URL, PETROPHYSICS_SERVICE_CLASS);
	}
	
	// Picture Identification
	public IPictureIdentificationService getPictureIdentificationService() {
		return getServiceInstance(PICTURE_IDENTIFICATION_SERVICE_URL, PICTURE_IDENTIFICATION_SERVICE_CLASS);
	}
	
	// Picture Shape Annotation
	public IPictureShapeAnnotationService getPictureShapeAnnotationService() {
		return getServiceInstance(PICTURE_SHAPE_ANNOTATION_SERVICE_URL, PICTURE_SHAPE_ANNOTATION_SERVICE_CLASS);
	}
	
	// Picture Purpose
	public IMetaPicturePurposeService getMetaPicturePurposeService() {
		return getServiceInstance(META_PICTURE_PURPOSE_SERVICE_URL, META_PICTURE_PURPOSE_SERVICE_CLASS);
	}
	
	// Picture Purpose
	public IMetaPicturePurposeService getMetaPicturePurposeIgneMetaService() {
		// The service name passed here is "MetaPicturePurposeIgneMetaService", so this proxy is
		// cached and addressed apart from getMetaPicturePurposeService.
		return getServiceInstance(META_PICTURE_PURPOSE_IGNEOUS_METAMORPHIC_SERVICE_URL, META_PICTURE_PURPOSE_IGNEOUS_METAMORPHIC_SERVICE_CLASS);
	}
	
	// Shape Label data table
	public IShapeLabelService getShapeLabelService() {
		return getServiceInstance(SHAPE_LABEL_SERVICE_URL, SHAPE_LABEL_SERVICE_CLASS);
	}
	
	// RGB Color data table
	public IRGBColorService getRGBColorService() {
		return getServiceInstance(RGB_COLOR_SERVICE_URL, RGB_COLOR_SERVICE_CLASS);
	}
	
	// CustomTriangle
	public IMetaCustomTriangleService getMetaCustomTriangleService() {
		return getServiceInstance(META_CUSTOM_TRIANGLE_SERVICE_URL, META_CUSTOM_TRIANGLE_SERVICE_CLASS);
	}
	
	// Rockviewer picture query and annotation data table
	public IRockviewerPictureQueryAnnotationService getRockviewerPictureQueryAnnotationService() {
		return getServiceInstance(ROCKVIEWER_PICTURE_QUERY_ANNOTATION_SERVICE_URL, ROCKVIEWER_PICTURE_QUERY_ANNOTATION_SERVICE_CLASS);
	}
	
	// Rockviewer Picture subtitle data table
	public IRockviewerPictureSubtitleService getRockviewerPictureSubtitleService() {
		return getServiceInstance(ROCKVIEWER_PICTURE_SUBTITLE_SERVICE_URL, ROCKVIEWER_PICTURE_SUBTITLE_SERVICE_CLASS);
	}
	
	// Rockviewer Picture Identification data table
	public IRockviewerPictureIdentificationService getRockviewerPictureIdentificationService() {
		return getServiceInstance(ROCKVIEWER_PICTURE_IDENTIFICATION_SERVICE_URL, ROCKVIEWER_PICTURE_IDENTIFICATION_SERVICE_CLASS);
	}

	// Rockviewer Picture Shape Annotation data table
	public IRockviewerPictureShapeAnnotationService getRockviewerPictureShapeAnnotationService() {
		return getServiceInstance(ROCKVIEWER_PICTURE_SHAPE_ANNOTATION_SERVICE_URL, ROCKVIEWER_PICTURE_SHAPE_ANNOTATION_SERVICE_CLASS);
	}
	
	// User Class data table
	public IUserClassService getUserClassService() {
		return getServiceInstance(USER_CLASS_SERVICE_URL, USER_CLASS_SERVICE_CLASS);
	}
	
	// Petrography Description Template for Igneous and Metamorphic taxon
	public IPetrographicDescriptionTemplateIgneMetaService getPetrographicDescriptionTemplateIgneMetaService() {
		return getServiceInstance(PETROGRAPHIC_DESCRIPTION_TEMPLATE_IGNE_META_SERVICE_URL, PETROGRAPHIC_DESCRIPTION_TEMPLATE_IGNE_META_SERVICE_CLASS);
	}
	
	// Search data table
	public IDbQueryService getDbQueryService() {
		// The search service uses the zero read timeout like all others, so a long-running query
		// keeps the calling thread blocked until the server replies.
		return getServiceInstance(DB_QUERY_SERVICE_URL, DB_QUERY_SERVICE_CLASS);
	}
	
	// PetroQuery Ontology Mapping data table
	public IPetroQueryOntologyMappingService getPetroQueryOntologyMappingService() {
		return getServiceInstance(PETROQUERY_ONTOLOGY_MAPPING_SERVICE_URL, PETROQUERY_ONTOLOGY_MAPPING_SERVICE_CLASS);
	}
	
	// Composition Template data table
	public ICompositionTemplateService getCompositionTemplateService() {
		return getServiceInstance(COMPOSITION_TEMPLATE_SERVICE_URL, COMPOSITION_TEMPLATE_SERVICE_CLASS);
	}

	// Composition Template data table
	public ICompositionTemplateIgneMetaService getCompositionTemplateIgneMetaService() {
		return getServiceInstance(COMPOSITION_TEMPLATE_IGNE_META_SERVICE_URL, COMPOSITION_TEMPLATE_IGNE_META_SERVICE_CLASS);
	}
	
	// Picture Set table
	public IPictureSetService getPictureSetService() {
		return getServiceInstance(PICTURE_SET_SERVICE_URL, PICTURE_SET_SERVICE_CLASS);
	}

	// User table
	public IUserService getUserService() {
		return getServiceInstance(USER_SERVICE_URL, USER_SERVICE_CLASS);
	}

	// Session table
	public ISessionService getSessionService() {
		// The session service proxy lives in the factory of the session that asked for it. Another
		// session's factory builds and caches its own proxy.
		return getServiceInstance(SESSION_SERVICE_URL, SESSION_SERVICE_CLASS);
	}
	
	// AccessPermission table
	public IAccessPermissionService getAccessPermissionService() {
		return getServiceInstance(ACCESS_PERMISSION_SERVICE_URL, ACCESS_PERMISSION_SERVICE_CLASS);
	}
	
	// Manage User
	public IManageUserService getManageUserService() {
		return getServiceInstance(MANAGE_USER_SERVICE_URL, MANAGE_USER_SERVICE_CLASS);
	}

	// System Validation
	public ISystemValidationService getSystemValidationService() {
		return getServiceInstance(SYSTEM_VALIDATION_SERVICE_URL, SYSTEM_VALIDATION_SERVICE_CLASS);
	}
	
	// Query Management
	public IManageQueryService getManageQueryService() {
		return getServiceInstance(MANAGE_QUERY_SERVICE_URL, MANAGE_QUERY_SERVICE_CLASS);
	}

	// Operational Unit Management
	public IManageOperationalUnitService getManageOperationalUnitService() {
		// Operational unit management closes the list of getters. Any new service getter should
		// follow the same one-line delegation so that caching and URL resolution stay in one
		// place.
		return getServiceInstance(MANAGE_OPERATIONAL_UNIT_SERVICE_URL, MANAGE_OPERATIONAL_UNIT_SERVICE_CLASS);
	}

	/**
	 * Builds the full endpoint for one service name. A failure anywhere in the first try block,
	 * including a malformed debug URL or ServiceManager.lookup throwing because the app was not
	 * started through JNLP, falls through to the JBoss lookup. Only a failure there as well
	 * produces a RuntimeException, which getServiceInstance passes on to the getter's caller.
	 */
	private String getServiceUrl(String serviceName) {
		// This is reset again in the fallback branch, so that a partial value from the first
		// attempt never leaks into the second.
		String strURL = "";
		try {
			// SystemConfigImpl is asked for this session's configuration. The debug flag takes
			// priority over the JNLP codebase.
			if (SystemConfigImpl.getInstance(sessionID).isDebugMode()) {
				String serviceUrl = SystemConfigImpl.getInstance(sessionID).getServiceUrl();
				System.out.println(String.format("Running in Debug mode, accessing service [%s] at [%s]", serviceName, serviceUrl));
				// Parsing through java.net.URL rejects a malformed base with
				// MalformedURLException. That exception is caught below and leads to the JBoss
				// fallback, not to an immediate error.
				URL baseURL = new URL(serviceUrl);
				strURL = baseURL.toString();
			} else {
				// The JNLP lookup of BasicService works only under Java Web Start. Elsewhere it
				// throws, which sends control to the JBoss branch.
				BasicService bs = (BasicService) ServiceManager.lookup("javax.jnlp.BasicService");
				// The codebase is the URL the client application was downloaded from. The services
				// are expected on the same host and port, one path level up.
				URL baseURL = bs.getCodeBase();
				strURL = baseURL.toString();
				if (strURL.charAt(strURL.length() - 1) == '/')
					strURL = strURL.substring(0, strURL.length() - 1);
				int slashPos = strURL.lastIndexOf("/");
				strURL = strURL.substring(0, slashPos);
				strURL = strURL + "/ixtedor_services/";
			}
			return strURL + "remoting/" + serviceName;
		} catch (Exception e) {
			// Not started through JNLP: fall back to the HTTP connector of the local JBoss server
			try {
				strURL = "";
				// MBeanServerLocator.locateJBoss finds the MBean server of the JBoss instance
				// running in this JVM. If there is none, it throws, and the RuntimeException below
				// is raised.
				MBeanServerConnection server = MBeanServerLocator.locateJBoss();
				// The query selects connector MBeans whose protocol attribute is "HTTP/1.1", takes
				// the first match and reads its "port" key property. If no connector matches,
				// iterator().next() throws NoSuchElementException, which is turned into the
				// RuntimeException below.
				String port = server.queryNames(new ObjectName("jboss.web:type=Connector,address=*,port=*"), Query.match(Query.attr("protocol"), Query.value("HTTP/1.1"))).iterator().next().getKeyProperty("port");
				// The same query is run again to read the "address" key property of the first
				// matching connector. The resulting host and port then form the base URL.
				String address = server.queryNames(new ObjectName("jboss.web:type=Connector,address=*,port=*"), Query.match(Query.attr("protocol"), Query.value("HTTP/1.1"))).iterator().next().getKeyProperty("address");
				strURL = "http://" + address + ":" + port + "/ixtedor_services/";
				// The regex removes every three-character sequence made of '%', one digit and then
				// 'f', 'F' or '|'. For example, an encoded "%2F" inside the address taken from the
				// ObjectName is deleted before the URL is used.
				strURL = strURL.replaceAll("%[0-9][f|F]", "");
				return strURL + "remoting/" + serviceName;
			} catch (Exception ex) {
				// Reaching here means none of the three strategies (debug config, JNLP codebase,
				// local JBoss connector) produced a URL. The original JBoss-side exception is kept
				// as the cause.
				throw new RuntimeException("It was not possible to detect the running environment of the application", ex);
			}
		}
	}

	/**
	 * This is synchronized on the factory, so the cache check and insert are atomic for one
	 * session and the HashMap is never accessed concurrently. It also means a slow first URL
	 * resolution blocks other threads of the same session that want any service. The returned
	 * object is cast without a check to whatever T the calling getter declares.
	 */
	@SuppressWarnings("unchecked")
	private synchronized <T> T getServiceInstance(String serviceName, Class serviceInterface) {
		// A hit returns the proxy built earlier, with no new URL lookup and no new debug print.
		Object service = mapServices.get(serviceName);
		if (service == null) {
			// If this throws, nothing is put into the cache, so the next call for the same name
			// tries the whole resolution again.
			String serviceUrl = getServiceUrl(serviceName);
			HttpInvokerProxyFactoryBean proxyfactory = new HttpInvokerProxyFactoryBean();
			proxyfactory.setServiceUrl(serviceUrl);
			proxyfactory.setServiceInterface(serviceInterface);
			// A commons HTTP executor is set explicitly and then read back at the next line,
			// because the read timeout is set on that concrete executor type and not through the
			// factory bean.
			proxyfactory.setHttpInvokerRequestExecutor(new CommonsHttpInvokerRequestExecutor());
			CommonsHttpInvokerRequestExecutor httpInvokerRequestExecutor = (CommonsHttpInvokerRequestExecutor) proxyfactory.getHttpInvokerRequestExecutor();
			// Applies the zero timeout from READ_TIMEOUT. Without this step, the executor would
			// keep its own default read timeout.
			httpInvokerRequestExecutor.setReadTimeout(READ_TIMEOUT);
			// afterPropertiesSet is the Spring step that validates the URL and interface and
			// creates the proxy. It has to run after all setters and before getObject, which
			// otherwise has no proxy to return.
			proxyfactory.afterPropertiesSet();
			service = proxyfactory.getObject();
			// The proxy is cached under the service name. It stays until the whole factory is
			// dropped, because nothing in this class removes single entries.
			mapServices.put(serviceName, service);
		}
		// The cast is unchecked, so a name bound to one interface and read through a getter
		// declaring another fails only as a ClassCastException when the getter returns.
		return (T) service;
	}

}
