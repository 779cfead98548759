/*
 * Stores and reads the pictures of a standard description in relational tables. PHOTO_DESCRIPTION
 * holds the image bytes, thumbnail, description, notes, suffix and origin frame. PHOTO_SHAPE and
 * PHOTO_RPOINT hold the drawn shapes and polygon vertices, and PHOTO_GENERAL_ANNOTA holds ordered
 * ontology annotations. Each public method that takes a StandardDescription turns it into a
 * numeric description id and hands off to a protected overload keyed by description id and picture
 * id. The methods that touch the tables each request their own connection through ConnectionHelper
 * and release it in finally. Shape and annotation writes delete the old rows and reinsert with ids
 * numbered from 1 in collection order, and the readers restore that order with ORDER BY.
 */
package com.ixtedor.geo.dao.datamodel.defaultimpl;

import com.ixtedor.common.config.defaultimpl.SystemConfigImpl;
import com.ixtedor.common.db.ConnectionHelper;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.dictionary.IKnowledgeBase;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.image.IIxtedorImage;
import com.ixtedor.common.image.ImageHelper;
import com.ixtedor.common.image.ImageIconIxtedor;
import com.ixtedor.common.image.gui.shapes.Arrow;
import com.ixtedor.common.image.gui.shapes.Label;
import com.ixtedor.common.image.gui.shapes.MeasureBar;
import com.ixtedor.common.image.gui.shapes.Polygon;
import com.ixtedor.common.image.gui.shapes.Shape;
import com.ixtedor.common.io.FileHelper;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueIndex;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.common.ontology.model.ItfOntology;
import com.ixtedor.common.ontology.model.ItfOntologyAttribute;
import com.ixtedor.common.ontology.model.ItfOntologyConcept;
import com.ixtedor.geo.controller.ControllerFactory;
import com.ixtedor.geo.dao.datamodel.DataModelDAOFactory;
import com.ixtedor.geo.dao.datamodel.PictureDAO;
import com.ixtedor.geo.dao.datamodel.PictureIdentificationDAO;
import com.ixtedor.geo.dao.datamodel.PictureShapeAnnotationDAO;
import com.ixtedor.geo.dao.datamodel.RGBColorDAO;
import com.ixtedor.geo.dao.datamodel.ShapeLabelDAO;
import com.ixtedor.geo.dao.metamodel.MetaModelDAOFactory;
import com.ixtedor.geo.dao.metamodel.MetaPicturePurposeDAO;
import com.ixtedor.geo.model.datamodel.AnnotatedShape;
import com.ixtedor.geo.model.datamodel.Annotation;
import com.ixtedor.geo.model.datamodel.CommonDataModelFactory;
import com.ixtedor.geo.model.datamodel.DataModelFactory;
import com.ixtedor.geo.model.datamodel.Picture;
import com.ixtedor.geo.model.datamodel.StandardDescription;
import com.ixtedor.geo.model.datamodel.defaultimpl.AnnotatedArrow;
import com.ixtedor.geo.model.datamodel.defaultimpl.AnnotatedLabel;
import com.ixtedor.geo.model.datamodel.defaultimpl.AnnotatedMeasureBar;
import com.ixtedor.geo.model.datamodel.defaultimpl.AnnotatedPolygon;

import java.awt.Color;
import java.awt.Font;
import java.awt.Point;
import java.awt.image.BufferedImage;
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
 * Primitive operations on Picture objects.
 *
 */
public abstract class DefaultPictureDAO implements PictureDAO {

    /**
     * Flag for the shape called arrow.
     */
    private final int ARROW = 0;
    /**
     * Flag for the shape called label.
     */
    private final int LABEL = 1;
    /**
     * Flag for the shape called polygon.
     */
    private final int POLYGON = 2;
    /**
     * Flag for the shape called measure bar.
     */
    private final int MEASURE_BAR = 3;
    /**
     * Width bound handed to ImageHelper.makeThumb whenever a thumbnail is produced, both when a
     * picture is added and when updateThumbnail replaces the stored one.
     */
    public static final int intThumbWidth = 300;
    /**
     * Height bound paired with intThumbWidth; each makeThumb call in this class passes the two
     * together with the factor 0.75F.
     */
    public static final int intThumbHeight = 280;
    /**
     * Session key passed to every ConnectionHelper request and close, to the DAO and model factory
     * lookups, and to SystemConfigImpl, so all work done here belongs to one session.
     */
    protected UUID sessionID;
    /**
     * Model factory for this session, set once in the constructor; it is used only to build
     * Annotation objects in getPictureGeneralAnnotation, while Picture objects are built through
     * CommonDataModelFactory.
     */
    protected final DataModelFactory dmFactory;
    /**
     * Optional alternative connection handed to ConnectionHelper.requestDataConnection and to most
     * DAO factory lookups; it is null when the session-only constructor was used, and then
     * ConnectionHelper gets null for it on every request.
     */
    protected DBAlternativeConnection dbAltConn;

    //<editor-fold defaultstate="collapsed" desc="Constructors">
    public DefaultPictureDAO(UUID sessionID) throws SQLException {
        // Delegates with no alternative connection, so every later data connection is requested
        // for the session alone.
        this(null, sessionID);
    }

    /**
     * Stores the connection and session first, because the model factory lookup below reads
     * this.sessionID and needs it set.
     */
    public DefaultPictureDAO(DBAlternativeConnection dbAltConn, UUID sessionID) throws SQLException {
        this.dbAltConn = dbAltConn;
        this.sessionID = sessionID;
        dmFactory = DataModelFactory.getModelFactory(this.sessionID);
    }

    //</editor-fold>
    @Override
    public Picture addPicture(StandardDescription stdDescr, File pictureFile, Integer frameOrigin) throws GenericException {
        // The next picture id is computed before the size check, so that query runs even for a
        // file that is then refused; every failure, the size refusal included, leaves this method
        // as a GenericException through the catch clauses below.
        try {
            // The id is one more than the highest ID_PHOTO of this description, so pictures are
            // numbered per description rather than across all descriptions.
            Double dblPictureID = newPictureID(stdDescr);
            // Pictures larger than this are rejected
            if (pictureFile.length() > 2148576L) {
                // This runtime exception marks the size refusal; the catch-all clause below wraps
                // it, so callers see a GenericException with it as the cause. Example: a file of
                // 2148577 bytes is refused, one of exactly 2148576 bytes goes on.
                throw new BufferOverflowException();
            }
            // Delegates with a null new name, so the stored description becomes the file name
            // without its suffix.
            return addPicture(stdDescr, pictureFile, dblPictureID, frameOrigin);
        } catch (SQLException ex) {
            // The SQL failure of the id query is wrapped with its own message, keeping the
            // original exception as the cause.
            throw new GenericException(ex.getMessage(), ex);
        } catch (Exception ex) {
            // Catches every other exception, including the size refusal and any GenericException
            // thrown by the overload, and wraps it once more with the same message.
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    /**
     * Same steps as the three-argument addPicture, except that a non-blank newFileName becomes the
     * stored description instead of the file name.
     */
    @Override
    public Picture addPicture(StandardDescription stdDescr, File pictureFile, Integer frameOrigin, String newFileName) throws GenericException {
        try {
            Double dblPictureID = newPictureID(stdDescr);
            if (pictureFile.length() > 2148576L) {
                throw new BufferOverflowException();
            }
            // A null or blank newFileName falls back to the file name without its suffix inside
            // the overload.
            return addPicture(stdDescr, pictureFile, dblPictureID, frameOrigin, newFileName);
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (Exception ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    @Override
    public boolean addThinPicture(StandardDescription stdDescr, File pictureFile) throws GenericException, SessionException {
        // Any earlier thin picture of this description is deleted first; the new one is then
        // stored under the next free id with THIN_PICTURE_ID as its origin frame, which is how
        // getThinPicture and removeThinPicture find it again.
        try {
            // Deleting before the id is computed means the new id is derived from the rows left
            // after the old thin picture is gone.
            removeThinPicture(stdDescr);
            Double dblPictureID = newPictureID(stdDescr);
            if (pictureFile.length() > 2148576L) {
                // Only SQLException and NamingException are caught here, so the size refusal
                // reaches the caller as the runtime BufferOverflowException itself, after the old
                // thin picture has already been deleted.
                throw new BufferOverflowException();
            }
            addPicture(stdDescr, pictureFile, dblPictureID, THIN_PICTURE_ID);
            // True on any normal completion; failures come out as exceptions rather than as false.
            return true;
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    @Override
    public Picture getPictureByID(StandardDescription stdDescr, Double pictureId) throws GenericException, SQLException, NamingException, SessionException {
        // A description without an ID yields a null idDescr, which the overload unboxes for
        // setDouble and so fails with NullPointerException.
        Double idDescr = getDescriptionId(stdDescr);
        Picture picture = getPictureByID(idDescr, pictureId);
        return picture;
    }

    @Override
    public Picture getPictureByID(Double idDescr, Double pictureId) throws GenericException, SQLException, NamingException, SessionException {
        Connection connData = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        Picture picture = null;
        try {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
            String strQuery =
                    ""
                    + "SELECT DS_DESCRIPTION, AC_SUFFIX"
                    + " FROM PHOTO_DESCRIPTION"
                    + " WHERE ID_DESCR = ?"
                    + " AND ID_PHOTO = ?"
                    + "";
            pstmt = connData.prepareStatement(strQuery);
            pstmt.setDouble(1, idDescr);
            pstmt.setDouble(2, pictureId);
            rs = pstmt.executeQuery();
            // Only the two text columns are read here; the image and thumbnail bytes stay in the
            // table until loadPictureImageIcon or loadThumbnailImageIcon is called.
            String strSuffix = null, strDescription = null;
            while (rs.next()) {
                strDescription = rs.getString("DS_DESCRIPTION");
                strSuffix = rs.getString("AC_SUFFIX");
                // Shapes and notes are filled from separate queries, each opening its own
                // connection while this result set is still open.
                picture = CommonDataModelFactory.getModelFactory().newPicture(pictureId, strSuffix, strDescription, this.sessionID);
                picture.setShapes(getPictureShapes(idDescr, pictureId));
                picture.setNotes(getPictureNotes(idDescr, picture.getPictureID()));
                // The general annotation and purposes are loaded only when either of these two
                // configuration flags is set; otherwise they stay as newPicture left them.
                // getPictures, by contrast, loads them unconditionally.
                if (SystemConfigImpl.getInstance(sessionID).isHardledge() || SystemConfigImpl.getInstance(sessionID).isPetroledge()) {
                    picture.setGeneralAnnotation(getPictureGeneralAnnotation(idDescr, pictureId));
                    picture.setPurposes(getPicturePurposes(idDescr, pictureId));
                }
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
    public String getPictureNotes(StandardDescription stdDescr, Picture picture) throws SQLException, NamingException {
        // The picture must not be null, since its id selects the row; the description is resolved
        // by getDescriptionId.
        final Double idDescr = getDescriptionId(stdDescr);
        return getPictureNotes(idDescr, picture.getPictureID());
    }

    /**
     * Reads TX_NOTE for one picture and returns null both when the row is missing and when the
     * column is NULL, so a caller cannot tell these two cases apart.
     */
    protected String getPictureNotes(Double idDescr, Double pictureId) throws SQLException, NamingException {
        Connection connData = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        String pictureNotes = null;
        try {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
            final String strQuery =
                    ""
                    + "SELECT TX_NOTE"
                    + " FROM PHOTO_DESCRIPTION"
                    + " WHERE ID_DESCR = ?"
                    + " AND ID_PHOTO = ?";
            pstmt = connData.prepareStatement(strQuery);
            pstmt.setDouble(1, idDescr);
            pstmt.setDouble(2, pictureId);
            rs = pstmt.executeQuery();
            if (rs.next()) {
                pictureNotes = rs.getString("TX_NOTE");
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
        return pictureNotes;
    }

    @Override
    public Collection<Shape> getPictureShapes(StandardDescription stdDescr, Picture picture) throws SQLException, NamingException {
        // Resolves the description and delegates; the shapes are read fresh from the table, not
        // taken from the picture object.
        Double idDescr = getDescriptionId(stdDescr);
        Collection<Shape> picturesShapes = getPictureShapes(idDescr, picture.getPictureID());
        return picturesShapes;
    }

    /**
     * Rebuilds the drawn shapes of one picture in ID_SHAPE order, which matches the 1..n numbering
     * written by updatePictureShapes and savePhotoShapes, so the list comes back in the order it
     * was saved. DS_TAG chooses which columns are meaningful; a row whose tag is none of the four
     * constants is skipped without error.
     */
    protected Collection<Shape> getPictureShapes(Double idDescr, Double pictureId) throws SQLException, NamingException {
        Connection connData = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;

        try {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
            final String strQuery =
                    ""
                    + "SELECT *"
                    + " FROM PHOTO_SHAPE"
                    + " WHERE ID_DESCR = ? AND ID_PHOTO = ? ORDER BY ID_SHAPE"
                    + "";
            pstmt = connData.prepareStatement(strQuery);
            pstmt.setDouble(1, idDescr);
            pstmt.setDouble(2, pictureId);
            rs = pstmt.executeQuery();
            Collection<Shape> lstShapes = new LinkedList<Shape>();
            // The three helper DAOs are looked up once per call, before the loop, and reused for
            // every row.
            final ShapeLabelDAO shpLblDAO = DataModelDAOFactory.getDAOFactory(Integer.valueOf(IKnowledgeBase.ROCK_CLASS_ALL), dbAltConn, this.sessionID).getShapeLabelDAO(this.sessionID);
            final RGBColorDAO rgbColorDAO = DataModelDAOFactory.getDAOFactory(Integer.valueOf(IKnowledgeBase.ROCK_CLASS_ALL), dbAltConn, this.sessionID).getRGBColorDAO(this.sessionID);
            final PictureShapeAnnotationDAO psaDAO = DataModelDAOFactory.getDAOFactory(Integer.valueOf(IKnowledgeBase.ROCK_CLASS_ALL), dbAltConn, this.sessionID).getPictureShapeAnnotationDAO(this.sessionID);
            OntologyDefinedValueString odvShapeLabel = null, odvRGBColor = null;
            // Subtitles are kept for exactly these two locales; the en-US text puts the color name
            // before the shape name, the pt-BR text puts the shape name before the color name.
            final Locale locENUS = new Locale("en", "us");
            final Locale locPTBR = new Locale("pt", "br");
            Map<Locale, String> shapeSubtitle = null;
            while (rs.next()) {
                // Example: a row with DS_TAG 2 goes to the POLYGON case, which reads color and
                // stroke from this row and the vertices from PHOTO_RPOINT through loadPolygon.
                int tag = rs.getInt("DS_TAG");
                Integer idShape = rs.getInt("ID_SHAPE");
                int x1, y1, x2, y2, rgb, strokeWidth, fontSize;
                String text, fontFamily;
                switch (tag) {
                    case ARROW:
                        x1 = rs.getInt("NR_X");
                        y1 = rs.getInt("NR_Y");
                        x2 = rs.getInt("NR_X2");
                        y2 = rs.getInt("NR_Y2");
                        // ID_RGB holds the packed value written by Color.getRGB; new Color(int)
                        // restores red, green and blue and ignores the alpha bits, so the rebuilt
                        // color is opaque.
                        rgb = rs.getInt("ID_RGB");
                        strokeWidth = rs.getInt("NR_STROKE_WIDTH");
                        AnnotatedArrow arrow = new AnnotatedArrow(pictureId, idShape, x1, y1, x2, y2, new Color(rgb), strokeWidth);
                        // The shape label is looked up by the tag itself as a Double, so tag 0
                        // gives the label stored for arrows; the color name is looked up by the
                        // same packed value that was stored.
                        odvShapeLabel = shpLblDAO.getShapeLabel(Double.valueOf(tag));
                        arrow.setLabel(odvShapeLabel);
                        odvRGBColor = rgbColorDAO.getRGBColor(Double.valueOf(rgb));
                        shapeSubtitle = new HashMap<Locale, String>();
                        // String.valueOf turns a null value from getValue into the text null
                        // rather than failing, so a missing translation shows up inside the
                        // subtitle.
                        shapeSubtitle.put(locENUS, String.valueOf(odvRGBColor.getValue(locENUS)) + " " + String.valueOf(odvShapeLabel.getValue(locENUS)));
                        shapeSubtitle.put(locPTBR, String.valueOf(odvShapeLabel.getValue(locPTBR)) + " " + String.valueOf(odvRGBColor.getValue(locPTBR)));
                        arrow.setShapeSubtitleIdentifier(shapeSubtitle);
                        // Annotations attached to this shape are loaded by the annotation DAO only
                        // after the shape object exists, keyed by the description id and the
                        // shape.
                        psaDAO.loadShapeAnnotation(idDescr, arrow);
                        lstShapes.add(arrow);
                        break;
                    case LABEL:
                        x1 = rs.getInt("NR_X");
                        y1 = rs.getInt("NR_Y");
                        // For a label the stored text is both its content and, below, its subtitle
                        // in both locales; no color name is looked up for labels.
                        text = rs.getString("DS_TEXT");
                        rgb = rs.getInt("ID_RGB");
                        strokeWidth = rs.getInt("NR_STROKE_WIDTH");
                        fontFamily = rs.getString("DS_FONT");
                        fontSize = rs.getInt("NR_SIZE_FONT");
                        // The font is rebuilt from family and size only, always with Font.PLAIN,
                        // since style is not stored.
                        AnnotatedLabel label = new AnnotatedLabel(pictureId, idShape, x1, y1, text, new Font(fontFamily, Font.PLAIN, fontSize), new Color(rgb), strokeWidth);
                        odvShapeLabel = shpLblDAO.getShapeLabel(Double.valueOf(tag));
                        label.setLabel(odvShapeLabel);
                        shapeSubtitle = new HashMap<Locale, String>();
                        shapeSubtitle.put(locENUS, text);
                        shapeSubtitle.put(locPTBR, text);
                        label.setShapeSubtitleIdentifier(shapeSubtitle);
                        psaDAO.loadShapeAnnotation(idDescr, label);
                        lstShapes.add(label);
                        break;
                    case POLYGON:
                        rgb = rs.getInt("ID_RGB");
                        strokeWidth = rs.getInt("NR_STROKE_WIDTH");
                        // Polygon rows carry only color and stroke here; the vertices come from a
                        // separate query on another connection, one query per polygon.
                        AnnotatedPolygon polygon = loadPolygon(idDescr, pictureId, idShape, rgb, strokeWidth);
                        odvShapeLabel = shpLblDAO.getShapeLabel(Double.valueOf(tag));
                        polygon.setLabel(odvShapeLabel);
                        odvRGBColor = rgbColorDAO.getRGBColor(Double.valueOf(rgb));
                        shapeSubtitle = new HashMap<Locale, String>();
                        shapeSubtitle.put(locENUS, String.valueOf(odvRGBColor.getValue(locENUS)) + " " + String.valueOf(odvShapeLabel.getValue(locENUS)));
                        shapeSubtitle.put(locPTBR, String.valueOf(odvShapeLabel.getValue(locPTBR)) + " " + String.valueOf(odvRGBColor.getValue(locPTBR)));
                        polygon.setShapeSubtitleIdentifier(shapeSubtitle);
                        psaDAO.loadShapeAnnotation(idDescr, polygon);
                        lstShapes.add(polygon);
                        break;
                    case MEASURE_BAR:
                        // Measure bars are rebuilt from NR_X, NR_X2, NR_Y and the text; NR_Y2 is
                        // not read, and no label, subtitle or annotations are loaded for this
                        // type.
                        x1 = rs.getInt("NR_X");
                        y1 = rs.getInt("NR_Y");
                        x2 = rs.getInt("NR_X2");
                        text = rs.getString("DS_TEXT");
                        rgb = rs.getInt("ID_RGB");
                        strokeWidth = rs.getInt("NR_STROKE_WIDTH");
                        fontFamily = rs.getString("DS_FONT");
                        fontSize = rs.getInt("NR_SIZE_FONT");
                        // The constructor takes x1, x2 and then y1, an argument order unlike the
                        // arrow's x1, y1, x2, y2.
                        AnnotatedMeasureBar measureBar = new AnnotatedMeasureBar(pictureId, idShape, x1, x2, y1, text, new Font(fontFamily, Font.PLAIN, fontSize), new Color(rgb), strokeWidth);
                        lstShapes.add(measureBar);
                        break;
                }
            }
            return lstShapes;
        } finally {
            if (rs != null) {
                rs.close();
            }
            if (pstmt != null) {
                pstmt.close();
            }
            ConnectionHelper.requestClose(connData, sessionID);
        }
    }

    @Override
    public List<Picture> getPictures(StandardDescription stdDescr, Integer frame, Locale loc) throws Exception {
        // The locale is not used; the result is the same as the two-argument call.
        return getPictures(stdDescr, frame);
    }

    @Override
    public List<Picture> getPictures(StandardDescription stdDescr, Integer frame) throws Exception, NamingException {
        Double idDescr = getDescriptionId(stdDescr);
        List<Picture> lstPictures = getPictures(idDescr, frame);
        // Each returned picture gets the given description as its parent, which the id-based
        // overload cannot set because it only knows the numeric id.
        for (Picture pict : lstPictures) {
            pict.setParent(stdDescr);
        }
        return lstPictures;
    }

    /**
     * Loads every picture of a description from one origin frame, each fully populated with
     * shapes, notes, general annotation and purposes, so each picture costs several further
     * queries and connections.
     */
    protected List<Picture> getPictures(Double idDescr, Integer frame) throws Exception, NamingException {
        Connection connData = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        List<Picture> lstPictures = new ArrayList<Picture>();
        try {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);

            // A null description id yields an empty list; the connection already requested is
            // still released by the finally block.
            if (idDescr == null) {
                return lstPictures;
            }

            String strQuery =
                    ""
                    + "SELECT ID_PHOTO, DS_DESCRIPTION, AC_SUFFIX"
                    + " FROM PHOTO_DESCRIPTION"
                    + " WHERE ID_DESCR = ?"
                    + " AND ID_ORIGIN = %1"
                    + "";
            // For the identification GUI, the pictures without an origin frame are selected.
            if (frame.intValue() == IDENTIFICATION_GUI_ID.intValue()) {
                // Example: when frame equals IDENTIFICATION_GUI_ID the condition becomes ID_ORIGIN
                // IS NULL, matching pictures added with a null frameOrigin; with frame 4 it
                // becomes ID_ORIGIN = 4. frame must not be null, since intValue is called on it.
                strQuery = strQuery.replaceAll("= %1", "IS NULL");
            } else {
                // The frame number is written into the SQL text as an integer literal from
                // intValue, not bound as a parameter; only the description id is bound.
                strQuery = strQuery.replaceAll("%1", String.valueOf(frame.intValue()));
            }
            pstmt = connData.prepareStatement(strQuery);
            pstmt.setDouble(1, idDescr);
            rs = pstmt.executeQuery();
            String strSuffix = null;
            String strDescription = null;
            while (rs.next()) {
                // The picture id is read as a double, unlike copyPictures, which reads the same
                // column with getInt.
                Double dblPictureID = rs.getDouble("ID_PHOTO");
                strDescription = rs.getString("DS_DESCRIPTION");
                strSuffix = rs.getString("AC_SUFFIX");
                Picture picture = CommonDataModelFactory.getModelFactory().newPicture(dblPictureID, strSuffix, strDescription, this.sessionID);
                Double pictureId = picture.getPictureID();
                picture.setShapes(getPictureShapes(idDescr, pictureId));
                picture.setNotes(getPictureNotes(idDescr, pictureId));
                picture.setGeneralAnnotation(getPictureGeneralAnnotation(idDescr, pictureId));
                picture.setPurposes(getPicturePurposes(idDescr, pictureId));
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
    public IIxtedorImage getThinPicture(StandardDescription stdDescr) throws GenericException {
        // A description without an ID gives a null id, which fails when the overload binds it with
        // setDouble.
        Double idDescr = getDescriptionId(stdDescr);
        IIxtedorImage thinPicture = getThinPicture(idDescr);
        return thinPicture;
    }

    /**
     * Returns null when the description has no row whose ID_ORIGIN equals THIN_PICTURE_ID; if
     * several exist, the first row the database returns is used.
     */
    protected IIxtedorImage getThinPicture(Double idDescr) throws GenericException {
        Connection connData = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        ImageIconIxtedor thinImageIcon = null;
        try {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
            String strQuery = "SELECT MN_PHOTO FROM PHOTO_DESCRIPTION WHERE ID_DESCR = ? AND ID_ORIGIN = ?";
            pstmt = connData.prepareStatement(strQuery);
            pstmt.setDouble(1, idDescr);
            pstmt.setInt(2, THIN_PICTURE_ID);
            rs = pstmt.executeQuery();
            if (rs.next()) {
                // The binary stream is fully read into the icon while the result set is still
                // open, before the finally block closes it.
                thinImageIcon = ImageHelper.getImageIcon(new BufferedInputStream(rs.getBinaryStream("MN_PHOTO")));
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
                // A failure while closing is also wrapped; thrown from finally, it replaces any
                // exception already on its way out.
                throw new GenericException(ex.getMessage(), ex);
            }
            ConnectionHelper.requestClose(connData, sessionID);
        }
        return thinImageIcon;
    }

    @Override
    public void loadPictureImageIcon(StandardDescription stdDescr, Picture picture) throws GenericException {
        Connection connData = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
            // The description code is read directly from stdDescr.getID(), so unlike
            // getDescriptionId this fails when the ID is missing.
            double intDescrID = stdDescr.getID().getCode();
            String strQuery =
                    ""
                    + "SELECT MN_PHOTO"
                    + " FROM PHOTO_DESCRIPTION"
                    + " WHERE ID_DESCR = ? AND ID_PHOTO = ?"
                    + "";
            pstmt = connData.prepareStatement(strQuery);
            pstmt.setDouble(1, intDescrID);
            // The picture id is bound as an int, so a fractional id is truncated: 3.0 is bound as
            // 3, while the readers bind it as a double.
            pstmt.setInt(2, picture.getPictureID().intValue());
            rs = pstmt.executeQuery();
            // When no row matches, the picture's image icon is left unchanged.
            if (rs.next()) {
                picture.setPictureImageIcon(ImageHelper.getImageIcon(new BufferedInputStream(rs.getBinaryStream("MN_PHOTO"))));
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
            ConnectionHelper.requestClose(connData, sessionID);
        }
    }

    @Override
    public void loadThumbnailImageIcon(StandardDescription stdDescr, Picture picture) throws GenericException {
        Connection connData = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
            double intDescrID = stdDescr.getID().getCode();
            String strQuery =
                    ""
                    + "SELECT MM_THUMBNAIL"
                    + " FROM PHOTO_DESCRIPTION"
                    + " WHERE ID_DESCR = ? AND ID_PHOTO = ?"
                    + "";
            pstmt = connData.prepareStatement(strQuery);
            pstmt.setDouble(1, intDescrID);
            pstmt.setInt(2, picture.getPictureID().intValue());
            rs = pstmt.executeQuery();
            if (rs.next()) {
                // When no row matches, the picture's thumbnail icon is left unchanged.
                picture.setThumbnailImageIcon(ImageHelper.getImageIcon(new BufferedInputStream(rs.getBinaryStream("MM_THUMBNAIL"))));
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
            ConnectionHelper.requestClose(connData, sessionID);
        }
    }

    @Override
    public Collection<OntologyDefinedValueString> getPicturePurposes(StandardDescription stdDescr, Picture picture) throws GenericException {
        try {
            // SQL, naming and session failures from resolving the purposes are all rewrapped as
            // GenericException.
            Double idDescr = getDescriptionId(stdDescr);
            Double pictureId = picture.getPictureID();
            return getPicturePurposes(idDescr, pictureId);
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (SessionException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    /**
     * Purposes are kept by the meta-model purpose DAO, not in the picture tables; this method only
     * forwards the two ids to it.
     */
    protected Collection<OntologyDefinedValueString> getPicturePurposes(Double idDescr, Double pictureId) throws NamingException, SQLException, SessionException, GenericException {
        MetaPicturePurposeDAO metaPurposeDAO = MetaModelDAOFactory.getDAOFactory(Integer.valueOf(IKnowledgeBase.ROCK_CLASS_ALL), dbAltConn, this.sessionID).getPhotoPurposeDAO();
        return metaPurposeDAO.getPicturePurposes(idDescr, pictureId);
    }

    @Override
    public void removePicture(StandardDescription stdDescr, Picture picture) throws GenericException {
        // The picture must not be null; only its id is used to find the rows.
        Double idDescr = getDescriptionId(stdDescr);
        Double pictureId = picture.getPictureID();

        removePicture(idDescr, pictureId);
    }

    /**
     * Clears the STAGE_POINT references of the picture before deleting its PHOTO_DESCRIPTION row,
     * so stage points of this description that pointed at the picture are left with NULL instead
     * of an id that no longer exists. This method touches these two tables only.
     */
    protected void removePicture(Double idDescr, Double pictureId) throws GenericException {
        Connection connData = null;
        PreparedStatement pstmt = null;
        try {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
            String strQuery =
                    ""
                    + "UPDATE STAGE_POINT"
                    + " SET ID_PHOTO = NULL"
                    + " WHERE ID_DESCR = ?"
                    + " AND ID_PHOTO = ?";
            pstmt = connData.prepareStatement(strQuery);
            pstmt.setDouble(1, idDescr);
            pstmt.setDouble(2, pictureId);
            pstmt.executeUpdate();
            // The first statement is closed before the variable is reused, because the finally
            // block can only close the last one assigned.
            pstmt.close();
            strQuery =
                    ""
                    + "DELETE FROM PHOTO_DESCRIPTION"
                    + " WHERE ID_DESCR = ?"
                    + " AND ID_PHOTO = ?";
            pstmt = connData.prepareStatement(strQuery);
            pstmt.setDouble(1, idDescr);
            pstmt.setDouble(2, pictureId);
            // Deleting a pair that does not exist changes no rows and raises no error.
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

    @Override
    public boolean removeThinPicture(StandardDescription stdDescr) throws GenericException {
        // A description without an ID gives a null id, which fails when it is bound with
        // setDouble.
        Double idDescr = getDescriptionId(stdDescr);
        return removeThinPicture(idDescr);
    }

    /**
     * Deletes every row of the description whose origin is THIN_PICTURE_ID and returns true
     * whether or not any row matched; errors surface as GenericException, never as false.
     */
    protected boolean removeThinPicture(Double idDescr) throws GenericException {
        Connection connData = null;
        PreparedStatement pstmt = null;
        boolean success = false;
        try {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
            String strDeleteQuery =
                    ""
                    + "DELETE FROM PHOTO_DESCRIPTION"
                    + " WHERE ID_DESCR = ?"
                    + " AND ID_ORIGIN = ?"
                    + "";
            pstmt = connData.prepareStatement(strDeleteQuery);
            pstmt.setDouble(1, idDescr);
            pstmt.setInt(2, THIN_PICTURE_ID);
            pstmt.executeUpdate();
            success = true;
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
        return success;
    }

    @Override
    public void updatePictureDescription(StandardDescription stdDescr, Picture picture, String newDescription) throws SQLException, NamingException {
        Double idDescr = getDescriptionId(stdDescr);
        Double pictureId = picture.getPictureID();
        updatePictureDescription(idDescr, pictureId, newDescription);
    }

    /**
     * Changes only DS_DESCRIPTION; when the pair has no row, no row is updated and no error is
     * raised.
     */
    protected void updatePictureDescription(Double idDescr, Double pictureId, String newDescription) throws SQLException, NamingException {
        Connection connData = null;
        PreparedStatement pstmt = null;
        try {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
            String strUpdateQuery =
                    ""
                    + "UPDATE PHOTO_DESCRIPTION"
                    + " SET DS_DESCRIPTION = ?"
                    + " WHERE ID_DESCR = ?"
                    + " AND ID_PHOTO = ?"
                    + "";
            pstmt = connData.prepareStatement(strUpdateQuery);
            pstmt.setString(1, newDescription);
            pstmt.setDouble(2, idDescr);
            pstmt.setDouble(3, pictureId);
            pstmt.executeUpdate();
        } finally {
            if (pstmt != null) {
                pstmt.close();
            }
            ConnectionHelper.requestClose(connData, sessionID);
        }
    }

    @Override
    public void updatePictureNotes(StandardDescription stdDescr, Picture picture, String newNotes) throws SQLException, NamingException {
        Double idDescr = getDescriptionId(stdDescr);
        Double pictureId = picture.getPictureID();
        updatePictureNotes(idDescr, pictureId, newNotes);
    }

    /**
     * Changes only TX_NOTE, the column getPictureNotes reads; a null newNotes is bound with
     * setString and the outcome is left to the driver.
     */
    protected void updatePictureNotes(Double idDescr, Double pictureId, String newNotes) throws SQLException, NamingException {
        Connection connData = null;
        PreparedStatement pstmt = null;
        try {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
            String strQuery =
                    ""
                    + "UPDATE PHOTO_DESCRIPTION"
                    + " SET TX_NOTE = ?"
                    + " WHERE ID_DESCR = ?"
                    + " AND ID_PHOTO = ?"
                    + "";

            pstmt = connData.prepareStatement(strQuery);
            pstmt.setString(1, newNotes);
            pstmt.setDouble(2, idDescr);
            pstmt.setDouble(3, pictureId);
            pstmt.executeUpdate();
        } finally {
            if (pstmt != null) {
                pstmt.close();
            }
            ConnectionHelper.requestClose(connData, sessionID);
        }
    }

    @Override
    public void updatePictureShapes(StandardDescription stdDescr, Picture picture, Collection<Shape> shapes) throws SQLException, NamingException {
        Double idDescr = getDescriptionId(stdDescr);
        Double pictureId = picture.getPictureID();
        updatePictureShapes(idDescr, pictureId, shapes);
    }

    /**
     * Replaces all shapes of a picture: the existing PHOTO_SHAPE and PHOTO_RPOINT rows are
     * deleted, then each shape is inserted with ID_SHAPE numbered from 1 in collection order. Rows
     * in PHOTO_SHAPE_ANNOTATION are not touched; updatePictureAnnotatedShapes writes those with
     * the same numbering.
     */
    protected void updatePictureShapes(Double idDescr, Double pictureId, Collection<Shape> shapes) throws SQLException, NamingException {
        Connection connData = null;
        PreparedStatement pstmt = null;
        try {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
            String strQuery = ""
                    + "DELETE FROM PHOTO_SHAPE"
                    + " WHERE ID_DESCR = ?"
                    + " AND ID_PHOTO = ?"
                    + "";
            pstmt = connData.prepareStatement(strQuery);
            pstmt.setDouble(1, idDescr);
            pstmt.setDouble(2, pictureId);
            pstmt.executeUpdate();
            pstmt.close();
            strQuery = ""
                    + "DELETE FROM PHOTO_RPOINT"
                    + " WHERE ID_DESCR = ?"
                    + " AND ID_PHOTO = ?";
            pstmt = connData.prepareStatement(strQuery);
            pstmt.setDouble(1, idDescr);
            pstmt.setDouble(2, pictureId);
            // Vertices are removed along with their shapes so that reinserting a polygon under a
            // reused shape id starts from no points.
            pstmt.executeUpdate();
            pstmt.close();
            strQuery = ""
                    + "INSERT INTO PHOTO_SHAPE"
                    + " ("
                    + "ID_DESCR"
                    + ", ID_PHOTO"
                    + ", ID_SHAPE"
                    + ", DS_TAG"
                    + ", DS_TEXT"
                    + ", NR_X"
                    + ", NR_Y"
                    + ", NR_X2"
                    + ", NR_Y2"
                    + ", ID_RGB"
                    + ", NR_STROKE_WIDTH"
                    + ", DS_FONT"
                    + ", NR_SIZE_FONT"
                    + ") VALUES ("
                    + "?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?"
                    + ")";
            // Description and picture ids are bound once for the whole loop; only parameters 3 to
            // 13 are reset per shape, and each branch sets all of them, so no value carries over
            // from the previous shape.
            pstmt = connData.prepareStatement(strQuery);
            pstmt.setDouble(1, idDescr);
            pstmt.setDouble(2, pictureId);
            int id = 1;
            // A null shapes collection leaves the picture with no shapes and no vertices, because
            // the deletes above have already run.
            if (shapes != null) {
                for (Shape shape : shapes) {
                    // The instanceof tests run in this order; a shape matching none is not written
                    // but still consumes an id. Example: arrow, unrecognized shape, label are
                    // stored with ids 1 and 3.
                    if (shape instanceof Arrow) {
                        Arrow arrow = (Arrow) shape;
                        pstmt.setInt(3, id);
                        pstmt.setInt(4, ARROW);
                        pstmt.setNull(5, java.sql.Types.VARCHAR);
                        pstmt.setInt(6, arrow.getX());
                        pstmt.setInt(7, arrow.getY());
                        pstmt.setInt(8, arrow.getX2());
                        pstmt.setInt(9, arrow.getY2());
                        // Color is stored packed via getRGB, the form getPictureShapes turns back
                        // into a Color.
                        pstmt.setInt(10, arrow.getColor().getRGB());
                        pstmt.setInt(11, arrow.getStrokeWidth());
                        pstmt.setNull(12, java.sql.Types.VARCHAR);
                        pstmt.setNull(13, java.sql.Types.INTEGER);
                        pstmt.executeUpdate();
                    } else if (shape instanceof Label) {
                        Label label = (Label) shape;
                        pstmt.setInt(3, id);
                        pstmt.setInt(4, LABEL);
                        pstmt.setString(5, label.getText());
                        pstmt.setInt(6, label.getX());
                        pstmt.setInt(7, label.getY());
                        // Columns this type does not use are set to SQL NULL explicitly, since a
                        // prepared parameter keeps its last value between executions.
                        pstmt.setNull(8, java.sql.Types.INTEGER);
                        pstmt.setNull(9, java.sql.Types.INTEGER);
                        pstmt.setInt(10, label.getColor().getRGB());
                        pstmt.setInt(11, label.getStrokeWidth());
                        pstmt.setString(12, label.getFont().getFamily());
                        pstmt.setInt(13, label.getFont().getSize());
                        pstmt.executeUpdate();
                    } else if (shape instanceof MeasureBar) {
                        MeasureBar measureBar = (MeasureBar) shape;
                        pstmt.setInt(3, id);
                        pstmt.setInt(4, MEASURE_BAR);
                        pstmt.setString(5, measureBar.getText());
                        pstmt.setInt(6, measureBar.getX());
                        pstmt.setInt(7, measureBar.getY());
                        pstmt.setInt(8, measureBar.getX2());
                        pstmt.setNull(9, java.sql.Types.INTEGER);
                        pstmt.setInt(10, measureBar.getColor().getRGB());
                        pstmt.setInt(11, measureBar.getStrokeWidth());
                        pstmt.setString(12, measureBar.getFont().getFamily());
                        pstmt.setInt(13, measureBar.getFont().getSize());
                        pstmt.executeUpdate();
                    } else if (shape instanceof Polygon) {
                        Polygon polygon = (Polygon) shape;
                        pstmt.setInt(3, id);
                        pstmt.setInt(4, POLYGON);
                        pstmt.setNull(5, java.sql.Types.VARCHAR);
                        pstmt.setInt(6, polygon.getX());
                        pstmt.setInt(7, polygon.getY());
                        pstmt.setNull(8, java.sql.Types.INTEGER);
                        pstmt.setNull(9, java.sql.Types.INTEGER);
                        pstmt.setInt(10, polygon.getColor().getRGB());
                        pstmt.setInt(11, polygon.getStrokeWidth());
                        pstmt.setNull(12, java.sql.Types.VARCHAR);
                        pstmt.setNull(13, java.sql.Types.INTEGER);
                        pstmt.executeUpdate();
                        // Vertices are written only after the polygon's own row, under the same
                        // shape id, through a separate connection opened by savePolygonPoints.
                        savePolygonPoints(polygon, idDescr.doubleValue(), pictureId, id);
                    }
                    id++;
                }
            }
        } finally {
            if (pstmt != null) {
                pstmt.close();
            }
            ConnectionHelper.requestClose(connData, sessionID);
        }
    }

    @Override
    public void updatePictureAnnotatedShapes(StandardDescription stdDescr, Picture picture, Collection<Shape> colShapes) throws SQLException, NamingException {
        Double idDescr = getDescriptionId(stdDescr);
        Double pictureId = picture.getPictureID();
        updatePictureAnnotatedShapes(idDescr, pictureId, colShapes);
    }

    /**
     * Gives each shape the picture id and a shape id from 1 in iteration order, the same numbering
     * updatePictureShapes writes, then saves the annotations of shapes whose annotation collection
     * is not null. Every element must be an AnnotatedShape, or the cast throws ClassCastException.
     * Nothing in PHOTO_SHAPE is written here; annotations are matched to shape rows only through
     * these ids.
     */
    protected void updatePictureAnnotatedShapes(Double idDescr, Double pictureId, Collection<Shape> colShapes) throws SQLException, NamingException {
        final PictureShapeAnnotationDAO photoShapeAnnotDAO = DataModelDAOFactory.getDAOFactory(Integer.valueOf(IKnowledgeBase.ROCK_CLASS_ALL), dbAltConn, this.sessionID).getPictureShapeAnnotationDAO(this.sessionID);
        int i = 0;

        if (colShapes != null) {
            for (Shape shp : colShapes) {
                // The counter advances for every shape, so the ids match the stored rows only when
                // iteration order is the same as when the shapes were saved.
                i++;
                ((AnnotatedShape) shp).setParentId(pictureId);
                ((AnnotatedShape) shp).setIdShape(i);
            }

            if (colShapes != null && colShapes.size() > 0) {
                for (Shape shape : colShapes) {
                    if (((AnnotatedShape) shape).getAnnotations() != null) {
                        photoShapeAnnotDAO.saveAnnotatedShape(idDescr, (AnnotatedShape) shape);
                    }
                }
            }
        }
    }

    @Override
    public void updatePictureGeneralAnnotation(StandardDescription stdDescr, Picture photo, Collection<Annotation> annotations) throws SQLException, NamingException {
        Double idDescr = getDescriptionId(stdDescr);
        Double photoId = photo.getPictureID();
        updatePictureGeneralAnnotation(idDescr, photoId, annotations);
    }

    /**
     * Replaces the picture's general annotations: all existing rows are deleted, then each
     * annotation is inserted with ORDERING 1..n in collection order, which
     * getPictureGeneralAnnotation uses to return them in that order. A null or empty collection
     * simply clears them.
     */
    protected void updatePictureGeneralAnnotation(Double idDescr, Double pictureId, Collection<Annotation> annotations) throws SQLException, NamingException {
        Connection connData = null;
        PreparedStatement pstmt = null;
        try {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
            String strQuery = ""
                    + "DELETE FROM PHOTO_GENERAL_ANNOTA"
                    + " WHERE ID_PHOTO = ?"
                    + " AND ID_DESCR = ?";
            pstmt = connData.prepareStatement(strQuery);
            pstmt.setDouble(1, pictureId);
            pstmt.setDouble(2, idDescr);
            pstmt.executeUpdate();
            pstmt.close();
            if (annotations != null && annotations.size() > 0) {
                strQuery = "INSERT INTO PHOTO_GENERAL_ANNOTA (ID_ANNOTA, ID_PHOTO, ID_TERM, PETRO_ID, ORDERING, ID_DESCR) "
                        + "               VALUES (?, ?, ?, ?, ?, ?) ";
                pstmt = connData.prepareStatement(strQuery);
                // The picture id is bound once; the other five parameters are set on every pass.
                pstmt.setDouble(2, pictureId);
                int i = 1;
                for (Annotation annot : annotations) {
                    // A fresh ID_ANNOTA comes from the subclass for every row, so one picture's
                    // annotations never share an id within this call.
                    pstmt.setDouble(1, getNextGeneralAnnotationID());
                    pstmt.setDouble(3, annot.getOntoAttribute().getID());
                    // The value must be an OntologyDefinedValueIndex, or the cast throws; its
                    // index is stored as PETRO_ID, which the reader passes to getValueByID.
                    pstmt.setDouble(4, ((OntologyDefinedValueIndex) annot.getOntoValue()).getIndex().intValue());
                    pstmt.setInt(5, i);
                    pstmt.setDouble(6, idDescr);
                    pstmt.executeUpdate();
                    // The parent id is set only after the row is written, so an annotation whose
                    // insert fails keeps its old parent.
                    annot.setParentId(pictureId);
                    i++;
                }
                // The statement may be closed again in finally; closing an already closed JDBC
                // statement has no effect.
                pstmt.close();
            }
        } finally {
            if (pstmt != null) {
                pstmt.close();
            }
            ConnectionHelper.requestClose(connData, sessionID);
        }
    }

    @Override
    public void updateThumbnail(StandardDescription stdDescr, Picture picture, final BufferedImage bfrImage) throws GenericException, SessionException {
        Connection connData = null;
        PreparedStatement pstmt = null;
        try {
            // Regenerates the stored thumbnail from an in-memory image: the image is written as
            // JPEG to one temporary file, shrunk into a second by makeThumb, stored in
            // MM_THUMBNAIL, then read back to refresh the picture's thumbnail icon.
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
            double intDescrID = stdDescr.getID().getCode();
            File tmp = File.createTempFile("tmp", ".jpg");
            ImageIO.write(bfrImage, "jpg", tmp);
            // deleteOnExit covers the case where an exception skips the explicit delete calls at
            // the end of the method.
            tmp.deleteOnExit();
            File tmp2 = File.createTempFile("thumb", ".jpg");
            tmp2.deleteOnExit();
            // The thumbnail is bounded by intThumbWidth and intThumbHeight with the same factor as
            // when a picture is added, so replaced and original thumbnails are produced the same
            // way.
            ImageHelper.makeThumb(tmp, tmp2, intThumbWidth, intThumbHeight, 0.75F);
            String strQuery =
                    ""
                    + "UPDATE PHOTO_DESCRIPTION"
                    + " SET MM_THUMBNAIL = ?"
                    + " WHERE ID_DESCR = ? AND ID_PHOTO = ?"
                    + "";
            pstmt = connData.prepareStatement(strQuery);
            FileInputStream fistemp = new FileInputStream(tmp2);
            // The file length is cast to int; setBinaryStream with an int length reads that many
            // bytes from the stream.
            pstmt.setBinaryStream(1, fistemp, (int) (tmp2.length()));
            pstmt.setDouble(2, intDescrID);
            pstmt.setDouble(3, picture.getPictureID());
            pstmt.executeUpdate();
            pstmt.close();
            fistemp.close();
            fistemp = null;
            // The thumbnail file is opened a second time because the first stream was consumed by
            // the update; this read builds the icon put on the picture.
            fistemp = new FileInputStream(tmp2);
            final ImageIconIxtedor iconThumbnail = ImageHelper.getImageIcon(fistemp);
            fistemp.close();
            fistemp = null;
            picture.setThumbnailImageIcon(null);
            picture.setThumbnailImageIcon(iconThumbnail);
            tmp.delete();
            tmp2.delete();
            tmp = null;
            tmp2 = null;
            // pstmt is set to null after its close, so the finally block does not close it again.
            pstmt = null;
        } catch (IOException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (InterruptedException ex) {
            throw new GenericException(ex.getMessage(), ex);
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

    //<editor-fold defaultstate="collapsed" desc="Métodos Aulixiares">
    @Override
    public Picture addPicture(StandardDescription stdDescr, String fileGUID, String thumGUID, String documentName, String suffix, Integer frameOrigin) throws GenericException {
        // This overload, which takes stored file identifiers, always throws
        // UnsupportedOperationException.
        throw new UnsupportedOperationException("Not supported.");
    }

    /**
     * Same as the five-argument form with no new name, so the description is derived from the file
     * name.
     */
    protected Picture addPicture(StandardDescription stdDescr, File pictureFile, Double dblPictureID, Integer frameOrigin) throws GenericException, SessionException {
        return addPicture(stdDescr, pictureFile, dblPictureID, frameOrigin, null);
    }

    /**
     * Inserts a new PHOTO_DESCRIPTION row holding the raw file bytes, then stores a thumbnail made
     * from the same file in a second update, and finally builds the Picture object. No size check
     * is made here; the public add methods check before calling.
     */
    protected Picture addPicture(StandardDescription stdDescr, File pictureFile, Double dblPictureID, Integer frameOrigin, String newFileName) throws GenericException, SessionException {
        FileInputStream fileIn = null;
        Connection connData = null;
        PreparedStatement pstmt = null;
        try {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
            // The suffix comes from FileHelper and is stored as AC_SUFFIX, which the readers pass
            // to newPicture when rebuilding the picture.
            String strSuffix = FileHelper.getSuffix(pictureFile);
            String strDescription = newFileName;

            // Without a new name, the file name without its suffix is used
            if (strDescription == null || strDescription.trim().length() <= 0) {
                // Without a new name, the description is the file name up to its last dot:
                // "core.sample.jpg" becomes "core.sample". A name with no dot, "core", is kept
                // whole.
                int dot = pictureFile.getName().lastIndexOf(".");
                strDescription = dot < 0 ? pictureFile.getName() : pictureFile.getName().substring(0, dot);
            }

            double intDescrID = stdDescr.getID().getCode();
            String strQuery =
                    ""
                    + "INSERT INTO PHOTO_DESCRIPTION "
                    + "(ID_DESCR, ID_PHOTO, DS_DESCRIPTION, MN_PHOTO, AC_SUFFIX, ID_ORIGIN)"
                    + " VALUES (?, ?, ?, ?, ?, ?)"
                    + "";
            pstmt = connData.prepareStatement(strQuery);
            pstmt.setDouble(1, intDescrID);
            pstmt.setDouble(2, dblPictureID);
            pstmt.setString(3, strDescription);
            pstmt.setString(5, strSuffix);
            // A null origin is stored as SQL NULL, the value getPictures selects for the
            // identification screen.
            if (frameOrigin == null) {
                pstmt.setNull(6, java.sql.Types.INTEGER);
            } else {
                pstmt.setInt(6, frameOrigin);
            }
            fileIn = new FileInputStream(pictureFile);
            // The image parameter is bound last, once the stream is open; the whole file length is
            // sent, cast to int.
            pstmt.setBinaryStream(4, fileIn, (int) (pictureFile.length()));

            pstmt.executeUpdate();
            pstmt.close();
            File tmp = File.createTempFile("thumb", ".jpg");
            tmp.deleteOnExit();
            // makeThumb reads the original file on disk, not the bytes just stored, and writes
            // into the temporary file.
            ImageHelper.makeThumb(pictureFile, tmp, intThumbWidth, intThumbHeight, 0.75F);
            strQuery =
                    ""
                    + "UPDATE PHOTO_DESCRIPTION"
                    + " SET MM_THUMBNAIL = ?"
                    + " WHERE ID_DESCR = ? AND ID_PHOTO = ?"
                    + "";
            pstmt = connData.prepareStatement(strQuery);
            FileInputStream fistemp = new FileInputStream(tmp);
            pstmt.setBinaryStream(1, fistemp, (int) (tmp.length()));
            pstmt.setDouble(2, intDescrID);
            pstmt.setDouble(3, dblPictureID);
            // The thumbnail is set by an UPDATE on the row just inserted, keyed by the same
            // description code and picture id.
            pstmt.executeUpdate();
            pstmt.close();
            fistemp.close();
            tmp.delete();
            // The returned picture carries its parent description, unlike the ones built in
            // getPictureByID and the id-based getPictures.
            Picture savedPicture = CommonDataModelFactory.getModelFactory().newPicture(stdDescr, dblPictureID, strSuffix, strDescription, this.sessionID);
            // Purposes are saved only for these four application names, compared exactly and
            // case-sensitively; a null application name would fail at equals.
            if (SystemConfigImpl.getInstance(this.sessionID).getAppName().equals("hardledge")
                    || SystemConfigImpl.getInstance(this.sessionID).getAppName().equals("hardledge-i")
                    || SystemConfigImpl.getInstance(this.sessionID).getAppName().equals("hardledge-m")
                    || SystemConfigImpl.getInstance(this.sessionID).getAppName().equals("petroledge")) {
                final MetaPicturePurposeDAO metaPurposeDAO = MetaModelDAOFactory.getDAOFactory(Integer.valueOf(IKnowledgeBase.ROCK_CLASS_ALL), this.sessionID).getPhotoPurposeDAO();
                metaPurposeDAO.savePicturePurpose(stdDescr, savedPicture, savedPicture.getPurposes());
            }
            return savedPicture;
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
            // The finally block closes the statement, releases the connection and then closes the
            // file stream; an exception from these steps replaces any exception already in flight.
            try {
                if (pstmt != null) {
                    pstmt.close();
                }
                ConnectionHelper.requestClose(connData, sessionID);
                if (fileIn != null) {
                    fileIn.close();
                }
            } catch (IOException ex) {
                throw new GenericException(ex.getMessage(), ex);
            } catch (SQLException ex) {
                throw new GenericException(ex.getMessage(), ex);
            }
        }
    }

    @Override
    public void copyPictures(Double fromDescr, Double toDescr) throws GenericException {
        Connection connData = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
            String sqlQuery = "SELECT ID_PHOTO FROM PHOTO_DESCRIPTION WHERE ID_DESCR = ?";
            pstmt = connData.prepareStatement(sqlQuery);
            pstmt.setDouble(1, fromDescr);
            rs = pstmt.executeQuery();
            // Ids are read with getInt, so the copy works on whole-number photo ids.
            List<Integer> lstPicturesId = new ArrayList<Integer>();
            while (rs.next()) {
                lstPicturesId.add(rs.getInt("ID_PHOTO"));
            }
            // Closing the statement also closes its result set under JDBC rules, which is why the
            // ids are collected into a list first.
            pstmt.close();
            if (lstPicturesId.size() <= 0) {
                return;
            }
            // The target's points, shape annotations, shapes and general annotations are removed
            // before its descriptions, children before the rows they belong to.
            sqlQuery = "DELETE FROM PHOTO_RPOINT WHERE ID_DESCR = ?";
            pstmt = connData.prepareStatement(sqlQuery);
            pstmt.setDouble(1, toDescr);
            pstmt.executeUpdate();
            pstmt.close();
            sqlQuery = "DELETE FROM PHOTO_SHAPE_ANNOTATION WHERE ID_DESCR = ?";
            pstmt = connData.prepareStatement(sqlQuery);
            pstmt.setDouble(1, toDescr);
            pstmt.executeUpdate();
            pstmt.close();
            sqlQuery = "DELETE FROM PHOTO_SHAPE WHERE ID_DESCR = ?";
            pstmt = connData.prepareStatement(sqlQuery);
            pstmt.setDouble(1, toDescr);
            pstmt.executeUpdate();
            pstmt.close();
            sqlQuery = "DELETE FROM PHOTO_GENERAL_ANNOTA WHERE ID_DESCR = ?";
            pstmt = connData.prepareStatement(sqlQuery);
            pstmt.setDouble(1, toDescr);
            pstmt.executeUpdate();
            pstmt.close();
            sqlQuery = "DELETE FROM PHOTO_DESCRIPTION WHERE ID_DESCR = ?";
            pstmt = connData.prepareStatement(sqlQuery);
            pstmt.setDouble(1, toDescr);
            pstmt.executeUpdate();
            pstmt.close();
            // Example: a source with photos 1 and 2, where photo 1 has polygon shape 1 with three
            // vertices and one general annotation, gives target rows for photos 1 and 2, shape (1,
            // 1), points 1 to 3 and one general annotation with a new ID_ANNOTA.
            for (Integer i : lstPicturesId) {
                // Each copied column is a scalar subquery on the source row with the same
                // ID_PHOTO, so after the two target keys the twelve remaining parameters alternate
                // fromDescr and the photo id.
                sqlQuery =
                        ""
                        + "INSERT INTO PHOTO_DESCRIPTION"
                        + " ("
                        + "ID_DESCR"
                        + ", ID_PHOTO"
                        + ", DS_DESCRIPTION"
                        + ", MN_PHOTO"
                        + ", AC_SUFFIX"
                        + ", MM_THUMBNAIL"
                        + ", TX_NOTE"
                        + ", ID_ORIGIN"
                        + ") VALUES ("
                        + "?, ?"
                        + ", (SELECT DS_DESCRIPTION FROM PHOTO_DESCRIPTION WHERE ID_DESCR = ? AND ID_PHOTO=?)"
                        + ", (SELECT MN_PHOTO FROM PHOTO_DESCRIPTION WHERE ID_DESCR = ? AND ID_PHOTO=?)"
                        + ", (SELECT AC_SUFFIX FROM PHOTO_DESCRIPTION WHERE ID_DESCR = ? AND ID_PHOTO=?)"
                        + ", (SELECT MM_THUMBNAIL FROM PHOTO_DESCRIPTION WHERE ID_DESCR = ? AND ID_PHOTO=?)"
                        + ", (SELECT TX_NOTE FROM PHOTO_DESCRIPTION WHERE ID_DESCR = ? AND ID_PHOTO=?)"
                        + ", (SELECT ID_ORIGIN FROM PHOTO_DESCRIPTION WHERE ID_DESCR = ? AND ID_PHOTO=?)"
                        + ")";
                pstmt = connData.prepareStatement(sqlQuery);
                pstmt.setDouble(1, toDescr);
                pstmt.setInt(2, i);
                pstmt.setDouble(3, fromDescr);
                pstmt.setInt(4, i);
                pstmt.setDouble(5, fromDescr);
                pstmt.setInt(6, i);
                pstmt.setDouble(7, fromDescr);
                pstmt.setInt(8, i);
                pstmt.setDouble(9, fromDescr);
                pstmt.setInt(10, i);
                pstmt.setDouble(11, fromDescr);
                pstmt.setInt(12, i);
                pstmt.setDouble(13, fromDescr);
                pstmt.setInt(14, i);
                pstmt.executeUpdate();
                pstmt.close();
                // Shapes are listed per photo from the source, and each is copied under the same
                // ID_SHAPE, so its points and shape annotations can follow with the same keys.
                sqlQuery = "SELECT ID_SHAPE FROM PHOTO_SHAPE WHERE ID_DESCR = ? AND ID_PHOTO = ?";
                pstmt = connData.prepareStatement(sqlQuery);
                pstmt.setDouble(1, fromDescr);
                pstmt.setInt(2, i);
                rs = pstmt.executeQuery();
                List<Integer> lstShapesId = new ArrayList<Integer>();
                while (rs.next()) {
                    lstShapesId.add(rs.getInt("ID_SHAPE"));
                }
                pstmt.close();
                if (lstShapesId.size() > 0) {
                    for (Integer idShape : lstShapesId) {
                        // Eleven subqueries each take fromDescr, photo id and shape id, giving 33
                        // parameters: the three target keys, then ten groups of three.
                        sqlQuery =
                                ""
                                + "INSERT INTO PHOTO_SHAPE "
                                + "("
                                + "ID_DESCR"
                                + ", ID_PHOTO"
                                + ", ID_SHAPE"
                                + ", DS_TAG, DS_TEXT, NR_X"
                                + ", NR_Y, NR_X2, NR_Y2"
                                + ", ID_RGB, NR_STROKE_WIDTH, DS_FONT, NR_SIZE_FONT"
                                + ") VALUES ("
                                + "?, ?, ?"
                                + ", (SELECT DS_TAG FROM PHOTO_SHAPE WHERE ID_DESCR = ? AND ID_PHOTO = ? AND ID_SHAPE = ?)"
                                + ", (SELECT DS_TEXT FROM PHOTO_SHAPE WHERE ID_DESCR = ? AND ID_PHOTO = ? AND ID_SHAPE = ?)"
                                + ", (SELECT NR_X FROM PHOTO_SHAPE WHERE ID_DESCR = ? AND ID_PHOTO = ? AND ID_SHAPE = ?)"
                                + ", (SELECT NR_Y FROM PHOTO_SHAPE WHERE ID_DESCR = ? AND ID_PHOTO = ? AND ID_SHAPE = ?)"
                                + ", (SELECT NR_X2 FROM PHOTO_SHAPE WHERE ID_DESCR = ? AND ID_PHOTO = ? AND ID_SHAPE = ?)"
                                + ", (SELECT NR_Y2 FROM PHOTO_SHAPE WHERE ID_DESCR = ? AND ID_PHOTO = ? AND ID_SHAPE = ?)"
                                + ", (SELECT ID_RGB FROM PHOTO_SHAPE WHERE ID_DESCR = ? AND ID_PHOTO = ? AND ID_SHAPE = ?)"
                                + ", (SELECT NR_STROKE_WIDTH FROM PHOTO_SHAPE WHERE ID_DESCR = ? AND ID_PHOTO = ? AND ID_SHAPE = ?)"
                                + ", (SELECT DS_FONT FROM PHOTO_SHAPE WHERE ID_DESCR = ? AND ID_PHOTO = ? AND ID_SHAPE = ?)"
                                + ", (SELECT NR_SIZE_FONT FROM PHOTO_SHAPE WHERE ID_DESCR = ? AND ID_PHOTO = ? AND ID_SHAPE = ?)"
                                + ")";
                        pstmt = connData.prepareStatement(sqlQuery);
                        pstmt.setDouble(1, toDescr);
                        pstmt.setInt(2, i);
                        pstmt.setInt(3, idShape);
                        pstmt.setDouble(4, fromDescr);
                        pstmt.setInt(5, i);
                        pstmt.setInt(6, idShape);
                        pstmt.setDouble(7, fromDescr);
                        pstmt.setInt(8, i);
                        pstmt.setInt(9, idShape);
                        pstmt.setDouble(10, fromDescr);
                        pstmt.setInt(11, i);
                        pstmt.setInt(12, idShape);
                        pstmt.setDouble(13, fromDescr);
                        pstmt.setInt(14, i);
                        pstmt.setInt(15, idShape);
                        pstmt.setDouble(16, fromDescr);
                        pstmt.setInt(17, i);
                        pstmt.setInt(18, idShape);
                        pstmt.setDouble(19, fromDescr);
                        pstmt.setInt(20, i);
                        pstmt.setInt(21, idShape);
                        pstmt.setDouble(22, fromDescr);
                        pstmt.setInt(23, i);
                        pstmt.setInt(24, idShape);
                        pstmt.setDouble(25, fromDescr);
                        pstmt.setInt(26, i);
                        pstmt.setInt(27, idShape);
                        pstmt.setDouble(28, fromDescr);
                        pstmt.setInt(29, i);
                        pstmt.setInt(30, idShape);
                        pstmt.setDouble(31, fromDescr);
                        pstmt.setInt(32, i);
                        pstmt.setInt(33, idShape);
                        pstmt.executeUpdate();
                        pstmt.close();
                        // Vertex ids are copied unchanged, keeping the ORDER BY ID_POINT sequence
                        // that loadPolygon relies on.
                        sqlQuery = "SELECT ID_POINT FROM PHOTO_RPOINT WHERE ID_DESCR = ? AND ID_PHOTO = ? AND ID_SHAPE = ?";
                        pstmt = connData.prepareStatement(sqlQuery);
                        pstmt.setDouble(1, fromDescr);
                        pstmt.setInt(2, i);
                        pstmt.setInt(3, idShape);
                        rs = pstmt.executeQuery();
                        List<Integer> lstPointsId = new ArrayList<Integer>();
                        while (rs.next()) {
                            lstPointsId.add(rs.getInt("ID_POINT"));
                        }
                        pstmt.close();
                        if (lstPointsId.size() > 0) {
                            for (Integer idPoint : lstPointsId) {
                                sqlQuery =
                                        ""
                                        + "INSERT INTO PHOTO_RPOINT (ID_DESCR"
                                        + ", ID_PHOTO"
                                        + ", ID_SHAPE"
                                        + ", ID_POINT"
                                        + ", NR_X"
                                        + ", NR_Y"
                                        + ") VALUES ("
                                        + "?, ?, ?, ?"
                                        + ", (SELECT NR_X FROM PHOTO_RPOINT WHERE ID_DESCR = ? AND ID_PHOTO = ? AND ID_SHAPE = ? AND ID_POINT = ?)"
                                        + ", (SELECT NR_Y FROM PHOTO_RPOINT WHERE ID_DESCR = ? AND ID_PHOTO = ? AND ID_SHAPE = ? AND ID_POINT = ?)"
                                        + ")";
                                pstmt = connData.prepareStatement(sqlQuery);
                                pstmt.setDouble(1, toDescr);
                                pstmt.setInt(2, i);
                                pstmt.setInt(3, idShape);
                                pstmt.setInt(4, idPoint);
                                pstmt.setDouble(5, fromDescr);
                                pstmt.setInt(6, i);
                                pstmt.setInt(7, idShape);
                                pstmt.setInt(8, idPoint);
                                pstmt.setDouble(9, fromDescr);
                                pstmt.setInt(10, i);
                                pstmt.setInt(11, idShape);
                                pstmt.setInt(12, idPoint);
                                pstmt.executeUpdate();
                                pstmt.close();
                            }
                        }
                        // Shape annotations are read into two parallel lists, index j pairing a
                        // term with its value, and reinserted under the same description-free keys
                        // with toDescr.
                        sqlQuery = "SELECT ID_TERM, PETRO_ID FROM PHOTO_SHAPE_ANNOTATION WHERE ID_DESCR = ? AND ID_PHOTO = ? AND ID_SHAPE = ?";
                        pstmt = connData.prepareStatement(sqlQuery);
                        pstmt.setDouble(1, fromDescr);
                        pstmt.setInt(2, i);
                        pstmt.setInt(3, idShape);
                        rs = pstmt.executeQuery();
                        List<Integer> lstTermId = new ArrayList<Integer>();
                        List<Integer> lstAnnotId = new ArrayList<Integer>();
                        while (rs.next()) {
                            lstTermId.add(rs.getInt("ID_TERM"));
                            lstAnnotId.add(rs.getInt("PETRO_ID"));
                        }
                        pstmt.close();
                        if (lstTermId.size() > 0) {
                            for (int j = 0; j < lstTermId.size(); j++) {
                                Integer idTerm = lstTermId.get(j);
                                Integer idAnnot = lstAnnotId.get(j);
                                sqlQuery =
                                        ""
                                        + "INSERT INTO PHOTO_SHAPE_ANNOTATION ("
                                        + "ID_DESCR"
                                        + ", ID_PHOTO"
                                        + ", ID_SHAPE"
                                        + ", PETRO_ID"
                                        + ", ID_TERM"
                                        + ") VALUES (?, ?, ?, ?, ?)"
                                        + "";
                                pstmt = connData.prepareStatement(sqlQuery);
                                pstmt.setDouble(1, toDescr);
                                pstmt.setInt(2, i);
                                pstmt.setInt(3, idShape);
                                pstmt.setInt(4, idAnnot);
                                pstmt.setInt(5, idTerm);
                                pstmt.executeUpdate();
                                pstmt.close();
                            }
                        }
                    }
                }
                // General annotations keep their ID_TERM, PETRO_ID and ORDERING but receive new
                // ID_ANNOTA values from the subclass, one per row.
                sqlQuery = "SELECT ID_TERM, PETRO_ID, ORDERING FROM PHOTO_GENERAL_ANNOTA WHERE ID_DESCR = ? AND ID_PHOTO = ?";
                pstmt = connData.prepareStatement(sqlQuery);
                pstmt.setDouble(1, fromDescr);
                pstmt.setInt(2, i);
                rs = pstmt.executeQuery();
                List<Integer> lstTermId = new ArrayList<Integer>();
                List<Integer> lstAnnotId = new ArrayList<Integer>();
                List<Integer> lstOrdering = new ArrayList<Integer>();
                while (rs.next()) {
                    lstTermId.add(rs.getInt("ID_TERM"));
                    lstAnnotId.add(rs.getInt("PETRO_ID"));
                    lstOrdering.add(rs.getInt("ORDERING"));
                }
                pstmt.close();
                if (lstTermId.size() > 0) {
                    for (int j = 0; j < lstTermId.size(); j++) {
                        Integer idTerm = lstTermId.get(j);
                        Integer idAnnot = lstAnnotId.get(j);
                        Integer ordering = lstOrdering.get(j);
                        sqlQuery =
                                ""
                                + "INSERT INTO PHOTO_GENERAL_ANNOTA ("
                                + "ID_ANNOTA"
                                + ", ID_DESCR"
                                + ", ID_PHOTO"
                                + ", ID_TERM"
                                + ", PETRO_ID"
                                + ", ORDERING"
                                + ") VALUES (?, ?, ?, ?, ?, ?)"
                                + "";
                        pstmt = connData.prepareStatement(sqlQuery);
                        // A new annotation id is drawn per copied row, so source and target
                        // annotations never share an ID_ANNOTA through this copy.
                        pstmt.setDouble(1, getNextGeneralAnnotationID());
                        pstmt.setDouble(2, toDescr);
                        pstmt.setInt(3, i);
                        pstmt.setInt(4, idTerm);
                        pstmt.setInt(5, idAnnot);
                        pstmt.setInt(6, ordering);
                        pstmt.executeUpdate();
                        pstmt.close();
                    }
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
     * Writes a polygon's vertices under one shape id, numbering them from 1 in getPoints order;
     * loadPolygon reads them back ORDER BY ID_POINT, so vertex order survives a save and load.
     * java.awt.Point holds int coordinates, so the casts from getX and getY lose nothing.
     */
    private void savePolygonPoints(Polygon polygon, double descrID, Double pictureID, int shapeID) throws SQLException, NamingException {
        Connection connData = null;
        PreparedStatement pstmt = null;
        try {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
            String strQuery = ""
                    + "INSERT INTO PHOTO_RPOINT "
                    + " (ID_DESCR"
                    + ", ID_PHOTO"
                    + ", ID_SHAPE"
                    + ", ID_POINT"
                    + ", NR_X"
                    + ", NR_Y) "
                    + "VALUES (?, ?, ?, ?, ?, ?)";
            pstmt = connData.prepareStatement(strQuery);
            pstmt.setDouble(1, descrID);
            pstmt.setDouble(2, pictureID);
            // The three key parameters are bound once; only the point id and coordinates change
            // per vertex.
            pstmt.setInt(3, shapeID);
            int id = 1;

            for (Point point : polygon.getPoints()) {
                pstmt.setInt(4, id);
                pstmt.setInt(5, (int) point.getX());
                pstmt.setInt(6, (int) point.getY());
                pstmt.executeUpdate();
                id++;
            }
        } finally {
            if (pstmt != null) {
                pstmt.close();
            }
            ConnectionHelper.requestClose(connData, sessionID);
        }
    }

    /**
     * A description without an ID passes null on, which fails with NullPointerException when the
     * overload unboxes it for setDouble.
     */
    protected Double newPictureID(StandardDescription stdDescr) throws SQLException, NamingException {
        Double idDescr;

        if (stdDescr.getID() != null) {
            idDescr = stdDescr.getID().getCode();
        } else {
            idDescr = null;
        }

        return newPictureID(idDescr);
    }

    /**
     * Returns one more than the largest ID_PHOTO of the description. The aggregate always yields
     * one row; when the description has no pictures MAX is NULL, getDouble returns 0 and the
     * result is 1. Example: existing ids 1, 2 and 4 give 5, so gaps are not reused.
     */
    protected Double newPictureID(Double idDescr) throws SQLException, NamingException {
        Connection connData = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        // This starting value of 1 is kept only if the query returns no row at all.
        Double dblPictureID = new Double(1);
        try {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
            String strQuery =
                    ""
                    + "SELECT MAX(ID_PHOTO) AS MAX_ID"
                    + " FROM PHOTO_DESCRIPTION WHERE ID_DESCR = ?"
                    + "";
            pstmt = connData.prepareStatement(strQuery);
            pstmt.setDouble(1, idDescr);
            rs = pstmt.executeQuery();
            if (rs.next()) {
                dblPictureID = rs.getDouble("MAX_ID");
                dblPictureID++;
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
        return dblPictureID;
    }

    /**
     * Builds a polygon from its stored vertices in ID_POINT order; a shape with no vertex rows
     * comes back with an empty point list. The polygon is built after the finally block, from
     * plain values already copied out of the result set.
     */
    private AnnotatedPolygon loadPolygon(double descrID, Double pictureID, int shapeID, int rgb, int strokeWidth) throws SQLException, NamingException {
        Connection connData = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        LinkedList<Point> lstPoints = new LinkedList<Point>();

        try {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
            String strQuery = ""
                    + "SELECT NR_X, "
                    + "       NR_Y "
                    + " FROM PHOTO_RPOINT "
                    + " WHERE ID_DESCR = ? AND ID_PHOTO = ? AND ID_SHAPE = ? "
                    + "ORDER BY ID_POINT";
            pstmt = connData.prepareStatement(strQuery);
            pstmt.setDouble(1, descrID);
            pstmt.setDouble(2, pictureID);
            pstmt.setInt(3, shapeID);
            rs = pstmt.executeQuery();

            while (rs.next()) {
                int x = rs.getInt("NR_X");
                int y = rs.getInt("NR_Y");
                lstPoints.add(new Point(x, y));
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

        // Color is rebuilt from the packed value, opaque as in getPictureShapes.
        return new AnnotatedPolygon(pictureID, shapeID, lstPoints, new Color(rgb), strokeWidth);
    }
    //</editor-fold>

    protected abstract Double getNextGeneralAnnotationID() throws SQLException, NamingException;

    @Override
    public List<Annotation> getPictureGeneralAnnotation(StandardDescription stdDescr, Picture picture) throws GenericException {
        Double idDescr = getDescriptionId(stdDescr);
        final List<Annotation> annotations = getPictureGeneralAnnotation(idDescr, picture.getPictureID());
        return annotations;
    }

    /**
     * Rebuilds the general annotations in ORDERING order: each row's ID_TERM selects an ontology
     * attribute, its parent becomes the concept, and PETRO_ID selects the value within that
     * attribute. Returns an empty list when the picture has none.
     */
    protected List<Annotation> getPictureGeneralAnnotation(Double idDescr, Double pictureId) throws GenericException {
        Connection connData = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
            List<Annotation> lstAnnotations = new ArrayList<Annotation>(0);
            final String strQuery =
                    ""
                    + "SELECT ID_TERM, PETRO_ID"
                    + " FROM PHOTO_GENERAL_ANNOTA"
                    + " WHERE ID_PHOTO = ? AND ID_DESCR = ? ORDER BY ORDERING"
                    + "";
            pstmt = connData.prepareStatement(strQuery);
            pstmt.setDouble(1, pictureId);
            pstmt.setDouble(2, idDescr);
            rs = pstmt.executeQuery();
            while (rs.next()) {
                Integer idTerm = rs.getInt("ID_TERM");
                Integer petroID = rs.getInt("PETRO_ID");
                // The ontology is requested from the loader once per row, inside the loop.
                final ItfOntology itfOntology = ControllerFactory.getInstance().getOntologyLoader(this.sessionID).loadOntology();
                final ItfOntologyAttribute itfOntoAttrib = itfOntology.loadAttributeByID(idTerm);
                final ItfOntologyConcept itfOntoConcept = itfOntoAttrib.getParent();
                // PETRO_ID is the index written by the save methods from
                // OntologyDefinedValueIndex.getIndex.
                final OntologyDefinedValueString odvValue = itfOntoAttrib.getValueByID(petroID);
                // Each annotation is created through this session's dmFactory with the picture id
                // as its parent.
                final Annotation annotation = this.dmFactory.newAnnotation(pictureId, itfOntoConcept, itfOntoAttrib, odvValue);
                lstAnnotations.add(annotation);
            }
            return lstAnnotations;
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

    @Override
    public Picture updatePicture(StandardDescription stdDescr, Picture photo) throws GenericException, SessionException {
        Double idDescr = getDescriptionId(stdDescr);
        return updatePicture(idDescr, photo);
    }

    /**
     * Saves a picture's edits in a fixed order: general annotations, then shapes, then each
     * shape's annotations, then its identification. The shape annotations are saved only after
     * savePhotoShapes has set every shape's parent id and shape id. Every shape must be an
     * AnnotatedShape, or the cast fails; the same photo object is returned.
     */
    protected Picture updatePicture(Double idDescr, Picture photo) throws GenericException, SessionException {
        try {
            savePictureGeneralAnnotation(idDescr, photo.getPictureID(), photo.getGeneralAnnotation());
            savePhotoShapes(idDescr, photo.getPictureID(), photo.getShapes());
            final PictureShapeAnnotationDAO photoShapeAnnotDAO = DataModelDAOFactory.getDAOFactory(Integer.valueOf(IKnowledgeBase.ROCK_CLASS_ALL), dbAltConn, this.sessionID).getPictureShapeAnnotationDAO(this.sessionID);
            if ((photo.getShapes() != null) && (photo.getShapes().size() > 0)) {
                for (Shape shape : photo.getShapes()) {
                    // Unlike updatePictureAnnotatedShapes, every shape is passed on here, without
                    // checking whether getAnnotations is null.
                    photoShapeAnnotDAO.saveAnnotatedShape(idDescr, (AnnotatedShape) shape);
                }
            }
            PictureIdentificationDAO pictureIdentificationDAO = DataModelDAOFactory.getDAOFactory(Integer.valueOf(IKnowledgeBase.ROCK_CLASS_ALL), this.dbAltConn, this.sessionID).getPictureIdentificationDAO(this.sessionID);
            // The identification object is saved against the description id by its own DAO.
            pictureIdentificationDAO.savePictureIdentification(idDescr, photo.getIdentification());
            return photo;
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }


    /**
     * Same delete-then-insert as updatePictureGeneralAnnotation: ORDERING runs from 1 in list
     * order, each row gets a new ID_ANNOTA, and each value is cast to OntologyDefinedValueIndex.
     */
    private void savePictureGeneralAnnotation(Double idDescr, Double photoId, List<Annotation> generalAnnotations) throws SQLException, NamingException, GenericException, SessionException {
        Connection connData = null;
        PreparedStatement pstmt = null;
        try {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
            String strQuery = ""
                    + "DELETE FROM PHOTO_GENERAL_ANNOTA"
                    + " WHERE ID_PHOTO = ?"
                    + " AND ID_DESCR = ?";
            pstmt = connData.prepareStatement(strQuery);
            pstmt.setDouble(1, photoId);
            pstmt.setDouble(2, idDescr);
            pstmt.executeUpdate();
            pstmt.close();
            if (generalAnnotations != null && generalAnnotations.size() > 0) {
                strQuery = "INSERT INTO PHOTO_GENERAL_ANNOTA (ID_ANNOTA, ID_PHOTO, ID_TERM, PETRO_ID, ORDERING, ID_DESCR) "
                        + "               VALUES (?, ?, ?, ?, ?, ?) ";
                pstmt = connData.prepareStatement(strQuery);
                pstmt.setDouble(2, photoId);
                int i = 1;

                for (Annotation annot : generalAnnotations) {
                    pstmt.setDouble(1, getNextGeneralAnnotationID());
                    pstmt.setDouble(3, annot.getOntoAttribute().getID());
                    pstmt.setDouble(4, ((OntologyDefinedValueIndex) annot.getOntoValue()).getIndex().intValue());
                    pstmt.setInt(5, i);
                    pstmt.setDouble(6, idDescr);
                    pstmt.executeUpdate();
                    annot.setParentId(photoId);
                    i++;
                }
                pstmt.close();
            }
        } finally {
            if (pstmt != null) {
                pstmt.close();
            }
            ConnectionHelper.requestClose(connData, sessionID);
        }
    }

    /**
     * Replaces a picture's shapes and polygon vertices like updatePictureShapes, but matches the
     * annotated shape classes, binds columns in its own order, and sets each shape's parent id and
     * shape id on the object after its row is written. A shape of an unmatched type is not stored
     * but still advances the id.
     */
    private void savePhotoShapes(Double idDescr, Double photoId, Collection<Shape> shapes) throws SQLException, NamingException, GenericException, SessionException {
        Connection connData = null;
        PreparedStatement pstmt = null;
        try {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
            final String strQuery = "DELETE FROM PHOTO_SHAPE WHERE ID_PHOTO = ? AND ID_DESCR = ?";
            pstmt = connData.prepareStatement(strQuery);
            pstmt.setDouble(1, photoId);
            pstmt.setDouble(2, idDescr);
            pstmt.executeUpdate();
            pstmt.close();
            // The polygon points go with their shapes, as in updatePictureShapes.
            final String pointQuery = "DELETE FROM PHOTO_RPOINT WHERE ID_PHOTO = ? AND ID_DESCR = ?";
            pstmt = connData.prepareStatement(pointQuery);
            pstmt.setDouble(1, photoId);
            pstmt.setDouble(2, idDescr);
            pstmt.executeUpdate();
            pstmt.close();
            if (shapes != null && shapes.size() > 0) {
                final String insQuery = "INSERT INTO PHOTO_SHAPE (ID_PHOTO, DS_TAG, DS_TEXT, NR_X, NR_Y, NR_X2, NR_Y2, NR_STROKE_WIDTH, DS_FONT, NR_SIZE_FONT, ID_RGB, ID_SHAPE, ID_DESCR) "
                        + "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?) ";
                pstmt = connData.prepareStatement(insQuery);
                // Only the picture id is bound outside the loop; each branch sets all twelve other
                // parameters, so nothing carries over between shapes.
                pstmt.setDouble(1, photoId);
                int id = 1;

                for (Shape shape : shapes) {
                    if (shape instanceof AnnotatedArrow) {
                        AnnotatedArrow arrow = (AnnotatedArrow) shape;
                        pstmt.setInt(2, ARROW);
                        pstmt.setNull(3, java.sql.Types.VARCHAR);
                        pstmt.setInt(4, arrow.getX());
                        pstmt.setInt(5, arrow.getY());
                        pstmt.setInt(6, arrow.getX2());
                        pstmt.setInt(7, arrow.getY2());
                        pstmt.setInt(8, arrow.getStrokeWidth());
                        pstmt.setNull(9, java.sql.Types.VARCHAR);
                        pstmt.setNull(10, java.sql.Types.INTEGER);
                        pstmt.setInt(11, arrow.getColor().getRGB());
                        // The id written to ID_SHAPE is the same one then set on the object, so
                        // the object and its row share the id.
                        pstmt.setInt(12, id);
                        pstmt.setDouble(13, idDescr);

                        pstmt.executeUpdate();
                        arrow.setParentId(photoId);
                        arrow.setIdShape(id);
                    } else if (shape instanceof AnnotatedLabel) {
                        AnnotatedLabel label = (AnnotatedLabel) shape;
                        pstmt.setInt(2, LABEL);
                        pstmt.setString(3, label.getText());
                        pstmt.setInt(4, label.getX());
                        pstmt.setInt(5, label.getY());
                        pstmt.setNull(6, java.sql.Types.INTEGER);
                        pstmt.setNull(7, java.sql.Types.INTEGER);
                        pstmt.setInt(8, label.getStrokeWidth());
                        pstmt.setString(9, label.getFont().getFamily());
                        pstmt.setInt(10, label.getFont().getSize());
                        pstmt.setInt(11, label.getColor().getRGB());
                        pstmt.setInt(12, id);
                        pstmt.setDouble(13, idDescr);

                        pstmt.executeUpdate();
                        label.setParentId(photoId);
                        label.setIdShape(id);
                    } else if (shape instanceof AnnotatedPolygon) {
                        AnnotatedPolygon polygon = (AnnotatedPolygon) shape;
                        pstmt.setInt(2, POLYGON);
                        pstmt.setNull(3, java.sql.Types.VARCHAR);
                        pstmt.setInt(4, polygon.getX());
                        pstmt.setInt(5, polygon.getY());
                        pstmt.setNull(6, java.sql.Types.INTEGER);
                        pstmt.setNull(7, java.sql.Types.INTEGER);
                        pstmt.setInt(8, polygon.getStrokeWidth());
                        pstmt.setNull(9, java.sql.Types.VARCHAR);
                        pstmt.setNull(10, java.sql.Types.INTEGER);
                        pstmt.setInt(11, polygon.getColor().getRGB());
                        pstmt.setInt(12, id);
                        pstmt.setDouble(13, idDescr);

                        pstmt.executeUpdate();
                        polygon.setParentId(photoId);
                        polygon.setIdShape(id);
                        // setIdShape must run before this call, because this overload reads the
                        // shape id from the polygon instead of taking it as an argument.
                        savePolygonPoints(idDescr, polygon, photoId);
                    } else if (shape instanceof AnnotatedMeasureBar) {
                        AnnotatedMeasureBar measureBar = (AnnotatedMeasureBar) shape;
                        pstmt.setInt(2, MEASURE_BAR);
                        pstmt.setString(3, measureBar.getText());
                        pstmt.setInt(4, measureBar.getX());
                        pstmt.setInt(5, measureBar.getY());
                        pstmt.setInt(6, measureBar.getX2());
                        pstmt.setNull(7, java.sql.Types.INTEGER);
                        pstmt.setInt(8, measureBar.getStrokeWidth());
                        pstmt.setString(9, measureBar.getFont().getFamily());
                        pstmt.setInt(10, measureBar.getFont().getSize());
                        pstmt.setInt(11, measureBar.getColor().getRGB());
                        pstmt.setInt(12, id);
                        pstmt.setDouble(13, idDescr);

                        pstmt.executeUpdate();
                        measureBar.setParentId(photoId);
                        measureBar.setIdShape(id);
                    }

                    id++;
                }
                pstmt.close();
            }
        } finally {
            if (pstmt != null) {
                pstmt.close();
            }
            ConnectionHelper.requestClose(connData, sessionID);
        }
    }

    /**
     * Like the other savePolygonPoints, numbers vertices from 1 in getPoints order, but takes the
     * shape id from polygon.getIdShape, which must already be set or intValue fails on null.
     */
    private void savePolygonPoints(Double idDescr, AnnotatedPolygon polygon, Double idPhoto) throws SQLException, NamingException {
        Connection connData = null;
        PreparedStatement pstmt = null;
        try {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
            String strQuery
                    = "INSERT INTO PHOTO_RPOINT "
                    + " (ID_PHOTO"
                    + ", ID_SHAPE"
                    + ", ID_POINT"
                    + ", NR_X"
                    + ", NR_Y"
                    + ", ID_DESCR) "
                    + "VALUES (?, ?, ?, ?, ?, ?)";
            pstmt = connData.prepareStatement(strQuery);
            pstmt.setDouble(1, idPhoto);
            pstmt.setDouble(2, polygon.getIdShape().intValue());
            int id = 1;

            for (Point point : polygon.getPoints()) {
                pstmt.setInt(3, id);
                pstmt.setInt(4, (int) point.getX());
                pstmt.setInt(5, (int) point.getY());
                // The description id is rebound on every vertex although it does not change within
                // the loop.
                pstmt.setDouble(6, idDescr);
                pstmt.executeUpdate();
                id++;
            }
        } finally {
            if (pstmt != null) {
                pstmt.close();
            }
            ConnectionHelper.requestClose(connData, sessionID);
        }
    }

    @Override
    public void updatePicturePurposes(StandardDescription stdDescr, Picture picture, Collection<OntologyDefinedValueString> purposes) throws GenericException {
        try {
            // Both id arguments are null because savePicturePurpose works from stdDescr and
            // picture alone; SQL, naming and session failures are rewrapped as GenericException.
            this.savePicturePurpose(null, stdDescr, picture, null, purposes);
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (SessionException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    /**
     * idDescr and pictureId are not used; the meta-model purpose DAO receives the description and
     * picture objects and the purposes to store.
     */
    protected void savePicturePurpose(Double idDescr, StandardDescription stdDescr, Picture picture, Double pictureId, Collection<OntologyDefinedValueString> purposes) throws SQLException, NamingException, SessionException, GenericException {
        final MetaPicturePurposeDAO metaPurposeDAO = MetaModelDAOFactory.getDAOFactory(Integer.valueOf(IKnowledgeBase.ROCK_CLASS_ALL), this.sessionID).getPhotoPurposeDAO();
        metaPurposeDAO.savePicturePurpose(stdDescr, picture, purposes);
    }

    /**
     * Returns the description's numeric code, or null when it has no ID; a null stdDescr throws
     * NullPointerException. Most callers bind the result with setDouble, where a null fails on
     * unboxing; the id-based getPictures returns an empty list for it instead.
     */
    private Double getDescriptionId(StandardDescription stdDescr) {
        Double idDescr;

        if (stdDescr.getID() != null) {
            idDescr = stdDescr.getID().getCode();
        } else {
            idDescr = null;
        }

        return idDescr;
    }
}
