/*
 * Oracle-specific picture subtitle DAO that inherits all behavior; its single constructor takes
 * only a session ID and forwards it.
 */
package com.ixtedor.geo.dao.datamodel.oracleimpl;

import com.ixtedor.geo.dao.datamodel.defaultimpl.DefaultRockViewerPictureSubtitleDAO;

import java.sql.SQLException;
import java.util.UUID;


public class OracleRockViewerPictureSubtitleDAO extends DefaultRockViewerPictureSubtitleDAO {
	public OracleRockViewerPictureSubtitleDAO(UUID sessionID) throws SQLException {
		super(sessionID);
	}
}
