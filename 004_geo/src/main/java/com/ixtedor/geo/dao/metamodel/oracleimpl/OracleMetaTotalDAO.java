/*
 * Builds the Oracle form of the total metamodel DAO by forwarding its arguments to the default
 * implementation; no checked exceptions are declared, so callers need no try block.
 */
package com.ixtedor.geo.dao.metamodel.oracleimpl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.geo.dao.metamodel.defaultimpl.DefaultMetaTotalDAO;

import java.util.UUID;

/**
 * Oracle variant with no overrides; behaviour comes entirely from DefaultMetaTotalDAO.
 */
public class OracleMetaTotalDAO extends DefaultMetaTotalDAO {

    /**
     * Same as passing a null alternative connection.
     */
    public OracleMetaTotalDAO(UUID sessionID) {
        this(null, sessionID);
    }

    public OracleMetaTotalDAO(DBAlternativeConnection dbAltConn, UUID sessionID) {
        super(dbAltConn, sessionID);
    }

}
