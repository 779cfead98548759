/*
 * Oracle-specific shape annotation DAO that inherits all behavior; the session-only constructor
 * passes null as the alternative connection, and both forward to the default implementation's
 * constructor.
 */
package com.ixtedor.geo.dao.datamodel.oracleimpl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.geo.dao.datamodel.defaultimpl.DefaultPictureShapeAnnotationDAO;

import java.sql.SQLException;
import java.util.UUID;


public class OraclePictureShapeAnnotationDAO extends
		DefaultPictureShapeAnnotationDAO {

	public OraclePictureShapeAnnotationDAO(UUID sessionID)
			throws SQLException {
		this(null, sessionID);
	}


	public OraclePictureShapeAnnotationDAO(
			DBAlternativeConnection dbAltConn, UUID sessionID)
			throws SQLException {
		super(dbAltConn, sessionID);
	}
}
