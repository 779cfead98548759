package com.ixtedor.geo.dao.query.petrobr;

import com.ixtedor.geo.dao.query.IPetroQueryOntologyMappingDao;

/**
 * The <util>IPetrobrPetroQueryOntologyMappingDao</util> implements
 *   the Mapping interface between Database structure
 *   and the Ontology Organization.
 *
 */
public interface IPetrobrPetroQueryOntologyMappingDao extends IPetroQueryOntologyMappingDao {

}
