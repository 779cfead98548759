/*
 * Oracle-specific picture identification DAO that adds nothing to the default implementation; its
 * constructors forward the session ID and the optional alternative connection, which is null when
 * only a session ID is given.
 */
package com.ixtedor.geo.dao.datamodel.oracleimpl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.geo.dao.datamodel.defaultimpl.DefaultPictureIdentificationDAO;

import java.sql.SQLException;
import java.util.UUID;


public class OraclePictureIdentificationDAO extends
		DefaultPictureIdentificationDAO {


	public OraclePictureIdentificationDAO(UUID sessionID) throws SQLException {
		this(null, sessionID);
	}


	public OraclePictureIdentificationDAO(DBAlternativeConnection dbAltConn,
			UUID sessionID) throws SQLException {
		super(dbAltConn, sessionID);
	}
}
