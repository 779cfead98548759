/*
 * Oracle-specific picture DAO that keeps the default behavior and supplies general annotation IDs
 * from an Oracle sequence through OracleDBHelper.
 */
package com.ixtedor.geo.dao.datamodel.oracleimpl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.db.OracleDBHelper;
import com.ixtedor.geo.dao.datamodel.defaultimpl.DefaultPictureDAO;

import java.sql.SQLException;
import java.util.UUID;

import javax.naming.NamingException;


public class OraclePictureDAO extends DefaultPictureDAO {

	public OraclePictureDAO(UUID sessionID) throws SQLException {
		this(null, sessionID);
	}

	public OraclePictureDAO(DBAlternativeConnection dbAltConn, UUID sessionID)
			throws SQLException {
		super(dbAltConn, sessionID);
	}

	/**
	 * Passes the sequence, the PHOTO_GENERAL_ANNOTA table and its ID_ANNOTA column, with this
	 * DAO's connection and session, to the shared helper.
	 */
	@Override
	protected Double getNextGeneralAnnotationID() throws SQLException,
			NamingException {
		return OracleDBHelper.getNextID("SQ_FOAG_ID_ANNOTA",
				"PHOTO_GENERAL_ANNOTA", "ID_ANNOTA", dbAltConn, sessionID);
	}
}
