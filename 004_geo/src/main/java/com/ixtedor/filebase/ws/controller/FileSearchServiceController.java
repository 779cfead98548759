package com.ixtedor.filebase.ws.controller;

import com.ixtedor.filebase.ws.config.WebServiceParams;
import com.ixtedor.filebase.ws.util.EnumFileBaseAttributesOntology;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.xml.bind.JAXBException;

import petrobras.ep.biaep.services.ws.CountryDoesNotExistException;
import petrobras.ep.biaep.services.ws.FileSearchResult;
import petrobras.ep.biaep.services.ws.FileService;
import petrobras.ep.biaep.services.ws.PermissionFailure_Exception;

/**
 * File base searches for one session. A query is a list of clauses "(key: value)" joined by AND;
 * "-(key: value)" excludes.
 */
public class FileSearchServiceController {

    private static final Map<UUID, FileSearchServiceController> mapInstances = new HashMap<UUID, FileSearchServiceController>();
    private final FileService service = new FileService();

    private FileSearchServiceController() {
    }

    /**
     * The session's controller, created on first use. JAXBException is the service client's
     * data-binding failure.
     */
    public static synchronized FileSearchServiceController getInstance(UUID sessionID) throws JAXBException {
        FileSearchServiceController instance = mapInstances.get(sessionID);
        if (instance == null) {
            instance = new FileSearchServiceController();
            mapInstances.put(sessionID, instance);
        }
        return instance;
    }

    /**
     * The query for the atlas viewer pictures that carry every given value: one clause per value
     * of each attribute key, then the atlas category and the source system.
     */
    public static String generateRockViewerQueryByAnnotations(Map<String, List<Integer>> mapAnnots) {
        String result = "";
        for (String key : mapAnnots.keySet()) {
            for (Integer value : mapAnnots.get(key)) {
                result = result + "(" + key + ": \"" + value + "\") AND ";
            }
        }
        result = result + "(file_taxonomiespathid_tokenized: " + WebServiceParams.ATLAS_CATEGORY_ID + ")";
        result = result + " AND (" + EnumFileBaseAttributesOntology.getFileBaseAttributeByOntologyName("SISTEMA_FONTE").getFileBaseKey()
                + ": \"AtlasViewer\")";
        return result;
    }

    public FileSearchResult searchFile(String query) throws PermissionFailure_Exception, CountryDoesNotExistException {
        return service.searchFile(query);
    }
}
