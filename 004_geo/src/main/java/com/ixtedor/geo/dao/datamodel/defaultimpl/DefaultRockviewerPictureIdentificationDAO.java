package com.ixtedor.geo.dao.datamodel.defaultimpl;

import com.ixtedor.common.beans.IDObject;
import com.ixtedor.common.db.ConnectionHelper;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.db.DBHelper;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.geo.dao.datamodel.RockviewerPictureDAO;
import com.ixtedor.geo.dao.datamodel.RockviewerPictureIdentificationDAO;
import com.ixtedor.geo.model.datamodel.DataModelFactory;
import com.ixtedor.geo.model.datamodel.PictureIdentification;
import com.ixtedor.geo.model.datamodel.defaultimpl.CommonModelFactoryImpl;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.UUID;

import javax.naming.NamingException;

/**
 * Element that describes the DAO that handles photo identifications
 * related objects.
 */
public class DefaultRockviewerPictureIdentificationDAO
                implements RockviewerPictureIdentificationDAO {

    /**
     * Factory used to instantiate objects.
     */
    protected final DataModelFactory dmFactory;
    
    /**
     * Currently running session ID.
     */
    protected final UUID sessionID;

    /**
     * Alternative DB connection to use.
     */
    protected final DBAlternativeConnection dbAltConn;


    /**
     * Public constructor for this object.
     * @param sessionID Currently running session ID.
     */
    public DefaultRockviewerPictureIdentificationDAO(final UUID sessionID) {
        this(null, sessionID);
    }


    /**
     * Public constructor for this object using an already provided
     * alternative DB connection.
     * @param dbAltConn Alternative DB connection.
     * @param sessionID Currently running session ID.
     */
    public DefaultRockviewerPictureIdentificationDAO(
        final DBAlternativeConnection dbAltConn,
        final UUID sessionID) {
        
        this.dbAltConn = dbAltConn;
        this.sessionID = sessionID;

        // The factory is looked up from the session once here and reused by every read.
        this.dmFactory = DataModelFactory.getModelFactory(this.sessionID);
    }


    /**
     * Retrieves the picture identification for the specified photo.
     * @param photoId ID of the photo one wants to retrieve the 
     *                identifications for.
     * @param origin Origin of the identification (any, expert, etc).
     * @return Photo identification for the specified picture.
     * @throws GenericException Generic exception in case
     *                            something goes wrong.
     * @throws SessionException Exception thrown in case an
     *                          error occurs with the session.
     */
    @Override
    public PictureIdentification
                getPhotoIdentification(
                    final Double photoId,
                    final int origin)
                throws GenericException, SessionException {

        Connection connData = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;

        try {

            // retrieves the connection
            connData =
                ConnectionHelper.requestDataConnection(this.dbAltConn,
                    this.sessionID);

            // creates the photo identification object that will be returned
            PictureIdentification photoIdent = null;

            final String strQuery =
                "SELECT NM_ORIGIN, NR_THIN, MD_DEPTH, NM_UNIT, NM_BASIN, "
                + "NM_FIELD, NM_COUNTRY, NM_STATE, NM_PLACE, "
                + "TX_OBSERVATION, IN_PETROBRAS_THIN, NM_AUTHOR "
                + "FROM ATLAS_PHOTO_IDENT "
                + "WHERE ID_PHOTO = ?";

            // creates a prepared statement for the connection
            pstmt = connData.prepareStatement(strQuery);
            pstmt.setDouble(1, photoId);

            // executes the query
            rs = pstmt.executeQuery();

            // loads the returned identification into the object
            if (rs.next()) {
                final String strOrigin = rs.getString("NM_ORIGIN");
                final String thinId = rs.getString("NR_THIN");
                // getFloat and getInt return 0 for SQL NULL, so a missing depth reads as 0 and a
                // missing flag reads as false.
                final Float depth = rs.getFloat("MD_DEPTH");
                final String unit = rs.getString("NM_UNIT");
                final String basin = rs.getString("NM_BASIN");
                final String field = rs.getString("NM_FIELD");
                final String country = rs.getString("NM_COUNTRY");
                final String state = rs.getString("NM_STATE");
                final String place = rs.getString("NM_PLACE");
                final String obs = rs.getString("TX_OBSERVATION");
                final Integer petrobrasThin =
                    rs.getInt("IN_PETROBRAS_THIN");
                final String author = rs.getString("NM_AUTHOR");

                photoIdent =
                    this.dmFactory.
                    newPictureIdentification(this.sessionID,
                        photoId);
                photoIdent.setOrigin(strOrigin);
                // The table stores only the thin-section name, so the ID is a -1 placeholder.
                photoIdent.setThinID(new IDObject(Double.valueOf(-1), thinId));
                photoIdent.setDepth(depth);
                photoIdent.setUnit(unit);
                photoIdent.setBasin(basin);
                photoIdent.setField(field);
                photoIdent.setCountry(country);
                photoIdent.setState(state);
                photoIdent.setPlace(place);
                photoIdent.setObservation(obs);

                // Any nonzero stored value counts as true.
                if (petrobrasThin.intValue() == 0) {
                    photoIdent.setPetrobrasThinSection(false);
                } else {
                    photoIdent.setPetrobrasThinSection(true);
                }

                // the stored author name is used as both author and mediator
                photoIdent.
                    setAuthor(
                        CommonModelFactoryImpl.getModelFactory().
                        newDataUser(-1D, author));

                // The mediator is set from the author read back above, because the table has no
                // separate mediator column.
                photoIdent.setMediator(photoIdent.getAuthor());
            }

            // returns the object
            return photoIdent;

        } catch (SQLException sqlEx) {

            throw new GenericException(sqlEx.getMessage(), sqlEx);

        } catch (NamingException nmEx) {

            throw new GenericException(nmEx.getMessage(), nmEx);

        } finally {

            try {

                if (rs != null) {
                    rs.close();
                }

                if (pstmt != null) {
                    pstmt.close();
                }

            } catch (SQLException sqlEx) {

                throw new GenericException(sqlEx.getMessage(), sqlEx);
            }

            ConnectionHelper.requestClose(connData, this.sessionID);
        }

    }


    /**
     * Inserts or update an identification for the specified photo.
     * @param photoIdent Picture identification to save.
     * @param origin Origin of the identification (any, expert, etc).
     * @throws GenericException Generic exception in case
     *                            something goes wrong.
     * @throws SessionException Exception thrown in case an
     *                          error occurs with the session.
     */
   @Override
   public void savePhotoIdentification(
               final PictureIdentification photoIdent,
               final int origin)
               throws GenericException, SessionException {

        Connection connData = null;
        PreparedStatement pstmt = null;

        try {

            // A null identification returns before a connection is requested, and nothing is
            // written.
            if (photoIdent == null) {
                return;
            }

            // retrieve the connection
            connData =
                ConnectionHelper.requestDataConnection(this.dbAltConn,
                    this.sessionID);

            final String strQuery;
            // The existing row is looked up by the photo ID through its own connection request. A
            // null result means no row exists yet, so INSERT is used; otherwise UPDATE is used.
            final PictureIdentification pi =
                this.getPhotoIdentification(photoIdent.getParentId(),
                                          RockviewerPictureDAO.ATLAS_EDITOR_ORIGIN);

            if (pi == null) {
                // ID_PHOTO is listed last so that the same 13 bindings below fit both the INSERT
                // and the UPDATE's WHERE clause. Keep the column order of both statements aligned.
                strQuery =
                    "INSERT INTO ATLAS_PHOTO_IDENT (NM_ORIGIN, NR_THIN, " +
                    "MD_DEPTH, NM_UNIT, NM_BASIN, NM_FIELD, NM_COUNTRY, " +
                    "NM_STATE, NM_PLACE, TX_OBSERVATION, " +
                    "IN_PETROBRAS_THIN, NM_AUTHOR, ID_PHOTO) " +
                    "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";

            } else {
                strQuery =
                    "UPDATE ATLAS_PHOTO_IDENT "
                    + "SET NM_ORIGIN =?, NR_THIN =?, MD_DEPTH =?, "
                    + "NM_UNIT =?, NM_BASIN =?, NM_FIELD =?, "
                    + "NM_COUNTRY =?, NM_STATE =?, NM_PLACE =?, "
                    + "TX_OBSERVATION =?, IN_PETROBRAS_THIN = ?, "
                    + "NM_AUTHOR = ? "
                    + "WHERE ID_PHOTO = ?";

            }

            // creates a prepared statement for the connection
            pstmt = connData.prepareStatement(strQuery);
            DBHelper.setString(pstmt, 1, photoIdent.getOrigin());
            // getThinID() and getAuthor() must not be null, or binding throws
            // NullPointerException.
            DBHelper.setString(pstmt, 2, photoIdent.getThinID().getName());
            DBHelper.setFloat(pstmt, 3, photoIdent.getDepth());
            DBHelper.setString(pstmt, 4, photoIdent.getUnit());
            DBHelper.setString(pstmt, 5, photoIdent.getBasin());
            DBHelper.setString(pstmt, 6, photoIdent.getField());
            DBHelper.setString(pstmt, 7, photoIdent.getCountry());
            DBHelper.setString(pstmt, 8, photoIdent.getState());
            DBHelper.setString(pstmt, 9, photoIdent.getPlace());
            DBHelper.setString(pstmt, 10, photoIdent.getObservation());

            // The flag is stored as 1 or 0, which the reader maps back to true or false.
            if (photoIdent.isPetrobrasThinSection()) {
                DBHelper.setInteger(pstmt, 11, Integer.valueOf(1));
            } else {
                DBHelper.setInteger(pstmt, 11, Integer.valueOf(0));
            }

            DBHelper.setString(pstmt, 12,
                                photoIdent.getAuthor().getName());

            // Parameter 13 is ID_PHOTO in both statements, so it is the key of the UPDATE and a
            // column of the INSERT.
            DBHelper.setDouble(pstmt, 13, photoIdent.getParentId());

            // executes the query
            pstmt.executeUpdate();

        } catch (SQLException sqlEx) {

            throw new GenericException(sqlEx.getMessage(), sqlEx);

        } catch (NamingException nmEx) {

            throw new GenericException(nmEx.getMessage(), nmEx);

        } finally {

            try {

                if (pstmt != null) {
                    pstmt.close();
                }

            } catch (SQLException sqlEx) {

                throw new GenericException(sqlEx.getMessage(), sqlEx);
            }

            ConnectionHelper.requestClose(connData, this.sessionID);
        }

    }

}
