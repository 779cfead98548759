package com.ixtedor.geo.dao.query.mysqlimpl;

import com.ixtedor.geo.dao.query.defaultimpl.DefaultPetroQueryOntologyMappingDAO;

import java.util.UUID;

/**
 * <p>Title: MySQLPetroQueryOntologyMappingDAO</p>
 *
 * <p>Description: This class extends the DefaultPetroQueryOntologyMappingDAO class.</p>
 */
public class MySQLPetroQueryOntologyMappingDAO
        extends DefaultPetroQueryOntologyMappingDAO {
    /**
     * Constructor taking the sessionID.
     *
     * @param sessionID
     */
    public MySQLPetroQueryOntologyMappingDAO(UUID sessionID) {
        // Adds nothing to DefaultPetroQueryOntologyMappingDAO, and unlike the other MySQL DAOs it
        // takes no DBAlternativeConnection.
        super(sessionID);
    }
}
