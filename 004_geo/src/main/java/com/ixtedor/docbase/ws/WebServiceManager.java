package com.ixtedor.docbase.ws;

import br.com.petrobras.basedoc.DocumentWebService;
import br.com.petrobras.basedoc.LocalDocumentWebService;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Keeps the document base connection of each session. WebServiceConnect opens and closes it; it
 * stays open while any opening has not been closed, so nested start/stop pairs share it.
 */
public class WebServiceManager {

    private static final Map<UUID, DocumentWebService> mapServices = new HashMap<UUID, DocumentWebService>();
    private static final Map<UUID, Integer> mapOpenings = new HashMap<UUID, Integer>();

    static synchronized void open(WSParameters params) {
        UUID sessionID = params.getSessionID();
        if (!mapServices.containsKey(sessionID)) {
            mapServices.put(sessionID, new LocalDocumentWebService());
            mapOpenings.put(sessionID, 0);
        }
        mapOpenings.put(sessionID, mapOpenings.get(sessionID) + 1);
    }

    static synchronized void close(UUID sessionID) {
        Integer openings = mapOpenings.get(sessionID);
        if (openings != null) {
            if (openings > 1) {
                mapOpenings.put(sessionID, openings - 1);
            } else {
                mapOpenings.remove(sessionID);
                mapServices.remove(sessionID);
            }
        }
    }

    /**
     * The session's open connection.
     *
     * @throws IllegalStateException when no connection is open for the session
     */
    public static synchronized DocumentWebService getDocumentWebService(UUID sessionID) {
        DocumentWebService service = mapServices.get(sessionID);
        if (service == null) {
            throw new IllegalStateException("No document base connection is open for session " + sessionID);
        }
        return service;
    }
}
