/*
 * Oracle variant of the picture shape annotation DAO with no overrides; it only chains
 * constructors to the default superclass, supplying a null alternative connection when only a
 * session ID is given.
 */
package com.ixtedor.geo.dao.datamodel.oracleimpl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.geo.dao.datamodel.defaultimpl.DefaultRockviewerPictureShapeAnnotationDAO;

import java.sql.SQLException;
import java.util.UUID;

public class OracleRockviewerPictureShapeAnnotationDAO extends
		DefaultRockviewerPictureShapeAnnotationDAO {

	public OracleRockviewerPictureShapeAnnotationDAO(UUID pSessionID) throws SQLException {
		this(null, pSessionID);
	}

	public OracleRockviewerPictureShapeAnnotationDAO(
			DBAlternativeConnection pDBAltConn, UUID pSessionID)
			throws SQLException {
		super(pDBAltConn, pSessionID);
	}

}
