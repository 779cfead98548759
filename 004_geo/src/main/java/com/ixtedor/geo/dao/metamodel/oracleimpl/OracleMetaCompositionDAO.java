/*
 * Creates the inherited DAO for a session, with or without an alternative connection, by
 * delegating every construction step to the superclass.
 */
package com.ixtedor.geo.dao.metamodel.oracleimpl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.geo.dao.metamodel.defaultimpl.DefaultMetaCompositionDAO;

import java.sql.SQLException;
import java.util.UUID;

import javax.naming.NamingException;

/**
 * Oracle variant with no overrides; behaviour comes entirely from DefaultMetaCompositionDAO.
 */
public class OracleMetaCompositionDAO extends DefaultMetaCompositionDAO {
    
    public OracleMetaCompositionDAO(UUID sessionID) throws SQLException, NamingException {
        this(null, sessionID);
    }
    
    /**
     * SQLException and NamingException are declared because the superclass constructor can raise
     * both checked exceptions.
     */
    public OracleMetaCompositionDAO(DBAlternativeConnection dbAltConn, UUID sessionID) throws SQLException, NamingException {
        super(dbAltConn, sessionID);
    }
    
}
