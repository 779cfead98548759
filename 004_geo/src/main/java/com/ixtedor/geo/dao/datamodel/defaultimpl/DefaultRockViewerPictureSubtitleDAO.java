/*
 * Reads and stores the US English and Brazilian Portuguese subtitles of a photo in ATLAS_SUBTITLE,
 * keyed by the photo's numeric ID. The Picture overload takes the ID from the picture and hands it
 * to the Double overload, which does the query. Reading and saving each get a connection from
 * ConnectionHelper with the session ID, and return it in their finally block after closing the
 * statement and any result set. SQLException is rethrown as GenericException in both, and
 * NamingException only when reading.
 */
package com.ixtedor.geo.dao.datamodel.defaultimpl;

import com.ixtedor.common.db.ConnectionHelper;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.geo.dao.datamodel.RockViewerPictureSubtitleDAO;
import com.ixtedor.geo.model.datamodel.Picture;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import javax.naming.NamingException;

/**
 * Data access for photo subtitles that keeps one column per supported locale, not one row per
 * locale.
 */
public class DefaultRockViewerPictureSubtitleDAO implements
                                                RockViewerPictureSubtitleDAO {

    /**
     * Currently running session ID.
     */
    private final UUID sessionID;

    /**
     * Alternative DB connection to use.
     */
    private DBAlternativeConnection dbAltConn;


    /**
     * Public constructor for this object.
     * @param sessionID Currently running session ID.
     */
    public DefaultRockViewerPictureSubtitleDAO(
        final UUID sessionID) {
        this.sessionID = sessionID;
    }


    @Override
    public Map<Locale, String> getPhotoSubtitle(
        final Picture photo) throws GenericException {
        
        // The lookup needs only the picture's ID, so the rest of the Picture is not used.
        final Double photoId = photo.getPictureID();
        
        return this.getPhotoSubtitle(photoId);
    }

    protected Map<Locale, String> getPhotoSubtitle(
        final Double photoId)
        throws GenericException {
        
        Connection connData = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {

            //retrieve the connection
            connData =
                ConnectionHelper.requestDataConnection(this.dbAltConn,
                    this.sessionID);

            // creates object that will be returned
            Map<Locale, String> mapSubtitles =
                new HashMap<Locale, String>(0);

            final String strQuery =
                "SELECT SUBTITLE_ENUS, SUBTITLE_PTBR "
                + "FROM ATLAS_SUBTITLE WHERE ID_PHOTO = ?";

            // creates a prepared statement
            pstmt = connData.prepareStatement(strQuery);
            // setDouble takes a primitive, so a null photoId fails here with a
            // NullPointerException after the connection was taken; the finally block still returns
            // it.
            pstmt.setDouble(1, photoId);

            // executes the query
            rs = pstmt.executeQuery();

            // loads the returned subtitles
            if (rs.next()) {
                
                // Only the first matching row is read. getString gives null for a SQL NULL, so
                // either map value can be null while its key is still present.
                final String subtitleENUS = rs.getString("SUBTITLE_ENUS");
                final String subtitlePTBR = rs.getString("SUBTITLE_PTBR");
                
                // A Locale built from "en" and "US" equals Locale.US, so callers may look it up
                // with either.
                mapSubtitles.put(
                    new Locale("en", "US"), 
                    subtitleENUS);
                
                mapSubtitles.put(
                    new Locale("pt", "BR"), 
                    subtitlePTBR);
                
            }

            // returns the object
            return mapSubtitles;

        } catch (SQLException ex) {

            throw new GenericException(ex.getMessage(), ex);

        } catch (NamingException ex) {

            throw new GenericException(ex.getMessage(), ex);

        } finally {

            // The result set is closed before the statement that produced it.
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

            // The connection is handed back last, after the objects created from it are closed.
            ConnectionHelper.requestClose(connData, this.sessionID);

        }
        
    }

    /**
     * Each call runs one INSERT and checks for no existing row, so saving the same photo twice
     * sends two inserts. The read above would then see only the first row.
     */
    @Override
    public void savePhotoSubtitle(
        final Double photoId, 
        final Map<Locale, String> subtitles) 
        throws GenericException, NamingException {
        
        Connection connData = null;
        PreparedStatement pstmt = null;

        try {

            // retrieve the connection
            connData =
                ConnectionHelper.requestDataConnection(
                    this.dbAltConn, this.sessionID);

            final String strQuery =
                "INSERT INTO " 
                + "ATLAS_SUBTITLE (ID_PHOTO, SUBTITLE_ENUS, SUBTITLE_PTBR) "
                + "VALUES (?, ?, ?)";

            // creates a prepared statement for the connection
            pstmt = connData.prepareStatement(strQuery);
            pstmt.setDouble(1, photoId);
            pstmt.setString(2, subtitles.get(new Locale("en", "US")));
            // A locale missing from the map gives null here, so that subtitle column is written as
            // SQL NULL.
            pstmt.setString(3, subtitles.get(new Locale("pt", "BR")));
            
            // executes the query
            pstmt.executeUpdate();

        } catch (SQLException ex) {

            // Only SQLException is wrapped here, so a NamingException reaches the caller
            // unchanged, as the throws clause declares.
            throw new GenericException(ex.getMessage(), ex);

        } finally {

            try {

                if (pstmt != null) {
                    pstmt.close();
                }

            } catch (SQLException ex) {

                throw new GenericException(ex.getMessage(), ex);

            }

            ConnectionHelper.requestClose(connData, this.sessionID);
        }
        
    }

}
