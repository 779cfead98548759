/*
 * Stores rock photographs and what is drawn on them. Each photo is one ATLAS_PHOTO_DESCRIPTION row
 * holding the full image blob, a thumbnail blob, a description, a file suffix, an origin code and
 * a removal flag. Shapes go to ATLAS_PHOTO_SHAPE, polygon vertices to ATLAS_PHOTO_RPOINT and
 * general ontology annotations to ATLAS_PHOTO_GENERAL_ANNOTA. Every insert path first writes the
 * row with its image and then builds a thumbnail file and UPDATEs the same row. Editor saves
 * delete a photo's shapes and annotations and reinsert them numbered from 1, so reads ordered by
 * those numbers return the saved order. Each database method requests its own connection through
 * ConnectionHelper with dbAltConn and sessionID and releases it in finally, while subclasses
 * supply the keys through getNextPhotoID and getNextGeneralAnnotationID.
 */
package com.ixtedor.geo.dao.datamodel.defaultimpl;

import com.ixtedor.common.db.ConnectionHelper;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.dictionary.IKnowledgeBase;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.image.ImageHelper;
import com.ixtedor.common.image.ImageIconIxtedor;
import com.ixtedor.common.image.gui.shapes.Shape;
import com.ixtedor.common.io.IxtedorFile;
import com.ixtedor.common.io.FileHelper;
import com.ixtedor.common.model.datamodel.DataUser;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueIndex;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.common.ontology.model.ItfOntology;
import com.ixtedor.common.ontology.model.ItfOntologyAttribute;
import com.ixtedor.common.ontology.model.ItfOntologyConcept;
import com.ixtedor.common.security.ItfSessionUser;
import com.ixtedor.common.security.SessionManagement;
import com.ixtedor.geo.controller.ControllerFactory;
import com.ixtedor.geo.dao.datamodel.DataModelDAOFactory;
import com.ixtedor.geo.dao.datamodel.RGBColorDAO;
import com.ixtedor.geo.dao.datamodel.RockviewerPictureDAO;
import com.ixtedor.geo.dao.datamodel.RockviewerPictureShapeAnnotationDAO;
import com.ixtedor.geo.dao.datamodel.ShapeLabelDAO;
import com.ixtedor.geo.model.datamodel.AnnotatedShape;
import com.ixtedor.geo.model.datamodel.Annotation;
import com.ixtedor.geo.model.datamodel.DataModelFactory;
import com.ixtedor.geo.model.datamodel.Picture;
import com.ixtedor.geo.model.datamodel.StandardDescription;
import com.ixtedor.geo.model.datamodel.defaultimpl.AnnotatedArrow;
import com.ixtedor.geo.model.datamodel.defaultimpl.AnnotatedLabel;
import com.ixtedor.geo.model.datamodel.defaultimpl.AnnotatedPolygon;

import java.awt.Color;
import java.awt.Font;
import java.awt.Point;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.BufferOverflowException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;
import javax.naming.NamingException;

/**
 * Classe que implementa o padrão de acesso a dados para o padrão de dados das
 * fotografias da ferramenta Rockviewer .
 */
public abstract class DefaultRockviewerPictureDAO implements RockviewerPictureDAO {

    /**
     * Thumbnail bounds in pixels. Both addPhoto overloads, save and saveOnViewer pass them to
     * ImageHelper.makeThumb. Being public static, they can be read without an instance.
     */
    public static final int intThumbWidth = 180;
    public static final int intThumbHeight = 168;
    /**
     * Shape type codes. savePhotoShapes writes them to ATLAS_PHOTO_SHAPE.ID_TYPE and the switch in
     * getPhotoShapes decodes them. They are final fields with constant initializers, which makes
     * them constant expressions and lets them serve as case labels. Changing a value would make
     * rows already stored decode as another shape, or fall into the default branch and be dropped.
     */
    protected final int ARROW = 0;
    protected final int LABEL = 1;
    protected final int POLYGON = 2;

    /**
     * Both factories are built once in the constructor and shared by all methods. getPhotoShapes
     * takes its color, label and shape-annotation DAOs from dmdaoFactory, and dmFactory builds
     * every Picture and Annotation this class returns.
     */
    protected final DataModelDAOFactory dmdaoFactory;
    protected final DataModelFactory dmFactory;
    protected final UUID sessionID;
    /**
     * May be null, because the one-argument constructor passes null. It is handed unchanged,
     * together with sessionID, to every ConnectionHelper.requestDataConnection and
     * ConnectionHelper.requestClose call and to DataModelDAOFactory.
     */
    protected final DBAlternativeConnection dbAltConn;
    protected final ItfSessionUser usrCurrent;

    /**
     * Construtor padrão.
     * 
     * @param sessionID sessionID
     */
    public DefaultRockviewerPictureDAO(UUID sessionID) throws SessionException {

        // Delegates with a null alternative connection, so every later connection request carries
        // only the session id as a real value.
        this(null, sessionID);
    }

    /**
     * Construtor padrão.
     * 
     * @param dbAltConn dbAltConn
     * @param sessionID sessionID
     */
    public DefaultRockviewerPictureDAO(DBAlternativeConnection dbAltConn, UUID sessionID) throws SessionException {

        this.dbAltConn = dbAltConn;
        this.sessionID = sessionID;
        // The session user is resolved eagerly. A SessionException raised here aborts construction
        // before either factory is created.
        this.usrCurrent = SessionManagement.getInstance().getSessionUser(sessionID);
        // The DAO factory receives the same rock class constant, dbAltConn and session id as this
        // DAO. The DAOs it hands out later are therefore bound to the same connection choice.
        dmdaoFactory = DataModelDAOFactory.getDAOFactory(Integer.valueOf(IKnowledgeBase.ROCK_CLASS_ALL), dbAltConn, sessionID);
        dmFactory = DataModelFactory.getModelFactory(this.sessionID);
    }

    /**
     * @inheritDoc
     */
    @Override
    public Picture addPhoto(IxtedorFile photoFile, Double idPhoto, int origin) throws GenericException {

        // Stores the file as a new row in two statements: an INSERT carrying the full image, then
        // an UPDATE that fills MM_THUMBNAIL. fileIn is declared outside the try so the finally
        // block can close the image stream. The thumbnail stream is closed inline.
        FileInputStream fileIn = null;
        Connection connData = null;
        PreparedStatement pstmt = null;

        try {
            File origFile = FileHelper.createTempFile(photoFile);
            // 20971520 is 20 × 1024 × 1024, so files larger than 20 MiB are refused before any
            // connection is requested. BufferOverflowException is unchecked and is not among the
            // catches below, so it reaches the caller as itself rather than wrapped in
            // GenericException. The cap also keeps the length within int range for the
            // setBinaryStream cast.
            if (origFile.length() > 20971520) {
                throw new BufferOverflowException();
            }

            // obtem conexao default de dados
            connData = ConnectionHelper.requestDataConnection(this.dbAltConn, this.sessionID);
            String strInsertQuery =
                    "INSERT INTO ATLAS_PHOTO_DESCRIPTION (ID_PHOTO, DS_DESCRIPTION, MN_PHOTO, AC_SUFFIX, ID_ORIGIN) VALUES (?, ?, ?, ?, ?)";
            pstmt = connData.prepareStatement(strInsertQuery);

            // A null idPhoto asks the subclass for the next key, while a supplied one is inserted
            // as given. The id must be known before the description is built, because the
            // description embeds it.
            if (idPhoto == null) {
                idPhoto = getNextPhotoID();
            }

            // The description is the file prefix, a dash and the id. A Double concatenates with
            // its decimal part, so prefix "core" and id 42.0 give "core-42.0". save later strips
            // and re-adds this tail at the last dash.
            String strDescription = photoFile.getPrefix() + "-" + idPhoto;

            pstmt.setDouble(1, idPhoto);
            pstmt.setString(2, strDescription);

            fileIn = new FileInputStream(origFile);
            // The int cast of the length is exact because of the 20 MiB check above.
            pstmt.setBinaryStream(3, fileIn, (int) origFile.length());
            pstmt.setString(4, photoFile.getSuffix());
            pstmt.setInt(5, origin);

            pstmt.executeUpdate();
            // Closed here because pstmt is reassigned to the UPDATE below, and the finally block
            // closes only the statement pstmt last refers to. Closing an already closed JDBC
            // statement has no effect, so the second close in finally is harmless.
            pstmt.close();

            // cria thumbnail
            File tmp = File.createTempFile("thumb", "." + photoFile.getSuffix());
            tmp.deleteOnExit();

            // The thumbnail is made from the same file whose bytes were just inserted, so image
            // and thumbnail always describe one picture.
            ImageHelper.makeThumb(origFile, tmp, intThumbWidth, intThumbHeight, 0.75f);

            // marca como thumbnail BLOB
            String strUpdateQuery = "UPDATE ATLAS_PHOTO_DESCRIPTION SET MM_THUMBNAIL = ? WHERE ID_PHOTO = ?";
            // The UPDATE is keyed on idPhoto, so it relies on the INSERT having created the row.
            // If the INSERT throws, control leaves the try and no thumbnail is written.
            pstmt = connData.prepareStatement(strUpdateQuery);

            FileInputStream fistemp = new FileInputStream(tmp);
            pstmt.setBinaryStream(1, fistemp, (int) tmp.length());
            pstmt.setDouble(2, idPhoto);

            pstmt.executeUpdate();
            fistemp.close();
            pstmt.close();

            // Returns a Picture built from the values just stored, flagged as not removed; the
            // same argument slot receives IN_REMOVED when photos are loaded.
            Picture photo = this.dmFactory.newPicture(idPhoto, strDescription, photoFile.getSuffix(), false, true, this.sessionID);

            return photo;

        } catch (InterruptedException ex) {

            // Each checked failure is rethrown as GenericException with the original as its cause.
            // The finally block still closes the statement and the stream and then releases the
            // connection.
            throw new GenericException(ex.getMessage(), ex);

        } catch (FileNotFoundException ex) {

            throw new GenericException(ex.getMessage(), ex);

        } catch (IOException ex) {

            throw new GenericException(ex.getMessage(), ex);

        } catch (SQLException ex) {

            throw new GenericException(ex.getMessage(), ex);

        } catch (NamingException ex) {

            throw new GenericException(ex.getMessage(), ex);

        } finally {

            // fecha resultset e statements
            try {
                // pstmt is null only if the failure happened before the first prepareStatement,
                // and fileIn only if it happened before the image stream was opened.
                if (pstmt != null) {
                    pstmt.close();
                }
                if (fileIn != null) {
                    fileIn.close();
                }
            } catch (IOException ex) {
                throw new GenericException(ex.getMessage(), ex);
            } catch (SQLException ex) {
                throw new GenericException(ex.getMessage(), ex);
            }

            // libera conexao
            ConnectionHelper.requestClose(connData, this.sessionID);
        }
    }

    /**
     * @inheritDoc
     */
    @Override
    public Picture addPhoto(IxtedorFile photoFile, Double idPhoto, int origin, StandardDescription descOrigin, Double idPictOrigin)
            throws GenericException {

        // descOrigin must be non-null, since its ID code is read before delegating. The protected
        // overload does the actual work.
        Double descOriginId = descOrigin.getID().getCode();
        return this.addPhoto(photoFile, idPhoto, origin, descOriginId, idPictOrigin);
    }

    /**
     * Adiciona uma fotografia à base de dados, associando ela a um grupo de
     * fotografias pertencendo a uma determinada descrição.
     *
     * @param photoFile
     * @param idPhoto
     * @param origin
     * @param descOriginId
     * @param idPictOrigin ID da fotografia no grupo de fotografias da descrição
     *
     * @return Picture
     * @throws GenericException
     */
    protected Picture addPhoto(IxtedorFile photoFile, Double idPhoto, int origin, Double descOriginId, Double idPictOrigin)
            throws GenericException {

        // Same two-step insert as the three-argument addPhoto, but the row also records ID_DESCR
        // and ID_PHOTO_DESCR. getDescriptionPhotosID and getRockviewerEditorPictureID later query
        // these columns.
        FileInputStream fileIn = null;

        // If either link value is missing, the photo is stored through the three-argument
        // overload, and the INSERT leaves both link columns out.
        if ((descOriginId == null) || (idPictOrigin == null)) {
            return this.addPhoto(photoFile, idPhoto, origin);
        }

        Connection connData = null;
        PreparedStatement pstmt = null;

        try {

            File origFile = FileHelper.createTempFile(photoFile);
            // Same 20 MiB limit as the other overload. The exception is again thrown before a
            // connection is requested and is not wrapped.
            if (origFile.length() > 20971520) {
                throw new BufferOverflowException();
            }

            // obtem conexao default de dados
            connData = ConnectionHelper.requestDataConnection(this.dbAltConn, this.sessionID);
            String strInsertQuery =
                    "INSERT INTO ATLAS_PHOTO_DESCRIPTION (ID_PHOTO, DS_DESCRIPTION, MN_PHOTO, AC_SUFFIX, ID_ORIGIN, ID_DESCR, ID_PHOTO_DESCR) "
                            + "VALUES (?, ?, ?, ?, ?, ?, ?)";
            pstmt = connData.prepareStatement(strInsertQuery);

            if (idPhoto == null) {
                idPhoto = getNextPhotoID();
            }

            String strDescription = photoFile.getPrefix() + "-" + idPhoto;

            pstmt.setDouble(1, idPhoto);
            pstmt.setString(2, strDescription);

            fileIn = new FileInputStream(origFile);
            pstmt.setBinaryStream(3, fileIn, (int) origFile.length());
            pstmt.setString(4, photoFile.getSuffix());
            pstmt.setInt(5, origin);
            // The description's ID and the photo's ID within that description's group are stored
            // side by side. getRockviewerEditorPictureID finds the row again by exactly this pair
            // plus the removal flag.
            pstmt.setDouble(6, descOriginId);
            pstmt.setDouble(7, idPictOrigin);

            pstmt.executeUpdate();
            pstmt.close();

            // cria thumbnail
            File tmp = File.createTempFile("thumb", "." + photoFile.getSuffix());
            tmp.deleteOnExit();

            // The thumbnail step is identical to the unlinked overload: it is written from the
            // inserted file and then attached by ID_PHOTO.
            ImageHelper.makeThumb(origFile, tmp, intThumbWidth, intThumbHeight, 0.75f);

            // marca como thumbnail BLOB
            String strUpdateQuery = "UPDATE ATLAS_PHOTO_DESCRIPTION SET MM_THUMBNAIL = ? WHERE ID_PHOTO = ?";
            pstmt = connData.prepareStatement(strUpdateQuery);

            FileInputStream fistemp = new FileInputStream(tmp);
            pstmt.setBinaryStream(1, fistemp, (int) tmp.length());
            pstmt.setDouble(2, idPhoto);

            pstmt.executeUpdate();
            fistemp.close();
            pstmt.close();

            // The returned Picture is built from ID, description and suffix only; the link values
            // are not part of it.
            Picture photo = this.dmFactory.newPicture(idPhoto, strDescription, photoFile.getSuffix(), false, true, this.sessionID);

            return photo;

        } catch (InterruptedException ex) {

            throw new GenericException(ex.getMessage(), ex);

        } catch (FileNotFoundException ex) {

            throw new GenericException(ex.getMessage(), ex);

        } catch (IOException ex) {

            throw new GenericException(ex.getMessage(), ex);

        } catch (SQLException ex) {

            throw new GenericException(ex.getMessage(), ex);

        } catch (NamingException ex) {

            throw new GenericException(ex.getMessage(), ex);

        } finally {

            // fecha resultset e statements
            try {
                if (pstmt != null) {
                    pstmt.close();
                }
                if (fileIn != null) {
                    fileIn.close();
                }
            } catch (IOException ex) {
                throw new GenericException(ex.getMessage(), ex);
            } catch (SQLException ex) {
                throw new GenericException(ex.getMessage(), ex);
            }

            // libera conexao
            ConnectionHelper.requestClose(connData, this.sessionID);
        }
    }

    /**
     * @inheritDoc
     */
    @Override
    public abstract Double getNextPhotoID() throws SQLException, NamingException;

    /**
     * @inheritDoc
     */
    @Override
    public abstract Double getNextGeneralAnnotationID() throws SQLException, NamingException;

    /**
     * @inheritDoc
     */
    @Override
    public Picture save(Picture photo, int origin) throws GenericException, SessionException {

        // Saves an edited photo. A photo that already has an ID keeps its row and image, and only
        // its shapes and annotations are rewritten. Otherwise the image is encoded again and
        // stored as a new row with a thumbnail, shapes and annotations under a fresh ID, and a new
        // Picture is returned.
        Connection connData = null;
        PreparedStatement pstmt = null;

        try {

            // An existing photo is returned as the same instance once updateEditorPhoto has
            // replaced its shapes and annotations.
            if (photo.getPictureID() != null) {

                this.updateEditorPhoto(photo);

                return photo;
            }

            // obtem conexao default de dados
            connData = ConnectionHelper.requestDataConnection(this.dbAltConn, this.sessionID);

            // obter sufixo da imagem
            String strSuffix = photo.getSuffix();
            String strDescription = photo.getDescription();

            // Remove o numero da fotografia do final da descricao, exceto
            // quando a origem e o viewer do atlas.
            if (origin != ATLAS_VIEWER_ORIGIN.intValue()) {
                // lastIndexOf finds the last dash, and idx > 0 skips both a missing dash (-1) and
                // a leading one (0). So "core-42.0" becomes "core" and "thin-section-7.0" becomes
                // "thin-section", while a description without a dash is kept whole. Any text after
                // the last dash is dropped, whether or not it was an id.
                int idx = strDescription.lastIndexOf("-");
                if (idx > 0) {
                    strDescription = strDescription.substring(0, idx);
                }
            }

            // salvar descrição da fotografia
            String strInsertQuery =
                    "INSERT INTO ATLAS_PHOTO_DESCRIPTION (ID_PHOTO, DS_DESCRIPTION, MN_PHOTO, AC_SUFFIX, ID_ORIGIN) VALUES (?, ?, ?, ?, ?)";
            pstmt = connData.prepareStatement(strInsertQuery);

            // Obter próximo ID
            Double idPhoto = getNextPhotoID();

            // Adiciona o numero da fotografia ao final da descricao, exceto
            // quando a origem e o viewer do atlas.
            if (origin != ATLAS_VIEWER_ORIGIN.intValue()) {
                // The new id is appended after getNextPhotoID has returned, so "core" with new id
                // 57.0 becomes "core-57.0". For ATLAS_VIEWER_ORIGIN the description goes in
                // exactly as the photo holds it.
                strDescription += "-" + idPhoto;
            }

            // Marcar ID na descricao da fotografia
            pstmt.setDouble(1, idPhoto);
            pstmt.setString(2, strDescription);

            // Salvar imagem
            File tmpImage = File.createTempFile("image", "." + strSuffix);
            tmpImage.deleteOnExit();

            // The in-memory image is encoded by ImageIO in the format named by the photo's suffix
            // into a temp file. That file becomes both the stored blob and the thumbnail source.
            ImageIO.write(photo.getBufferedImage(false), photo.getSuffix(), tmpImage);
            FileInputStream fistemp2 = new FileInputStream(tmpImage);
            // The length comes from the encoded temp file, not from any original upload.
            pstmt.setBinaryStream(3, fistemp2, (int) tmpImage.length());
            pstmt.setString(4, strSuffix);
            pstmt.setInt(5, origin);
            pstmt.executeUpdate();
            fistemp2.close();
            pstmt.close();

            // salvar thumbnail
            File tmp = File.createTempFile("thumb", "." + strSuffix);
            tmp.deleteOnExit();

            // The thumbnail is built from the freshly encoded image, not from any earlier stored
            // blob.
            ImageHelper.makeThumb(tmpImage, tmp, intThumbWidth, intThumbHeight, 0.75f);

            // marca como thumbnail BLOB
            String strUpdateQuery = "UPDATE ATLAS_PHOTO_DESCRIPTION SET MM_THUMBNAIL = ? WHERE ID_PHOTO = ?";
            pstmt = connData.prepareStatement(strUpdateQuery);

            FileInputStream fistemp = new FileInputStream(tmp);
            pstmt.setBinaryStream(1, fistemp, (int) tmp.length());
            pstmt.setDouble(2, idPhoto);

            pstmt.executeUpdate();
            fistemp.close();
            pstmt.close();

            // Criar instancia da nova foto
            Picture photoResult = this.dmFactory.newPicture(idPhoto, strDescription, strSuffix, photo.isRemoved(), true, this.sessionID);

            // Shapes and annotations are read from the photo argument and stored under the new
            // ID.
            this.updateEditorPhoto(idPhoto, photo.getShapes(), photo.getGeneralAnnotation());

            // The caller receives photoResult, a new Picture. The photo argument itself is not
            // given the new ID.
            return photoResult;

        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);

        } catch (BufferOverflowException ex) {
            // Unlike addPhoto, this method wraps BufferOverflowException in GenericException like
            // every other failure.
            throw new GenericException(ex.getMessage(), ex);

        } catch (InterruptedException ex) {
            throw new GenericException(ex.getMessage(), ex);

        } catch (IOException ex) {
            throw new GenericException(ex.getMessage(), ex);

        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);

        } finally {

            // fecha resultset e statements
            try {
                if (pstmt != null) {
                    pstmt.close();
                }
            } catch (SQLException ex) {
                throw new GenericException(ex.getMessage(), ex);
            }

            // libera conexao
            ConnectionHelper.requestClose(connData, this.sessionID);
        }
    }

    /**
     * @inheritDoc
     */
    @Override
    public void updateEditorPhoto(Picture photo) throws GenericException, SessionException {

        // The photo must already have an ID. Every statement below binds it with setDouble, and a
        // null Double cannot be unboxed, so it would fail with a NullPointerException.
        Double photoId = photo.getPictureID();
        Collection<Shape> photoShapes = photo.getShapes();
        Collection<Annotation> photoAnnotations = photo.getGeneralAnnotation();

        this.updateEditorPhoto(photoId, photoShapes, photoAnnotations);
    }

    /**
     * Atualiza a foto a partir do editor.
     *
     * @param photoId
     * @param photoShapes
     * @param photoAnnotations
     *
     * @throws GenericException
     * @throws SessionException
     */
    protected void updateEditorPhoto(Double photoId, Collection<Shape> photoShapes, Collection<Annotation> photoAnnotations)
            throws GenericException, SessionException {

        // Replaces all stored shapes and general annotations of a photo with the given ones, then
        // stores the annotations attached to each shape.
        Connection connData = null;
        PreparedStatement pstmt = null;

        try {

            connData = ConnectionHelper.requestDataConnection(this.dbAltConn, this.sessionID);

            // remover todas anotações
            String strDeleteFromPhotoAnnotationTableQuery = "DELETE FROM ATLAS_PHOTO_GENERAL_ANNOTA WHERE ID_PHOTO = ?";
            // These deletes clear the photo before rewriting. savePhotoGeneralAnnotation and
            // savePhotoShapes issue the same deletes again themselves, so each of them also
            // replaces rather than appends when called alone.
            pstmt = connData.prepareStatement(strDeleteFromPhotoAnnotationTableQuery);

            pstmt.setDouble(1, photoId);

            pstmt.executeUpdate();
            pstmt.close();

            // remover todas formas
            String strDeleteFromPhotoShapeTableQuery = "DELETE FROM ATLAS_PHOTO_SHAPE WHERE ID_PHOTO = ?";
            pstmt = connData.prepareStatement(strDeleteFromPhotoShapeTableQuery);

            pstmt.setDouble(1, photoId);

            pstmt.executeUpdate();
            pstmt.close();

            // Annotations are saved first, then shapes. savePhotoShapes sets each shape's parent
            // to photoId and numbers them 1..n in iteration order before the shape-annotation DAO
            // receives them below.
            this.savePhotoGeneralAnnotation(photoId, photoAnnotations);
            this.savePhotoShapes(photoId, photoShapes);

            // salvar anotacoes associadas a cada forma
            if ((photoShapes != null) && (photoShapes.size() > 0)) {

                // A fresh DAO factory is requested here instead of reusing dmdaoFactory. It
                // receives the same rock class, alternative connection and session.
                RockviewerPictureShapeAnnotationDAO photoShapeAnnotDAO =
                        DataModelDAOFactory.getDAOFactory(Integer.valueOf(IKnowledgeBase.ROCK_CLASS_ALL), this.dbAltConn, this.sessionID)
                                .getRockviewerPictureShapeAnnotationDAO(this.sessionID);
                for (Shape shape : photoShapes) {
                    photoShapeAnnotDAO.saveAnnotatedShape((AnnotatedShape) shape);
                }
            }

        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);

        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);

        } finally {

            // fecha resultset e statements
            try {
                if (pstmt != null) {
                    pstmt.close();
                }
            } catch (SQLException ex) {
                throw new GenericException(ex.getMessage(), ex);
            }

            // libera conexao
            ConnectionHelper.requestClose(connData, this.sessionID);
        }
    }

    /**
     * @inheritDoc
     */
    @Override
    public Picture loadPhotoById(Double idPhoto, int origin) throws SQLException, NamingException {

        // Reads one row's description, suffix and removal flag, without the image blobs. It
        // returns null when no row has the ID. SQLException and NamingException are not wrapped
        // and reach the caller directly.
        Connection connData = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        Picture photo = null;

        try {
            // obtem conexao default de dados
            connData = ConnectionHelper.requestDataConnection(this.dbAltConn, this.sessionID);
            String strQuery =
                    "SELECT DS_DESCRIPTION, AC_SUFFIX, IN_REMOVED FROM ATLAS_PHOTO_DESCRIPTION WHERE ID_PHOTO = ?";
            pstmt = connData.prepareStatement(strQuery);
            pstmt.setDouble(1, idPhoto);

            rs = pstmt.executeQuery();
            if (rs.next()) {

                String strSuffix = rs.getString("AC_SUFFIX");
                String strDescription = rs.getString("DS_DESCRIPTION");
                // getInt returns 0 for SQL NULL and the value is autoboxed, so intRemoved is never
                // null here. NULL and 0 both mean not removed, and only 1 means removed.
                Integer intRemoved = rs.getInt("IN_REMOVED");
                boolean bolRemoved = ((intRemoved != null) && (intRemoved == 1));

                photo = this.dmFactory.newPicture(idPhoto, strDescription, strSuffix, bolRemoved, true, this.sessionID);
            }

        } finally {

            if (rs != null) {
                rs.close();
            }

            if (pstmt != null) {
                pstmt.close();
            }

            ConnectionHelper.requestClose(connData, this.sessionID);
        }

        return photo;
    }

    /**
     * @inheritDoc
     */
    @Override
    public Picture loadPhotoByDescription(String photoDescr, int origin, DataUser user) throws GenericException, SessionException {

        // Finds a photo by exact description and origin. If several rows match, only the first one
        // the database returns is used; null means no row matched.
        Connection connData = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;

        try {

            connData = ConnectionHelper.requestDataConnection(this.dbAltConn, this.sessionID);
            Picture photo = null;
            String strQuery = "SELECT ID_PHOTO, AC_SUFFIX, IN_REMOVED FROM ATLAS_PHOTO_DESCRIPTION WHERE DS_DESCRIPTION = ? AND ID_ORIGIN = ?";
            pstmt = connData.prepareStatement(strQuery);
            pstmt.setString(1, photoDescr);
            pstmt.setInt(2, origin);

            rs = pstmt.executeQuery();
            if (rs.next()) {

                Double idPhoto = rs.getDouble("ID_PHOTO");
                String strSuffix = rs.getString("AC_SUFFIX");

                Integer intRemoved = rs.getInt("IN_REMOVED");
                boolean bolRemoved = ((intRemoved != null) && (intRemoved == 1));

                // The given description is reused for the Picture, since the match was on equality
                // with the stored one.
                photo = this.dmFactory.newPicture(idPhoto, photoDescr, strSuffix, bolRemoved, true, this.sessionID);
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

            // libera conexao
            ConnectionHelper.requestClose(connData, this.sessionID);
        }
    }

    /**
     * Rebuilds the photo's shapes from ATLAS_PHOTO_SHAPE in ID_SHAPE order, the order in which
     * savePhotoShapes numbered them. Each row is decoded by its ID_TYPE code. Every shape is then
     * given a label, a subtitle per locale and its own annotations, all fetched through the other
     * DAOs.
     */
    @Override
    public List<Shape> getPhotoShapes(Picture photo) throws GenericException {

        Connection connData = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;

        // The list is empty when the photo has no shapes. Rows with an unknown type are skipped,
        // so the list can be shorter than the number of rows.
        List<Shape> lstAnnotatedShapes = new LinkedList<Shape>();

        try {

            connData = ConnectionHelper.requestDataConnection(this.dbAltConn, this.sessionID);

            String strQuery = "SELECT * FROM ATLAS_PHOTO_SHAPE WHERE ID_PHOTO = ? ORDER BY ID_SHAPE";
            pstmt = connData.prepareStatement(strQuery);
            pstmt.setDouble(1, photo.getPictureID());

            rs = pstmt.executeQuery();

            // The three DAOs are obtained once per call and reused for every row.
            RGBColorDAO rgbColorDAO = this.dmdaoFactory.getRGBColorDAO(this.sessionID);
            ShapeLabelDAO shpLblDAO = this.dmdaoFactory.getShapeLabelDAO(this.sessionID);
            RockviewerPictureShapeAnnotationDAO psaDAO =
                    this.dmdaoFactory.getRockviewerPictureShapeAnnotationDAO(this.sessionID);

            OntologyDefinedValueString odvShapeLabel = null;
            OntologyDefinedValueString odvRGBColor = null;

            // The Locale constructor uppercases the country, so these keys equal Locale("en",
            // "US") and Locale("pt", "BR") in map lookups.
            Locale locENUS = new Locale("en", "us");
            Locale locPTBR = new Locale("pt", "br");
            Map<Locale, String> shapeSubtitle = null;

            while (rs.next()) {

                // ID_TYPE selects the kind of shape, and each branch reads only the columns its
                // kind uses. savePhotoShapes stores the other columns as NULL, which getInt would
                // read as 0.
                final int tag = rs.getInt("ID_TYPE");
                Integer idShape = rs.getInt("ID_SHAPE");
                switch (tag) {

                    case ARROW:

                        int x1 = rs.getInt("NR_X");
                        int y1 = rs.getInt("NR_Y");
                        int x2 = rs.getInt("NR_X2");
                        int y2 = rs.getInt("NR_Y2");
                        // ID_RGB holds the value of Color.getRGB() written by savePhotoShapes. new
                        // Color(int) uses only the low 24 bits, so the shape is rebuilt fully
                        // opaque whatever alpha was stored.
                        int rgb = rs.getInt("ID_RGB");
                        int strokeWidth = rs.getInt("NR_STROKE_WIDTH");

                        AnnotatedArrow arrow =
                                new AnnotatedArrow(photo.getPictureID(), idShape, x1, y1, x2, y2, new Color(rgb), strokeWidth);
                        // The shape label is looked up by the type code itself (0.0, 1.0 or 2.0),
                        // not by any per-shape column, so all shapes of one kind get the same
                        // label.
                        odvShapeLabel = shpLblDAO.getShapeLabel((double) tag);
                        arrow.setLabel(odvShapeLabel);

                        // The color name is looked up by the stored RGB value. The English
                        // subtitle reads color then label, and the Portuguese one reads label then
                        // color.
                        odvRGBColor = rgbColorDAO.getRGBColor((double) rgb);
                        shapeSubtitle = new HashMap<Locale, String>();
                        shapeSubtitle.put(locENUS, odvRGBColor.getValue(locENUS) + " "
                                + odvShapeLabel.getValue(locENUS));
                        shapeSubtitle.put(locPTBR, odvShapeLabel.getValue(locPTBR) + " "
                                + odvRGBColor.getValue(locPTBR));
                        arrow.setShapeSubtitleIdentifier(shapeSubtitle);

                        // Shape annotations are fetched with the arrow just built, which already
                        // holds the photo ID and its ID_SHAPE.
                        arrow.setAnnotations(psaDAO.getShapeAnnotations(arrow));

                        lstAnnotatedShapes.add(arrow);

                        break;

                    case LABEL:

                        x1 = rs.getInt("NR_X");
                        y1 = rs.getInt("NR_Y");
                        // A label stores its text in DS_TEXT and its font family and size in
                        // DS_FONT and NR_SIZE_FONT. The font is always rebuilt as Font.PLAIN,
                        // because no style is stored.
                        String text = rs.getString("DS_TEXT");
                        rgb = rs.getInt("ID_RGB");
                        strokeWidth = rs.getInt("NR_STROKE_WIDTH");
                        String fontFamily = rs.getString("DS_FONT");
                        int fontSize = rs.getInt("NR_SIZE_FONT");

                        AnnotatedLabel label =
                                new AnnotatedLabel(photo.getPictureID(), idShape, x1, y1, text, new Font(fontFamily, Font.PLAIN,
                                        fontSize), new Color(rgb), strokeWidth);
                        odvShapeLabel = shpLblDAO.getShapeLabel((double) tag);
                        label.setLabel(odvShapeLabel);

                        // A label's subtitle is its own text in both locales; no color lookup is
                        // made.
                        shapeSubtitle = new HashMap<Locale, String>();
                        shapeSubtitle.put(locENUS, text);
                        shapeSubtitle.put(locPTBR, text);
                        label.setShapeSubtitleIdentifier(shapeSubtitle);

                        label.setAnnotations(psaDAO.getShapeAnnotations(label));

                        lstAnnotatedShapes.add(label);

                        break;

                    case POLYGON:

                        rgb = rs.getInt("ID_RGB");
                        strokeWidth = rs.getInt("NR_STROKE_WIDTH");

                        // Polygon vertices come from ATLAS_PHOTO_RPOINT through loadPolygon, which
                        // requests another connection while this result set is still open. The
                        // shape row's NR_X and NR_Y are not read for polygons.
                        AnnotatedPolygon polygon = this.loadPolygon(photo.getPictureID(), idShape, rgb, strokeWidth);
                        odvShapeLabel = shpLblDAO.getShapeLabel((double) tag);
                        polygon.setLabel(odvShapeLabel);

                        odvRGBColor = rgbColorDAO.getRGBColor((double) rgb);
                        shapeSubtitle = new HashMap<Locale, String>();
                        shapeSubtitle.put(locENUS, odvRGBColor.getValue(locENUS) + " "
                                + odvShapeLabel.getValue(locENUS));
                        shapeSubtitle.put(locPTBR, odvShapeLabel.getValue(locPTBR) + " "
                                + odvRGBColor.getValue(locPTBR));
                        polygon.setShapeSubtitleIdentifier(shapeSubtitle);

                        polygon.setAnnotations(psaDAO.getShapeAnnotations(polygon));

                        lstAnnotatedShapes.add(polygon);

                        break;

                    // Unknown type codes are ignored without error.
                    default:
                        break;
                }
            }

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

            // libera conexao
            ConnectionHelper.requestClose(connData, this.sessionID);
        }

        return lstAnnotatedShapes;
    }

    /**
     * @inheritDoc
     */
    @Override
    public List<Annotation> getPhotoGeneralAnnotation(Picture photo) throws GenericException {

        // Reads a photo's general annotations in ORDERING order. Each (ID_TERM, PETRO_ID) pair is
        // turned back into an ontology attribute, its parent concept and the chosen value.
        Connection connData = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;

        List<Annotation> lstAnnotations = new ArrayList<Annotation>();

        try {

            connData = ConnectionHelper.requestDataConnection(this.dbAltConn, this.sessionID);

            String strQuery =
                    "SELECT ID_TERM, PETRO_ID FROM ATLAS_PHOTO_GENERAL_ANNOTA WHERE ID_PHOTO = ? ORDER BY ORDERING";
            pstmt = connData.prepareStatement(strQuery);
            pstmt.setDouble(1, photo.getPictureID());

            rs = pstmt.executeQuery();

            ItfOntologyAttribute itfOntoAttrib = null;
            ItfOntologyConcept itfOntoConcept = null;
            OntologyDefinedValueString odvValue = null;
            Annotation annotation = null;

            while (rs.next()) {

                Integer idTerm = rs.getInt("ID_TERM");
                Integer petroID = rs.getInt("PETRO_ID");

                // The ontology is loaded on every row. The attribute is found by ID_TERM and the
                // value by PETRO_ID among that attribute's values, which reverses
                // savePhotoGeneralAnnotation storing the attribute ID and the value's index.
                ItfOntology itfOntology =
                        ControllerFactory.getInstance().getOntologyLoader(this.sessionID).loadOntology();
                itfOntoAttrib = itfOntology.loadAttributeByID(idTerm);
                itfOntoConcept = itfOntoAttrib.getParent();
                odvValue = itfOntoAttrib.getValueByID(petroID);

                // Each annotation is created with the photo's ID as its parent. An empty list
                // comes back when the photo has none.
                annotation =
                        this.dmFactory.newAnnotation(photo.getPictureID(), itfOntoConcept, itfOntoAttrib, odvValue);

                lstAnnotations.add(annotation);
            }

        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }

        finally {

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

            // libera conexao
            ConnectionHelper.requestClose(connData, this.sessionID);
        }

        return lstAnnotations;

    }

    /**
     * Obtem a extensao do nome de um arquivo.
     *
     * @param file
     * @return String
     */
    protected String getSuffix(File file) {

        // Returns the text after the last dot, so "core.jpg" gives "jpg" and "a.b.png" gives
        // "png". A name without a dot gives the whole name, because lastIndexOf returns -1 and the
        // substring then starts at 0. A trailing dot gives an empty string.
        if (file == null) {
            return null;
        }

        String strName = file.getName();
        return strName.substring(strName.lastIndexOf(".") + 1, strName.length());
    }

    /**
     * Builds a polygon from its vertices stored under the photo and shape IDs, ordered by
     * ID_POINT. savePolygonPoints numbers those points from 1 in the polygon's point order. With
     * no stored points the polygon has an empty point list. Errors are not wrapped here;
     * getPhotoShapes wraps them.
     */
    private AnnotatedPolygon loadPolygon(Double photoID, Integer shapeID, int rgb, int strokeWidth)
            throws SQLException, NamingException {

        Connection connData = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;

        List<Point> lstPoints = new LinkedList<Point>();

        try {

            connData = ConnectionHelper.requestDataConnection(this.dbAltConn, this.sessionID);

            String strQuery =
                    "SELECT NR_X, NR_Y FROM ATLAS_PHOTO_RPOINT WHERE ID_PHOTO = ? AND ID_SHAPE = ? ORDER BY ID_POINT";
            pstmt = connData.prepareStatement(strQuery);

            pstmt.setDouble(1, photoID);
            pstmt.setInt(2, shapeID);

            rs = pstmt.executeQuery();

            while (rs.next()) {

                int x = rs.getInt("NR_X");
                int y = rs.getInt("NR_Y");

                lstPoints.add(new Point(x, y));
            }

        } finally {

            // fecha resultset e statements
            if (rs != null) {
                rs.close();
            }

            if (pstmt != null) {
                pstmt.close();
            }

            // libera conexao
            ConnectionHelper.requestClose(connData, this.sessionID);
        }

        return new AnnotatedPolygon(photoID, shapeID, lstPoints, new Color(rgb), strokeWidth);
    }

    /**
     * @inheritDoc
     */
    @Override
    public boolean removePhotoById(Double idPhoto, int origin) throws GenericException {

        // Deletes the photo row by ID with a single statement on ATLAS_PHOTO_DESCRIPTION. It
        // returns true when at least one row was removed and false for an unknown ID.
        Connection connData = null;
        PreparedStatement pstmt = null;

        try {

            connData = ConnectionHelper.requestDataConnection(this.dbAltConn, this.sessionID);
            String strQuery = "DELETE FROM ATLAS_PHOTO_DESCRIPTION WHERE ID_PHOTO = ? ";

            pstmt = connData.prepareStatement(strQuery);

            pstmt.setDouble(1, idPhoto);

            int result = pstmt.executeUpdate();

            return (result > 0);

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

            // libera conexao
            ConnectionHelper.requestClose(connData, this.sessionID);
        }
    }

    /**
     * @inheritDoc
     */
    @Override
    public boolean removePhotoByDescription(String description, int origin) throws GenericException {

        Connection connData = null;
        PreparedStatement pstmt = null;

        try {

            connData = ConnectionHelper.requestDataConnection(this.dbAltConn, this.sessionID);
            // Only photos with this description and this origin are deleted.
            String strQuery = "DELETE FROM ATLAS_PHOTO_DESCRIPTION WHERE DS_DESCRIPTION = ? AND ID_ORIGIN = ? ";

            pstmt = connData.prepareStatement(strQuery);

            pstmt.setString(1, description);
            pstmt.setInt(2, origin);

            int result = pstmt.executeUpdate();

            return (result > 0);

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

            // libera conexao
            ConnectionHelper.requestClose(connData, this.sessionID);
        }
    }

    /**
     * @inheritDoc
     */
    @Override
    public boolean markToRemove(Double idPhoto) throws SQLException, NamingException {

        // Soft delete: IN_REMOVED is set to 1, bound as 1.0, so loadPhotos with removed=false no
        // longer lists the photo while the row and its blobs stay. Returns false when no row has
        // the ID. Exceptions are not wrapped.
        Connection connData = null;
        PreparedStatement pstmt = null;
        int result = 0;

        try {

            connData = ConnectionHelper.requestDataConnection(this.dbAltConn, this.sessionID);
            String strQuery = "UPDATE ATLAS_PHOTO_DESCRIPTION SET IN_REMOVED = ? WHERE ID_PHOTO = ? ";

            pstmt = connData.prepareStatement(strQuery);

            pstmt.setDouble(1, 1.0d);
            pstmt.setDouble(2, idPhoto);

            result = pstmt.executeUpdate();

        } finally {

            // fecha resultset e statements
            if (pstmt != null) {
                pstmt.close();
            }

            // libera conexao
            ConnectionHelper.requestClose(connData, this.sessionID);
        }

        return (result > 0);
    }

    @Override
    public List<Picture> loadPhotosFromUser(int origin, boolean removed, DataUser user) throws GenericException, SQLException,
            NamingException, SessionException {

        // Delegates to loadPhotos with the same origin and removed flag, so the listing is the
        // same for any user.
        return this.loadPhotos(origin, removed);
    }

    @Override
    public List<Picture> loadPhotos(int origin, boolean removed) throws SQLException, NamingException {

        // Lists photos of one origin whose IN_REMOVED is 1 or 0, sorted by description, without
        // reading the images. Rows with IN_REMOVED NULL match neither value, because NULL = 0 is
        // not true in SQL. The list is empty when nothing matches.
        List<Picture> lstPhotos = new ArrayList<Picture>(0);

        Connection connData = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;

        try {

            // obtem conexao default de dados
            connData = ConnectionHelper.requestDataConnection(this.dbAltConn, this.sessionID);

            String strQuery =
                    "SELECT ID_PHOTO, DS_DESCRIPTION, AC_SUFFIX, IN_REMOVED FROM ATLAS_PHOTO_DESCRIPTION WHERE ID_ORIGIN = ? AND IN_REMOVED = ? ORDER BY DS_DESCRIPTION";

            pstmt = connData.prepareStatement(strQuery);

            // Passar parametros
            pstmt.setInt(1, origin);
            if (removed) {
                pstmt.setInt(2, 1);
            } else {
                pstmt.setInt(2, 0);
            }

            rs = pstmt.executeQuery();

            String strSuffix = null;
            String strDescription = null;
            Double dblIdPhoto = null;
            Integer intRemoved = null;

            while (rs.next()) {

                dblIdPhoto = rs.getDouble("ID_PHOTO");
                strDescription = rs.getString("DS_DESCRIPTION");
                strSuffix = rs.getString("AC_SUFFIX");

                intRemoved = rs.getInt("IN_REMOVED");
                // The query already filters on IN_REMOVED, so bolRemoved equals the removed
                // argument for every row returned.
                boolean bolRemoved = false;
                if ((intRemoved != null) && (intRemoved == 1)) {
                    bolRemoved = true;
                }

                Picture photo =
                        this.dmFactory.newPicture(dblIdPhoto, strDescription, strSuffix, bolRemoved, true, this.sessionID);

                lstPhotos.add(photo);
            }

        } finally {

            // fecha resultset e statements
            if (rs != null) {
                rs.close();
            }

            if (pstmt != null) {
                pstmt.close();
            }

            // libera conexao
            ConnectionHelper.requestClose(connData, this.sessionID);
        }

        return lstPhotos;
    }

    /**
     * @inheritDoc
     */
    @Override
    public List<Double> getDescriptionPhotosID(int origin, boolean removed, StandardDescription stdDescr) throws SQLException,
            NamingException {

        // stdDescr must be non-null, since its ID code is read before delegating.
        Double stdDescrId = stdDescr.getID().getCode();

        return this.getDescriptionPhotosID(origin, removed, stdDescrId);

    }

    /**
     * Obtem o ID das fotografias associadas a uma descricao.
     *
     * @param origin
     * @param removed
     * @param stdDescrId
     * @return List<Double>
     * @throws SQLException
     * @throws NamingException
     */
    protected List<Double> getDescriptionPhotosID(int origin, boolean removed, Double stdDescrId) throws SQLException,
            NamingException {

        // Returns the distinct ID_PHOTO_DESCR values, the idPictOrigin passed to the linking
        // addPhoto, for one description, origin and removal state. Without an ORDER BY, their
        // order is the database's.
        List<Double> lstResult = new ArrayList<Double>(0);

        Connection connData = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;

        try {

            // obtem conexao default de dados
            connData = ConnectionHelper.requestDataConnection(this.dbAltConn, this.sessionID);

            String strQuery =
                    "SELECT DISTINCT ID_PHOTO_DESCR FROM ATLAS_PHOTO_DESCRIPTION WHERE ID_ORIGIN = ? AND IN_REMOVED = ? AND ID_DESCR = ?";

            pstmt = connData.prepareStatement(strQuery);

            // Passar parametros
            pstmt.setInt(1, origin);
            if (removed) {
                pstmt.setInt(2, 1);
            } else {
                pstmt.setInt(2, 0);
            }
            pstmt.setDouble(3, stdDescrId);

            rs = pstmt.executeQuery();

            while (rs.next()) {

                // getDouble returns 0.0 for a NULL column, so an unlinked value would appear as
                // 0.0 and not as null.
                Double dblIdPhoto = rs.getDouble("ID_PHOTO_DESCR");

                lstResult.add(dblIdPhoto);
            }

        } finally {

            // fecha resultset e statements
            if (rs != null) {
                rs.close();
            }

            if (pstmt != null) {
                pstmt.close();
            }

            // libera conexao
            ConnectionHelper.requestClose(connData, this.sessionID);
        }

        return lstResult;
    }

    /**
     * @inheritDoc
     */
    @Override
    public Double getRockviewerEditorPictureID(boolean removed, StandardDescription stdDescr, Double descPictureID)
            throws SQLException, NamingException {

        // stdDescr must be non-null, since its ID code is read before delegating.
        Double stdDescrId = stdDescr.getID().getCode();

        return this.getRockviewerEditorPictureID(removed, stdDescrId, descPictureID);

    }

    /**
     * Obtem o ID de uma fotografia editada no Rockviewer, associada a uma
     * descrição específica.
     *
     * @param removed
     * @param stdDescrId
     * @param descPictureID
     * @return Double
     * @throws SQLException
     * @throws NamingException
     */
    protected Double getRockviewerEditorPictureID(boolean removed, Double stdDescrId, Double descPictureID) throws SQLException,
            NamingException {

        // Finds the photo stored for a description and an ID within its group, without filtering
        // by origin. The loop keeps the last row read, so with several matches the result depends
        // on the database's row order. null means no match.
        Connection connData = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;

        Double dblIdPhoto = null;

        try {

            // obtem conexao default de dados
            connData = ConnectionHelper.requestDataConnection(this.dbAltConn, this.sessionID);

            String strQuery =
                    "SELECT ID_PHOTO FROM ATLAS_PHOTO_DESCRIPTION WHERE IN_REMOVED = ? AND ID_DESCR = ? AND ID_PHOTO_DESCR = ?";

            pstmt = connData.prepareStatement(strQuery);

            // Passar parametros
            if (removed) {
                pstmt.setInt(1, 1);
            } else {
                pstmt.setInt(1, 0);
            }
            pstmt.setDouble(2, stdDescrId);
            pstmt.setDouble(3, descPictureID);

            rs = pstmt.executeQuery();

            while (rs.next()) {

                dblIdPhoto = rs.getDouble("ID_PHOTO");
            }

        } finally {

            // fecha resultset e statements
            if (rs != null) {
                rs.close();
            }

            if (pstmt != null) {
                pstmt.close();
            }

            // libera conexao
            ConnectionHelper.requestClose(connData, this.sessionID);
        }

        return dblIdPhoto;
    }

    /**
     * Delegates by ID. The photo must have a non-null ID, because the protected overload binds it
     * with setDouble.
     */
    @Override
    public ImageIconIxtedor getPhotoImage(Picture photo, int origin) throws GenericException {

        Double photoId = photo.getPictureID();

        return this.getPhotoImage(photoId, origin);
    }

    /**
     * Obtem a imagem de uma fotografia no formato ImageIconIxtedor.
     *
     * @param photoId
     * @param origin
     * @return ImageIconIxtedor
     * @throws GenericException
     */
    protected ImageIconIxtedor getPhotoImage(Double photoId, int origin) throws GenericException {

        // Reads the full image blob MN_PHOTO and converts it through ImageHelper; returns null
        // when no row has the ID.
        ImageIconIxtedor result = null;

        Connection connData = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;

        try {

            // obtem conexao default de dados
            connData = ConnectionHelper.requestDataConnection(this.dbAltConn, this.sessionID);
            String strQuery = "SELECT MN_PHOTO FROM ATLAS_PHOTO_DESCRIPTION WHERE ID_PHOTO = ?";
            pstmt = connData.prepareStatement(strQuery);

            pstmt.setDouble(1, photoId);

            rs = pstmt.executeQuery();
            if (rs.next()) {

                // The blob stream is consumed here while the row is current. A JDBC stream from
                // getBinaryStream is not readable after its result set is closed in finally.
                result = ImageHelper.getImageIcon(new BufferedInputStream(rs.getBinaryStream("MN_PHOTO")));
            }

        } catch (IOException ex) {
            throw new GenericException(ex.getMessage(), ex);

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

            // libera conexao
            ConnectionHelper.requestClose(connData, this.sessionID);
        }

        return result;
    }

    /**
     * Delegates by ID, so the photo's ID must be non-null.
     */
    @Override
    public ImageIconIxtedor getPhotoThumbnail(Picture photo, int origin) throws GenericException {

        Double photoId = photo.getPictureID();

        return this.getPhotoThumbnail(photoId, origin);
    }

    /**
     * Obtem o thumbnail de uma fotografia no formato ImageIconIxtedor.
     *
     * @param photoId
     * @param origin
     * @return ImageIconIxtedor
     * @throws GenericException
     */
    protected ImageIconIxtedor getPhotoThumbnail(Double photoId, int origin) throws GenericException {

        // Same as getPhotoImage but reads MM_THUMBNAIL. The insert paths fill this column only in
        // their second statement, so between the INSERT and that UPDATE the row has no thumbnail.
        ImageIconIxtedor result = null;

        Connection connData = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;

        try {

            // obtem conexao default de dados
            connData = ConnectionHelper.requestDataConnection(this.dbAltConn, this.sessionID);
            String strQuery = "SELECT MM_THUMBNAIL FROM ATLAS_PHOTO_DESCRIPTION WHERE ID_PHOTO = ?";
            pstmt = connData.prepareStatement(strQuery);

            pstmt.setDouble(1, photoId);

            rs = pstmt.executeQuery();
            if (rs.next()) {

                result = ImageHelper.getImageIcon(new BufferedInputStream(rs.getBinaryStream("MM_THUMBNAIL")));
            }

        } catch (IOException ex) {
            throw new GenericException(ex.getMessage(), ex);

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

            // libera conexao
            ConnectionHelper.requestClose(connData, this.sessionID);
        }

        return result;
    }

    /**
     * @inheritDoc
     */
    @Override
    public Collection<Shape> savePhotoShapes(Picture photo) throws SQLException, NamingException, GenericException,
            SessionException {

        // The photo must have an ID, since the overload binds it with setDouble.
        Double photoId = photo.getPictureID();
        Collection<Shape> photoShapes = photo.getShapes();

        return this.savePhotoShapes(photoId, photoShapes);
    }

    /**
     * Salva um conjunto de formas associadas a uma fotografia.
     *
     * @param photoId
     * @param photoShapes
     * @return Collection<Shape>
     * @throws GenericException
     * @throws SessionException
     * @throws NamingException
     * @throws SQLException
     */
    protected Collection<Shape> savePhotoShapes(Double photoId, Collection<Shape> photoShapes) throws SQLException,
            NamingException, GenericException, SessionException {

        // Replaces the photo's rows in ATLAS_PHOTO_SHAPE with the given shapes. Errors are not
        // wrapped.
        Connection connData = null;
        PreparedStatement pstmt = null;
        Collection<Shape> shapeSetResult = null;

        try {

            // The result is the argument itself, not a copy, so null input returns null. Its
            // shapes leave this method carrying photoId as parent and their new shape IDs.
            shapeSetResult = photoShapes;
            // obtem conexao default de dados
            connData = ConnectionHelper.requestDataConnection(this.dbAltConn, this.sessionID);

            // remover todas as formas da base de dados
            String strDeleteQuery = "DELETE FROM ATLAS_PHOTO_SHAPE WHERE ID_PHOTO = ?";

            // The delete runs before the empty check, so passing null or an empty collection
            // clears all of the photo's shapes.
            pstmt = connData.prepareStatement(strDeleteQuery);
            pstmt.setDouble(1, photoId);
            pstmt.executeUpdate();
            pstmt.close();

            // não existem formas para salvar na base
            if ((photoShapes == null) || (photoShapes.isEmpty())) {
                return shapeSetResult;

            } else {

                // Shape IDs restart at 1 for each save and rise by one per shape in iteration
                // order: [arrow, label, polygon] get 1, 2 and 3. The counter also advances for a
                // shape of any other type, which writes no row and leaves a gap.
                int shapeId = 1;

                // inserir formas da lista

                String strInsertQuery =
                        "INSERT INTO ATLAS_PHOTO_SHAPE "
                                + "(ID_PHOTO, ID_TYPE, DS_TEXT, NR_X, NR_Y, NR_X2, NR_Y2, NR_STROKE_WIDTH, DS_FONT, NR_SIZE_FONT, ID_RGB, ID_SHAPE) "
                                + "VALUES " + "(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?) ";

                pstmt = connData.prepareStatement(strInsertQuery);
                // Parameter 1 is bound once. JDBC keeps it across executions while parameters 2 to
                // 12 are rebound for each shape.
                pstmt.setDouble(1, photoId);

                for (Shape shape : photoShapes) {

                    if (shape instanceof AnnotatedArrow) {

                        AnnotatedArrow arrow = (AnnotatedArrow) shape;

                        // ARROW, LABEL and POLYGON here are the same codes
                        // getPhotoShapes uses to decode ID_TYPE.
                        pstmt.setInt(2, ARROW);
                        // Columns an arrow does not use are bound as typed NULLs, and
                        // getPhotoShapes reads only the columns its type needs.
                        pstmt.setNull(3, Types.VARCHAR);
                        pstmt.setInt(4, arrow.getX());
                        pstmt.setInt(5, arrow.getY());
                        pstmt.setInt(6, arrow.getX2());
                        pstmt.setInt(7, arrow.getY2());
                        pstmt.setInt(8, arrow.getStrokeWidth());
                        pstmt.setNull(9, Types.VARCHAR);
                        pstmt.setNull(10, Types.INTEGER);
                        pstmt.setInt(11, arrow.getColor().getRGB());
                        pstmt.setInt(12, shapeId);

                        pstmt.executeUpdate();

                        // The parent and shape IDs are set on the object after its row is written.
                        // Later steps, such as the shape annotations in updateEditorPhoto, then
                        // see the stored IDs.
                        arrow.setParentId(photoId);
                        arrow.setIdShape(shapeId);

                    } else if (shape instanceof AnnotatedLabel) {

                        AnnotatedLabel label = (AnnotatedLabel) shape;

                        pstmt.setInt(2, LABEL);
                        pstmt.setString(3, label.getText());
                        pstmt.setInt(4, label.getX());
                        pstmt.setInt(5, label.getY());
                        pstmt.setNull(6, Types.INTEGER);
                        pstmt.setNull(7, Types.INTEGER);
                        pstmt.setInt(8, label.getStrokeWidth());
                        // Only the font family and size are stored; getPhotoShapes rebuilds the
                        // label with a plain style.
                        pstmt.setString(9, label.getFont().getFamily());
                        pstmt.setInt(10, label.getFont().getSize());
                        pstmt.setInt(11, label.getColor().getRGB());
                        pstmt.setInt(12, shapeId);

                        pstmt.executeUpdate();

                        label.setParentId(photoId);
                        label.setIdShape(shapeId);

                    } else if (shape instanceof AnnotatedPolygon) {

                        AnnotatedPolygon polygon = (AnnotatedPolygon) shape;

                        pstmt.setInt(2, POLYGON);
                        pstmt.setNull(3, Types.VARCHAR);
                        // For a polygon only getX and getY go into the shape row. The outline
                        // itself is stored point by point in ATLAS_PHOTO_RPOINT.
                        pstmt.setInt(4, polygon.getX());
                        pstmt.setInt(5, polygon.getY());
                        pstmt.setNull(6, Types.INTEGER);
                        pstmt.setNull(7, Types.INTEGER);
                        pstmt.setInt(8, polygon.getStrokeWidth());
                        pstmt.setNull(9, Types.VARCHAR);
                        pstmt.setNull(10, Types.INTEGER);
                        pstmt.setInt(11, polygon.getColor().getRGB());
                        pstmt.setInt(12, shapeId);

                        pstmt.executeUpdate();

                        polygon.setParentId(photoId);
                        // setIdShape must come before savePolygonPoints, which binds ID_SHAPE from
                        // polygon.getIdShape().
                        polygon.setIdShape(shapeId);

                        // Salvar pontos do poligono
                        this.savePolygonPoints(polygon, photoId);
                    }

                    shapeId++;
                }
            }

        } finally {
            // fecha resultset e statements
            if (pstmt != null) {
                pstmt.close();
            }

            // libera conexao
            ConnectionHelper.requestClose(connData, this.sessionID);
        }

        // retorna conjunto de formas com ids novos
        return shapeSetResult;
    }

    /**
     * Salva os pontos associados a um poligono.
     *
     * @param polygon
     * @param idPhoto
     * @throws SQLException
     * @throws NamingException
     */
    private void savePolygonPoints(AnnotatedPolygon polygon, Double idPhoto) throws SQLException, NamingException {

        // Inserts one ATLAS_PHOTO_RPOINT row per vertex, requesting its own connection while
        // savePhotoShapes still holds one.
        Connection connData = null;
        PreparedStatement pstmt = null;

        try {

            // inserir os pontos
            connData = ConnectionHelper.requestDataConnection(this.dbAltConn, this.sessionID);

            String strQuery =
                    "INSERT INTO ATLAS_PHOTO_RPOINT (ID_PHOTO, ID_SHAPE, ID_POINT, NR_X, NR_Y) VALUES (?, ?, ?, ?, ?)";
            pstmt = connData.prepareStatement(strQuery);

            pstmt.setDouble(1, idPhoto);
            pstmt.setDouble(2, polygon.getIdShape());

            // Coloca o ID do ponto em ordem total, iniciando em um
            int id = 1;
            for (Point point : polygon.getPoints()) {

                pstmt.setInt(3, id);
                // Point.getX() returns the int coordinate as a double, so the cast back to int is
                // exact.
                pstmt.setInt(4, (int) point.getX());
                pstmt.setInt(5, (int) point.getY());
                pstmt.executeUpdate();
                id++;
            }

        } finally {
            // fecha resultset e statements
            if (pstmt != null) {
                pstmt.close();
            }

            // libera conexão
            ConnectionHelper.requestClose(connData, this.sessionID);
        }
    }

    /**
     * @inheritDoc
     */
    @Override
    public List<Annotation> savePhotoGeneralAnnotation(Picture photo) throws SQLException, NamingException, GenericException,
            SessionException {

        // The photo must have an ID, since the overload binds it with setDouble.
        Double photoId = photo.getPictureID();
        Collection<Annotation> photoAnnotations = photo.getGeneralAnnotation();

        return this.savePhotoGeneralAnnotation(photoId, photoAnnotations);

    }

    /**
     * Salva uma lista de anotações associadas a uma fotografia.
     *
     * @param photoId
     * @param photoAnnotations
     * @return List<Annotation>
     *
     * @throws SQLException
     * @throws NamingException
     * @throws GenericException
     * @throws SessionException
     */
    protected List<Annotation> savePhotoGeneralAnnotation(Double photoId, Collection<Annotation> photoAnnotations)
            throws SQLException, NamingException, GenericException, SessionException {

        // Replaces the photo's general annotations with the given ones, in iteration order, and
        // returns them as a new ArrayList. Null or empty input clears the stored annotations and
        // returns an empty list. Errors are not wrapped.
        Connection connData = null;
        PreparedStatement pstmt = null;

        try {

            connData = ConnectionHelper.requestDataConnection(this.dbAltConn, this.sessionID);

            // remover todas as anotacoes do conjunto
            String strDeleteQuery = "DELETE FROM ATLAS_PHOTO_GENERAL_ANNOTA WHERE ID_PHOTO = ?";

            pstmt = connData.prepareStatement(strDeleteQuery);
            pstmt.setDouble(1, photoId);
            pstmt.executeUpdate();
            pstmt.close();

            // nao existem anotacoes a ser salvas na base
            if ((photoAnnotations == null) || (photoAnnotations.isEmpty())) {
                return (photoAnnotations == null) ? new ArrayList<Annotation>() : new ArrayList<Annotation>(photoAnnotations);

            } else {

                // salvar a lista de anotacoes
                String strInsertQuery =
                        "INSERT INTO ATLAS_PHOTO_GENERAL_ANNOTA (ID_ANNOTA, ID_PHOTO, ID_TERM, PETRO_ID, ORDERING) VALUES (?, ?, ?, ?, ?) ";

                pstmt = connData.prepareStatement(strInsertQuery);
                // The photo ID is bound once and reused for every insert.
                pstmt.setDouble(2, photoId);

                int i = 1;
                for (Annotation annot : photoAnnotations) {

                    // Each row gets a fresh key from the subclass; getNextGeneralAnnotationID is
                    // called once per annotation.
                    pstmt.setDouble(1, this.getNextGeneralAnnotationID());
                    // The attribute ID goes to ID_TERM and the value's index to PETRO_ID. The
                    // value must be an OntologyDefinedValueIndex, or the cast throws
                    // ClassCastException after the earlier annotations were already inserted.
                    pstmt.setDouble(3, annot.getOntoAttribute().getID());
                    pstmt.setDouble(4, ((OntologyDefinedValueIndex) annot.getOntoValue()).getIndex());
                    // ORDERING runs 1, 2, 3…, which is the order getPhotoGeneralAnnotation returns
                    // them in.
                    pstmt.setInt(5, i);

                    pstmt.executeUpdate();

                    // Each annotation gets the photo ID as parent once its row exists.
                    annot.setParentId(photoId);
                    i++;
                }

                pstmt.close();
            }

        } finally {

            // fecha resultset e statements
            if (pstmt != null) {
                pstmt.close();
            }

            // libera conexao
            ConnectionHelper.requestClose(connData, this.sessionID);
        }

        return new ArrayList<Annotation>(photoAnnotations);
    }

    /**
     * @inheritDoc
     */
    @Override
    public List<Picture> getPhotosHavingAnnotations(List<Annotation> annotations) throws GenericException {

        // Returns the photos that carry every given annotation. With null or an empty list it
        // returns all non-removed ATLAS_VIEWER_ORIGIN photos instead.
        Connection connData = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;

        try {

            List<Picture> lstResult = new ArrayList<Picture>(0);

            if ((annotations == null) || (annotations.isEmpty())) {
                return this.loadPhotos(ATLAS_VIEWER_ORIGIN, false);
            }

            connData = ConnectionHelper.requestDataConnection(this.dbAltConn, this.sessionID);

            // The WHERE clause ORs one (ID_TERM, PETRO_ID) test per annotation. The numbers are
            // written into the SQL text rather than bound as parameters.
            String strQuery = "SELECT ID_PHOTO FROM ATLAS_ANNOTATION WHERE ";
            boolean first = true;
            for (Annotation annot : annotations) {
                if (!first) {
                    strQuery += " OR ";
                }
                first = false;
                strQuery +=
                        "(ID_TERM = " + annot.getOntoAttribute().getID() + " AND PETRO_ID = "
                                + ((OntologyDefinedValueIndex) annot.getOntoValue()).getIndex() + ") ";
            }

            // HAVING SUM(1) counts the matching rows per photo and keeps photos with at least as
            // many matches as annotations requested. With (term 5, value 3) and (term 7, value 1),
            // a photo with rows for both counts 2 and is kept, while one with only the first
            // counts 1 and is dropped. A pair listed twice raises the required count but matches
            // one row only once.
            strQuery += "GROUP BY ID_PHOTO HAVING SUM(1) >= " + annotations.size();

            pstmt = connData.prepareStatement(strQuery);

            rs = pstmt.executeQuery();

            while (rs.next()) {

                // Each ID is reloaded through loadPhotoById, which requests its own connection
                // while this result set is open. A null entry is added when the ID has no row in
                // ATLAS_PHOTO_DESCRIPTION.
                lstResult.add(this.loadPhotoById(rs.getDouble("ID_PHOTO"), ATLAS_VIEWER_ORIGIN));
            }

            return lstResult;

        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }

        finally {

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

            // libera conexao
            ConnectionHelper.requestClose(connData, this.sessionID);
        }
    }

    /**
     * @inheritDoc
     */
    @Override
    public List<Picture> loadNotPublishedPhotosFromUser(int origin, boolean removed, DataUser user) throws GenericException,
            SQLException, NamingException, SessionException {
        // Always returns a new empty list here. The method is not final, so a subclass can
        // override it.
        return new ArrayList<Picture>(0);
    }

    /**
     * @inheritDoc
     */
    @Override
    public void publishPhoto(Picture photo, boolean published) throws GenericException, SessionException {
    }

    /**
     * @inheritDoc
     */
    @Override
    public Double saveOnViewer(Picture photo) throws GenericException, SessionException {

        // Copies a photo into a new row with origin ATLAS_VIEWER_ORIGIN and returns the new ID.
        // The description is stored unchanged, and only the image and thumbnail are written, not
        // shapes or annotations.
        Connection connData = null;
        PreparedStatement pstmt = null;

        try {

            // Caso a fotografia não possua imagem associada, carrega
            // a imagem a partir banco de dados
            if (photo.getPictureImageIcon() == null) {

                // Without an image icon in memory, the image is read from the database by the
                // photo's ID before encoding, so the photo must have an ID in that case.
                photo.setPictureImageIcon(this.getPhotoImage(photo, ATLAS_EDITOR_ORIGIN.intValue()));
            }

            // obtem conexao default de dados
            connData = ConnectionHelper.requestDataConnection(this.dbAltConn, this.sessionID);

            // obter sufixo e descrição da imagem
            String strSuffix = photo.getSuffix();
            String strDescription = photo.getDescription();

            // salvar descrição da fotografia
            String strQuery =
                    "INSERT INTO ATLAS_PHOTO_DESCRIPTION (ID_PHOTO, DS_DESCRIPTION, MN_PHOTO, AC_SUFFIX, ID_ORIGIN) VALUES (?, ?, ?, ?, ?)";
            pstmt = connData.prepareStatement(strQuery);

            // Obter próximo ID
            Double idPhoto = this.getNextPhotoID();

            // Marcar ID na descricao da fotografia
            pstmt.setDouble(1, idPhoto);
            pstmt.setString(2, strDescription);

            // Salvar imagem

            File tmpImage = File.createTempFile("image", "." + strSuffix);
            tmpImage.deleteOnExit();

            // Encoded by ImageIO in the photo's suffix format into a temp file, which then feeds
            // both the blob and the thumbnail.
            ImageIO.write(photo.getBufferedImage(true), photo.getSuffix(), tmpImage);
            FileInputStream fistemp2 = new FileInputStream(tmpImage);
            pstmt.setBinaryStream(3, fistemp2, (int) tmpImage.length());
            pstmt.setString(4, strSuffix);
            // The origin is fixed, whatever origin the source photo had.
            pstmt.setInt(5, RockviewerPictureDAO.ATLAS_VIEWER_ORIGIN);

            pstmt.executeUpdate();
            fistemp2.close();

            pstmt.close();

            // salvar thumbnail
            File tmp = File.createTempFile("thumb", "." + strSuffix);
            tmp.deleteOnExit();

            ImageHelper.makeThumb(tmpImage, tmp, intThumbWidth, intThumbHeight, 0.75f);

            // marca como thumbnail BLOB
            strQuery = "UPDATE ATLAS_PHOTO_DESCRIPTION SET MM_THUMBNAIL = ? WHERE ID_PHOTO = ?";
            pstmt = connData.prepareStatement(strQuery);

            FileInputStream fistemp = new FileInputStream(tmp);
            pstmt.setBinaryStream(1, fistemp, (int) tmp.length());
            pstmt.setDouble(2, idPhoto);

            pstmt.executeUpdate();
            fistemp.close();
            pstmt.close();

            return idPhoto;

        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);

        } catch (BufferOverflowException ex) {
            throw new GenericException(ex.getMessage(), ex);

        } catch (InterruptedException ex) {
            throw new GenericException(ex.getMessage(), ex);

        } catch (IOException ex) {
            throw new GenericException(ex.getMessage(), ex);

        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);

        } finally {

            // fecha resultset e statements
            try {
                if (pstmt != null) {
                    pstmt.close();
                }
            } catch (SQLException ex) {
                throw new GenericException(ex.getMessage(), ex);
            }

            // libera conexao
            ConnectionHelper.requestClose(connData, this.sessionID);
        }
    }

    /**
     * @inheritDoc
     */
    @Override
    public void removePhotoFromViewer(Double pictureID) throws GenericException {

        // Deletes the photo row by ID without checking its origin and without reporting whether
        // any row was removed.
        Connection connData = null;
        PreparedStatement pstmt = null;

        try {

            connData = ConnectionHelper.requestDataConnection(this.dbAltConn, this.sessionID);

            // remover fotografia
            String strQuery = "DELETE FROM ATLAS_PHOTO_DESCRIPTION WHERE ID_PHOTO = ?";
            pstmt = connData.prepareStatement(strQuery);

            pstmt.setDouble(1, pictureID);

            pstmt.executeUpdate();

        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);

        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);

        } finally {

            // fecha resultset e statements
            try {
                if (pstmt != null) {
                    pstmt.close();
                }
            } catch (SQLException ex) {
                throw new GenericException(ex.getMessage(), ex);
            }

            // libera conexao
            ConnectionHelper.requestClose(connData, this.sessionID);
        }
    }

    /**
     * @inheritDoc
     */
    @Override
    public int countPhotosEditor() {

        Connection connData = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        // Integer.MAX_VALUE is the starting value and is what callers receive when the query
        // fails.
        int intCount = Integer.MAX_VALUE;

        try {

            // obtem conexao default de dados
            connData = ConnectionHelper.requestDataConnection(this.dbAltConn, this.sessionID);

            // The editor origin constant is concatenated into the SQL text, so the statement takes
            // no parameters.
            String sqlQuery =
                    "SELECT COUNT(ID_PHOTO) FROM ATLAS_PHOTO_DESCRIPTION WHERE (ID_ORIGIN = " + ATLAS_EDITOR_ORIGIN
                            + ")";

            pstmt = connData.prepareStatement(sqlQuery);

            rs = pstmt.executeQuery();

            if (rs.next()) {
                // COUNT always returns one row, so the starting value survives only when an
                // exception occurs.
                intCount = rs.getInt(1);
            }

        } catch (SQLException ex) {
            // Failures are printed and swallowed instead of thrown. The return inside the catch
            // still runs the finally block, which closes the statement and releases the
            // connection.
            ex.printStackTrace();

            return intCount;

        } catch (NamingException ex) {
            ex.printStackTrace();

            return intCount;

        } finally {

            // fecha resultset e statements
            try {
                if (rs != null) {
                    rs.close();
                }

                if (pstmt != null) {
                    pstmt.close();
                }
            } catch (SQLException ex) {
                ex.printStackTrace();
            }

            // libera conexao
            ConnectionHelper.requestClose(connData, this.sessionID);
        }

        return intCount;
    }
}
