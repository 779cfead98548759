/*
 * Builds the Oracle form of the laboratorial analysis metamodel DAO by passing its session and
 * optional alternative connection unchanged to the default implementation; only SQLException is
 * declared.
 */
package com.ixtedor.geo.dao.metamodel.oracleimpl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.geo.dao.metamodel.defaultimpl.DefaultMetaLaboratorialAnalysisDAO;

import java.sql.SQLException;
import java.util.UUID;

/**
 * Oracle variant with no overrides; behaviour comes entirely from DefaultMetaLaboratorialAnalysisDAO.
 */
public class OracleMetaLaboratorialAnalysisDAO extends DefaultMetaLaboratorialAnalysisDAO {


    /**
     * Chains to the two-argument constructor with a null alternative connection.
     */
    public OracleMetaLaboratorialAnalysisDAO( UUID sessionID) throws SQLException {
        this(null, sessionID);
    }

    public OracleMetaLaboratorialAnalysisDAO(DBAlternativeConnection dbAltConn, UUID sessionID) throws SQLException {
        super(dbAltConn, sessionID);
    }

}
