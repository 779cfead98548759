/*
 * MySQL variant of the Rockviewer picture DAO that takes its construction from
 * DefaultRockviewerPictureDAO and overrides six methods. Each override throws
 * UnsupportedOperationException, which is unchecked. The exception therefore escapes despite the
 * declared GenericException or SQLException, and a caller that catches only those will not stop
 * it. Construction declares SessionException as well as SQLException.
 */
package com.ixtedor.geo.dao.datamodel.mysqlimpl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.io.IxtedorFile;
import com.ixtedor.geo.dao.datamodel.defaultimpl.DefaultRockviewerPictureDAO;
import com.ixtedor.geo.model.datamodel.Picture;
import com.ixtedor.geo.model.datamodel.StandardDescription;

import java.sql.SQLException;
import java.util.UUID;

public class MySQLRockviewerPictureDAO extends DefaultRockviewerPictureDAO {
	
    /**
     * @throws SQLException 
     */
    public MySQLRockviewerPictureDAO(UUID sessionID) throws SQLException, SessionException {
        // Forwards a null connection with the session ID to the two-argument constructor.
        this(null, sessionID);
    }
	
    /**
     * @param dbAltConn
     * @throws SQLException 
     */
    public MySQLRockviewerPictureDAO(DBAlternativeConnection dbAltConn, UUID sessionID) throws SQLException, SessionException {
        super(dbAltConn, sessionID);
    }	
    /**
     * This is the file-based photo overload. Like every override here, it returns no Picture and
     * throws before reading any argument.
     */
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

    /**
     * This overload takes a file name and an explicit photo ID instead of a file, together with
     * origin details. It also throws on every call.
     */
    @Override
    public Picture addPhoto(String fileName, Double idPhoto, String guidPicture, String guidThumb, int origin, StandardDescription descOrigin, Double idPictOrigin) throws GenericException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public Double getNextPhotoID() throws SQLException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public Double getNextGeneralAnnotationID() throws SQLException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

}
