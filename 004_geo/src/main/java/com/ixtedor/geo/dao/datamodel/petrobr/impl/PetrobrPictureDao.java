/*
 * Reads and writes Petrobr picture rows in the PHOTO_DESCRIPTION table and turns them into Picture
 * objects. Each method that runs SQL here asks ConnectionHelper for a data connection for the
 * session, runs one or two prepared statements, and gives the connection back in its finally
 * block, so no call order is needed after construction. Read methods build each picture through
 * the inherited dmFactory and then fill in shapes, notes, general annotations, purposes and file
 * GUIDs through the inherited lookups. Many public methods just forward to DefaultPictureDAO, and
 * the file-based add, thumbnail and image-loading operations throw instead of acting. Purpose
 * saving is sent to the meta-model photo-purpose DAO.
 */
package com.ixtedor.geo.dao.datamodel.petrobr.impl;

import com.ixtedor.common.config.defaultimpl.SystemConfigImpl;
import com.ixtedor.common.db.ConnectionHelper;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.db.DBHelper;
import com.ixtedor.common.db.OracleDBHelper;
import com.ixtedor.common.dictionary.IKnowledgeBase;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.image.ImageIconIxtedor;
import com.ixtedor.common.image.gui.shapes.Shape;
import com.ixtedor.common.io.IxtedorFile;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.geo.dao.datamodel.defaultimpl.DefaultPictureDAO;
import com.ixtedor.geo.dao.datamodel.petrobr.IPetrobrPictureDao;
import com.ixtedor.geo.dao.metamodel.MetaModelDAOFactory;
import com.ixtedor.geo.dao.metamodel.petrobr.IPetrobrMetaPicturePurposeDao;
import com.ixtedor.geo.model.datamodel.Annotation;
import com.ixtedor.geo.model.datamodel.IPetrobrIxtedorImage;
import com.ixtedor.geo.model.datamodel.IPictureFileBase;
import com.ixtedor.geo.model.datamodel.Picture;
import com.ixtedor.geo.model.datamodel.StandardDescription;
import com.ixtedor.geo.model.datamodel.petrobrimpl.PetrobrIxtedorImage;
import com.ixtedor.geo.util.PictureUtil;

import java.awt.image.BufferedImage;
import java.io.File;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import javax.naming.NamingException;

/**
 * Relies on the inherited dbAltConn, sessionID and dmFactory fields and on the inherited
 * THIN_PICTURE_ID and IDENTIFICATION_GUI_ID constants, which pick out rows by their ID_ORIGIN
 * value.
 */
public class PetrobrPictureDao extends DefaultPictureDAO implements IPetrobrPictureDao {

    /**
     * Passes a null alternative connection to the two-argument constructor; what a null dbAltConn
     * means is decided by ConnectionHelper when a connection is requested.
     */
    public PetrobrPictureDao(UUID sessionID) throws SQLException, SessionException {
        this(null, sessionID);
    }

    /**
     * All state is held by the superclass, which is also where the declared SQLException and
     * SessionException come from.
     */
    public PetrobrPictureDao(DBAlternativeConnection dbAltConn, UUID sessionID) throws SQLException, SessionException {
        super(dbAltConn, sessionID);
    }

    @Override
    public IPetrobrIxtedorImage getThinPicture(Double idDescr) throws GenericException {
        // Returns an image holder that carries only the document GUID of the description's thin
        // picture, meaning the row whose ID_ORIGIN equals THIN_PICTURE_ID; no image data is
        // loaded.
        Connection connData = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
            // The holder is created before the query, so the caller always gets a non-null object;
            // when no thin row exists, or its ID_PHOTO_DOC is NULL, the file ID is simply left
            // unset.
            IPetrobrIxtedorImage thinImageIcon = new PetrobrIxtedorImage();
            String strQuery = "SELECT ID_PHOTO_DOC FROM PHOTO_DESCRIPTION WHERE ID_DESCR = ? AND ID_ORIGIN = ?";
            pstmt = connData.prepareStatement(strQuery);
            pstmt.setDouble(1, idDescr.doubleValue());
            pstmt.setInt(2, THIN_PICTURE_ID.intValue());
            rs = pstmt.executeQuery();
            // Only the first matching row is read; any further thin rows for the same description
            // are ignored.
            if (rs.next()) {
                String guidDoc = rs.getString("ID_PHOTO_DOC");
                if (guidDoc != null) {
                    thinImageIcon.setFileID(guidDoc);
                }
            }
            return thinImageIcon;
        } catch (SQLException ex) {
            // JDBC and naming failures are both rethrown as GenericException, with the original
            // kept as the cause.
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } finally {
            try {
                // The result set is closed before its statement; the connection is given back only
                // after both are closed.
                if (rs != null) {
                    rs.close();
                }
                if (pstmt != null) {
                    pstmt.close();
                }
            } catch (SQLException ex) {
                throw new GenericException(ex.getMessage(), ex);
            }
            ConnectionHelper.requestClose(connData, sessionID);
        }
    }

   
    @Override
    public void loadPictureImageIcon(StandardDescription stdDescr, Picture picture) throws GenericException {
        // This implementation loads no image icons; callers must get picture files through the
        // stored document GUIDs.
        throw new UnsupportedOperationException("Not supported.");
    }
    @Override
    public void loadThumbnailImageIcon(StandardDescription stdDescr, Picture picture) throws GenericException {
        throw new UnsupportedOperationException("Not supported.");
    }

    @Override
    public void updateThumbnail(StandardDescription stdDescr, Picture picture, BufferedImage bfrImage) throws GenericException {
        throw new UnsupportedOperationException("Not supported.");
    }

    /**
     * Adds a new picture entry for the given description ID, referencing the
     * already stored document and thumbnail files.
     * 
     * @param idDescr
     *            The standard description ID
     * @param documentGUID
     *            GUID of the picture document
     * @param thumbGUID
     *            GUID of the thumbnail document
     * @param documentName
     *            The picture description
     * @param suffix
     *            The file suffix
     * @param frameOrigin
     *            The origin frame, or null
     * @return the new picture
     * @throws GenericException
     */
    @Override
    public Picture addPicture(Double idDescr, String documentGUID, String thumbGUID, String documentName, String suffix, Integer frameOrigin) throws GenericException {
        Connection connData = null;
        PreparedStatement pstmt = null;
        try {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
            // The new ID is taken from the description's own ID before the insert, so the key pair
            // (ID_DESCR, ID_PHOTO) is fixed before any row is written.
            Double dblPictureID = newPictureID(idDescr);
            String strQuery = "INSERT INTO PHOTO_DESCRIPTION (ID_DESCR, ID_PHOTO, DS_DESCRIPTION, AC_SUFFIX, ID_ORIGIN, ID_PHOTO_DOC, ID_THUMB_DOC) VALUES (?, ?, ?, ?, ?, ?, ?)";
            pstmt = connData.prepareStatement(strQuery);
            pstmt.setDouble(1, idDescr.doubleValue());
            pstmt.setDouble(2, dblPictureID.doubleValue());
            pstmt.setString(3, documentName);
            pstmt.setString(4, suffix);
            // A null frame origin is stored as SQL NULL in ID_ORIGIN; getPictures finds such rows
            // only when asked for IDENTIFICATION_GUI_ID, because it turns that frame into an IS
            // NULL test.
            if (frameOrigin == null) {
                pstmt.setNull(5, java.sql.Types.INTEGER);
            } else {
                pstmt.setInt(5, frameOrigin);
            }
            // Both GUID columns are bound through DBHelper.setString rather than the plain JDBC
            // setter.
            DBHelper.setString(pstmt, 6, documentGUID);
            DBHelper.setString(pstmt, 7, thumbGUID);
            pstmt.executeUpdate();
            // The statement is closed as soon as the insert succeeds; the second close in finally
            // is a no-op under JDBC rules for an already closed statement.
            pstmt.close();
            // The returned object mirrors the row just written: the same ID, name and suffix, both
            // GUIDs, and both file versions set to 0 for a new entry.
            IPictureFileBase picture = (IPictureFileBase) dmFactory.newPicture(dblPictureID, documentName, suffix, sessionID);
            picture.setPictureGUID(documentGUID);
            picture.setPictureFileVersion(0);
            picture.setThumbnailGUID(thumbGUID);
            picture.setThumbnailFileVersion(0);
            return picture;
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } finally {
            try {
                if (pstmt != null) {
                    pstmt.close();
                }
            } catch (SQLException ex) {
                throw new GenericException(ex.getMessage(), ex);
            }
            ConnectionHelper.requestClose(connData, sessionID);
        }
    }

    @Override
    public Picture addPicture(StandardDescription stdDescr, File pictureFile, Integer frameOrigin) throws GenericException {
        try {
            // The picture ID is computed before the four-argument overload is called. Catching
            // Exception means any failure, checked or unchecked, reaches the caller as a
            // GenericException.
            Double dblPictureID = newPictureID(stdDescr);
            return addPicture(stdDescr, pictureFile, dblPictureID, frameOrigin);
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (Exception ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    @Override
    public void copyPictures(Double fromDescr, Double toDescr) throws GenericException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public Picture addPicture(StandardDescription stdDescr, String pictureGUID, String thumbGUID, String documentName, String suffix, Integer frameOrigin) throws GenericException {
        Connection connData = null;
        PreparedStatement pstmt = null;
        try {
            // Same insert as the Double overload above, except that the description ID comes from
            // stdDescr and the picture is built with the factory overload that takes the
            // description.
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
            //Creates a new picture ID
            Double dblPictureID = newPictureID(stdDescr);
            // The description code is read as a double and bound as a double, matching how
            // ID_DESCR is bound in the other statements.
            double intDescrID = stdDescr.getID().getCode();
            String strQuery = "INSERT INTO PHOTO_DESCRIPTION (ID_DESCR, ID_PHOTO, DS_DESCRIPTION, AC_SUFFIX, ID_ORIGIN, ID_PHOTO_DOC, ID_THUMB_DOC) VALUES (?, ?, ?, ?, ?, ?, ?)";
            pstmt = connData.prepareStatement(strQuery);
            pstmt.setDouble(1, intDescrID);
            pstmt.setDouble(2, dblPictureID.doubleValue());
            pstmt.setString(3, documentName);
            pstmt.setString(4, suffix);
            if (frameOrigin == null) {
                pstmt.setNull(5, java.sql.Types.INTEGER);
            } else {
                pstmt.setInt(5, frameOrigin);
            }
            DBHelper.setString(pstmt, 6, pictureGUID);
            DBHelper.setString(pstmt, 7, thumbGUID);
            pstmt.executeUpdate();
            pstmt.close();
            // This factory overload takes the suffix before the document name, the reverse of the
            // Double-keyed overload; swapping them would store the name as the suffix and the
            // suffix as the name.
            IPictureFileBase picture = (IPictureFileBase) dmFactory.newPicture(stdDescr, dblPictureID, suffix, documentName, sessionID);
            picture.setPictureGUID(pictureGUID);
            picture.setPictureFileVersion(0);
            picture.setThumbnailGUID(thumbGUID);
            picture.setThumbnailFileVersion(0);
            return picture;
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (SessionException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } finally {
            try {
                if (pstmt != null) {
                    pstmt.close();
                }
            } catch (SQLException ex) {
                throw new GenericException(ex.getMessage(), ex);
            }
            ConnectionHelper.requestClose(connData, sessionID);
        }
    }

    @Override
    protected Double getNextGeneralAnnotationID() throws SQLException, NamingException {
        // Takes the next general-annotation ID from the named Oracle sequence, passing the
        // annotation table and its key column along; how those two extra values are used is up to
        // OracleDBHelper.
        return OracleDBHelper.getNextID("SQ_FOAG_CD_ANOTA", "PHOTO_GENERAL_ANNOTA", "ID_ANNOTA", dbAltConn, sessionID);
    }

    @Override
    public void updatePicturePurposes(StandardDescription stdDescr, Picture picture, Collection<OntologyDefinedValueString> purposes) throws GenericException {
        // This and the following one-line overrides forward unchanged to DefaultPictureDAO; they
        // exist only to expose the inherited behaviour through this type.
        super.updatePicturePurposes(stdDescr, picture, purposes);
    }

    @Override
    public Collection<OntologyDefinedValueString> getPicturePurposes(StandardDescription stdDescr, Picture picture) throws GenericException {
        return super.getPicturePurposes(stdDescr, picture);
    }

    @Override
    public List<Picture> getPictures(Double idDescr, Integer frame) throws Exception, NamingException {
        // Returns every picture of one description that belongs to one frame, each fully filled in
        // and given its locale subtitles.
        Connection connData = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        List<Picture> lstPictures = new ArrayList<Picture>(0);
        try {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
            // The connection is already open when a null description returns the empty list; the
            // finally block still gives it back.
            if (idDescr == null) {
                return lstPictures;
            }
            // The frame is spliced into the SQL text through the %1 placeholder, because the NULL
            // case needs a different operator rather than a bound value.
            String strQuery = "SELECT ID_PHOTO, DS_DESCRIPTION, AC_SUFFIX, ID_PHOTO_DOC, ID_THUMB_DOC FROM PHOTO_DESCRIPTION WHERE ID_DESCR = ? AND ID_ORIGIN = %1";
            // Worked example: when frame equals IDENTIFICATION_GUI_ID, "ID_ORIGIN = %1" becomes
            // "ID_ORIGIN IS NULL"; for a frame of 3 it becomes "ID_ORIGIN = 3". A null frame fails
            // here on intValue.
            if (frame.intValue() == IDENTIFICATION_GUI_ID.intValue()) {
                strQuery = strQuery.replaceAll("= %1", "IS NULL");
            } else {
                strQuery = strQuery.replaceAll("%1", String.valueOf(frame.intValue()));
            }
            pstmt = connData.prepareStatement(strQuery);
            pstmt.setDouble(1, idDescr.doubleValue());
            rs = pstmt.executeQuery();
            String strSuffix = null;
            String strDescription = null;
            String strGUIDPictureFile = null;
            String strGUIDThumbFile = null;
            while (rs.next()) {
                // getDouble returns 0 for a NULL ID_PHOTO, so such a row would be built with
                // picture ID 0.
                Double dblPictureID = rs.getDouble("ID_PHOTO");
                strDescription = rs.getString("DS_DESCRIPTION");
                strSuffix = rs.getString("AC_SUFFIX");
                strGUIDPictureFile = rs.getString("ID_PHOTO_DOC");
                strGUIDThumbFile = rs.getString("ID_THUMB_DOC");
                //Creates a new instance of a picture generated by the DMModel factory
                IPictureFileBase picture = (IPictureFileBase) dmFactory.newPicture(dblPictureID, strDescription, strSuffix, sessionID);
                // Each row triggers four more lookups keyed by description and picture ID, so the
                // cost grows with the number of pictures in the frame.
                picture.setShapes(getPictureShapes(idDescr, picture.getPictureID()));
                picture.setNotes(getPictureNotes(idDescr, picture.getPictureID()));
                picture.setGeneralAnnotation(getPictureGeneralAnnotation(idDescr, picture.getPictureID()));
                picture.setPurposes(getPicturePurposes(idDescr, picture.getPictureID()));
                picture.setPictureGUID(strGUIDPictureFile);
                picture.setThumbnailGUID(strGUIDThumbFile);

                //Generates the Viewer Subtitles
                Map<Locale, String> mapSubtitles = PictureUtil.generateViewerSubtitles(picture, sessionID);
                Iterator<Locale> itSubtitles = mapSubtitles.keySet().iterator();
                while (itSubtitles.hasNext()) {
                    Locale locale = itSubtitles.next();
                    String subtitle = mapSubtitles.get(locale);
                    picture.setSubtitle(locale, subtitle);
                }
                lstPictures.add(picture);
            }
        } finally {
            if (rs != null) {
                rs.close();
            }
            if (pstmt != null) {
                pstmt.close();
            }
            ConnectionHelper.requestClose(connData, sessionID);
        }
        return lstPictures;
    }

    @Override
    public Picture getPictureByID(StandardDescription stdDescr, Double pictureID) throws GenericException, SQLException, NamingException, SessionException {
        // Looks up one picture by description and picture ID; it returns null when no row matches,
        // and if several rows match the last one read wins.
        Connection connData = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        IPictureFileBase picture = null;
        try {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
            double intDescrID = stdDescr.getID().getCode();
            String strQuery = "SELECT DS_DESCRIPTION, AC_SUFFIX, ID_PHOTO_DOC, ID_THUMB_DOC FROM PHOTO_DESCRIPTION WHERE ID_DESCR = ? AND ID_PHOTO = ?";
            pstmt = connData.prepareStatement(strQuery);
            pstmt.setDouble(1, intDescrID);
            pstmt.setDouble(2, pictureID.doubleValue());
            rs = pstmt.executeQuery();
            String strSuffix = null;
            String strDescription = null;
            String strGUIDPictureFile = null;
            String strGUIDThumbFile = null;
            while (rs.next()) {
                strDescription = rs.getString("DS_DESCRIPTION");
                strSuffix = rs.getString("AC_SUFFIX");
                strGUIDPictureFile = rs.getString("ID_PHOTO_DOC");
                strGUIDThumbFile = rs.getString("ID_THUMB_DOC");
                //Creates a new instance of a picture generated by the DMModel factory
                picture = (IPictureFileBase) dmFactory.newPicture(stdDescr, pictureID, strSuffix, strDescription, sessionID);
                picture.setShapes(getPictureShapes(stdDescr, picture));
                picture.setNotes(getPictureNotes(stdDescr, picture));
                // General annotations and purposes are loaded only when the system configuration
                // reports Hardledge or Petroledge; otherwise those fields are left as the factory
                // set them.
                if (SystemConfigImpl.getInstance(sessionID).isHardledge() || SystemConfigImpl.getInstance(sessionID).isPetroledge()) {
                    picture.setGeneralAnnotation(getPictureGeneralAnnotation(stdDescr, picture));
                    picture.setPurposes(getPicturePurposes(stdDescr, picture));
                }
                picture.setPictureGUID(strGUIDPictureFile);
                picture.setThumbnailGUID(strGUIDThumbFile);
            }
        } finally {
            // As in getPictures, failures are not wrapped; only the resources are released here.
            if (rs != null) {
                rs.close();
            }
            if (pstmt != null) {
                pstmt.close();
            }
            ConnectionHelper.requestClose(connData, sessionID);
        }
        return picture;
    }

    @Override
    public Picture addPicture(Double idDescr, IxtedorFile pictureFile, Double dblPictureID, Integer frameOrigin, String newFileName, String pictureFileName) throws GenericException, SessionException {
        // This overload throws IllegalStateException, not UnsupportedOperationException, so a
        // caller that catches only the latter will not catch it.
        throw new IllegalStateException("Not supported.");
    }

    @Override
    public List<Annotation> getPictureGeneralAnnotation(Double idDescr, Double pictureId) throws GenericException {
        return super.getPictureGeneralAnnotation(idDescr, pictureId);
    }

    @Override
    public Collection<OntologyDefinedValueString> getPicturePurposes(Double idDescr, Double pictureId) throws SQLException, NamingException, GenericException, SessionException {
        return super.getPicturePurposes(idDescr, pictureId);
    }

    @Override
    public Collection<Shape> getPictureShapes(Double idDescr, Double pictureId) throws SQLException, NamingException {
        return super.getPictureShapes(idDescr, pictureId);
    }

    @Override
    public Picture getPictureByID(Double idDescr, Double pictureId) throws GenericException, SQLException, NamingException, SessionException {
        // Same lookup as the StandardDescription overload, but with the Double-keyed factory and
        // sub-lookups, so no description object is needed.
        Connection connData = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        IPictureFileBase picture = null;
        try {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
            String strQuery = "SELECT DS_DESCRIPTION, AC_SUFFIX, ID_PHOTO_DOC, ID_THUMB_DOC FROM PHOTO_DESCRIPTION WHERE ID_DESCR = ? AND ID_PHOTO = ?";
            pstmt = connData.prepareStatement(strQuery);
            pstmt.setDouble(1, idDescr.doubleValue());
            pstmt.setDouble(2, pictureId.doubleValue());
            rs = pstmt.executeQuery();
            while (rs.next()) {
                String strDescription = rs.getString("DS_DESCRIPTION");
                String strSuffix = rs.getString("AC_SUFFIX");
                String strGUIDPictureFile = rs.getString("ID_PHOTO_DOC");
                String strGUIDThumbFile = rs.getString("ID_THUMB_DOC");
                //Creates a new instance of a picture generated by the DMModel factory
                picture = (IPictureFileBase) dmFactory.newPicture(pictureId, strDescription, strSuffix, sessionID);
                picture.setShapes(getPictureShapes(idDescr, pictureId));
                picture.setNotes(getPictureNotes(idDescr, pictureId));
                if (SystemConfigImpl.getInstance(sessionID).isHardledge() || SystemConfigImpl.getInstance(sessionID).isPetroledge()) {
                    picture.setGeneralAnnotation(getPictureGeneralAnnotation(idDescr, pictureId));
                    picture.setPurposes(getPicturePurposes(idDescr, pictureId));
                }
                picture.setPictureGUID(strGUIDPictureFile);
                picture.setThumbnailGUID(strGUIDThumbFile);
            }
        } finally {
            if (rs != null) {
                rs.close();
            }
            if (pstmt != null) {
                pstmt.close();
            }
            ConnectionHelper.requestClose(connData, sessionID);
        }
        return picture;
    }

    @Override
    public boolean removeThinPicture(Double idDescr) throws GenericException {
        // Deletes every thin-picture row of the description, meaning the rows whose ID_ORIGIN
        // equals THIN_PICTURE_ID.
        Connection connData = null;
        PreparedStatement pstmt = null;
        PreparedStatement pstmt2 = null;
        ResultSet rs = null;
        try {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
            String strQuery = "DELETE FROM PHOTO_DESCRIPTION WHERE ID_DESCR = ? AND ID_ORIGIN = ?";
            pstmt = connData.prepareStatement(strQuery);
            pstmt.setDouble(1, idDescr.doubleValue());
            pstmt.setInt(2, THIN_PICTURE_ID.intValue());
            pstmt.executeUpdate();
            pstmt.close();
            // True is returned whenever the delete runs without error, including when no row
            // matched; failures come back as GenericException instead of false.
            return true;
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }
                if (pstmt != null) {
                    pstmt.close();
                }
                if (pstmt2 != null) {
                    pstmt2.close();
                }
            } catch (SQLException ex) {
                throw new GenericException(ex.getMessage(), ex);
            }
            ConnectionHelper.requestClose(connData, sessionID);
        }
    }

    @Override
    public void removePicture(Double idDescr, Double pictureId) throws GenericException
    {
        // Removes one picture row, first clearing any stage points that refer to it.
        Connection connData = null;
        PreparedStatement pstmt = null;
        PreparedStatement pstmt3 = null;
        ResultSet rs = null;
        try
        {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
            
            //1. Removes the picture from STAGE_POINT entries related, setting the field ID_PHOTO to NULL;
            String strUpdateQuery = "UPDATE STAGE_POINT SET ID_PHOTO = NULL WHERE ID_DESCR = ? AND ID_PHOTO = ?";
            pstmt = connData.prepareStatement(strUpdateQuery);
            pstmt.setDouble(1, idDescr.doubleValue());
            pstmt.setDouble(2, pictureId.doubleValue());
            pstmt.executeUpdate();
            pstmt.close();
            
            //2. Removes the picture itself from the PHOTO_DESCRIPTION
            String strDeleteQuery = "DELETE FROM PHOTO_DESCRIPTION WHERE ID_DESCR = ? AND ID_PHOTO = ?";
            pstmt3 = connData.prepareStatement(strDeleteQuery);
            pstmt3.setDouble(1, idDescr.doubleValue());
            pstmt3.setDouble(2, pictureId.doubleValue());
            pstmt3.executeUpdate();
            pstmt3.close();
        }
        catch (SQLException ex)
        {
            // A failure in the first step stops the method before the delete, leaving the picture
            // row in place.
            throw new GenericException(ex.getMessage(), ex);
        }
        catch (NamingException ex)
        {
            throw new GenericException(ex.getMessage(), ex);
        }
        finally
        {
            try
            {
                if (rs != null)
                {
                    rs.close();
                }
                if (pstmt != null)
                {
                    pstmt.close();
                }
                if (pstmt3 != null)
                {
                    pstmt3.close();
                }
            }
            catch (SQLException ex)
            {
                throw new GenericException(ex.getMessage(), ex);
            }
            ConnectionHelper.requestClose(connData, sessionID);
        }
    }
    
    
    @Override
    public void updatePictureDescription(Double idDescr, Double pictureId, String newDescription) throws SQLException, NamingException {
        // The description, notes, shape and annotation updates below all forward to
        // DefaultPictureDAO without change.
        super.updatePictureDescription(idDescr, pictureId, newDescription);
    }

    @Override
    public void updatePictureNotes(Double idDescr, Double pictureId, String newNotes) throws SQLException, NamingException {
        super.updatePictureNotes(idDescr, pictureId, newNotes);
    }

    @Override
    public void updatePictureShapes(Double idDescr, Double pictureId, Collection<Shape> shapes) throws SQLException, NamingException {
        super.updatePictureShapes(idDescr, pictureId, shapes);
    }

    @Override
    public void updatePictureGeneralAnnotation(Double idDescr, Double pictureId, Collection<Annotation> annotations) throws SQLException, NamingException {
        super.updatePictureGeneralAnnotation(idDescr, pictureId, annotations);
    }

    @Override
    public ImageIconIxtedor updateThumbnail(Double idDescr, Double pictureId, BufferedImage bfrImage) throws GenericException, SessionException {
        // Thumbnail updates by ID are not supported in this implementation.
        throw new UnsupportedOperationException("Not supported");
    }
    
    @Override
    public Double newPictureID(Double idDescr) throws SQLException, NamingException {
        // Used by the Double-keyed addPicture to produce the ID of the next row for a description.
        return super.newPictureID(idDescr);
    }

    @Override
    public boolean addThinPicture(Double idDescr, IxtedorFile pictureFile) {
        // Thin pictures cannot be added from a file here; only getThinPicture and
        // removeThinPicture work on thin rows.
        throw new UnsupportedOperationException("Not supported");
    }

    @Override
    public Picture updatePicture(Double idDescr, Picture pictureId) throws GenericException, SessionException {
        // The second parameter is a Picture object despite its name; it is passed to the
        // superclass as is.
        return super.updatePicture(idDescr, pictureId);
    }

    @Override
    public String getPictureNotes(Double idDescr, Double pictureId) throws SQLException, NamingException {
        return super.getPictureNotes(idDescr, pictureId);
    }

    @Override
    public void updatePictureAnnotatedShapes(Double idDescr, Double pictureId, Collection<Shape> colShapes) throws SQLException, NamingException {
        super.updatePictureAnnotatedShapes(idDescr, pictureId, colShapes);
    }

    @Override
    public void updatePicturePurposes(Double idDescr, Double pictureId, Collection<OntologyDefinedValueString> purposes) throws GenericException, SQLException, NamingException, SessionException {
        // Null description and picture objects are passed on because savePicturePurpose in this
        // class uses only the two IDs.
        StandardDescription stdDescr = null;
        Picture picture = null;
        savePicturePurpose(idDescr, stdDescr, picture, pictureId, purposes);
    }

    @Override
    public Picture addPicture(StandardDescription stdDescr, File pictureFile, Integer frameOrigin, String newFileName) throws GenericException
    {
        // The file-based addPicture overloads are not supported; pictures are added from stored
        // document and thumbnail GUIDs instead.
        throw new UnsupportedOperationException("Not supported.");
    }

    @Override
    public Picture addPicture(StandardDescription stdDescr, File pictureFile, Double dblPictureID, Integer frameOrigin) throws GenericException, SessionException
    {
        throw new UnsupportedOperationException("Not supported.");
    }

    @Override
    public Picture addPicture(StandardDescription stdDescr, File pictureFile, Double dblPictureID, Integer frameOrigin, String newFileName) throws GenericException
    {
        throw new UnsupportedOperationException("Not supported.");
    }

    @Override
    protected void savePicturePurpose(Double idDescr, StandardDescription stdDescr, Picture picture, Double pictureId, Collection<OntologyDefinedValueString> purposes) throws SQLException, NamingException, SessionException, GenericException{
        // The purpose DAO comes from the meta-model factory for ROCK_CLASS_ALL and is cast to the
        // Petrobr interface; if the factory returns another kind of DAO, the cast throws
        // ClassCastException. The description and picture arguments are ignored, and the save is
        // keyed only on the description and picture IDs.
        IPetrobrMetaPicturePurposeDao metaPurposeDAO = (IPetrobrMetaPicturePurposeDao) MetaModelDAOFactory.getDAOFactory(Integer.valueOf(IKnowledgeBase.ROCK_CLASS_ALL), sessionID).getPhotoPurposeDAO();
        metaPurposeDAO.savePicturePurpose(idDescr, pictureId, purposes);
    }

}
