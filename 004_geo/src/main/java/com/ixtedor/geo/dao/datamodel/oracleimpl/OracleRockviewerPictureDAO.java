/*
 * Oracle-specific picture DAO that inherits its behaviour from the default implementation and
 * overrides how new photo and general-annotation IDs are produced. Both ID methods hand a sequence
 * name, a table name and an ID column name, together with the inherited connection and session
 * fields, to OracleDBHelper.getNextID and return its Double result unchanged. The session-only
 * constructor chains to the two-argument one with a null alternative connection.
 */
package com.ixtedor.geo.dao.datamodel.oracleimpl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.db.OracleDBHelper;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.io.IxtedorFile;
import com.ixtedor.geo.dao.datamodel.defaultimpl.DefaultRockviewerPictureDAO;
import com.ixtedor.geo.model.datamodel.Picture;
import com.ixtedor.geo.model.datamodel.StandardDescription;

import java.sql.SQLException;
import java.util.UUID;

import javax.naming.NamingException;

public class OracleRockviewerPictureDAO extends DefaultRockviewerPictureDAO {

	public OracleRockviewerPictureDAO(UUID pSessionID) throws SQLException,
			SessionException {
		// Passes null as the alternative connection; what a null connection means is left to the
		// superclass constructor.
		this(null, pSessionID);
	}

	public OracleRockviewerPictureDAO(DBAlternativeConnection pDBAltConn,
			UUID pSessionID) throws SQLException, SessionException {
		super(pDBAltConn, pSessionID);
	}

	@Override
	public Double getNextPhotoID() throws SQLException,
			NamingException {

		// The sequence SQ_ATFD_ID_PHOTO is paired with column ID_PHOTO of ATLAS_PHOTO_DESCRIPTION;
		// these three names must change together if the schema changes.
		return OracleDBHelper.getNextID("SQ_ATFD_ID_PHOTO",
				"ATLAS_PHOTO_DESCRIPTION", "ID_PHOTO", dbAltConn, sessionID);

	}

	@Override
	public Double getNextGeneralAnnotationID() throws SQLException,
			NamingException {
		// Follows the same pattern as the photo ID with its own sequence, table and column;
		// dbAltConn and sessionID are inherited fields filled by the constructor.
		return OracleDBHelper.getNextID("SQ_AFAG_ID_ANNOTA",
				"ATLAS_PHOTO_GENERAL_ANNOTA", "ID_ANNOTA", dbAltConn, sessionID);
	}

	@Override
	public Picture addPhoto(IxtedorFile filePhoto, String guidPicture, String guidThumbPicture, int origin) throws GenericException {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public void updateViewerReference(Double pictureID, String guidPicture, String guidThumbnail) throws GenericException {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public String[] getViewerFileBaseGUIDs(Double pictureID) throws GenericException {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public Picture addPhoto(String fileName, Double idPhoto, String guidPicture, String guidThumb, int origin, StandardDescription descOrigin, Double idPictOrigin) throws GenericException {
		throw new UnsupportedOperationException("Not supported yet.");
	}
	
}
