package com.ixtedor.geo.dao.datamodel.petrobr.impl;

import com.ixtedor.common.db.ConnectionHelper;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.image.ImageIconIxtedor;
import com.ixtedor.geo.dao.datamodel.defaultimpl.DefaultPictureSetDAO;
import com.ixtedor.geo.dao.datamodel.petrobr.IPetrobrPictureSetDao;
import com.ixtedor.geo.model.datamodel.IPictureFileBase;
import com.ixtedor.geo.model.datamodel.Picture;
import com.ixtedor.geo.model.datamodel.PictureSet;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.UUID;

import javax.naming.NamingException;

/**
 * Data access object implementation specific to Atlas pictures.
 */
public class PetrobrPictureSetDao extends DefaultPictureSetDAO implements IPetrobrPictureSetDao{

    /**
     * Constructor.
     * <p><strong>Obs.: </strong>Does not have alternative connection to the database.</p>
     */
    public PetrobrPictureSetDao(UUID sessionID) {
        // Chains to the two-argument constructor with a null alternative connection.
        this(null, sessionID);
    }

    /**
     * Constructor.
     * <p><strong>Obs.: </strong>Receives a connection with a possible alternative database.</p>
     */
    public PetrobrPictureSetDao(DBAlternativeConnection dbAltConn, UUID sessionID) {
        super(dbAltConn, sessionID);
    }

    /**
     * PictureSet retrieval from DB, as well as all of its pictures and taken metadata.
     * @throws GenericException
     */
    @Override
    public PictureSet getPictureSet(Double idDescr) throws GenericException {
        Connection connData = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;

        // Create an instance
        PictureSet pictureSet = this.dmFactory.newPictureSet();

        try{
            // DB Connection
            connData = ConnectionHelper.requestDataConnection(dbAltConn, this.sessionID);

            // The connection is already requested at this point. Returning from inside the try
            // still runs the finally block, so the connection is handed back even for a null id.
            if(idDescr == null) return pictureSet; //no data, so we return an empty PictureSet

            String strQuery = "SELECT ID_PHOTO, DS_DESCRIPTION, AC_SUFFIX, ID_PHOTO_DOC, ID_THUMB_DOC"+
                              " FROM PHOTO_DESCRIPTION" +
                              " WHERE ID_DESCR = ?" ;

            pstmt = connData.prepareStatement(strQuery);
            pstmt.setDouble(1, idDescr);

            rs = pstmt.executeQuery();

            // Images are not loaded here
            ImageIconIxtedor iconPicture = null;
            // Both icons stay null for every picture. Only the document GUIDs set below identify
            // the image and thumbnail.
            ImageIconIxtedor iconThumbnail = null;

            // Instantiate the pictures
            while(rs.next()){
                // getDouble reads a NULL ID_PHOTO as 0.0, not null.
                Double dblPictureID = rs.getDouble("ID_PHOTO");
                String strDescription = rs.getString("DS_DESCRIPTION");
                String strPhotoDoc = rs.getString("ID_PHOTO_DOC");
                String strSuffix = rs.getString("AC_SUFFIX");
                String strThumbDoc = rs.getString("ID_THUMB_DOC");

                // Create an instance
                IPictureFileBase pictFileBase = (IPictureFileBase) this.dmFactory.newPicture(pictureSet,
                        dblPictureID, strSuffix, strDescription, iconPicture, iconThumbnail, this.sessionID);

                // Populate with additional data
                pictFileBase.setPictureGUID(strPhotoDoc);
                // Shapes and notes are looked up by the id the picture reports plus the
                // description id. That adds two lookups per row.
                pictFileBase.setThumbnailGUID(strThumbDoc);

                // Retrieve the shapes
                pictFileBase.setShapes(super.getPictureShapes(pictFileBase.getPictureID(), idDescr));

                // Retrieve the notes
                pictFileBase.setNotes(super.getPictureNotes(pictFileBase.getPictureID(), idDescr));

                // Adds a Picture to the PictureSet
                pictureSet.addPicture(pictFileBase);
            }

        } catch (NamingException ex) {
            // Naming and SQL failures are both rethrown as GenericException with the original as
            // cause.
            throw new GenericException(ex.getMessage(), ex);
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } finally{
            //Closes the statement and connection
            try {
                if(rs != null) rs.close();
                if(pstmt != null) pstmt.close();
            } catch (SQLException ex) {
                throw new GenericException(ex.getMessage(), ex);
            }

            ConnectionHelper.requestClose(connData, this.sessionID);
        }

        return pictureSet;
    }

    //Adding pictures is not supported by this implementation
    @Override
    public void addPicture(Picture picture, Double idDescr) throws GenericException, SessionException {
        // Always throws, whatever the arguments.
        throw new UnsupportedOperationException("Not supported yet.");
    }
}
