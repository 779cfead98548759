/*
 * Builds the Oracle form of the petrogenesis metamodel DAO by forwarding the session and optional
 * alternative connection to the default implementation, passing on its SQL and naming exceptions.
 */
package com.ixtedor.geo.dao.metamodel.oracleimpl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.geo.dao.metamodel.defaultimpl.DefaultMetaPetrogenesisDAO;

import java.sql.SQLException;
import java.util.UUID;

import javax.naming.NamingException;

/**
 * Oracle variant with no overrides; behaviour comes entirely from DefaultMetaPetrogenesisDAO.
 */
public class OracleMetaPetrogenesisDAO extends DefaultMetaPetrogenesisDAO {

    /**
     * Chains to the two-argument constructor with a null alternative connection.
     */
    public OracleMetaPetrogenesisDAO(UUID sessionID) throws SQLException, NamingException {
        this(null, sessionID);
    }

    public OracleMetaPetrogenesisDAO(DBAlternativeConnection dbAltConn, UUID sessionID) throws SQLException, NamingException  {
        super(dbAltConn, sessionID);
    }

}
