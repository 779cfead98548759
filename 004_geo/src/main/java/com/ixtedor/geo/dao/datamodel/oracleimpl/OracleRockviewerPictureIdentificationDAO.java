/*
 * Oracle variant of the picture identification DAO that adds no behaviour of its own: both
 * constructors reach the default superclass, the session-only one by passing a null alternative
 * connection.
 */
package com.ixtedor.geo.dao.datamodel.oracleimpl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.geo.dao.datamodel.defaultimpl.DefaultRockviewerPictureIdentificationDAO;

import java.sql.SQLException;
import java.util.UUID;

public class OracleRockviewerPictureIdentificationDAO extends
		DefaultRockviewerPictureIdentificationDAO {
	
	public OracleRockviewerPictureIdentificationDAO(
			UUID pSessionID) throws SQLException {
		this(null, pSessionID);
	}
	
	public OracleRockviewerPictureIdentificationDAO(
			DBAlternativeConnection pDBAltConn, UUID pSessionID)
			throws SQLException {
		super(pDBAltConn, pSessionID);
	}
	
}
