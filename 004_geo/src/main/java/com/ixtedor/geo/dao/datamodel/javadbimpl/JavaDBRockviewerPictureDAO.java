/*
 * Java DB variant of the Rockviewer picture DAO. It keeps the data access inherited from
 * DefaultRockviewerPictureDAO but replaces how new photo IDs and general annotation IDs are
 * produced. For each ID, it asks JavaDBHelper for the next identity value of the matching table
 * through the inherited dbAltConn.
 */
package com.ixtedor.geo.dao.datamodel.javadbimpl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.db.JavaDBHelper;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.io.IxtedorFile;
import com.ixtedor.geo.dao.datamodel.defaultimpl.DefaultRockviewerPictureDAO;
import com.ixtedor.geo.model.datamodel.Picture;
import com.ixtedor.geo.model.datamodel.StandardDescription;

import java.sql.SQLException;
import java.util.UUID;

public class JavaDBRockviewerPictureDAO extends DefaultRockviewerPictureDAO {

	public JavaDBRockviewerPictureDAO(UUID sessionID)
		throws SQLException, SessionException
	{
		// The single-argument form passes a null alternative connection on to the two-argument
		// constructor.
		this(null, sessionID);
	}

	public JavaDBRockviewerPictureDAO(DBAlternativeConnection dbAltConn, UUID sessionID)
		throws SQLException, SessionException
	{
		super(dbAltConn, sessionID);
	}

	   @Override
	   public Double getNextPhotoID()
		throws SQLException
	{
		// The next ID for a new photo row comes from identity column id_photo of
		// ATLAS_PHOTO_DESCRIPTION.
		return JavaDBHelper.getNextIdentityValue("ATLAS_PHOTO_DESCRIPTION", "id_photo", this.dbAltConn);
	}

    @Override
    public Double getNextGeneralAnnotationID()
		throws SQLException
	{
		// Same scheme as getNextPhotoID, but for general annotations: it reads column id_annota of
		// ATLAS_PHOTO_GENERAL_ANNOTA.
		return JavaDBHelper.getNextIdentityValue("ATLAS_PHOTO_GENERAL_ANNOTA", "id_annota", this.dbAltConn);
	}
     @Override
    public Picture addPhoto(IxtedorFile filePhoto, String guidPicture, String guidThumbPicture, int origin) throws GenericException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void updateViewerReference(Double pictureID, String guidPicture, String guidThumbnail) throws GenericException{
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public String[] getViewerFileBaseGUIDs(Double pictureID) throws GenericException{
        throw new UnsupportedOperationException("Not supported yet.");
}

    @Override
    public Picture addPhoto(String fileName, Double idPhoto, String guidPicture, String guidThumb, int origin, StandardDescription descOrigin, Double idPictOrigin) throws GenericException{
        throw new UnsupportedOperationException("Not supported yet.");
}
}
