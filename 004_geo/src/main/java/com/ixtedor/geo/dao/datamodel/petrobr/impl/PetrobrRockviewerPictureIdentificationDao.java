/*
 * Reads and writes the identification of Atlas editor pictures in the ATLAS_PHOTO_IDENT table, one
 * row per photo. A row either links the photo to a registered thin section through ID_THIN, and
 * then its location is copied from that thin section's identification, or it carries its own batch
 * location columns. The save method calls the read method first to choose between INSERT and
 * UPDATE, so both must agree on what counts as an existing row. Any origin other than
 * ATLAS_EDITOR_ORIGIN makes reads return null and saves do nothing.
 */
package com.ixtedor.geo.dao.datamodel.petrobr.impl;

import com.ixtedor.common.beans.IDObject;
import com.ixtedor.common.db.ConnectionHelper;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.db.DBHelper;
import com.ixtedor.common.dictionary.IKnowledgeBase;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.model.datamodel.DataUser;
import com.ixtedor.geo.dao.datamodel.DataModelDAOFactory;
import com.ixtedor.geo.dao.datamodel.RockviewerPictureDAO;
import com.ixtedor.geo.dao.datamodel.ThinDAO;
import com.ixtedor.geo.dao.datamodel.defaultimpl.DefaultRockviewerPictureIdentificationDAO;
import com.ixtedor.geo.dao.datamodel.petrobr.IPetrobrRockviewerPictureIdentificationDao;
import com.ixtedor.geo.dao.security.ItfUserDAO;
import com.ixtedor.geo.dao.security.SecurityDAOFactory;
import com.ixtedor.geo.model.datamodel.PictureIdentification;
import com.ixtedor.geo.model.datamodel.Thin;
import com.ixtedor.geo.model.datamodel.ThinIdentification;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.UUID;

import javax.naming.NamingException;

/**
 * Specialized extension of the DefaultRockviewerPictureIdentificationDAO.
 * <p><strong>Obs.: </strong>It refers to the table ATLAS_PHOTO_IDENT.</p>
 */
public class PetrobrRockviewerPictureIdentificationDao extends DefaultRockviewerPictureIdentificationDAO
                                              implements IPetrobrRockviewerPictureIdentificationDao{

    /**
     * Constructor.
     * <p><strong>Obs.: </strong>Does not have alternative connection to the database.</p>
     */
    public PetrobrRockviewerPictureIdentificationDao(UUID sessionID) {
        // No alternative connection is given, so null is passed on to the parent.
        this(null, sessionID);
    }

    /**
     * Constructor.
     * <p><strong>Obs.: </strong>Receives a connection with a possible alternative database.</p>
     */
    public PetrobrRockviewerPictureIdentificationDao(DBAlternativeConnection dbAltConn, UUID sessionID) {
        super(dbAltConn, sessionID);
    }

    /**
     * Retrieves a PictureIdentification.
     * Only pictures from the Atlas editor origin are handled; other origins return null.
     */
    @Override
    public PictureIdentification getPhotoIdentification(Double photoId, int origin) throws GenericException, SessionException {
        // The origin is compared to the Integer constant's int value; any other origin skips all
        // database work and reaches the final return null.
        if(origin == RockviewerPictureDAO.ATLAS_EDITOR_ORIGIN.intValue()){
            Connection connData = null;
            PreparedStatement  pstmt = null;
            ResultSet rs = null;

            try {
                // The connection is requested inside try, so the finally block hands it back on
                // every exit, including the return below.
                connData = ConnectionHelper.requestDataConnection(this.dbAltConn, this.sessionID);

                // This stays null unless a row is found, which is how savePhotoIdentification
                // tells a new photo from an existing one.
                PictureIdentification photoIdent = null;

                // Query data
                String strQuery = "SELECT ID_THIN, ID_AUTHOR, ID_MEDIATOR, TX_OBSERVATION, NM_UNIT, NM_BASIN, NM_FIELD, NM_COUNTRY, NM_STATE, NM_PLACE" +
                                  " FROM ATLAS_PHOTO_IDENT" +
                                  " WHERE ID_PHOTO = ?";

                pstmt = connData.prepareStatement(strQuery);
                pstmt.setDouble(1, photoId);

                rs = pstmt.executeQuery();

                Double dblThinId = null;
                String obs = null;
                String unit = null;
                String basin = null;
                String field = null;
                String country = null;
                String state = null;
                String place = null;
                DataUser<String> author = null;
                DataUser<String> mediator = null;

                // Instantiate the PictureIdentification data
                boolean hasData = false;
                // Only the first matching row is read; if ID_PHOTO had several rows, the rest
                // would be ignored.
                if(rs.next()){
                    hasData = true;
                    dblThinId = rs.getDouble("ID_THIN");
                    // getDouble returns 0 for SQL NULL, so wasNull turns an unlinked row back into
                    // a null id; without it, an unlinked photo would be treated as linked to thin
                    // id 0.
                    if(rs.wasNull()) dblThinId = null;
                    obs = rs.getString("TX_OBSERVATION");

                    String strIdAuthor = rs.getString("ID_AUTHOR");
                    String strIdMediator = rs.getString("ID_MEDIATOR");

                    // The user DAO is built only when a row exists, and users are looked up by
                    // their string ids; a NULL id column leaves that user null instead of
                    // querying.
                    ItfUserDAO<String> userDAO = SecurityDAOFactory.getDAOFactory(this.dbAltConn, this.sessionID).getAuthUserDAO(this.sessionID);
                    if(strIdAuthor != null) author = userDAO.getUserByID(strIdAuthor);
                    if(strIdMediator != null) mediator = userDAO.getUserByID(strIdMediator);

                    unit = rs.getString("NM_UNIT");
                    basin = rs.getString("NM_BASIN");
                    field = rs.getString("NM_FIELD");
                    country = rs.getString("NM_COUNTRY");
                    state = rs.getString("NM_STATE");
                    place = rs.getString("NM_PLACE");
                }

                // Build PictureIdentification
                if(hasData){
                    // The result object is created only for an existing row, built from the
                    // session and the photo id.
                    photoIdent = dmFactory.newPictureIdentification(this.sessionID, photoId);

                    /*
                        Binds this PictureIdentification to a true ThinIdentification.
                        If no association, leaves the batch data.
                    */
                    if(dblThinId != null){
                        // For a linked row, the thin section is resolved across every rock class
                        // (ROCK_CLASS_ALL), then its identification is read through a new
                        // PetrobrThinIdentificationDao with the same connection settings and
                        // session.
                        ThinDAO thinDAO = DataModelDAOFactory.getDAOFactory(Integer.valueOf(IKnowledgeBase.ROCK_CLASS_ALL), this.dbAltConn, this.sessionID).getThinDAO(this.sessionID);
                        Thin thin = thinDAO.getThin(new IDObject(dblThinId, null));

                        PetrobrThinIdentificationDao thinIdentDAO = new PetrobrThinIdentificationDao(this.dbAltConn, this.sessionID);
                        ThinIdentification thinIdent = thinIdentDAO.getThinIdentification(thin);

                        // In the linked case, origin, thin id, depth and all six location fields
                        // come from the thin section's identification, with depth taken from its
                        // base value; the row's NM_ columns are ignored, and the flag marks a
                        // registered thin section.
                        photoIdent.setOrigin(thinIdent.getOrigin());
                        photoIdent.setThinID(thin.getThinID());
                        photoIdent.setDepth(thinIdent.getBase());
                        photoIdent.setUnit(thinIdent.getUnit());
                        photoIdent.setBasin(thinIdent.getBasin());
                        photoIdent.setField(thinIdent.getField());
                        photoIdent.setCountry(thinIdent.getCountry());
                        photoIdent.setState(thinIdent.getState());
                        photoIdent.setPlace(thinIdent.getPlace());
                        photoIdent.setPetrobrasThinSection(true);
                    } else{
                        // Unlinked rows use their own stored location columns and get no thin id,
                        // origin or depth here; the flag is false.
                        photoIdent.setUnit(unit);
                        photoIdent.setBasin(basin);
                        photoIdent.setField(field);
                        photoIdent.setCountry(country);
                        photoIdent.setState(state);
                        photoIdent.setPlace(place);
                        photoIdent.setPetrobrasThinSection(false);
                    }

                    photoIdent.setObservation(obs);
                    photoIdent.setAuthor(author);
                    photoIdent.setMediator(mediator);
                }

                // Returning from inside try still runs the finally block, which closes the result
                // set and statement and releases the connection.
                return photoIdent;
            } catch (SQLException ex) {
                // Both SQL and naming failures are rethrown as GenericException, keeping the
                // original message and cause.
                throw new GenericException(ex.getMessage(), ex);
            } catch (NamingException ex) {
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
        }
        // This is reached only for non-Atlas origins.
        return null;
    }

    /**
     * Persists a PictureIdentification to the Atlas DB
     * @param photoIdent
     * @throws GenericException
     * @throws SessionException
     */
    @Override
    public void savePhotoIdentification(PictureIdentification photoIdent, int origin) throws GenericException, SessionException {
        // Non-Atlas origins fall through, and nothing is written.
        if(origin == RockviewerPictureDAO.ATLAS_EDITOR_ORIGIN.intValue()){
            Connection connData = null;
            PreparedStatement pstmt = null;

            try{
                // A null identification returns before a connection is requested; the finally
                // block still runs, with connData still null.
                if(photoIdent == null) return;

                connData = ConnectionHelper.requestDataConnection(this.dbAltConn, this.sessionID);

                // A thin id with a non-null code selects the linked form of the row; otherwise the
                // batch form is written.
                if(photoIdent.getThinID() != null && photoIdent.getThinID().getCode() != null){
                    //Refers to a registered thin section
                    String strQuery;
                    // getParentId serves as the photo id. The existence check runs the read above,
                    // which opens and closes its own connection; a null result (no row) chooses
                    // INSERT, and any found row chooses UPDATE.
                    PictureIdentification oldIdent = getPhotoIdentification(photoIdent.getParentId(), RockviewerPictureDAO.ATLAS_EDITOR_ORIGIN);
                    if(oldIdent == null){
                        //Creates new info
                        strQuery = "INSERT INTO ATLAS_PHOTO_IDENT (ID_THIN, TX_OBSERVATION, ID_AUTHOR, ID_PHOTO)" +
                                   " VALUES (?, ?, ?, ?)";
                    } else{
                        // The linked update writes only thin id, observation and author, so any
                        // NM_ values already in the row stay there but are not read back while
                        // ID_THIN is set.
                        strQuery = "UPDATE ATLAS_PHOTO_IDENT" +
                                   " SET ID_THIN =?, TX_OBSERVATION =?, ID_AUTHOR = ?" +
                                   " WHERE ID_PHOTO = ?";
                    }

                    // Both statements list their parameters in the same order (thin code,
                    // observation, author id, photo id), so one set of bindings serves INSERT and
                    // UPDATE.
                    pstmt = connData.prepareStatement(strQuery);
                    DBHelper.setDouble(pstmt, 1, photoIdent.getThinID().getCode());
                    DBHelper.setString(pstmt, 2, photoIdent.getObservation());
                    // The author must be present here, and its id is cast to String for ID_AUTHOR;
                    // no statement in this method writes ID_MEDIATOR.
                    DBHelper.setString(pstmt, 3, (String) photoIdent.getAuthor().getID());
                    DBHelper.setDouble(pstmt, 4, photoIdent.getParentId());

                    pstmt.executeUpdate();
                    // Closing here and again in finally does no harm, since JDBC makes closing an
                    // already closed statement a no-op.
                    pstmt.close();
                } else{
                    //Doesn't point to a thin section, so the batch info is stored
                    String strQuery;
                    PictureIdentification oldIdent = getPhotoIdentification(photoIdent.getParentId(), RockviewerPictureDAO.ATLAS_EDITOR_ORIGIN);
                    if(oldIdent == null){
                        //Creates new info
                        strQuery = "INSERT INTO ATLAS_PHOTO_IDENT (NM_UNIT, NM_BASIN, NM_FIELD, NM_COUNTRY, NM_STATE, NM_PLACE, TX_OBSERVATION, ID_AUTHOR, ID_PHOTO)" +
                                   " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)";
                    } else{
                        // The batch update clears ID_THIN, so a photo that was linked becomes
                        // unlinked, and later reads take the NM_ columns instead of the thin
                        // section's data.
                        strQuery = "UPDATE ATLAS_PHOTO_IDENT" +
                                   " SET ID_THIN = NULL, NM_UNIT =?, NM_BASIN =?, NM_FIELD =?, NM_COUNTRY =?, NM_STATE =?, NM_PLACE =?, TX_OBSERVATION =?, ID_AUTHOR = ?" +
                                   " WHERE ID_PHOTO = ?";
                    }

                    pstmt = connData.prepareStatement(strQuery);

                    // Nine parameters bind in the order shared by the INSERT and UPDATE texts: six
                    // location names, then observation, author id and, last, the photo id for
                    // ID_PHOTO.
                    DBHelper.setString(pstmt, 1, photoIdent.getUnit());
                    DBHelper.setString(pstmt, 2, photoIdent.getBasin());
                    DBHelper.setString(pstmt, 3, photoIdent.getField());
                    DBHelper.setString(pstmt, 4, photoIdent.getCountry());
                    DBHelper.setString(pstmt, 5, photoIdent.getState());
                    DBHelper.setString(pstmt, 6, photoIdent.getPlace());
                    DBHelper.setString(pstmt, 7, photoIdent.getObservation());
                    DBHelper.setString(pstmt, 8, (String) photoIdent.getAuthor().getID());
                    DBHelper.setDouble(pstmt, 9, photoIdent.getParentId());

                    pstmt.executeUpdate();
                    pstmt.close();
                }
            } catch (SQLException ex) {
                throw new GenericException(ex.getMessage(), ex);
            } catch (NamingException ex) {
                throw new GenericException(ex.getMessage(), ex);
            } finally{
                try {
                    // Only the statement needs closing here, since saving reads no result set; the
                    // connection is released after it.
                    if(pstmt != null) pstmt.close();
                } catch (SQLException ex) {
                    throw new GenericException(ex.getMessage(), ex);
                }

                ConnectionHelper.requestClose(connData, this.sessionID);
            }
        } //end of condition that the source is the Atlas
    }
}
