/*
 * Loads the query ontology through the ontology mapping DAO; the constants hold field names for a
 * table and a table attribute.
 */
package com.ixtedor.geo.dao.query;

import com.ixtedor.common.ontology.dao.OntologyMappingDAO;
import com.ixtedor.common.ontology.model.ItfPetroQueryOntology;

public interface IPetroQueryOntologyMappingDao extends OntologyMappingDAO {

    public static final String FIELD_TABLE_NAME = "NM_PQ_TABLE";
    public static final String FIELD_TABLE_ATTRIBUTE = "NM_PQ_TABLE_ATTRIB";

    public ItfPetroQueryOntology loadOntology();

}
