/*
 * Stores the pictures of a petrographic description, with their notes and drawn annotation shapes,
 * in relational tables through JDBC, and rebuilds them from those tables. When a picture is added,
 * the next photo id is computed, the image and its thumbnail are PNG-encoded into a
 * PHOTO_DESCRIPTION row, and then the notes and shapes are written. Shapes go to PHOTO_SHAPE with
 * a numeric type tag, and polygons also write one PHOTO_RPOINT row per vertex. Loading reverses
 * this: description rows, then shapes ordered by id, then polygon vertices. Each helper asks
 * ConnectionHelper for its own connection with the shared dbAltConn and sessionID, and hands it
 * back in finally.
 */
package com.ixtedor.geo.dao.datamodel.defaultimpl;

import com.ixtedor.common.db.ConnectionHelper;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.image.ImageHelper;
import com.ixtedor.common.image.ImageIconIxtedor;
import com.ixtedor.common.image.gui.shapes.Arrow;
import com.ixtedor.common.image.gui.shapes.Label;
import com.ixtedor.common.image.gui.shapes.MeasureBar;
import com.ixtedor.common.image.gui.shapes.Polygon;
import com.ixtedor.common.image.gui.shapes.Shape;
import com.ixtedor.geo.dao.datamodel.PictureSetDAO;
import com.ixtedor.geo.model.datamodel.DataModelFactory;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;
import com.ixtedor.geo.model.datamodel.Picture;
import com.ixtedor.geo.model.datamodel.PictureSet;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

import javax.imageio.ImageIO;
import javax.naming.NamingException;
import javax.swing.ImageIcon;

public class DefaultPictureSetDAO implements PictureSetDAO {

    /**
     * Type tags written to PHOTO_SHAPE.DS_TAG and matched by the switch in getPictureShapes.
     * Because they are final ints with constant initializers, they can serve as case labels. Their
     * values must not change once rows exist, or stored shapes would be read back as the wrong
     * type or skipped.
     */
    private final int ARROW       = 0;
    private final int LABEL       = 1;
    private final int POLYGON     = 2;
    private final int MEASURE_BAR = 3;

    /**
     * Passed to every ConnectionHelper request and close, and used to look up the model factory.
     */
    protected final UUID                                 sessionID;
    /**
     * Per-session factory that creates the PictureSet and Picture objects returned by the load
     * methods.
     */
    protected final DataModelFactory                         dmFactory;
    /**
     * May be null when the single-argument constructor is used; it is passed unchanged to every
     * ConnectionHelper.requestDataConnection call.
     */
    protected final DBAlternativeConnection   dbAltConn;

    public DefaultPictureSetDAO(UUID sessionID) {
        // Delegates with no alternative connection, so ConnectionHelper alone decides which data
        // connection each operation gets.
        this(null, sessionID);
    }

    public DefaultPictureSetDAO( DBAlternativeConnection dbAltConn, UUID sessionID ) {
        this.dbAltConn = dbAltConn;
        this.sessionID = sessionID;
        // The factory lookup reads this.sessionID, so it has to come after that field is assigned.
        this.dmFactory = DataModelFactory.getModelFactory( this.sessionID );
    }

    /** Adds a new picture to the photoset of the specified
     * petrographic description
     * @param picture the new picture
     * @param idDescr the id of the petrographic linked to this photoset
     * @see PictureSet
     * @see PetrographicDescription
     */
    @Override
    public void addPicture( Picture picture, Double idDescr ) throws GenericException,
                                                                         SessionException {
        Connection         connData = null;
        PreparedStatement  pstmt    = null;

        try {
            // This connection serves only the description insert; the id lookup, notes update and
            // shape writes each open their own connection.
            connData = ConnectionHelper.requestDataConnection( dbAltConn, sessionID );

            // The new id is one more than the highest photo id stored for this description. With
            // existing ids 1, 2 and 5 the new picture gets 6; with none it gets 1.
            Double dblPictureID = newPictureID( idDescr );

            // TX_NOTE is written here and then written again with the same value by
            // updatePictureNotes after the insert.
            String strQuery = "INSERT INTO PHOTO_DESCRIPTION (ID_DESCR, ID_PHOTO, DS_DESCRIPTION, AC_SUFFIX, " +
                              "TX_NOTE, MN_PHOTO, MM_THUMBNAIL) VALUES (?, ?, ?, ?, ?, ?, ?)";
            pstmt = connData.prepareStatement(strQuery);
            pstmt.setDouble(1, idDescr);
            pstmt.setDouble(2, dblPictureID);
            pstmt.setString(3, picture.getDescription());
            pstmt.setString(4, picture.getSuffix());
            pstmt.setString(5, picture.getNotes());

            // Prepare the image
            ImageIcon iconPicture  = picture.getPictureImageIcon();
            ImageIcon iconThumbnail = picture.getThumbnailImageIcon();
            // Both icons are redrawn into TYPE_INT_RGB buffers so ImageIO receives a
            // BufferedImage. That buffer type has no alpha channel, so transparent areas end up
            // over the buffer's initial black pixels.
            BufferedImage buffImgIcon   = new BufferedImage( iconPicture.getIconWidth(),
                                                             iconPicture.getIconHeight(),
                                                             BufferedImage.TYPE_INT_RGB);
            BufferedImage buffThumbIcon = new BufferedImage( iconThumbnail.getIconWidth(),
                                                             iconThumbnail.getIconHeight(),
                                                             BufferedImage.TYPE_INT_RGB);
            Graphics2D graphImgIcon   = buffImgIcon.createGraphics();
            Graphics2D graphThumbIcon = buffThumbIcon.createGraphics();
            graphImgIcon.setRenderingHint( RenderingHints.KEY_INTERPOLATION,
                                           RenderingHints.VALUE_INTERPOLATION_BILINEAR );
            graphThumbIcon.setRenderingHint( RenderingHints.KEY_INTERPOLATION,
                                             RenderingHints.VALUE_INTERPOLATION_BILINEAR);
            graphImgIcon.drawImage( iconPicture.getImage(), 0, 0, null );
            graphThumbIcon.drawImage( iconThumbnail.getImage(), 0, 0, null);
            // Place image into a byte buffer
            ByteArrayOutputStream bosImgIcon   = new ByteArrayOutputStream();
            ByteArrayOutputStream bosThumbIcon = new ByteArrayOutputStream();
            // PNG is lossless, so the stored pixels match the redrawn buffers exactly; ImageHelper
            // decodes these bytes again in getPictureSet.
            ImageIO.write( buffImgIcon, "png", bosImgIcon );
            ImageIO.write( buffThumbIcon, "png", bosThumbIcon );
            byte[] bufferImgIcon   = bosImgIcon.toByteArray();
            byte[] bufferThumbIcon = bosThumbIcon.toByteArray();

            // Our output
            ByteArrayInputStream baisImgIcon   = new ByteArrayInputStream( bufferImgIcon );
            ByteArrayInputStream baisThumbIcon = new ByteArrayInputStream( bufferThumbIcon );
            // The length comes from the encoded byte arrays, so the driver reads exactly the PNG
            // bytes for each column.
            pstmt.setBinaryStream( 6, baisImgIcon, bufferImgIcon.length);
            pstmt.setBinaryStream( 7, baisThumbIcon, bufferThumbIcon.length);

            // The row must exist before the notes and shapes are saved: the notes update matches
            // this row by ID_DESCR and ID_PHOTO, and shape rows use the same key pair.
            pstmt.executeUpdate();
            baisImgIcon.close();
            baisThumbIcon.close();
            bosImgIcon.close();
            bosThumbIcon.close();

            // Save Notes and Shapes
            updatePictureNotes( dblPictureID, idDescr, picture.getNotes() );
            updatePictureShapes( dblPictureID, idDescr, picture.getShapes() );

        } catch( IOException ex ) {
            // Image-encoding, lookup and SQL failures are all wrapped into GenericException with
            // the original exception kept as the cause.
            throw new GenericException( ex.getMessage(), ex );
        } catch( NamingException ex ) {
            throw new GenericException( ex.getMessage(), ex );
        } catch( SQLException ex ) {
            throw new GenericException( ex.getMessage(), ex );
        } finally {
            // The statement is closed before the connection is handed back to ConnectionHelper.
            try {
                if( pstmt != null )
                    pstmt.close();
            } catch (SQLException ex) {
                throw new GenericException( ex.getMessage(), ex );
            }
            ConnectionHelper.requestClose(connData, sessionID );
        }
    }

    protected Double newPictureID( Double idDescr ) throws GenericException {
        Connection         connData = null;
        PreparedStatement  pstmt    = null;
        ResultSet          rs       = null;
        // Fallback id used only if the query returns no row at all.
        Double             dblPictureID = 1.0D;

        try {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);

            // MAX over no matching rows still yields one row whose value is SQL NULL.
            String strQuery = "SELECT MAX(ID_PHOTO) AS MAX_ID FROM PHOTO_DESCRIPTION WHERE ID_DESCR = ?"; 
            pstmt = connData.prepareStatement(strQuery);
            pstmt.setDouble(1, idDescr);
            rs = pstmt.executeQuery();
            // For that NULL row, getDouble returns 0, so the first picture of a description gets
            // id 0 + 1 = 1. An existing maximum of 3 gives 4.
            if (rs.next()) {
                dblPictureID = rs.getDouble("MAX_ID");
                Double oldPictureID;
                oldPictureID = dblPictureID;
                dblPictureID += 1.0D;
            }
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } finally {
            try {
                if( rs != null )
                    rs.close();
                if( pstmt != null )
                    pstmt.close();
            } catch (SQLException ex) {
                throw new GenericException( ex.getMessage(), ex );
            }
            ConnectionHelper.requestClose(connData, sessionID );
        }

        return dblPictureID;
    }

    //VERIFICAR: como alterar para shape?
    private void updatePictureNotes( Double pictureId, Double idDescr, String newNotes )
            throws GenericException {
        Connection connData = null;
        PreparedStatement pstmt = null;

        try {
            connData = ConnectionHelper.requestDataConnection( dbAltConn, sessionID);

            // Overwrites the note of exactly one picture. If no row matches the key pair, the
            // update changes nothing and raises no error.
            String strQuery = "UPDATE PHOTO_DESCRIPTION SET TX_NOTE = ? WHERE ID_DESCR = ? AND ID_PHOTO = ?";
            pstmt = connData.prepareStatement(strQuery);
            pstmt.setString( 1, newNotes );
            pstmt.setDouble(2, idDescr);
            pstmt.setDouble(3, pictureId);
            pstmt.executeUpdate();
        }
        catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
        catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
        finally {
            try {
                if( pstmt != null )
                    pstmt.close();
            } catch (SQLException ex) {
                throw new GenericException( ex.getMessage(), ex );
            }
            ConnectionHelper.requestClose(connData, sessionID );
        }
    }

    private void updatePictureShapes( Double pictureId, Double idDescr, Collection<Shape> shapes )
            throws GenericException {

        Connection connData = null;
        PreparedStatement pstmt = null;

        try {
            connData = ConnectionHelper.requestDataConnection( dbAltConn, sessionID);

            // TODO: Performance issue? Handle field-to-field changes?
            // First, delete all existing shapes for the picture
            String strQuery = "DELETE FROM PHOTO_SHAPE WHERE ID_DESCR = ? AND ID_PHOTO = ?";
            pstmt = connData.prepareStatement(strQuery);
            pstmt.setDouble(1, idDescr );
            pstmt.setDouble(2, pictureId );
            pstmt.executeUpdate();
            pstmt.close();
            // Polygon vertices are keyed by the same description and photo ids and are cleared
            // too, so no vertex rows remain for shapes that were just deleted.
            strQuery = "DELETE FROM PHOTO_RPOINT WHERE ID_DESCR = ? AND ID_PHOTO = ?";
            pstmt = connData.prepareStatement(strQuery);
            pstmt.setDouble(1, idDescr );
            pstmt.setDouble(2, pictureId );
            pstmt.executeUpdate();
            pstmt.close();


            strQuery = "INSERT INTO PHOTO_SHAPE " +
            "(ID_DESCR, ID_PHOTO, ID_SHAPE, DS_TAG, DS_TEXT, NR_X, NR_Y, NR_X2, NR_Y2, ID_RGB, NR_STROKE_WIDTH, DS_FONT, NR_SIZE_FONT) " +
            "VALUES " +
            "(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";

            // One prepared insert is reused for every shape. Parameters 1 and 2 are set once here
            // and keep their values across executions.
            pstmt = connData.prepareStatement(strQuery);
            pstmt.setDouble( 1, idDescr);
            pstmt.setDouble( 2, pictureId);
            // Save all shapes
            int id = 1;
            for( Shape shape : shapes ) {
                // Each branch sets every parameter from 3 to 13, either to a value or to null, so
                // nothing carries over from the previous shape's execution.
                if (shape instanceof Arrow) {
                    Arrow arrow = (Arrow) shape;
                    pstmt.setInt( 3, id );
                    pstmt.setInt( 4, ARROW );
                    // Arrows have no text or font, so those columns are written as null.
                    pstmt.setNull( 5, Types.VARCHAR );
                    pstmt.setInt( 6, arrow.getX() );
                    pstmt.setInt( 7, arrow.getY() );
                    pstmt.setInt( 8, arrow.getX2() );
                    pstmt.setInt( 9, arrow.getY2() );
                    // getRGB packs alpha into the int, but new Color(rgb) on load ignores the
                    // alpha byte, so shapes come back opaque.
                    pstmt.setInt( 10, arrow.getColor().getRGB() );
                    pstmt.setInt( 11, arrow.getStrokeWidth() );
                    pstmt.setNull( 12, Types.VARCHAR );
                    pstmt.setNull( 13, Types.INTEGER );
                    pstmt.executeUpdate();
                } else if (shape instanceof Label) {
                    Label label = (Label) shape;
                    pstmt.setInt( 3, id );
                    pstmt.setInt( 4, LABEL );
                    pstmt.setString( 5, label.getText() );
                    pstmt.setInt( 6, label.getX() );
                    pstmt.setInt( 7, label.getY() );
                    pstmt.setNull( 8, Types.INTEGER );
                    //já que label não tem x2y2, estes são inseridos como null
                    pstmt.setNull( 9, Types.INTEGER );
                    pstmt.setInt( 10, label.getColor().getRGB() );
                    pstmt.setInt( 11, label.getStrokeWidth() );
                    // Only the font family and size are stored; getPictureShapes rebuilds the font
                    // as Font.PLAIN.
                    pstmt.setString( 12, label.getFont().getFamily() );
                    pstmt.setInt( 13, label.getFont().getSize() );
                    pstmt.executeUpdate();
                } else if (shape instanceof MeasureBar) {
                    MeasureBar measureBar = (MeasureBar) shape;
                    pstmt.setInt( 3, id );
                    pstmt.setInt( 4, MEASURE_BAR );
                    pstmt.setString( 5, measureBar.getText() );
                    pstmt.setInt( 6, measureBar.getX() );
                    pstmt.setInt( 7, measureBar.getY() );
                    // The measure bar stores x, y and x2; its Y2 column is left null.
                    pstmt.setInt( 8, measureBar.getX2() );
                    pstmt.setNull( 9, Types.INTEGER );
                    pstmt.setInt( 10, measureBar.getColor().getRGB() );
                    pstmt.setInt( 11, measureBar.getStrokeWidth() );
                    pstmt.setString( 12, measureBar.getFont().getFamily() );
                    pstmt.setInt( 13, measureBar.getFont().getSize() );
                    pstmt.executeUpdate();
                } else if (shape instanceof Polygon) {
                    Polygon polygon = (Polygon) shape;
                    pstmt.setInt( 3, id );
                    pstmt.setInt( 4, POLYGON );
                    pstmt.setNull( 5, Types.VARCHAR );
                    // The shape row keeps only the polygon's x and y. Its vertices are written
                    // separately under this shape id.
                    pstmt.setInt( 6, polygon.getX() );
                    pstmt.setInt( 7, polygon.getY() );
                    pstmt.setNull( 8, Types.INTEGER );
                    pstmt.setNull( 9, Types.INTEGER );
                    pstmt.setInt( 10, polygon.getColor().getRGB() );
                    pstmt.setInt( 11, polygon.getStrokeWidth() );
                    pstmt.setNull( 12, Types.VARCHAR );
                    pstmt.setNull( 13, Types.INTEGER );
                    pstmt.executeUpdate();
                    // The shape row is inserted first, then the vertices on a separate connection,
                    // tagged with the same id that loadPolygon later queries by.
                    savePolygonPoints( polygon, idDescr, pictureId, id );
                }
                id++;
            }
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } finally {
            try {
                if( pstmt != null )
                    pstmt.close();
            } catch (SQLException ex) {
                throw new GenericException( ex.getMessage(), ex );
            }
            ConnectionHelper.requestClose( connData, sessionID );
        }
    }

    private void savePolygonPoints( Polygon polygon, double descrID, Double pictureID, int shapeID )
            throws GenericException {

        Connection connData = null;
        PreparedStatement pstmt = null;

        try {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);

            String strQuery = "INSERT INTO PHOTO_RPOINT " +
                              "(ID_DESCR, ID_PHOTO, ID_SHAPE, ID_POINT, NR_X, NR_Y) VALUES (?, ?, ?, ?, ?, ?)";

            pstmt = connData.prepareStatement(strQuery);
            // The description, photo and shape ids stay fixed for every vertex row; only the point
            // id and coordinates change per execution.
            pstmt.setDouble(1, descrID);
            pstmt.setDouble(2, pictureID);
            pstmt.setInt(3, shapeID);

            // Save all points
            int id = 1;
            for( Point point : polygon.getPoints() ) {
                pstmt.setInt( 4, id );
                // Point stores int coordinates and getX returns them as double, so the cast back
                // to int is exact.
                pstmt.setInt( 5, (int)point.getX() );
                pstmt.setInt( 6, (int)point.getY() );
                pstmt.executeUpdate();
                id++;
            }
        } catch( NamingException ex ) {
            throw new GenericException( ex.getMessage(), ex );
        } catch( SQLException ex ) {
            throw new GenericException( ex.getMessage(), ex );
        } finally {
            try {
                if( pstmt != null )
                    pstmt.close();
            } catch( SQLException ex ) {
                throw new GenericException( ex.getMessage(), ex );
            }
            ConnectionHelper.requestClose( connData, sessionID );
        }

    }

    @Override
    public PictureSet getPictureSet( PetrographicDescription petrDescr ) throws GenericException {
        // A null description, or one without an id, leaves idDescr null, which the overload
        // answers with an empty set.
        Double idDescr = null;
        if( petrDescr != null ) {
            if (petrDescr.getPetrographicDescriptionID() != null)
                idDescr = petrDescr.getPetrographicDescriptionID().getCode();
        }
        return getPictureSet( idDescr );
    }

    protected PictureSet getPictureSet( Double idDescr ) throws GenericException {

        Connection         connData = null;
        PreparedStatement  pstmt    = null;
        ResultSet          rs       = null;

        // The set is created before the query so the empty-description case can return it
        // unchanged.
        PictureSet pictureSet = dmFactory.newPictureSet();

        try {
            connData = ConnectionHelper.requestDataConnection( dbAltConn, sessionID );

            // The connection is already open at this point. Returning inside the try still runs
            // the finally block, which hands the connection back.
            if( idDescr == null ) // Empty pictureSet
                return pictureSet;

            String strQuery = "SELECT ID_PHOTO, DS_DESCRIPTION, MN_PHOTO, AC_SUFFIX, MM_THUMBNAIL " +
                              "FROM PHOTO_DESCRIPTION " + "WHERE ID_DESCR = ?";
            pstmt = connData.prepareStatement(strQuery);
            pstmt.setDouble(1, idDescr);
            rs = pstmt.executeQuery();

            while (rs.next()) { // For all pictures
                Double dblPictureID = rs.getDouble("ID_PHOTO");
                String strDescription = rs.getString("DS_DESCRIPTION");
                // The full image stream is wrapped in a BufferedInputStream while the thumbnail
                // stream is passed directly; ImageHelper decodes both.
                ImageIconIxtedor iconPicture = ImageHelper.getImageIcon(new BufferedInputStream(rs.getBinaryStream("MN_PHOTO")));
                String strSuffix = rs.getString("AC_SUFFIX");
                ImageIconIxtedor iconThumbnail = ImageHelper.getImageIcon(rs.getBinaryStream("MM_THUMBNAIL"));

                // A row is skipped when either icon fails to decode to a non-null value, so the
                // set can hold fewer pictures than there are rows.
                if ((iconPicture != null) && (iconThumbnail != null)) {
                    Picture picture = dmFactory.newPicture(pictureSet, dblPictureID, strSuffix, strDescription,
                                                          iconPicture, iconThumbnail, sessionID);
                    // Shapes and notes are fetched per picture with separate queries on separate
                    // connections while this result set is still open. That costs two extra round
                    // trips per picture, plus one more per polygon.
                    picture.setShapes( getPictureShapes( picture.getPictureID(), idDescr ) );
                    picture.setNotes( getPictureNotes( picture.getPictureID(), idDescr ) );
                    pictureSet.addPicture( picture );
                }
            }
        } catch( IOException ex ) {
            throw new GenericException( ex.getMessage(), ex );
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } finally {
            try {
                if( rs != null )
                    rs.close();
                if( pstmt != null )
                    pstmt.close();
            } catch (SQLException ex) {
                throw new GenericException( ex.getMessage(), ex );
            }
            ConnectionHelper.requestClose(connData, sessionID );
        }

        return pictureSet;

    }

    protected String getPictureNotes( Double pictureId, Double idDescr )
            throws GenericException {
        Connection connData           = null;
        PreparedStatement ps          = null;
        ResultSet rs                  = null;
        String pictureNotes           = null;

        try {
            connData = ConnectionHelper.requestDataConnection( dbAltConn, sessionID );
            String strQuery = "SELECT TX_NOTE FROM PHOTO_DESCRIPTION WHERE ID_DESCR = ? AND ID_PHOTO = ?";

            ps = connData.prepareStatement(strQuery);
            ps.setDouble(1, idDescr );
            ps.setDouble(2, pictureId );
            rs = ps.executeQuery();
            //VERIFICAR: porque esse if(rs.next())?
            if( rs.next() )
                pictureNotes = rs.getString( "TX_NOTE" );

        } catch (NamingException ex) {
            throw new GenericException( ex.getMessage(), ex );
        } catch (SQLException ex) {
            throw new GenericException( ex.getMessage(), ex );
        }
        finally {
            try {
                if( rs != null )
                    rs.close();
                if( ps != null )
                    ps.close();
            } catch (SQLException ex) {
                throw new GenericException( ex.getMessage(), ex );
            }
            ConnectionHelper.requestClose(connData, sessionID );
        }

        return pictureNotes;
    }

    protected List<Shape> getPictureShapes( Double pictureId, Double idDescr )
            throws GenericException {

        Connection         connData = null;
        PreparedStatement  pstmt    = null;
        ResultSet          rs       = null;
        LinkedList<Shape>  lstShapes = new LinkedList<Shape>();

        try {
            connData = ConnectionHelper.requestDataConnection( dbAltConn, sessionID );

            // ORDER BY ID_SHAPE returns shapes in the order updatePictureShapes saved them, which
            // was the collection order.
            String strQuery = "SELECT * FROM PHOTO_SHAPE " +
                              "WHERE ID_DESCR = ? AND ID_PHOTO = ? " +
                              "ORDER BY ID_SHAPE";

            pstmt = connData.prepareStatement(strQuery);
            pstmt.setDouble(1, idDescr );
            pstmt.setDouble(2, pictureId );
            rs = pstmt.executeQuery();

            int x, y, x2, y2, rgb, strokeWidth, fontSize;
            String text, fontFamily;
            Shape shape;

            while (rs.next()) {
                // DS_TAG was written with setInt and is read back as an int. Tags matching no case
                // are skipped silently.
                int tag = rs.getInt("DS_TAG");
                switch( tag ) {
                    case ARROW:
                        x       = rs.getInt( "NR_X" );
                        y       = rs.getInt( "NR_Y" );
                        // getInt returns 0 for SQL NULL, so a null coordinate or font size would
                        // come back as 0.
                        x2      = rs.getInt( "NR_X2" );
                        y2      = rs.getInt( "NR_Y2" );
                        rgb     = rs.getInt( "ID_RGB" );
                        strokeWidth = rs.getInt( "NR_STROKE_WIDTH" );
                        shape   = new Arrow( x, y, x2, y2, new Color( rgb ), strokeWidth );
                        lstShapes.add( shape );
                        break;
                    case LABEL:
                        x      = rs.getInt( "NR_X" );
                        y      = rs.getInt( "NR_Y" );
                        text   = rs.getString( "DS_TEXT" );
                        rgb    = rs.getInt( "ID_RGB" );
                        strokeWidth = rs.getInt( "NR_STROKE_WIDTH" );
                        fontFamily  = rs.getString( "DS_FONT" );
                        fontSize = rs.getInt( "NR_SIZE_FONT" );
                        shape = new Label( x, y, text, new Font( fontFamily, Font.PLAIN, fontSize ),
                                           new Color( rgb ), strokeWidth );
                        lstShapes.add( shape );
                        break;
                    case MEASURE_BAR:
                        x       = rs.getInt( "NR_X" );
                        y       = rs.getInt( "NR_Y" );
                        x2      = rs.getInt( "NR_X2" );
                        text    = rs.getString( "DS_TEXT" );
                        rgb     = rs.getInt( "ID_RGB" );
                        strokeWidth = rs.getInt( "NR_STROKE_WIDTH");
                        fontFamily  = rs.getString( "DS_FONT" );
                        fontSize = rs.getInt( "NR_SIZE_FONT" );
                        // MeasureBar's constructor takes its arguments in the order x, x2, y,
                        // which differs from the column order read above.
                        shape   = new MeasureBar( x, x2, y, text, new Font( fontFamily, Font.PLAIN, fontSize),
                                                  new Color( rgb ), strokeWidth);
                        lstShapes.add( shape );
                        break;
                    case POLYGON:
                        // For polygons, the vertex rows are what rebuild the shape; the row's own
                        // NR_X and NR_Y are not read.
                        int shapeID = rs.getInt("ID_SHAPE");
                        rgb = rs.getInt( "ID_RGB" );
                        strokeWidth = rs.getInt("NR_STROKE_WIDTH");
                        // Each polygon issues its own vertex query on a new connection while this
                        // result set stays open.
                        shape = loadPolygon( idDescr, pictureId, shapeID, rgb, strokeWidth );
                        lstShapes.add(shape);
                        break;
                }
            }
        } catch (NamingException ex) {
            throw new GenericException( ex.getMessage(), ex );
        } catch (SQLException ex) {
            throw new GenericException( ex.getMessage(), ex );
        } finally {
            try {
                if( rs != null )
                    rs.close();
                if( pstmt != null )
                    pstmt.close();
            } catch (SQLException ex) {
                throw new GenericException( ex.getMessage(), ex );
            }
            ConnectionHelper.requestClose(connData, sessionID );
        }

        return lstShapes;
    }

    private Polygon loadPolygon( double descrID, Double pictureID, int shapeID, int rgb, int strokeWidth )
            throws GenericException {

        Connection connData  = null;
        PreparedStatement ps = null;
        ResultSet rs         = null;
        // If no vertex rows exist for the shape, the polygon is built from an empty list.
        LinkedList<Point> lstPoints = new LinkedList<Point>();

        try {
            connData = ConnectionHelper.requestDataConnection( dbAltConn, sessionID );
            // Ordering by ID_POINT restores the vertex order used when savePolygonPoints numbered
            // the points.
            String strQuery = "SELECT NR_X, NR_Y FROM PHOTO_RPOINT WHERE ID_DESCR = ? AND ID_PHOTO = ? " +
                              "AND ID_SHAPE = ? ORDER BY ID_POINT";
            ps = connData.prepareStatement( strQuery );
            ps.setDouble( 1, descrID );
            ps.setDouble( 2, pictureID );
            ps.setInt( 3, shapeID );
            rs = ps.executeQuery();
            int x, y;
            while( rs.next() ) {
                x = rs.getInt( "NR_X" );
                y = rs.getInt( "NR_Y" );
                lstPoints.add( new Point( x, y ) );
            }

        } catch( NamingException ex ) {
            throw new GenericException( ex.getMessage(), ex );
        } catch( SQLException ex ) {
            throw new GenericException( ex.getMessage(), ex );
        } finally {
            try {
                if( rs != null )
                    rs.close();
                if( ps != null )
                    ps.close();
            } catch( SQLException ex ) {
                throw new GenericException( ex.getMessage(), ex );
            }
            ConnectionHelper.requestClose( connData, sessionID );
        }

        // new Color(rgb) ignores alpha, so the polygon's colour is opaque, like the other reloaded
        // shapes.
        return new Polygon( lstPoints, new Color( rgb ), strokeWidth );

    }
}
