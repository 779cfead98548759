/*
 * Oracle variant of the thin position DAO that inherits everything; the session-only constructor
 * forwards a null alternative connection.
 */
package com.ixtedor.geo.dao.datamodel.oracleimpl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.geo.dao.datamodel.defaultimpl.DefaultThinPositionDAO;

import java.sql.SQLException;
import java.util.UUID;

public class OracleThinPositionDAO extends DefaultThinPositionDAO {

	public OracleThinPositionDAO(UUID pSessionID) throws SQLException {
		this(null, pSessionID);
	}

	public OracleThinPositionDAO(DBAlternativeConnection pDBAltConn, UUID pSessionID) throws SQLException {
		super(pDBAltConn, pSessionID);
	}

}
