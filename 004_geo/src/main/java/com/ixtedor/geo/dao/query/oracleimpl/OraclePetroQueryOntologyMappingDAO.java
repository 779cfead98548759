package com.ixtedor.geo.dao.query.oracleimpl;

import com.ixtedor.geo.dao.query.defaultimpl.DefaultPetroQueryOntologyMappingDAO;

import java.util.UUID;

/**
 * <p>Title: OraclePetroQueryOntologyMappingDAO</p>
 *
 * <p>Description: This class extends the DefaultPetroQueryOntologyMappingDAO class.</p>
 */
public class OraclePetroQueryOntologyMappingDAO
        extends DefaultPetroQueryOntologyMappingDAO {
    /**
     * Constructor taking the sessionID.
     *
     * @param sessionID
     */
    public OraclePetroQueryOntologyMappingDAO(UUID sessionID) {
        // Adds nothing to DefaultPetroQueryOntologyMappingDAO and takes no
        // DBAlternativeConnection.
        super(sessionID);
    }
}
