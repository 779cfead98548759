/*
 * Hands out client-side proxies for a fixed set of remote services, with one factory per session
 * UUID. Each public getter passes a service name and its interface to a synchronized lookup. On
 * the first call for a name, that lookup works out an endpoint URL, builds a Spring HTTP-invoker
 * proxy for it and caches the proxy. The URL comes from the session's debug configuration, from
 * the JNLP codebase, or, if either of those fails, from the JBoss MBean server's HTTP connector.
 * Callers must get a factory through getInstance and may drop it with destroyInstance, after which
 * the next getInstance for that ID starts with an empty proxy cache.
 */
package com.ixtedor.geo.service;

import com.ixtedor.common.config.defaultimpl.SystemConfigImpl;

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
 * Every getter goes through getServiceInstance, so a service is resolved and proxied at most once
 * per factory instance, and later calls return the same proxy object.
 */
public class OldServiceFactory {

    /**
     * Apache timeout in milliseconds.
     */
    private final int READ_TIMEOUT = 0;

    /**
     * Each *_URL constant is only a service name: getServiceUrl appends it after "remoting/", and
     * getServiceInstance also uses it as the cache key.
     */
    private static final String OLD_COMPOSITION_SERVICE_URL = "OldCompositionService";

    /**
     * Each *_CLASS constant is the interface the proxy implements, and the matching getter casts
     * the proxy to that same interface.
     */
    private static final Class OLD_COMPOSITION_SERVICE_CLASS = IOldCompositionService.class;

    private static final String OLD_MICROSCOPIC_SERVICE_URL = "OldMicroscopicService";

    private static final Class OLD_MICROSCOPIC_SERVICE_CLASS = IOldMicroscopicService.class;

    private static final String OLD_META_COMPOSITION_SERVICE_URL = "OldMetaCompositionService";

    private static final Class OLD_META_COMPOSITION_SERVICE_CLASS = IOldMetaCompositionService.class;

    private static final String OLD_PORE_SYSTEM_SERVICE_URL = "OldPoreSystemService";

    private static final Class OLD_PORE_SYSTEM_SERVICE_CLASS = IOldPoreSystemService.class;

    private static final String OLD_IDENTIFICATION_SERVICE_URL = "OldIdentificationService";

    private static final Class OLD_IDENTIFICATION_SERVICE_CLASS = IOldIdentificationService.class;

    private static final String OLD_ADDITIONAL_ANALYSIS_SERVICE_URL = "OldAdditionalAnalysisService";

    private static final Class OLD_ADDITIONAL_ANALYSIS_SERVICE_CLASS = IOldAdditionalAnalysisService.class;

    private static final String OLD_PETROGENESIS_SERVICE_URL = "OldPetrogenesisService";

    private static final Class OLD_PETROGENESIS_SERVICE_CLASS = IOldPetrogenesisService.class;

    private static final String OLD_TOTAL_SERVICE_URL = "OldTotalService";

    private static final Class OLD_TOTAL_SERVICE_CLASS = IOldTotalService.class;

    private static final String OLD_THIN_IDENTIFICATION_SERVICE_URL = "OldThinIdentificationService";

    private static final Class OLD_THIN_IDENTIFICATION_SERVICE_CLASS = IOldThinIdentificationService.class;

    private static final String OLD_TECHNICAL_REPORT_SERVICE_URL = "OldTechnicalReportService";

    private static final Class OLD_TECHNICAL_REPORT_SERVICE_CLASS = IOldTechnicalReportService.class;

    private static final String OLD_THIN_SERVICE_URL = "OldThinService";

    private static final Class OLD_THIN_SERVICE_CLASS = IOldThinService.class;

    private static final String OLD_CARBONATE_CLASSIFICATION_SERVICE_URL = "OldCarbonateClassificationService";

    /**
     * The carbonate, metamorphic and volcaniclastic entries share one interface but have different
     * names. They therefore get three separate proxies pointing at three different endpoints.
     */
    private static final Class OLD_CARBONATE_CLASSIFICATION_SERVICE_CLASS = IOldClassificationGraphService.class;

    private static final String OLD_METAMORPHIC_CLASSIFICATION_SERVICE_URL = "OldMetamorphicClassificationService";

    private static final Class OLD_METAMORPHIC_CLASSIFICATION_SERVICE_CLASS = IOldClassificationGraphService.class;

    private static final String OLD_VOLCANICLASTIC_CLASSIFICATION_SERVICE_URL =
            "OldVolcaniclasticClassificationService";

    private static final Class OLD_VOLCANICLASTIC_CLASSIFICATION_SERVICE_CLASS =
            IOldClassificationGraphService.class;

    private static final String OLD_PICTURE_SERVICE_URL = "OldPictureService";

    private static final Class OLD_PICTURE_SERVICE_CLASS = IOldPictureService.class;

    private static final String OLD_LABORATORIAL_ANALYSIS_SERVICE_URL = "OldLaboratorialAnalysisService";

    private static final Class OLD_LABORATORIAL_ANALYSIS_SERVICE_CLASS = IOldLaboratorialAnalysisService.class;

    private static final String OLD_ENVIRONMENT_INTERPRETATION_SERVICE_URL =
            "OldEnvironmentInterpretationService";

    private static final Class OLD_ENVIRONMENT_INTERPRETATION_SERVICE_CLASS =
            IOldEnvironmentInterpretationService.class;

    private static final String OLD_TRIANGLE_CLASSIFICATION_SERVICE_URL = "OldTriangleClassificationService";

    private static final Class OLD_TRIANGLE_CLASSIFICATION_SERVICE_CLASS = IOldTriangleClassificationService.class;

    private static final String OLD_META_CLASSIFICATION_SERVICE_URL = "OldMetaClassificationService";

    private static final Class OLD_META_CLASSIFICATION_SERVICE_CLASS = IOldMetaClassificationService.class;

    private static final String OLD_GRAPH_MANAGEMENT_SERVICE_URL = "OldGraphManagementService";

    private static final Class OLD_GRAPH_MANAGEMENT_SERVICE_CLASS = IOldGraphManagementService.class;

    private static final String OLD_DATA_STAGE_SERVICE_URL = "OldDataStageService";

    private static final Class OLD_DATA_STAGE_SERVICE_CLASS = IOldDataStageService.class;

    private static final String OLD_THIN_POSITION_SERVICE_URL = "OldThinPositionService";

    private static final Class OLD_THIN_POSITION_SERVICE_CLASS = IOldThinPositionService.class;

    private static final String OLD_META_IDENTIFICATION_SERVICE_URL = "OldMetaIdentificationService";

    private static final Class OLD_META_IDENTIFICATION_SERVICE_CLASS = IOldMetaIdentificationService.class;

    private static final String OLD_MAGMA_PLACEMENT_SERVICE_URL = "OldMagmaPlacementService";

    /**
     * The doubled underscore in this name is matched exactly by getMagmaPlacementService, so
     * renaming it means changing both places.
     */
    private static final Class OLD_MAGMA_PLACEMENT__SERVICE_CLASS = IOldMagmaPlacementService.class;

    private static final String OLD_META_PORE_SYSTEM_SERVICE_URL = "OldMetaPoreSystemService";

    private static final Class OLD_META_PORE_SYSTEM_SERVICE_CLASS = IOldMetaPoreSystemService.class;

    private static final String OLD_ROCKVIEWER_PICTURE_SERVICE_URL = "OldRockViewerPictureService";

    private static final Class OLD_ROCKVIEWER_PICTURE_SERVICE_CLASS = IOldRockViewerPictureService.class;

    private static final String OLD_META_ADDITIONAL_ANALYSIS_SERVICE_URL = "OldMetaAdditionalAnalysisService";

    private static final Class OLD_META_ADDITIONAL_ANALYSIS_SERVICE_CLASS = IOldMetaAdditionalAnalysisService.class;

    private static final String OLD_PETROGRAPHIC_DESCRIPTION_SERVICE_URL =
            "OldPetrographicDescriptionService";

    private static final Class OLD_PETROGRAPHIC_DESCRIPTION_SERVICE_CLASS =
            IOldPetrographicDescriptionService.class;

    private static final String OLD_PETROGRAPHIC_DESCRIPTION_TEMPLATE_SERVICE_URL =
            "OldPetrographicDescriptionTemplateService";

    private static final Class OLD_PETROGRAPHIC_DESCRIPTION_TEMPLATE_SERVICE_CLASS =
            IOldPetrographicDescriptionTemplateService.class;

    private static final String OLD_META_PETROGENESIS_SERVICE_URL = "OldMetaPetrogenesisService";

    private static final Class OLD_META_PETROGENESIS_SERVICE_CLASS = IOldMetaPetrogenesisService.class;

    private static final String OLD_META_MICROSCOPIC_SERVICE_URL = "OldMetaMicroscopicService";

    private static final Class OLD_META_MICROSCOPIC_SERVICE_CLASS = IOldMetaMicroscopicService.class;

    private static final String OLD_SYSTEM_SERVICE_URL = "OldSystemService";

    private static final Class OLD_SYSTEM_SERVICE_CLASS = IOldSystemService.class;

    private static final String OLD_SYSTEM_LOG_SERVICE_URL = "OldSystemLogService";

    private static final Class OLD_SYSTEM_LOG_SERVICE_CLASS = IOldSystemLogService.class;

    private static final String OLD_META_TOTAL_SERVICE_URL = "OldMetaTotalService";

    private static final Class OLD_META_TOTAL_SERVICE_CLASS = IOldMetaTotalService.class;

    private static final String OLD_META_MAGMA_PLACEMENT_SERVICE_URL = "OldMetaMagmaPlacementService";

    private static final Class OLD_META_MAGMA_PLACEMENT_SERVICE_CLASS = IOldMetaMagmaPlacementService.class;

    private static final String OLD_META_LABORATORIAL_ANALYSIS_SERVICE_URL =
            "OldMetaLaboratorialAnalysisService";

    private static final Class OLD_META_LABORATORIAL_ANALYSIS_SERVICE_CLASS =
            IOldMetaLaboratorialAnalysisService.class;

    private static final String OLD_SECURITY_SERVICE_URL = "OldSecurityService";

    private static final Class OLD_SECURITY_SERVICE_CLASS = IOldSecurityService.class;

    private static final String OLD_SHAPE_SERVICE_URL = "OldShapeService";

    private static final Class OLD_SHAPE_SERVICE_CLASS = IOldShapeService.class;

    private static final String OLD_TOTAL_CALCULATOR_SERVICE_URL = "OldTotalCalculatorService";

    private static final Class OLD_TOTAL_CALCULATOR_SERVICE_CLASS = IOldTotalCalculatorService.class;

    private static final String OLD_UTIL_QUERY_SERVICE_URL = "OldUtilQueryService";

    private static final Class OLD_UTIL_QUERY_SERVICE_CLASS = IOldUtilQueryService.class;

    private static final String OLD_TOTAL_CUSTOM_CALCULATOR_SERVICE_URL = "OldTotalCustomCalculatorService";

    private static final Class OLD_TOTAL_CUSTOM_CALCULATOR_SERVICE_CLASS =
            IOldTotalCustomCalculatorService.class;

    private static final String OLD_CUSTOM_QUERY_SERVICE_URL = "OldCustomQueryService";

    private static final Class OLD_CUSTOM_QUERY_SERVICE_CLASS = IOldCustomQueryService.class;

    /**
     * Registry of factories keyed by session. It is a ConcurrentHashMap, so a null sessionID
     * passed to get, put or remove throws NullPointerException rather than sharing one null-keyed
     * factory.
     */
    private static Map<UUID, OldServiceFactory> mapInstance = new ConcurrentHashMap<UUID, OldServiceFactory>();

    /**
     * Cache from service name to proxy. It is a plain HashMap, so every access must stay inside
     * the synchronized getServiceInstance.
     */
    private final Map<String, Object> mapServices;

    /**
     * Passed to SystemConfigImpl.getInstance on every URL resolution, so the debug flag and debug
     * URL are read per session.
     */
    private UUID sessionID;

    /**
     * Private, so the only way to obtain a factory is getInstance, which keeps at most one
     * registered factory per sessionID.
     */
    private OldServiceFactory(UUID sessionID) {
        this.mapServices = new HashMap<String, Object>();
        this.sessionID = sessionID;
    }

    /**
     * The method-level lock makes the get-then-put atomic, so two threads asking for the same new
     * session both receive the one instance that was stored. The map being concurrent alone would
     * not prevent two factories being built and one being lost.
     */
    public static synchronized OldServiceFactory getInstance(UUID sessionID) {
        OldServiceFactory instance = mapInstance.get(sessionID);
        // A miss creates and registers a factory with an empty cache. A hit returns the existing
        // factory and its already-built proxies.
        if (instance == null) {
            instance = new OldServiceFactory(sessionID);
            mapInstance.put(sessionID, instance);
        }
        return instance;
    }

    /**
     * This does not take the getInstance lock. Removing only unregisters the factory: callers
     * still holding it keep working with their cached proxies, while a later getInstance for the
     * same ID builds a new factory that resolves URLs again.
     */
    public static void destroyInstance(UUID sessionID) {
        mapInstance.remove(sessionID);
    }

    /**
     * Like every getter below, this relies on getServiceInstance returning an object that
     * implements the interface paired with the name. A mismatch between the two constants would
     * surface here as a ClassCastException.
     */
    public IOldCompositionService getCompositionService() {
        return (IOldCompositionService) getServiceInstance(OLD_COMPOSITION_SERVICE_URL,
                OLD_COMPOSITION_SERVICE_CLASS);
    }

    public IOldMicroscopicService getMicroscopicService() {
        return (IOldMicroscopicService) getServiceInstance(OLD_MICROSCOPIC_SERVICE_URL,
                OLD_MICROSCOPIC_SERVICE_CLASS);
    }

    public IOldPoreSystemService getPoreSystemService() {
        return (IOldPoreSystemService) getServiceInstance(OLD_PORE_SYSTEM_SERVICE_URL,
                OLD_PORE_SYSTEM_SERVICE_CLASS);
    }

    public IOldIdentificationService getIdentificationService() {
        return (IOldIdentificationService) getServiceInstance(OLD_IDENTIFICATION_SERVICE_URL,
                OLD_IDENTIFICATION_SERVICE_CLASS);
    }

    public IOldMetaCompositionService getMetaCompositionService() {
        return (IOldMetaCompositionService) getServiceInstance(OLD_META_COMPOSITION_SERVICE_URL,
                OLD_META_COMPOSITION_SERVICE_CLASS);
    }

    public IOldMetaIdentificationService getMetaIdentificationService() {
        return (IOldMetaIdentificationService) getServiceInstance(OLD_META_IDENTIFICATION_SERVICE_URL,
                OLD_META_IDENTIFICATION_SERVICE_CLASS);
    }

    public IOldAdditionalAnalysisService getAdditionalAnalysisService() {
        return (IOldAdditionalAnalysisService) getServiceInstance(OLD_ADDITIONAL_ANALYSIS_SERVICE_URL,
                OLD_ADDITIONAL_ANALYSIS_SERVICE_CLASS);
    }

    public IOldPetrogenesisService getPetrogenesisService() {
        return (IOldPetrogenesisService) getServiceInstance(OLD_PETROGENESIS_SERVICE_URL,
                OLD_PETROGENESIS_SERVICE_CLASS);
    }

    public IOldTotalService getTotalService() {
        return (IOldTotalService) getServiceInstance(OLD_TOTAL_SERVICE_URL, OLD_TOTAL_SERVICE_CLASS);
    }

    public IOldThinIdentificationService getThinIdentificationService() {
        return (IOldThinIdentificationService) getServiceInstance(OLD_THIN_IDENTIFICATION_SERVICE_URL,
                OLD_THIN_IDENTIFICATION_SERVICE_CLASS);
    }

    public IOldTechnicalReportService getTechnicalReportService() {
        return (IOldTechnicalReportService) getServiceInstance(OLD_TECHNICAL_REPORT_SERVICE_URL,
                OLD_TECHNICAL_REPORT_SERVICE_CLASS);
    }

    public IOldThinService getThinService() {
        return (IOldThinService) getServiceInstance(OLD_THIN_SERVICE_URL, OLD_THIN_SERVICE_CLASS);
    }

    /**
     * Returns the carbonate endpoint's proxy. The metamorphic and volcaniclastic getters return
     * different proxies with the same type.
     */
    public IOldClassificationGraphService getCarbonateClassificationService() {
        return (IOldClassificationGraphService) getServiceInstance(OLD_CARBONATE_CLASSIFICATION_SERVICE_URL,
                OLD_CARBONATE_CLASSIFICATION_SERVICE_CLASS);
    }

    public IOldClassificationGraphService getMetamorphicClassificationService() {
        return (IOldClassificationGraphService) getServiceInstance(OLD_METAMORPHIC_CLASSIFICATION_SERVICE_URL,
                OLD_METAMORPHIC_CLASSIFICATION_SERVICE_CLASS);
    }

    public IOldClassificationGraphService getVolcaniclasticClassificationService() {
        return (IOldClassificationGraphService) getServiceInstance(OLD_VOLCANICLASTIC_CLASSIFICATION_SERVICE_URL,
                OLD_VOLCANICLASTIC_CLASSIFICATION_SERVICE_CLASS);
    }

    public IOldPictureService getPictureService() {
        return (IOldPictureService) getServiceInstance(OLD_PICTURE_SERVICE_URL, OLD_PICTURE_SERVICE_CLASS);
    }

    public IOldLaboratorialAnalysisService getLaboratorialAnalysisService() {
        return (IOldLaboratorialAnalysisService) getServiceInstance(OLD_LABORATORIAL_ANALYSIS_SERVICE_URL,
                OLD_LABORATORIAL_ANALYSIS_SERVICE_CLASS);
    }

    public IOldEnvironmentInterpretationService getEnvironmentInterpretationService() {
        return (IOldEnvironmentInterpretationService) getServiceInstance(OLD_ENVIRONMENT_INTERPRETATION_SERVICE_URL,
                OLD_ENVIRONMENT_INTERPRETATION_SERVICE_CLASS);
    }

    public IOldThinPositionService getThinPositionService() {
        return (IOldThinPositionService) getServiceInstance(OLD_THIN_POSITION_SERVICE_URL,
                OLD_THIN_POSITION_SERVICE_CLASS);
    }

    public IOldTriangleClassificationService getTriangleClassificationService() {
        return (IOldTriangleClassificationService) getServiceInstance(OLD_TRIANGLE_CLASSIFICATION_SERVICE_URL,
                OLD_TRIANGLE_CLASSIFICATION_SERVICE_CLASS);
    }

    public IOldDataStageService getDataStageService() {
        return (IOldDataStageService) getServiceInstance(OLD_DATA_STAGE_SERVICE_URL,
                OLD_DATA_STAGE_SERVICE_CLASS);
    }

    public IOldMetaClassificationService getMetaClassificationService() {
        return (IOldMetaClassificationService) getServiceInstance(OLD_META_CLASSIFICATION_SERVICE_URL,
                OLD_META_CLASSIFICATION_SERVICE_CLASS);
    }

    public IOldGraphManagementService getGraphManagementService() {
        return (IOldGraphManagementService) getServiceInstance(OLD_GRAPH_MANAGEMENT_SERVICE_URL,
                OLD_GRAPH_MANAGEMENT_SERVICE_CLASS);
    }

    public IOldMagmaPlacementService getMagmaPlacementService() {
        return (IOldMagmaPlacementService) getServiceInstance(OLD_MAGMA_PLACEMENT_SERVICE_URL,
                OLD_MAGMA_PLACEMENT__SERVICE_CLASS);
    }

    public IOldMetaPoreSystemService getMetaPoreSystemService() {
        return (IOldMetaPoreSystemService) getServiceInstance(OLD_META_PORE_SYSTEM_SERVICE_URL,
                OLD_META_PORE_SYSTEM_SERVICE_CLASS);
    }

    public IOldRockViewerPictureService getRockViewerPictureService() {
        return (IOldRockViewerPictureService) getServiceInstance(OLD_ROCKVIEWER_PICTURE_SERVICE_URL,
                OLD_ROCKVIEWER_PICTURE_SERVICE_CLASS);
    }

    public IOldMetaAdditionalAnalysisService getMetaAdditionalAnalysisService() {
        return (IOldMetaAdditionalAnalysisService) getServiceInstance(OLD_META_ADDITIONAL_ANALYSIS_SERVICE_URL,
                OLD_META_ADDITIONAL_ANALYSIS_SERVICE_CLASS);
    }

    public IOldPetrographicDescriptionService getPetrographicDescriptionService() {
        return (IOldPetrographicDescriptionService) getServiceInstance(OLD_PETROGRAPHIC_DESCRIPTION_SERVICE_URL,
                OLD_PETROGRAPHIC_DESCRIPTION_SERVICE_CLASS);
    }

    public IOldPetrographicDescriptionTemplateService getPetrographicDescriptionTemplateService() {
        return (IOldPetrographicDescriptionTemplateService) getServiceInstance(OLD_PETROGRAPHIC_DESCRIPTION_TEMPLATE_SERVICE_URL,
                OLD_PETROGRAPHIC_DESCRIPTION_TEMPLATE_SERVICE_CLASS);
    }

    public IOldMetaPetrogenesisService getMetaPetrogenesisService() {
        return (IOldMetaPetrogenesisService) getServiceInstance(OLD_META_PETROGENESIS_SERVICE_URL,
                OLD_META_PETROGENESIS_SERVICE_CLASS);
    }

    public IOldMetaMicroscopicService getMetaMicroscopicService() {
        return (IOldMetaMicroscopicService) getServiceInstance(OLD_META_MICROSCOPIC_SERVICE_URL,
                OLD_META_MICROSCOPIC_SERVICE_CLASS);
    }

    public IOldSystemService getSystemService() {
        return (IOldSystemService) getServiceInstance(OLD_SYSTEM_SERVICE_URL, OLD_SYSTEM_SERVICE_CLASS);
    }

    public IOldSystemLogService getSystemLogService() {
        return (IOldSystemLogService) getServiceInstance(OLD_SYSTEM_LOG_SERVICE_URL,
                OLD_SYSTEM_LOG_SERVICE_CLASS);
    }

    public IOldMetaTotalService getMetaTotalService() {
        return (IOldMetaTotalService) getServiceInstance(OLD_META_TOTAL_SERVICE_URL,
                OLD_META_TOTAL_SERVICE_CLASS);
    }

    public IOldMetaMagmaPlacementService getMetaMagmaPlacementService() {
        return (IOldMetaMagmaPlacementService) getServiceInstance(OLD_META_MAGMA_PLACEMENT_SERVICE_URL,
                OLD_META_MAGMA_PLACEMENT_SERVICE_CLASS);
    }

    public IOldMetaLaboratorialAnalysisService getMetaLaboratorialAnalysisService() {
        return (IOldMetaLaboratorialAnalysisService) getServiceInstance(OLD_META_LABORATORIAL_ANALYSIS_SERVICE_URL,
                OLD_META_LABORATORIAL_ANALYSIS_SERVICE_CLASS);
    }

    public IOldSecurityService getSecurityService() {
        return (IOldSecurityService) getServiceInstance(OLD_SECURITY_SERVICE_URL,
                OLD_SECURITY_SERVICE_CLASS);
    }

    public IOldShapeService getShapeService() {
        return (IOldShapeService) getServiceInstance(OLD_SHAPE_SERVICE_URL, OLD_SHAPE_SERVICE_CLASS);
    }

    public IOldTotalCalculatorService getTotalCalculatorService() {
        return (IOldTotalCalculatorService) getServiceInstance(OLD_TOTAL_CALCULATOR_SERVICE_URL,
                OLD_TOTAL_CALCULATOR_SERVICE_CLASS);
    }

    public IOldUtilQueryService getUtilQueryService() {
        return (IOldUtilQueryService) getServiceInstance(OLD_UTIL_QUERY_SERVICE_URL,
                OLD_UTIL_QUERY_SERVICE_CLASS);
    }

    public IOldTotalCustomCalculatorService getTotalCustomCalculatorService() {
        return (IOldTotalCustomCalculatorService) getServiceInstance(OLD_TOTAL_CUSTOM_CALCULATOR_SERVICE_URL,
                OLD_TOTAL_CUSTOM_CALCULATOR_SERVICE_CLASS);
    }

    public IOldCustomQueryService getCustomQueryService() {
        return (IOldCustomQueryService) getServiceInstance(OLD_CUSTOM_QUERY_SERVICE_URL,
                OLD_CUSTOM_QUERY_SERVICE_CLASS);
    }

    /**
     * Builds "<base>remoting/<serviceName>" and returns it, or throws RuntimeException. The first
     * strategy is debug config or the JNLP codebase. Any exception from it, including a malformed
     * debug URL or the JNLP service not being available, falls through to the JBoss lookup in the
     * catch block.
     */
    private String getServiceUrl(String serviceName) {
        // Starts empty so each branch builds the base from scratch. The catch block resets it
        // again because the try block may have partly assigned it before failing.
        String strURL = "";
        try {
            // The configuration is fetched twice, once for the flag and once for the URL, and both
            // lookups use the same sessionID.
            if (SystemConfigImpl.getInstance(this.sessionID).isDebugMode()) {
                String serviceUrl = SystemConfigImpl.getInstance(this.sessionID).getServiceUrl();
                System.out.println(String.format("Running in Debug mode, accessing service [%s] at [%s]",
                        serviceName, serviceUrl));
                // Parsing through java.net.URL rejects a malformed value with
                // MalformedURLException, which sends control to the JBoss fallback instead of
                // returning a bad string.
                URL baseURL = new URL(serviceUrl);
                strURL = baseURL.toString();
            } else {
                // Only works when the JNLP runtime provides BasicService. Outside it, the lookup
                // throws and the catch block takes over.
                BasicService bs = (BasicService) ServiceManager.lookup("javax.jnlp.BasicService");
                URL baseURL = bs.getCodeBase();
                strURL = baseURL.toString();
                // Removing one trailing slash first makes the lastIndexOf below drop the last path
                // segment rather than an empty one. This check assumes the codebase string is not
                // empty.
                if (strURL.charAt(strURL.length() - 1) == '/') {
                    strURL = strURL.substring(0, strURL.length() - 1);
                }
                int slashPos = strURL.lastIndexOf("/");
                strURL = strURL.substring(0, slashPos);
                strURL += "/ixtedor_services/";
            }
            // Both the debug and JNLP branches share this suffix step, so the service name is
            // always the last path segment of the URL.
            return strURL += "remoting/" + serviceName;
        } catch (Exception e) {

            try {
                strURL = "";
                // Fallback used when the code runs in the same JVM as a JBoss server. It reads the
                // host and port from the first web connector whose protocol attribute matches
                // "HTTP/1.1".
                MBeanServerConnection server = MBeanServerLocator.locateJBoss();

                // If no connector matches, iterator().next() throws NoSuchElementException, which
                // the outer catch wraps in the RuntimeException. The port comes from the
                // connector's "port" key property, not from a live socket.
                String port = server.queryNames(new ObjectName("jboss.web:type=Connector,address=*,port=*"),
                        Query.match(Query.attr("protocol"), Query.value("HTTP/1.1"))).iterator().next().
                        getKeyProperty("port");
                // This repeats the same query and again takes the first result, here to read the
                // "address" key property of the connector's ObjectName.
                String address = server.queryNames(new ObjectName("jboss.web:type=Connector,address=*,port=*"),
                        Query.match(Query.attr("protocol"), Query.value("HTTP/1.1"))).iterator().next().
                        getKeyProperty("address");
                // Unlike the JNLP branch, this base has no application path before
                // "/ixtedor_services/". It is built only from the connector's address and port.
                strURL = "http://" + address + ":" + port + "/ixtedor_services/";
                strURL = strURL.replaceAll("%[0-9][f|F]", "");
                return strURL += "remoting/" + serviceName;
            } catch (Exception ex) {
                // Reached only when both strategies have failed. The cause kept here is the JBoss
                // failure, and the exception from the first strategy is not attached.
                throw new RuntimeException("It was not possible to detect the running environment of the application", ex);
            }
        }
    }

    /**
     * The cast to T is unchecked: the real type check happens in each getter's explicit cast, so
     * whatever interface is passed here decides what the proxy can be cast to.
     */
    @SuppressWarnings("unchecked")
    private synchronized <T> T getServiceInstance(String serviceName, Class serviceInterface) {
        Object service = this.mapServices.get(serviceName);
        // A miss is the only path that does network-environment discovery. If getServiceUrl
        // throws, nothing is cached, and the next call for that name tries again from scratch.
        if (service == null) {
            String serviceUrl = getServiceUrl(serviceName);

            // The bean is configured by hand instead of by a Spring container. It is therefore set
            // up with its URL, interface and executor before afterPropertiesSet is called.
            HttpInvokerProxyFactoryBean proxyfactory = new HttpInvokerProxyFactoryBean();
            proxyfactory.setServiceUrl(serviceUrl);
            proxyfactory.setServiceInterface(serviceInterface);
            // A fresh Commons-based executor is installed on each proxy. The cast on the next line
            // is valid only because this line set that executor type just before it.
            proxyfactory.setHttpInvokerRequestExecutor(new CommonsHttpInvokerRequestExecutor());
            ((CommonsHttpInvokerRequestExecutor) proxyfactory.getHttpInvokerRequestExecutor()).setReadTimeout(READ_TIMEOUT);
            // This call creates the proxy from the settings above. Calling getObject without it
            // would not return a usable proxy.
            proxyfactory.afterPropertiesSet();

            service = proxyfactory.getObject();
            // Stored under the service name and not the interface, so entries that share an
            // interface stay separate. They are kept until the factory itself is discarded.
            this.mapServices.put(serviceName, service);
        }
        // On a cache hit, this returns the same proxy object as the first call, with the URL that
        // was resolved when the proxy was created.
        return (T) service;
    }
}
