/*
 * Oracle variant of the thin DAO that inherits all behaviour; the session-only constructor passes
 * a null alternative connection.
 */
package com.ixtedor.geo.dao.datamodel.oracleimpl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.geo.dao.datamodel.defaultimpl.DefaultThinDAO;

import java.sql.SQLException;
import java.util.UUID;

public class OracleThinDAO extends DefaultThinDAO {

	public OracleThinDAO(UUID pSessionID) throws SQLException {
		this(null, pSessionID);
	}

	public OracleThinDAO(DBAlternativeConnection pDBAltConn, UUID pSessionID) throws SQLException {
		super(pDBAltConn, pSessionID);
	}
}
