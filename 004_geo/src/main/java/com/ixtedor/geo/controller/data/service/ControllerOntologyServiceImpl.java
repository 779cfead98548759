/*
 * Loads the ontology for a session through the ontology service and keeps the first non-null
 * result in memory, so later loadOntology calls skip the service. The other two lookups always go
 * to the service. Each method turns a remote access failure into a try-again dialog, recursing on
 * Yes and rethrowing on No. There is no properties-file recovery here.
 */
package com.ixtedor.geo.controller.data.service;

import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.ontology.IOntologyLoader;
import com.ixtedor.common.ontology.model.ItfOntology;
import com.ixtedor.common.ontology.model.ItfOntologyAttribute;
import com.ixtedor.common.ontology.model.ItfOntologyConcept;
import com.ixtedor.common.security.TryAgainServerConnection;
import com.ixtedor.geo.service.IOntologyService;
import com.ixtedor.geo.service.ServiceFactory;

import java.util.UUID;

import javax.swing.JOptionPane;

import org.springframework.remoting.RemoteAccessException;

/**
 * Implements IOntologyLoader and handles all correspond method such as
 * loading the ontology.
 * 
 */
public class ControllerOntologyServiceImpl implements IOntologyLoader {

    IOntologyService service;
    private UUID sessionID;
    /**
     * Null until a load returns a non-null ontology. A null result leaves it null, so the next
     * call asks the service again.
     */
    private ItfOntology cachedOntology = null;

    ControllerOntologyServiceImpl(UUID sessionID) {
        service = ServiceFactory.getInstance(sessionID).getOntologyService();
        this.sessionID = sessionID;
    }

    @Override
    public ItfOntology loadOntology() {
        if (cachedOntology != null) {
            return cachedOntology;
        }
        try {
            ItfOntology ontology = service.loadOntology(sessionID);
            cachedOntology = ontology;
            return ontology;
        } catch (RemoteAccessException ex) {
            // Retries recurse through loadOntology, so a load that succeeds after a retry also
            // fills the cache.
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                return loadOntology();
            } else {
                throw ex;
            }
        }
    }

    /**
     * Not cached and sends no session ID; the caller supplies the ontology to search.
     */
    public ItfOntologyConcept[] getNonNumericConcepts(ItfOntology onto) {
        try {
            return service.getNonNumericConcepts(onto);
        } catch (RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                return getNonNumericConcepts(onto);
            } else {
                throw ex;
            }
        }
    }

    public ItfOntologyAttribute loadAttributeByOntologyMappingID(Integer idTerm, Integer idRockClass) throws GenericException {
        try {
            // Unlike the other two methods, this one passes the session ID first, followed by the
            // term and rock class IDs unchanged.
            return service.loadAttributeByOntologyMappingID(sessionID, idTerm, idRockClass);
        } catch (RemoteAccessException ex) {
            if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
                return loadAttributeByOntologyMappingID(idTerm, idRockClass);
            } else {
                throw ex;
            }
        }
    }
}
