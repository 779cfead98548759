/*
 * Oracle-specific picture set DAO with no behavior of its own; both constructors forward to the
 * default implementation, and the session-only one supplies null for the alternative connection.
 */
package com.ixtedor.geo.dao.datamodel.oracleimpl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.geo.dao.datamodel.defaultimpl.DefaultPictureSetDAO;

import java.sql.SQLException;
import java.util.UUID;


public class OraclePictureSetDAO extends DefaultPictureSetDAO {
	public OraclePictureSetDAO(UUID sessionID) throws SQLException {
		this(null, sessionID);
	}


	public OraclePictureSetDAO(DBAlternativeConnection dbAltConn, UUID sessionID)
			throws SQLException {
		super(dbAltConn, sessionID);
	}
}
