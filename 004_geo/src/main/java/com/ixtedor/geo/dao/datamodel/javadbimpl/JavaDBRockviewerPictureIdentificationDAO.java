/*
 * Saves the identification of a Rockviewer photo into ATLAS_PHOTO_IDENT, either inserting a new
 * row or updating the existing one. savePhotoIdentification first asks the inherited
 * getPhotoIdentification whether a record exists for the photo and picks the matching SQL. It then
 * binds the identification fields and runs the statement on a session data connection from
 * ConnectionHelper. SQL and naming failures are rethrown as GenericException, and the statement
 * and connection are released in finally.
 */
package com.ixtedor.geo.dao.datamodel.javadbimpl;

import com.ixtedor.common.db.ConnectionHelper;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.db.DBHelper;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.geo.dao.datamodel.RockviewerPictureDAO;
import com.ixtedor.geo.dao.datamodel.defaultimpl.DefaultRockviewerPictureIdentificationDAO;
import com.ixtedor.geo.model.datamodel.PictureIdentification;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.UUID;

import javax.naming.NamingException;

public class JavaDBRockviewerPictureIdentificationDAO extends DefaultRockviewerPictureIdentificationDAO {

	public JavaDBRockviewerPictureIdentificationDAO(UUID sessionID)
		throws SQLException
	{
		this(null, sessionID);
	}

	public JavaDBRockviewerPictureIdentificationDAO(DBAlternativeConnection dbAltConn, UUID sessionID)
		throws SQLException
	{
		super(dbAltConn, sessionID);
	}

	@Override
	public void savePhotoIdentification(PictureIdentification photoIdent, int origin)
	throws GenericException, SessionException
    {
        Connection connData = null;
        PreparedStatement pstmt = null;

        try
        {
            if (photoIdent == null)
            {
                // A null identification returns at once, before any connection is requested; the
                // finally block still runs, with both handles null.
                return;
            }

            connData = ConnectionHelper.requestDataConnection(this.dbAltConn, this.sessionID);

            // Both queries list the thirteen parameters in the same order and put ID_PHOTO last:
            // in VALUES for the insert and in WHERE for the update. This lets the single binding
            // sequence below fit whichever query is chosen.
            String strQuery = "INSERT INTO ATLAS_PHOTO_IDENT (NM_ORIGIN, NR_THIN, MD_DEPTH, NM_UNIT, NM_BASIN, NM_FIELD, NM_COUNTRY, NM_STATE, NM_PLACE, TX_OBSERVATION, IN_PETROBRAS_THIN, NM_AUTHOR, ID_PHOTO) " +
            				  "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";

            // se já existe uma identificação para a foto, atualiza em vez de inserir
            if (this.getPhotoIdentification(photoIdent.getParentId(), RockviewerPictureDAO.ATLAS_EDITOR_ORIGIN) != null)
            {
                strQuery = "UPDATE ATLAS_PHOTO_IDENT " +
            			   "SET NM_ORIGIN =?, NR_THIN =?, MD_DEPTH =?, NM_UNIT =?, NM_BASIN =?, NM_FIELD =?, NM_COUNTRY =?, NM_STATE =?, NM_PLACE =?, TX_OBSERVATION =?, IN_PETROBRAS_THIN = ?, NM_AUTHOR = ? " +
            			   "WHERE ID_PHOTO = ?";
            }

            pstmt = connData.prepareStatement(strQuery);
            DBHelper.setString(pstmt, 1, photoIdent.getOrigin());
            DBHelper.setString(pstmt, 2, photoIdent.getThinID().getName());
            // Depth is stored as text: a present value is bound as its toString() form, and a
            // missing one is bound as null.
            if (photoIdent.getDepth() != null)
            {
                DBHelper.setString(pstmt, 3, photoIdent.getDepth().toString());
            }
            else
            {
                DBHelper.setString(pstmt, 3, null);
            }

            DBHelper.setString(pstmt, 4, photoIdent.getUnit());
            DBHelper.setString(pstmt, 5, photoIdent.getBasin());
            DBHelper.setString(pstmt, 6, photoIdent.getField());
            DBHelper.setString(pstmt, 7, photoIdent.getCountry());
            DBHelper.setString(pstmt, 8, photoIdent.getState());
            DBHelper.setString(pstmt, 9, photoIdent.getPlace());
            DBHelper.setString(pstmt, 10, photoIdent.getObservation());
            // The boolean thin-section flag becomes the integer 1 for true and 0 for false in
            // parameter 11.
            if (photoIdent.isPetrobrasThinSection())
            {
                DBHelper.setInteger(pstmt, 11, 1);
            }
            else
            {
                DBHelper.setInteger(pstmt, 11, 0);
            }
            DBHelper.setString(pstmt, 12, photoIdent.getAuthor().getName());
            // Parameter 13 is the parent ID, the same value the existence check above used to
            // decide between insert and update.
            DBHelper.setDouble(pstmt, 13, photoIdent.getParentId());

			pstmt.executeUpdate();
        }
        catch (SQLException ex)
        {
            // SQL and JNDI naming failures alike are wrapped in GenericException, keeping the
            // original message and cause.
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
                // The statement is closed before the connection is handed back through
                // ConnectionHelper.requestClose.
                if (pstmt != null) { pstmt.close(); }
            }
            catch (SQLException ex)
            {
                throw new GenericException(ex.getMessage(), ex);
            }

            ConnectionHelper.requestClose(connData, this.sessionID);
        }
    }
}
