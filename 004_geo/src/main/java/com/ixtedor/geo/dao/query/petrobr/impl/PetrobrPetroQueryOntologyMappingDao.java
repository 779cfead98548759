package com.ixtedor.geo.dao.query.petrobr.impl;

import com.ixtedor.geo.dao.query.defaultimpl.DefaultPetroQueryOntologyMappingDAO;
import com.ixtedor.geo.dao.query.petrobr.IPetrobrPetroQueryOntologyMappingDao;

import java.util.UUID;

/**
 * The <util>PetrobrPetroQueryOntologyMappingDao</util> implements
 *   the Mapping interface between Database structure
 *   and the Ontology Organization.
 *
 */
public class PetrobrPetroQueryOntologyMappingDao extends DefaultPetroQueryOntologyMappingDAO implements IPetrobrPetroQueryOntologyMappingDao {

    /**
     * Unlike the other Dao classes here, no alternative connection is passed to the parent, only
     * the session ID.
     */
    public PetrobrPetroQueryOntologyMappingDao(UUID sessionID) {
        super(sessionID);
    }

}
