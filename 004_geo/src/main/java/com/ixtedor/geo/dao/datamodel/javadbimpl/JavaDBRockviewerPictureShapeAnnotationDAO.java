/*
 * JavaDB variant of the picture shape annotation DAO that only supplies two constructors. Both
 * forward the connection and session to the Default parent, and the session-only form passes a
 * null alternative connection.
 */
package com.ixtedor.geo.dao.datamodel.javadbimpl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.geo.dao.datamodel.defaultimpl.DefaultRockviewerPictureShapeAnnotationDAO;

import java.sql.SQLException;
import java.util.UUID;

public class JavaDBRockviewerPictureShapeAnnotationDAO extends DefaultRockviewerPictureShapeAnnotationDAO {
	public JavaDBRockviewerPictureShapeAnnotationDAO(UUID sessionID) throws SQLException {
		this(null, sessionID);
	}

	public JavaDBRockviewerPictureShapeAnnotationDAO(DBAlternativeConnection dbAltConn, UUID sessionID) throws SQLException {
		super(dbAltConn, sessionID);
	}
}
