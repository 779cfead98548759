package com.ixtedor.geo.dao.query.javadbimpl;

import com.ixtedor.geo.dao.query.defaultimpl.DefaultPetroQueryOntologyMappingDAO;

import java.util.UUID;

/**
 * <p>Title: JavaDBPetroQueryOntologyMappingDAO</p>
 *
 * <p>Description: This class extends the DefaultPetroQueryOntologyMappingDAO class.</p>
 */
public class JavaDBPetroQueryOntologyMappingDAO
        extends DefaultPetroQueryOntologyMappingDAO {
    /**
     * Constructor taking the sessionID.
     *
     * @param sessionID
     */
    public JavaDBPetroQueryOntologyMappingDAO(UUID sessionID) {
        // Adds nothing to DefaultPetroQueryOntologyMappingDAO, and unlike the other JavaDB DAOs it
        // takes no DBAlternativeConnection.
        super(sessionID);
    }
}
