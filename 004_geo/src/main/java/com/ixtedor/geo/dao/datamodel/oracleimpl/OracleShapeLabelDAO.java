/*
 * Oracle variant of the shape label DAO that inherits everything; the session-only constructor
 * forwards a null alternative connection.
 */
package com.ixtedor.geo.dao.datamodel.oracleimpl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.geo.dao.datamodel.defaultimpl.DefaultShapeLabelDAO;

import java.sql.SQLException;
import java.util.UUID;

public class OracleShapeLabelDAO extends DefaultShapeLabelDAO {

	public OracleShapeLabelDAO(UUID pSessionID) throws SQLException {
		this(null, pSessionID);
	}

	public OracleShapeLabelDAO(DBAlternativeConnection pDBAltConn,
			UUID pSessionID) throws SQLException {
		super(pDBAltConn, pSessionID);
	}

}
