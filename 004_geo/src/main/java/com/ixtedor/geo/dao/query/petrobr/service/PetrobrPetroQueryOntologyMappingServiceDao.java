/*
 * Serves the mapping between ontology concepts and database tables by delegating each request to
 * the session's IPetroQueryOntologyMappingService. That service is fetched once in the
 * constructor.
 */
package com.ixtedor.geo.dao.query.petrobr.service;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.ontology.model.ItfPetroQueryOntology;
import com.ixtedor.common.ontology.model.ItfTableAttribute;
import com.ixtedor.geo.dao.BaseDao;
import com.ixtedor.geo.dao.query.IPetroQueryOntologyMappingDao;
import com.ixtedor.geo.service.ServiceFactory;
import com.ixtedor.geo.service.dao.IPetroQueryOntologyMappingService;

import java.util.List;
import java.util.UUID;

/**
 * The <util>PetrobrPetroQueryOntologyMappingServiceDao</util> implements
 * Data Object Access interface between Database structure and the Ontology Organization.
 *
 */
public class PetrobrPetroQueryOntologyMappingServiceDao extends BaseDao implements IPetroQueryOntologyMappingDao {

    private IPetroQueryOntologyMappingService service;

    public PetrobrPetroQueryOntologyMappingServiceDao(DBAlternativeConnection dbAltConn, UUID sessionId) {
        super(dbAltConn, sessionId);
        // Every method below reuses this one service and passes the inherited session ID as the
        // first argument.
        service = ServiceFactory.getInstance(sessionId).getPetroQueryOntologyMappingService();
    }

    @Override
    public ItfPetroQueryOntology loadOntology() {
        return service.loadOntology(sessionId);
    }

    /**
     * Returns whatever list the service gives for the concept; null or unknown concepts are not
     * checked here.
     */
    public List<String> getTablesFromConcept(String concept) {
        return service.getTablesFromConcept(sessionId, concept);
    }

    /**
     * Looks up the table attributes mapped to one property of a concept; both strings go to the
     * service as given.
     */
    public List<ItfTableAttribute> loadMap(String concept,String property) {
        return service.loadMap(sessionId,concept,property);
    
    }
}
