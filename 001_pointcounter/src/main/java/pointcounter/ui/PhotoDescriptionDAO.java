package pointcounter.ui;

import com.ixtedor.common.db.ConnectionHelper;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.image.ImageHelper;
import com.ixtedor.common.image.ImageIconIxtedor;
import com.ixtedor.geo.model.datamodel.Picture;
import com.ixtedor.geo.model.datamodel.StandardDescription;
import com.ixtedor.geo.model.datamodel.ThinPoint;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.List;
import java.util.UUID;

import javax.imageio.ImageIO;
import javax.naming.NamingException;

/**
 * Reads and writes the pictures of a description's thin points in PHOTO_DESCRIPTION, through the
 * data connection registered for the session. DescriptionDao loads the images into the pictures
 * before it replaces a description's rows, and has them written back under the new id afterwards.
 */
public abstract class PhotoDescriptionDAO implements PictureLoader {

    protected UUID sessionID;

    public PhotoDescriptionDAO(UUID sessionID) {
        this.sessionID = sessionID;
    }

    /**
     * Writes every thin-point picture of the description under its current id. The images must
     * have been loaded into the pictures beforehand.
     */
    public void savePictures(ItemDescription description) throws IOException, GenericException {
        if (!(description instanceof PetrographicDescription)
                || ((PetrographicDescription) description).getThinPointTable() == null) {
            return;
        }
        List<ThinPoint> thinPoints = ((PetrographicDescription) description).getThinPointTable().getAllThinPoints();
        if (thinPoints == null) {
            return;
        }
        Connection connData = null;
        PreparedStatement pstmt = null;
        try {
            connData = ConnectionHelper.requestDataConnection(null, sessionID);
            pstmt = connData.prepareStatement("INSERT INTO PHOTO_DESCRIPTION "
                    + "(ID_DESCR, ID_PHOTO, DS_DESCRIPTION, MN_PHOTO, AC_SUFFIX, MM_THUMBNAIL, TX_NOTE)"
                    + " VALUES (?, ?, ?, ?, ?, ?, ?)");
            for (ThinPoint thinPoint : thinPoints) {
                Picture picture = thinPoint.getPicture();
                if (picture == null) {
                    continue;
                }
                pstmt.setDouble(1, description.getID().getCode());
                pstmt.setDouble(2, picture.getPictureID());
                pstmt.setString(3, picture.getDescription());
                setImage(pstmt, 4, picture.getPictureImageIcon(), picture.getSuffix());
                pstmt.setString(5, picture.getSuffix());
                setImage(pstmt, 6, picture.getThumbnailImageIcon(), "jpg");
                pstmt.setString(7, picture.getNotes());
                pstmt.executeUpdate();
            }
        } catch (SQLException e) {
            throw new GenericException(e.getMessage(), e);
        } catch (NamingException e) {
            throw new GenericException(e.getMessage(), e);
        } catch (SessionException e) {
            throw new GenericException(e.getMessage(), e);
        } finally {
            close(connData, pstmt, null);
        }
    }

    /**
     * Binds the image as a blob in the given format, or NULL when there is no image.
     */
    private void setImage(PreparedStatement pstmt, int index, ImageIconIxtedor icon, String format)
            throws SQLException, IOException {
        if (icon == null) {
            pstmt.setNull(index, Types.BLOB);
            return;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // A format ImageIO cannot write falls back to PNG.
        if (!ImageIO.write(ImageHelper.getBufferedImage(icon), format, bytes)) {
            bytes.reset();
            ImageIO.write(ImageHelper.getBufferedImage(icon), "png", bytes);
        }
        pstmt.setBytes(index, bytes.toByteArray());
    }

    public void loadPictureImageIcon(StandardDescription doc, Picture image) {
        InputStream stream = readBlob(doc, image, "MN_PHOTO");
        if (stream != null) {
            try {
                image.setPictureImageIcon(ImageHelper.getImageIcon(stream));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public void loadThumbnailImageIcon(StandardDescription doc, Picture image) {
        InputStream stream = readBlob(doc, image, "MM_THUMBNAIL");
        if (stream != null) {
            try {
                image.setThumbnailImageIcon(ImageHelper.getImageIcon(stream));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads one blob column of the picture's row into memory; null when the row or the value is
     * missing or the read fails.
     */
    private InputStream readBlob(StandardDescription doc, Picture image, String column) {
        Connection connData = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            connData = ConnectionHelper.requestDataConnection(null, sessionID);
            // The column name is one of the two fixed names above, never user input.
            pstmt = connData.prepareStatement("SELECT " + column + " FROM PHOTO_DESCRIPTION"
                    + " WHERE ID_DESCR = ? AND ID_PHOTO = ?");
            pstmt.setDouble(1, doc.getID().getCode());
            pstmt.setDouble(2, image.getPictureID());
            rs = pstmt.executeQuery();
            if (rs.next()) {
                byte[] data = rs.getBytes(column);
                if (data != null) {
                    return new BufferedInputStream(new ByteArrayInputStream(data));
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        } catch (NamingException e) {
            e.printStackTrace();
        } finally {
            close(connData, pstmt, rs);
        }
        return null;
    }

    private void close(Connection connData, PreparedStatement pstmt, ResultSet rs) {
        try {
            if (rs != null) {
                rs.close();
            }
            if (pstmt != null) {
                pstmt.close();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        ConnectionHelper.requestClose(connData, sessionID);
    }
}
