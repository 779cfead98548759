/*
 * Oracle variant of the total DAO with no overrides; the session-only constructor passes a null
 * alternative connection.
 */
package com.ixtedor.geo.dao.datamodel.oracleimpl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.geo.dao.datamodel.defaultimpl.DefaultTotalDAO;

import java.sql.SQLException;
import java.util.UUID;

public class OracleTotalDAO extends DefaultTotalDAO {

	public OracleTotalDAO(UUID pSessionID) throws SQLException {
		this(null, pSessionID);
	}

	public OracleTotalDAO(DBAlternativeConnection pDBAltConn, UUID pSessionID) throws SQLException {
		super(pDBAltConn, pSessionID);
	}
	
}
