/*
 * Builds the Oracle form of the identification metamodel DAO by handing the session, and
 * optionally an alternative connection, unchanged to the default implementation, whose checked
 * exceptions it passes on.
 */
package com.ixtedor.geo.dao.metamodel.oracleimpl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.geo.dao.metamodel.defaultimpl.DefaultMetaIdentificationDAO;

import java.sql.SQLException;
import java.util.UUID;

import javax.naming.NamingException;

/**
 * Oracle variant with no overrides; behaviour comes entirely from DefaultMetaIdentificationDAO.
 */
public class OracleMetaIdentificationDAO extends DefaultMetaIdentificationDAO {

    /**
     * Chains to the two-argument form with a null alternative connection; the superclass decides
     * what null means.
     */
    public OracleMetaIdentificationDAO(UUID sessionID) throws SQLException, NamingException  {
        this(null, sessionID);
    }

    public OracleMetaIdentificationDAO(DBAlternativeConnection dbAltConn, UUID sessionID)  throws SQLException, NamingException  {
        super(dbAltConn, sessionID);
    }

}
