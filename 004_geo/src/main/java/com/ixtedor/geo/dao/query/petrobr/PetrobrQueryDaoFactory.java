package com.ixtedor.geo.dao.query.petrobr;

import com.ixtedor.geo.dao.query.petrobr.impl.PetrobrDbQueryDao;
import com.ixtedor.geo.dao.query.petrobr.impl.PetrobrManageQueryDao;
import com.ixtedor.geo.dao.query.petrobr.impl.PetrobrPetroQueryOntologyMappingDao;

import java.util.UUID;

/**
 * The <util>PetrobrQueryDaoFactory</util> implements
 *   the Factory to get the Petrobr query Dao implementations.
 *
 */
public class PetrobrQueryDaoFactory {

    /**
     * Creates a new DbQueryDao
     *
     * @param sessionId
     * @return IPetrobrDbQueryDao
     */
    public static IPetrobrDbQueryDao newDBQueryDao(UUID sessionId) {
        // Each call builds a new instance bound to the given session. Nothing is cached, so the
        // caller owns the returned Dao.
        IPetrobrDbQueryDao dbQueryDao;
        dbQueryDao = new PetrobrDbQueryDao(sessionId);
        return dbQueryDao;
    }

    /**
     * Creates a new ontology mapping Dao for the session. Like the other factory methods, it never
     * hands out a shared instance.
     */
    public static IPetrobrPetroQueryOntologyMappingDao newPetroQueryOntologyMappingDao(UUID sessionId) {
        IPetrobrPetroQueryOntologyMappingDao pqOntoMappingDao;
        pqOntoMappingDao = new PetrobrPetroQueryOntologyMappingDao(sessionId);
        return pqOntoMappingDao;
    }

    /**
     * Creates a new Manage Query Dao
     *
     * @param sessionId
     * @return IPetrobrManageQueryDao
     */
    public static IPetrobrManageQueryDao newManageQueryDao(UUID sessionId) {
        IPetrobrManageQueryDao manageQueryDao;
        manageQueryDao = new PetrobrManageQueryDao(sessionId);
        return manageQueryDao;
    }

}
