/*
 * Builds the Oracle form of the picture purpose metamodel DAO by forwarding the session and
 * optional alternative connection to the default implementation; only SQLException is declared.
 */
package com.ixtedor.geo.dao.metamodel.oracleimpl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.geo.dao.metamodel.defaultimpl.DefaultMetaPicturePurposeDAO;

import java.sql.SQLException;
import java.util.UUID;

/**
 * Oracle variant with no overrides; behaviour comes entirely from DefaultMetaPicturePurposeDAO.
 */
public class OracleMetaPicturePurposeDAO extends DefaultMetaPicturePurposeDAO {

    /**
     * Chains to the two-argument constructor with a null alternative connection.
     */
    public OracleMetaPicturePurposeDAO(UUID sessionID) throws SQLException {
        this(null, sessionID);
    }

    public OracleMetaPicturePurposeDAO(DBAlternativeConnection dbAltConn, UUID sessionID) throws SQLException {
        super(dbAltConn, sessionID);
    }

}
