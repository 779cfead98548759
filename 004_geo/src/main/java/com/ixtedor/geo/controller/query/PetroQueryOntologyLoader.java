package com.ixtedor.geo.controller.query;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.ontology.model.ItfPetroQueryOntology;
import com.ixtedor.geo.dao.query.PetroQueryDAOFactory;

import java.util.UUID;

public class PetroQueryOntologyLoader {

    /* Conexion alternativa a la base de datos */
    private DBAlternativeConnection dbAltConn = null;
    protected UUID sessionID;

    /**
     * Constructor
     *
     * @param sessionID the sessionID for the model
     */
    public PetroQueryOntologyLoader(UUID sessionID) {
        // Passes a null alternative connection on to the DAO factory.
        this(null, sessionID);
    }

    /**
     * Constructor
     *
     * @param dbAltConn alternative connection to the db
     * @param sessionID the sessionID for the model
     */
    public PetroQueryOntologyLoader(DBAlternativeConnection dbAltConn, UUID sessionID) {
        super();
        this.dbAltConn = dbAltConn;
        this.sessionID = sessionID;
    }

    public ItfPetroQueryOntology loadOntology() {
        // Every call goes back through the DAO factory and loads the ontology again; nothing is
        // cached here.
        return PetroQueryDAOFactory.getDAOFactory(dbAltConn, sessionID).getOntologyMappingDao(sessionID).loadOntology();
    }


}
