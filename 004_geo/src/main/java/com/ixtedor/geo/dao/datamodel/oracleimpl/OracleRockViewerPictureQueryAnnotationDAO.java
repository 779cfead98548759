/*
 * Oracle-specific query annotation DAO that inherits all behavior; its one constructor takes only
 * a session ID and forwards it.
 */
package com.ixtedor.geo.dao.datamodel.oracleimpl;

import com.ixtedor.geo.dao.datamodel.defaultimpl.DefaultRockViewerPictureQueryAnnotationDAO;

import java.sql.SQLException;
import java.util.UUID;


public class OracleRockViewerPictureQueryAnnotationDAO extends DefaultRockViewerPictureQueryAnnotationDAO {
	
	public OracleRockViewerPictureQueryAnnotationDAO(UUID sessionID) throws SQLException {
		super(sessionID);
	}
}
