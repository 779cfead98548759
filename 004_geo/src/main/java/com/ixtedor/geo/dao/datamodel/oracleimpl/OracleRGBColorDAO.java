/*
 * Oracle-specific RGB color DAO with no behavior of its own; both constructors forward to the
 * default implementation and pass null when no alternative connection is given.
 */
package com.ixtedor.geo.dao.datamodel.oracleimpl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.geo.dao.datamodel.defaultimpl.DefaultRGBColorDAO;

import java.sql.SQLException;
import java.util.UUID;


public class OracleRGBColorDAO extends DefaultRGBColorDAO {

	public OracleRGBColorDAO(UUID sessionID) throws SQLException {
		this(null, sessionID);
	}

	public OracleRGBColorDAO(DBAlternativeConnection dbAltConn, UUID sessionID)
			throws SQLException {
		super(dbAltConn, sessionID);
	}
}
