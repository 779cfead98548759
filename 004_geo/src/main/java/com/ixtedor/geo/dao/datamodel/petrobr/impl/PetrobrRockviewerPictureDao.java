/*
 * Stores and reads picture records in ATLAS_PHOTO_DESCRIPTION for one session and builds Picture
 * objects through the inherited data-model factory. Author and mediator links in ATLAS_PHOTO_IDENT
 * decide which pictures a user may see. Several methods delegate straight to
 * DefaultRockviewerPictureDAO. The others each request a data connection through ConnectionHelper,
 * run one or more prepared statements, and release the statement and connection in a finally
 * block; most of them rethrow SQLException and NamingException as GenericException. Unless
 * isRockEditorMediator grants the mediation permission, list and lookup queries show only pictures
 * where the user is author or mediator. Publishing state and viewer document GUIDs live on the
 * description row, and updateEditorPhoto resets both before it rewrites annotations and shapes.
 */
package com.ixtedor.geo.dao.datamodel.petrobr.impl;

import com.ixtedor.common.config.EnumExecutionEnvironment;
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
import com.ixtedor.common.model.datamodel.DataUser;
import com.ixtedor.geo.controller.ControllerFactory;
import com.ixtedor.geo.controller.security.IControllerSecurity;
import com.ixtedor.geo.dao.datamodel.DataModelDAOFactory;
import com.ixtedor.geo.dao.datamodel.RockviewerPictureDAO;
import com.ixtedor.geo.dao.datamodel.RockviewerPictureShapeAnnotationDAO;
import com.ixtedor.geo.dao.datamodel.defaultimpl.DefaultRockviewerPictureDAO;
import com.ixtedor.geo.dao.datamodel.petrobr.IPetrobrRockviewerPictureDao;
import com.ixtedor.geo.model.datamodel.AnnotatedShape;
import com.ixtedor.geo.model.datamodel.Annotation;
import com.ixtedor.geo.model.datamodel.IPictureFileBase;
import com.ixtedor.geo.model.datamodel.Picture;
import com.ixtedor.geo.model.datamodel.StandardDescription;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;

import javax.naming.NamingException;

/**
 * Reads dbAltConn, sessionID, usrCurrent and dmFactory, which it does not declare and so takes
 * from its superclass chain. Every query method here depends on those fields being set by the
 * superclass constructor before any call.
 */
public class PetrobrRockviewerPictureDao extends DefaultRockviewerPictureDAO implements IPetrobrRockviewerPictureDao {

    /** Security controller */
    private final IControllerSecurity controlSecurity;

    /**
     * Constructs a new instance of PetrobrRockviewerPictureDao with the default database connection
     *
     * @param sessionID Session ID
     *
     * @throws SQLException
     * @throws SessionException
     */
    public PetrobrRockviewerPictureDao(final UUID sessionID) throws SQLException, SessionException {
        // Routes through the two-argument constructor, so controlSecurity is set on this path as
        // well.
        this(null, sessionID);
    }

    /**
     * Constructs a new instance of PetrobrRockviewerPictureDao with the passed database connection
     *
     * @param dbAltConn Alternative database connection, if null then the default database connection will be used
     * @param sessionID Session ID
     *
     * @throws SQLException
     * @throws SessionException
     */
    public PetrobrRockviewerPictureDao(final DBAlternativeConnection dbAltConn,
                                       final UUID sessionID) throws SQLException, SessionException {
        // The superclass must run first because the inherited session and connection fields it
        // sets are used by every method below.
        super(dbAltConn, sessionID);
        // Looked up once per instance. Every later call to isRockEditorMediator in the development
        // environment reuses this controller.
        controlSecurity = ControllerFactory.getInstance().getControllerSecurity(sessionID);
    }

    /**
     * Adds nothing to the inherited behaviour: the ID comes back from DefaultRockviewerPictureDAO
     * unchanged.
     */
    @Override
    public Double getRockviewerEditorPictureID(boolean removed, Double stdDescrId, Double descPictureID) throws SQLException, NamingException {
        return super.getRockviewerEditorPictureID(removed, stdDescrId, descPictureID);
    }

    @Override
    public List<Double> getDescriptionPhotosID(int origin, boolean removed, Double stdDescrId) throws SQLException, NamingException {
        return super.getDescriptionPhotosID(origin, removed, stdDescrId);
    }

    /**
     * This addPhoto overload is handled entirely by the superclass, unlike the overloads further
     * down that run their own INSERT here.
     */
    @Override
    public Picture addPhoto(IxtedorFile photoFile, Double idPhoto, int origin, Double descOriginId, Double idPictOrigin) throws GenericException {
        return super.addPhoto(photoFile, idPhoto, origin, descOriginId, idPictOrigin);
    }

    @Override
    public List<Annotation> savePhotoGeneralAnnotation(Double photoId, Collection<Annotation> photoAnnotations) throws SQLException, NamingException, GenericException, SessionException {
        return super.savePhotoGeneralAnnotation(photoId, photoAnnotations);
    }

    @Override
    public Collection<Shape> savePhotoShapes(Double photoId, Collection<Shape> photoShapes) throws SQLException, NamingException, GenericException, SessionException {
        return super.savePhotoShapes(photoId, photoShapes);
    }

    /**
     * The collection-based update is inherited unchanged. The single-argument
     * updateEditorPhoto(Picture) below is the one that resets publishing and viewer state.
     */
    @Override
    public void updateEditorPhoto(Double photoId, Collection<Shape> photoShapes, Collection<Annotation> photoAnnotations) throws GenericException, SessionException {
        super.updateEditorPhoto(photoId, photoShapes, photoAnnotations);
    }

    /**
     * Writes the two viewer document GUIDs onto one description row. For example,
     * updateViewerReference(12.0, "a", null) sets ID_PHOTO_DOC_VIEWER to "a" and
     * ID_THUMB_DOC_VIEWER to NULL for ID_PHOTO 12. If no row has that ID, the update changes
     * nothing and raises no error.
     */
    @Override
    public void updateViewerReference(Double pictureID, String guidPicture, String guidThumbnail) throws GenericException {
        Connection connData = null;
        PreparedStatement pstmt = null;
        try {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);

            String strQuery = "UPDATE ATLAS_PHOTO_DESCRIPTION SET ID_PHOTO_DOC_VIEWER = ?, ID_THUMB_DOC_VIEWER = ? WHERE ID_PHOTO = ?";

            pstmt = connData.prepareStatement("UPDATE ATLAS_PHOTO_DESCRIPTION SET ID_PHOTO_DOC_VIEWER = ?, ID_THUMB_DOC_VIEWER = ? WHERE ID_PHOTO = ?");
            // A null GUID is bound with setNull typed VARCHAR, so the column ends up NULL rather
            // than receiving a null string through setString.
            if (guidPicture != null) {
                pstmt.setString(1, guidPicture);
            } else {
                pstmt.setNull(1, Types.VARCHAR);
            }
            if (guidThumbnail != null) {
                pstmt.setString(2, guidThumbnail);
            } else {
                pstmt.setNull(2, Types.VARCHAR);
            }
            // pictureID must be non-null: unboxing a null Double throws NullPointerException,
            // which neither catch block converts to GenericException.
            pstmt.setDouble(3, pictureID);
            pstmt.executeUpdate();
            pstmt.close();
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
            // The connection is handed back through ConnectionHelper on both the success path and
            // the SQL-error path.
            ConnectionHelper.requestClose(connData, sessionID);
        }

    }

    /**
     * Deletes only when origin equals ATLAS_EDITOR_ORIGIN; for any other origin it returns false
     * without opening a connection. The result is true when at least one description row was
     * deleted, so an unknown ID also yields false.
     */
    @Override
    public boolean removePhotoById(Double idPhoto, int origin) throws GenericException {
        if(origin == RockviewerPictureDAO.ATLAS_EDITOR_ORIGIN){
            Connection connData = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);

            String strQuery = "DELETE FROM ATLAS_PHOTO_DESCRIPTION WHERE ID_PHOTO = ? ";

            pstmt = connData.prepareStatement("DELETE FROM ATLAS_PHOTO_DESCRIPTION WHERE ID_PHOTO = ? ");

            pstmt.setDouble(1, idPhoto);

            // executeUpdate returns the affected row count: for example 1 for an existing ID and 0
            // for a missing one.
            int result = pstmt.executeUpdate();

            pstmt.close();

            // Returning from inside the try still runs the finally block, so the statement and
            // connection are released before the caller sees the result.
            return result > 0;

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
            } catch (SQLException ex) {
                throw new GenericException(ex.getMessage(), ex);
            }
            ConnectionHelper.requestClose(connData, sessionID);
        }
        }

        return false;

    }

    /**
     * For the editor origin, reads the row matching both origin and ID and returns a Picture
     * carrying all four GUIDs, or null when no row matches. SQLException and NamingException reach
     * the caller unwrapped here, unlike in most methods of this class.
     */
    @Override
    public Picture loadPhotoById(Double idPhoto, int origin) throws SQLException, NamingException {
        if(origin == RockviewerPictureDAO.ATLAS_EDITOR_ORIGIN){
            Connection connData = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);

            IPictureFileBase photo = null;
            String strQuery = "SELECT PD.DS_DESCRIPTION, PD.AC_SUFFIX, PD.IN_REMOVED, PD.IN_PUBLISHED, " +
                    "PD.ID_PHOTO_DOC, PD.ID_THUMB_DOC, PD.ID_PHOTO_DOC_VIEWER, PD.ID_THUMB_DOC_VIEWER " +
                    " FROM ATLAS_PHOTO_DESCRIPTION PD " +
                    " WHERE PD.ID_ORIGIN = ? AND PD.ID_PHOTO = ? ";

            pstmt = connData.prepareStatement(strQuery);
            pstmt.setInt(1, origin);
            pstmt.setDouble(2, idPhoto);

            rs = pstmt.executeQuery();

            // Only the first row is read. ID_PHOTO is the key that getNextPhotoID allocates, so
            // one match is expected.
            if (rs.next()) {
                String strDescription = rs.getString("DS_DESCRIPTION");
                String strSuffix = rs.getString("AC_SUFFIX");
                // getInt yields 0 for SQL NULL, so a NULL flag column ends up read as false below.
                Integer intRemoved = rs.getInt("IN_REMOVED");
                Integer intPublished = rs.getInt("IN_PUBLISHED");
                String guidPicture = rs.getString("ID_PHOTO_DOC");
                String guidThumb = rs.getString("ID_THUMB_DOC");
                String guidPictureViewer = rs.getString("ID_PHOTO_DOC_VIEWER");
                String guidThumbViewer = rs.getString("ID_THUMB_DOC_VIEWER");
                boolean bolRemoved = false;
                // Only the value 1 counts as true. A 0, a NULL (read as 0) or any other number
                // gives false.
                if(intRemoved != null && intRemoved == 1){
                    bolRemoved = true;
                }
                boolean bolPublished = false;
                if(intPublished != null && intPublished == 1){
                    bolPublished = true;
                }
                // This newPicture overload also receives dbAltConn, unlike the calls in the other
                // loaders, which pass only sessionID.
                photo = (IPictureFileBase) dmFactory.newPicture(idPhoto, strDescription, strSuffix,
                        bolRemoved, bolPublished,dbAltConn, sessionID);
                photo.setPictureGUID(guidPicture);
                // The query selects no version columns, so every file version is set to 0 and only
                // the GUIDs come from the row.
                photo.setPictureFileVersion(0);
                photo.setThumbnailGUID(guidThumb);
                photo.setThumbnailFileVersion(0);
                photo.setPictureViewerGUID(guidPictureViewer);
                photo.setPictureViewerFileVersion(0);
                photo.setThumbnailViewerGUID(guidThumbViewer);
                photo.setThumbnailViewerFileVersion(0);
            }

            return photo;
        } finally {
            // No inner try here: a SQLException from closing propagates directly, as the method
            // signature allows.
            if (rs != null) {
                rs.close();
            }
            if (pstmt != null) {
                pstmt.close();
            }
            ConnectionHelper.requestClose(connData, sessionID);
        }
        }

        throw new java.lang.UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Looks up an editor-origin picture by its exact description. Non-mediators match only
     * pictures where their ID is the author or the mediator in ATLAS_PHOTO_IDENT; mediators match
     * every picture of the origin. Returns null when nothing matches, otherwise the first matching
     * row.
     */
    @Override
    public Picture loadPhotoByDescription(String photoDescr, int origin, DataUser author) throws GenericException, SessionException {
        if (origin == RockviewerPictureDAO.ATLAS_EDITOR_ORIGIN) {
            Connection connData = null;
            PreparedStatement pstmt = null;
            ResultSet rs = null;
            try {
                connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);

                IPictureFileBase photo = null;
                String strQuery = "SELECT PD.ID_PHOTO, PD.AC_SUFFIX, PD.IN_REMOVED, PD.IN_PUBLISHED, " +
                        "PD.ID_PHOTO_DOC, PD.ID_THUMB_DOC, PD.ID_PHOTO_DOC_VIEWER, PD.ID_THUMB_DOC_VIEWER " +
                        "FROM ATLAS_PHOTO_DESCRIPTION PD, ATLAS_PHOTO_IDENT PI " +
                        " WHERE PD.DS_DESCRIPTION = ? AND PD.ID_ORIGIN = ? " +
                        "AND (PI.ID_AUTHOR = ? OR PI.ID_MEDIATOR = ?) " +
                        "AND PI.ID_PHOTO = PD.ID_PHOTO";

                // The mediator query drops the join and placeholders 3 and 4. The binding step
                // below therefore repeats the same permission check so the number of bound values
                // matches the SQL.
                if (isRockEditorMediator()) {
                    strQuery = "SELECT PD.ID_PHOTO, PD.AC_SUFFIX, PD.IN_REMOVED, PD.IN_PUBLISHED, " +
                            "PD.ID_PHOTO_DOC, PD.ID_THUMB_DOC, PD.ID_PHOTO_DOC_VIEWER, PD.ID_THUMB_DOC_VIEWER " +
                            " FROM ATLAS_PHOTO_DESCRIPTION PD " +
                            " WHERE PD.DS_DESCRIPTION = ? AND PD.ID_ORIGIN = ? ";
                }

                pstmt = connData.prepareStatement(strQuery);
                pstmt.setString(1, photoDescr);
                pstmt.setInt(2, origin);
                if (!isRockEditorMediator()) {
                    // For non-mediators author must be non-null and its ID a String. A null author
                    // throws NullPointerException and any other ID type throws ClassCastException;
                    // neither is wrapped.
                    pstmt.setString(3, (String) author.getID());
                    pstmt.setString(4, (String) author.getID());
                }

                rs = pstmt.executeQuery();

                if (rs.next()) {
                    Double idPhoto = rs.getDouble("ID_PHOTO");
                    String strSuffix = rs.getString("AC_SUFFIX");
                    Integer intRemoved = rs.getInt("IN_REMOVED");
                    Integer intPublished = rs.getInt("IN_PUBLISHED");
                    String guidPicture = rs.getString("ID_PHOTO_DOC");
                    String guidThumb = rs.getString("ID_THUMB_DOC");
                    String guidPictureViewer = rs.getString("ID_PHOTO_DOC_VIEWER");
                    String guidThumbViewer = rs.getString("ID_THUMB_DOC_VIEWER");
                    boolean bolRemoved = false;
                    if (intRemoved != null && intRemoved == 1) {
                        bolRemoved = true;
                    }
                    boolean bolPublished = false;
                    if (intPublished != null && intPublished == 1) {
                        bolPublished = true;
                    }

                    // The caller's photoDescr is used as the description because the query matched
                    // it exactly; the ID comes from the row.
                    photo = (IPictureFileBase) dmFactory.newPicture(idPhoto, photoDescr, strSuffix,
                            bolRemoved,
                            bolPublished, sessionID);
                    photo.setPictureGUID(guidPicture);
                    photo.setPictureFileVersion(0);
                    photo.setThumbnailGUID(guidThumb);
                    photo.setThumbnailFileVersion(0);
                    photo.setPictureViewerGUID(guidPictureViewer);
                    photo.setPictureViewerFileVersion(0);
                    photo.setThumbnailViewerGUID(guidThumbViewer);
                    photo.setThumbnailViewerFileVersion(0);
                }

                return photo;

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
                } catch (SQLException ex) {
                    throw new GenericException(ex.getMessage(), ex);
                }
                ConnectionHelper.requestClose(connData, sessionID);
            }
        }
        throw new java.lang.UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Inserts a new unpublished description row with a fresh ID and returns a Picture holding the
     * given document GUIDs. The stored description is the file prefix, a dash and the ID: prefix
     * "core" with ID 57.0 becomes "core-57.0", because concatenating a Double prints its decimal
     * form.
     */
    @Override
    public Picture addPhoto(IxtedorFile filePhoto, String guidPicture, String guidThumbPicture,
                            int origin) throws GenericException {

        Connection connData = null;
        PreparedStatement pstmt = null;
        try {

            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);

            String strSuffix = filePhoto.getSuffix();
            String strDescription = filePhoto.getPrefix();

            String strQuery = "INSERT INTO ATLAS_PHOTO_DESCRIPTION (ID_PHOTO, DS_DESCRIPTION, AC_SUFFIX, ID_ORIGIN, " +
                    " IN_PUBLISHED, ID_PHOTO_DOC, ID_THUMB_DOC) VALUES (?, ?, ?, ?, ?, ?, ?)";

            pstmt = connData.prepareStatement("INSERT INTO ATLAS_PHOTO_DESCRIPTION (ID_PHOTO, DS_DESCRIPTION, AC_SUFFIX, ID_ORIGIN, IN_PUBLISHED, ID_PHOTO_DOC, ID_THUMB_DOC) VALUES (?, ?, ?, ?, ?, ?, ?)");

            // The next key is requested with the same dbAltConn and sessionID used for this
            // insert.
            Double idPhoto = getNextPhotoID();
            strDescription = strDescription + "-" + idPhoto;

            pstmt.setDouble(1, idPhoto);
            pstmt.setString(2, strDescription);
            pstmt.setString(3, strSuffix);
            pstmt.setInt(4, origin);
            // IN_PUBLISHED starts at 0. Only publishPhoto sets it to 1 later.
            pstmt.setInt(5, 0);
            pstmt.setString(6, guidPicture);
            pstmt.setString(7, guidThumbPicture);

            pstmt.executeUpdate();

            pstmt.close();

            // Removed and published are both false, matching the row just written. Viewer GUIDs
            // stay unset because this insert writes none.
            IPictureFileBase photo = (IPictureFileBase) dmFactory.newPicture(idPhoto, strDescription, strSuffix,
                    false,
                    false, sessionID);
            photo.setPictureGUID(guidPicture);
            photo.setPictureFileVersion(0);
            photo.setThumbnailGUID(guidThumbPicture);
            photo.setThumbnailFileVersion(0);

            return photo;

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

    /**
     * Lists the pictures of one origin whose IN_REMOVED matches removed, sorted by description.
     * Non-mediators are limited to the pictures where they are author or mediator. The result is
     * an empty list, not null, when nothing matches.
     */
    @Override
    public List<Picture> loadPhotosFromUser(int origin, boolean removed, DataUser user) throws GenericException, SQLException, NamingException, SessionException {

        // An initial capacity of 0 only sizes the backing array; the list grows as rows are added.
        List<Picture> lstPhotos = new ArrayList<Picture>(0);

        Connection connData = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;

        try {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);

            String strQuery = "SELECT PD.ID_PHOTO, PD.DS_DESCRIPTION, PD.AC_SUFFIX, PD.IN_REMOVED, PD.IN_PUBLISHED, " +
                    " PD.ID_PHOTO_DOC, PD.ID_THUMB_DOC, PD.ID_PHOTO_DOC_VIEWER, PD.ID_THUMB_DOC_VIEWER" +
                    " FROM ATLAS_PHOTO_DESCRIPTION PD, ATLAS_PHOTO_IDENT PI " +
                    " WHERE PD.ID_ORIGIN = ? AND PD.IN_REMOVED = ? " +
                    " AND PD.ID_PHOTO = PI.ID_PHOTO AND (PI.ID_AUTHOR = ? OR PI.ID_MEDIATOR = ?) " +
                    " ORDER BY PD.DS_DESCRIPTION";

            if (isRockEditorMediator()) {
                strQuery = "SELECT PD.ID_PHOTO, PD.DS_DESCRIPTION, PD.AC_SUFFIX, PD.IN_REMOVED, PD.IN_PUBLISHED, " +
                        "PD.ID_PHOTO_DOC, PD.ID_THUMB_DOC, PD.ID_PHOTO_DOC_VIEWER, PD.ID_THUMB_DOC_VIEWER" +
                        " FROM ATLAS_PHOTO_DESCRIPTION PD " +
                        " WHERE PD.ID_ORIGIN = ? AND PD.IN_REMOVED = ? " +
                        " ORDER BY PD.DS_DESCRIPTION";
            }

            pstmt = connData.prepareStatement(strQuery);
            pstmt.setInt(1, origin);
            // true binds 1 and false binds 0. Rows holding NULL or any other value in IN_REMOVED
            // therefore match neither call.
            if (removed) {
                pstmt.setInt(2, 1);
            } else {
                pstmt.setInt(2, 0);
            }
            if (!isRockEditorMediator()) {
                pstmt.setString(3, (String) user.getID());
                pstmt.setString(4, (String) user.getID());
            }

            rs = pstmt.executeQuery();

            // Each row becomes one Picture, added in the ORDER BY sequence, so the list is sorted
            // by description.
            while (rs.next()) {
                Double dblIdPhoto = rs.getDouble("ID_PHOTO");
                String strDescription = rs.getString("DS_DESCRIPTION");
                String strSuffix = rs.getString("AC_SUFFIX");
                Integer intRemoved = rs.getInt("IN_REMOVED");
                Integer intPublished = rs.getInt("IN_PUBLISHED");
                String guidPicture = rs.getString("ID_PHOTO_DOC");
                String guidThumb = rs.getString("ID_THUMB_DOC");
                String guidPictureViewer = rs.getString("ID_PHOTO_DOC_VIEWER");
                String guidThumbViewer = rs.getString("ID_THUMB_DOC_VIEWER");

                boolean bolRemoved = false;
                if(intRemoved != null && intRemoved == 1){
                    bolRemoved = true;
                }
                boolean bolPublished = false;
                if(intPublished != null && intPublished == 1){
                    bolPublished = true;
                }

                IPictureFileBase photo = (IPictureFileBase) dmFactory.newPicture(dblIdPhoto, strDescription,
                        strSuffix, bolRemoved, bolPublished, sessionID);
                photo.setPictureGUID(guidPicture);
                photo.setPictureFileVersion(0);
                photo.setThumbnailGUID(guidThumb);
                photo.setThumbnailFileVersion(0);
                photo.setPictureViewerGUID(guidPictureViewer);
                photo.setPictureViewerFileVersion(0);
                photo.setThumbnailViewerGUID(guidThumbViewer);
                photo.setThumbnailViewerFileVersion(0);

                lstPhotos.add(photo);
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

        return lstPhotos;
    }

    /**
     * Same origin, removed and visibility filters as loadPhotosFromUser, with IN_PUBLISHED fixed
     * at 0. Only five description columns are selected, so the Pictures returned here carry no
     * document or viewer GUIDs.
     */
    @Override
    public List<Picture> loadNotPublishedPhotosFromUser(int origin, boolean removed, DataUser user) throws GenericException, SQLException, NamingException, SessionException {

        List<Picture> lstPhotos = new ArrayList<Picture>(0);

        Connection connData = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;

        try {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);

            String strQuery = "SELECT PD.ID_PHOTO, PD.DS_DESCRIPTION, PD.AC_SUFFIX, PD.IN_REMOVED, PD.IN_PUBLISHED " +
                    "FROM ATLAS_PHOTO_DESCRIPTION PD, ATLAS_PHOTO_IDENT PI " +
                    "WHERE PD.ID_ORIGIN = ? AND PD.IN_REMOVED = ? AND PD.IN_PUBLISHED = ? " +
                    "AND PD.ID_PHOTO = PI.ID_PHOTO AND (PI.ID_AUTHOR = ? OR PI.ID_MEDIATOR = ?) " +
                    "ORDER BY PD.DS_DESCRIPTION";

            if (isRockEditorMediator()) {
                strQuery = "SELECT PD.ID_PHOTO, PD.DS_DESCRIPTION, PD.AC_SUFFIX, PD.IN_REMOVED, PD.IN_PUBLISHED " +
                        "FROM ATLAS_PHOTO_DESCRIPTION PD " +
                        "WHERE PD.ID_ORIGIN = ? AND PD.IN_REMOVED = ? AND PD.IN_PUBLISHED = ? " +
                        "ORDER BY PD.DS_DESCRIPTION";
            }

            pstmt = connData.prepareStatement(strQuery);
            pstmt.setInt(1, origin);
            if (removed) {
                pstmt.setInt(2, 1);
            } else {
                pstmt.setInt(2, 0);
            }

            // Placeholder 3 is the published flag, which shifts the user ID bindings to positions
            // 4 and 5, one later than in loadPhotosFromUser.
            pstmt.setInt(3, 0);

            if (!isRockEditorMediator()) {
                pstmt.setString(4, (String) user.getID());
                pstmt.setString(5, (String) user.getID());
            }

            rs = pstmt.executeQuery();

            while (rs.next()) {

                Double dblIdPhoto = rs.getDouble("ID_PHOTO");
                String strDescription = rs.getString("DS_DESCRIPTION");
                String strSuffix = rs.getString("AC_SUFFIX");
                Integer intRemoved = rs.getInt("IN_REMOVED");
                Integer intPublished = rs.getInt("IN_PUBLISHED");

                boolean bolRemoved = false;
                if(intRemoved != null && intRemoved == 1){
                    bolRemoved = true;
                }
                // With the IN_PUBLISHED = 0 filter, every row returned here comes out with
                // bolPublished false.
                boolean bolPublished = false;
                if(intPublished != null && intPublished == 1){
                    bolPublished = true;
                }

                Picture photo = dmFactory.newPicture(dblIdPhoto, strDescription,
                        strSuffix, bolRemoved, bolPublished, sessionID);

                lstPhotos.add(photo);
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

        return lstPhotos;
    }

    /**
     * Sets IN_PUBLISHED to 1 or 0, then updates the mediator link. Publishing stores the current
     * user's ID as ID_MEDIATOR; unpublishing passes null for it through DBHelper. The two updates
     * run as separate statements on one connection, and this method does not change its commit
     * mode.
     */
    @Override
    public void publishPhoto(Picture photo, boolean published) throws GenericException, SessionException {

        Connection connData = null;
        PreparedStatement pstmt = null;
        try {

            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);

            String strQuery = "UPDATE ATLAS_PHOTO_DESCRIPTION SET IN_PUBLISHED = ? WHERE ID_PHOTO = ?";

            pstmt = connData.prepareStatement(strQuery);
            if (published) {
                pstmt.setInt(1, 1);
            } else {
                pstmt.setInt(1, 0);
            }

            // photo and its picture ID must be non-null: setDouble unboxes the ID, and a null
            // throws NullPointerException outside the caught exception types.
            pstmt.setDouble(2, photo.getPictureID());

            pstmt.executeUpdate();

            pstmt.close();

            // ID_MEDIATOR is one of the two columns the non-mediator queries match on. After
            // publishing, the picture is therefore also listed for the publishing user through the
            // mediator branch.
            strQuery = "UPDATE ATLAS_PHOTO_IDENT SET ID_MEDIATOR = ? WHERE ID_PHOTO = ?";

            pstmt = connData.prepareStatement(strQuery);

            if (published) {
                pstmt.setString(1, (String) usrCurrent.getID());
            } else {
                DBHelper.setDouble(pstmt, 1, null);
            }
            pstmt.setDouble(2, photo.getPictureID());

            // This second statement is not closed inline; the finally block closes it.
            pstmt.executeUpdate();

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

    /**
     * Returns an edited picture to draft state and rewrites its data. In order, it sets
     * IN_PUBLISHED to 0, clears the viewer GUIDs, clears the mediator, deletes all general
     * annotations and shapes for the ID, saves those held by photo, and saves each shape's
     * annotations. The deletes must precede the saves, since both target rows by ID_PHOTO and
     * reversing them would remove the fresh rows.
     */
    @Override
    public void updateEditorPhoto(Picture photo) throws GenericException, SessionException {

        Connection connData = null;
        PreparedStatement pstmt = null;
        try {

            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);

            String strQuery = "UPDATE ATLAS_PHOTO_DESCRIPTION SET IN_PUBLISHED = ? WHERE ID_PHOTO = ?";

            pstmt = connData.prepareStatement(strQuery);

            pstmt.setInt(1, 0);

            pstmt.setDouble(2, photo.getPictureID());

            pstmt.executeUpdate();

            pstmt.close();

            // removePhotoFromViewer requests its own connection, so its update is issued
            // separately from the statements on connData.
            removePhotoFromViewer(photo.getPictureID());

            strQuery = "UPDATE ATLAS_PHOTO_IDENT SET ID_MEDIATOR = ? WHERE ID_PHOTO = ?";

            pstmt = connData.prepareStatement(strQuery);

            DBHelper.setDouble(pstmt, 1, null);

            pstmt.setDouble(2, photo.getPictureID());

            pstmt.executeUpdate();

            pstmt.close();

            strQuery = "DELETE FROM ATLAS_PHOTO_GENERAL_ANNOTA WHERE ID_PHOTO = ?";

            pstmt = connData.prepareStatement(strQuery);

            pstmt.setDouble(1, photo.getPictureID());

            pstmt.executeUpdate();

            pstmt.close();

            strQuery = "DELETE FROM ATLAS_PHOTO_SHAPE WHERE ID_PHOTO = ?";

            pstmt = connData.prepareStatement(strQuery);

            pstmt.setDouble(1, photo.getPictureID());

            pstmt.executeUpdate();

            pstmt.close();

            // Inherited overloads that take the whole Picture. They write back the annotations and
            // shapes held by photo after the old rows were deleted above.
            savePhotoGeneralAnnotation(photo);

            savePhotoShapes(photo);

            // The DAO factory is chosen with ROCK_CLASS_ALL, and a new shape-annotation DAO is
            // requested on each call of this method.
            RockviewerPictureShapeAnnotationDAO photoShapeAnnotDAO =
                    DataModelDAOFactory.getDAOFactory(Integer.valueOf(IKnowledgeBase.ROCK_CLASS_ALL), dbAltConn, sessionID).getRockviewerPictureShapeAnnotationDAO(sessionID);

            // A null or empty shape collection skips the loop. Each shape is cast to
            // AnnotatedShape, so a shape of another type throws ClassCastException, which is not
            // wrapped; the finally block still releases resources.
            if (photo.getShapes() != null && photo.getShapes().size() > 0) {
                for (Shape shape : photo.getShapes()) {
                    photoShapeAnnotDAO.saveAnnotatedShape((AnnotatedShape) shape);
                }
            }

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

    /**
     * Returns a two-element array: the picture viewer GUID, then the thumbnail viewer GUID. Both
     * are null when no row matches or when the columns are NULL, so the array alone does not tell
     * those cases apart.
     */
    @Override
    public String[] getViewerFileBaseGUIDs(Double pictureID) throws GenericException {
        Connection connData = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        String strIdPhoto = null;
        String strIdThumb = null;
        try {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);

            String strQuery = "SELECT ID_PHOTO_DOC_VIEWER, ID_THUMB_DOC_VIEWER FROM ATLAS_PHOTO_DESCRIPTION "+
                    "WHERE ID_PHOTO = ?";

            pstmt = connData.prepareStatement("SELECT ID_PHOTO_DOC_VIEWER, ID_THUMB_DOC_VIEWER FROM ATLAS_PHOTO_DESCRIPTION WHERE ID_PHOTO = ?");
            pstmt.setDouble(1, pictureID);
            rs = pstmt.executeQuery();

            // At most one row is read, since ID_PHOTO identifies a single description row.
            if(rs.next()){
                strIdPhoto = rs.getString("ID_PHOTO_DOC_VIEWER");
                strIdThumb = rs.getString("ID_THUMB_DOC_VIEWER");
            }
            rs.close();
            pstmt.close();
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
            } catch (SQLException ex) {
                throw new GenericException(ex.getMessage(), ex);
            }
            ConnectionHelper.requestClose(connData, sessionID);
        }

        return new String[]{strIdPhoto, strIdThumb};
    }

    /**
     * Counterpart of updateViewerReference: passes null for both viewer GUID columns of the
     * picture through DBHelper. updateEditorPhoto calls it when it returns a picture to draft.
     */
    @Override
    public void removePhotoFromViewer(Double pictureID) throws GenericException {
        Connection connData = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);

            String strQuery = "UPDATE ATLAS_PHOTO_DESCRIPTION SET " +
                    "ID_PHOTO_DOC_VIEWER = ?, ID_THUMB_DOC_VIEWER = ? "+
                    "WHERE ID_PHOTO = ?";

            pstmt = connData.prepareStatement("UPDATE ATLAS_PHOTO_DESCRIPTION SET " +
                    "ID_PHOTO_DOC_VIEWER = ?, ID_THUMB_DOC_VIEWER = ? WHERE ID_PHOTO = ?");
            DBHelper.setString(pstmt, 1, null);
            DBHelper.setString(pstmt, 2, null);
            DBHelper.setDouble(pstmt, 3, pictureID);
            
            pstmt.executeUpdate();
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
            } catch (SQLException ex) {
                throw new GenericException(ex.getMessage(), ex);
            }
            ConnectionHelper.requestClose(connData, sessionID);
        }
    }

    /**
     * Reduces descOrigin to its numeric code and forwards to the Double overload. A null
     * descOrigin or a null ID throws NullPointerException before any database work.
     */
    @Override
    public Picture addPhoto(String fileName, Double idPhoto, String guidPicture, String guidThumb,
                            int origin, StandardDescription descOrigin, Double idPictOrigin) throws GenericException {

        Double descOriginId = descOrigin.getID().getCode();
        return addPhoto(fileName, idPhoto, guidPicture, guidThumb, origin, descOriginId, idPictOrigin);
    }

    /**
     * Inserts a description row linked to a source description and a source picture, and allocates
     * a new ID only when idPhoto is null. The file name is split at its last dot:
     * "thin.section.jpg" gives suffix "jpg" and base "thin.section". A name without a dot makes
     * lastIndexOf return -1, so substring(0, -1) throws StringIndexOutOfBoundsException before a
     * connection is requested.
     */
    @Override
    public Picture addPhoto(String fileName, Double idPhoto, String guidPicture, String guidThumb,
                            int origin, Double descOriginId, Double idPictOrigin) throws GenericException {

        Connection connData = null;
        PreparedStatement pstmt = null;

        try {

            String strSuffix = fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length());
            String strDescription = fileName.substring(0, fileName.lastIndexOf("."));
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);

            String strQuery = "INSERT INTO ATLAS_PHOTO_DESCRIPTION (ID_PHOTO, DS_DESCRIPTION, AC_SUFFIX, ID_ORIGIN, " +
                    "IN_PUBLISHED, ID_DESCR, ID_PHOTO_DESCR, ID_PHOTO_DOC, ID_THUMB_DOC) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)";

            pstmt = connData.prepareStatement("INSERT INTO ATLAS_PHOTO_DESCRIPTION (ID_PHOTO, DS_DESCRIPTION, " +
                    "AC_SUFFIX, ID_ORIGIN, IN_PUBLISHED, ID_DESCR, ID_PHOTO_DESCR, ID_PHOTO_DOC, ID_THUMB_DOC) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)");

            if (idPhoto == null) {
                idPhoto = getNextPhotoID();
            }

            // For example, base "thin.section" with idPhoto 57.0 is stored as "thin.section-57.0".
            strDescription = strDescription + "-" + idPhoto;

            pstmt.setDouble(1, idPhoto);
            pstmt.setString(2, strDescription);
            pstmt.setString(3, strSuffix);
            pstmt.setInt(4, origin);
            pstmt.setInt(5, 0);
            // Both origin IDs are unboxed by setDouble, so each must be non-null or a
            // NullPointerException escapes uncaught.
            pstmt.setDouble(6, descOriginId);
            pstmt.setDouble(7, idPictOrigin);
            // The document GUIDs are bound through DBHelper, unlike the other addPhoto overload,
            // which uses setString directly.
            DBHelper.setString(pstmt, 8, guidPicture);
            DBHelper.setString(pstmt, 9, guidThumb);

            pstmt.executeUpdate();

            pstmt.close();

            // The returned Picture is built without the document GUIDs, even though they were
            // stored in the row.
            Picture photo = dmFactory.newPicture(idPhoto, strDescription, strSuffix, false,
                    false, sessionID);

            return photo;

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

    /**
     * Get next PK on ATLAS_PHOTO_DESCRIPTION table
     * @return
     * @throws SQLException
     * @throws NamingException
     */
    @Override
    public Double getNextPhotoID() throws SQLException, NamingException {
        // Hands the sequence name, target table and key column to OracleDBHelper.getNextID with
        // this DAO's connection settings. Both local addPhoto overloads use the result as
        // ID_PHOTO.
        return OracleDBHelper.getNextID("SQ_ATFD_CD_FOTO", "ATLAS_PHOTO_DESCRIPTION", "ID_PHOTO", dbAltConn, sessionID);
    }

    /**
     * Get next PK on ATLAS_PHOTO_GENERAL_ANNOTA table
     * @return
     * @throws SQLException
     * @throws NamingException
     */
    @Override
    public Double getNextGeneralAnnotationID() throws SQLException, NamingException {
        // Same helper call as getNextPhotoID, aimed at the ID_ANNOTA column of the general
        // annotation table.
        return OracleDBHelper.getNextID("SQ_AFAG_CD_ANOTA", "ATLAS_PHOTO_GENERAL_ANNOTA", "ID_ANNOTA", dbAltConn, sessionID);
    }

    @Override
    public boolean removePhotoByDescription(String description, int origin) throws GenericException {
        throw new java.lang.UnsupportedOperationException("Not supported");
    }

    @Override
    public Picture save(Picture photo, int origin) throws GenericException, SessionException {
        throw new java.lang.UnsupportedOperationException("Not supported");
    }

    @Override
    public Double saveOnViewer(Picture photo) throws GenericException, SessionException {
        throw new java.lang.UnsupportedOperationException("Not supported");
    }

    @Override
    public ImageIconIxtedor getPhotoImage(Double photoId, int origin) throws GenericException {
        throw new java.lang.UnsupportedOperationException("Not supported");
    }

    @Override
    public ImageIconIxtedor getPhotoThumbnail(Double photoId, int origin) throws GenericException {
        throw new java.lang.UnsupportedOperationException("Not supported");
    }

    @Override
    public List<Picture> getPhotosHavingAnnotations(List<Annotation> annotations) throws GenericException {
        throw new java.lang.UnsupportedOperationException("Not supported");
    }

    /**
     * Decides whether the current user may see every picture of an origin instead of only their
     * own. In the development environment it asks controlSecurity whether the user holds the
     * class; anywhere else it checks the permission on the user's authentication result. The
     * loaders call it twice per query, once to pick the SQL and once to decide whether to bind
     * user IDs, and both calls must agree for the bindings to match.
     */
    private boolean isRockEditorMediator() throws GenericException, SessionException {

        // 501000: picture mediation permission
        if (SystemConfigImpl.getInstance(sessionID).getExecutionEnvironment() == EnumExecutionEnvironment.IXTEDOR_DEVELOPMENT) {
            return controlSecurity.hasUserClass(usrCurrent.getID(), 501000);
        } else {
            return usrCurrent.getAuthResult().hasPermission(501000);
        }
    }
}
