/*
 * Builds the inherited DAO for a session; the one-argument constructor chains to the two-argument
 * one, which forwards both values to the superclass.
 */
package com.ixtedor.geo.dao.metamodel.oracleimpl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.geo.dao.metamodel.defaultimpl.DefaultMetaAdditionalAnalysisDAO;

import java.sql.SQLException;
import java.util.UUID;

/**
 * Oracle variant with no overrides; behaviour comes entirely from DefaultMetaAdditionalAnalysisDAO.
 */
public class OracleMetaAdditionalAnalysisDAO extends DefaultMetaAdditionalAnalysisDAO {
    public OracleMetaAdditionalAnalysisDAO(UUID sessionID) throws SQLException {
        this(null, sessionID);
    }
    
    /**
     * Only SQLException is declared, matching the superclass constructor that this call reaches.
     */
    public OracleMetaAdditionalAnalysisDAO(DBAlternativeConnection dbAltConn, UUID sessionID) throws SQLException {
        super(dbAltConn, sessionID);
    }
    
}
