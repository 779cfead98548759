/*
 * Reads and writes the grain measurements of a petrographic description in the MICROSCOPIC_GRAIN
 * table, one row per grain holding its id and its long and short axis. Loading turns one
 * description's rows into Grain objects on a fresh GrainAnalysis. Saving deletes that
 * description's rows and inserts the current grains, so the table reflects the last saved list.
 * Each call takes its own data connection from ConnectionHelper for the session, optionally
 * through the alternative connection, and hands it back in finally. isSupported checks whether the
 * table can be queried at all.
 */
package com.ixtedor.geo.dao.datamodel.defaultimpl;

import com.ixtedor.common.db.ConnectionHelper;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.geo.dao.datamodel.GrainAnalysisDAO;
import com.ixtedor.geo.model.datamodel.DataModelFactory;
import com.ixtedor.geo.model.datamodel.Grain;
import com.ixtedor.geo.model.datamodel.GrainAnalysis;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import javax.naming.NamingException;

public class DefaultGrainAnalysisDAO implements GrainAnalysisDAO {

    public static final String TABLE_MICROSCOPIC_GRAIN =
            "MICROSCOPIC_GRAIN";
    private UUID sessionID;
    private final DataModelFactory dmFactory;
    /**
     * May be null, as the one-argument constructor passes it; it goes unchanged to
     * ConnectionHelper on every connection request.
     */
    private DBAlternativeConnection dbAltConn;

    public DefaultGrainAnalysisDAO(UUID sessionID) throws SQLException {
        this(null, sessionID);
    }

    public DefaultGrainAnalysisDAO(DBAlternativeConnection dbAltConn, UUID sessionID)
            throws SQLException {

        this.dbAltConn = dbAltConn;
        this.sessionID = sessionID;

        // The factory is looked up per session and builds every analysis and grain this DAO
        // returns.
        dmFactory = DataModelFactory.getModelFactory(this.sessionID);
    }

    @Override
    public GrainAnalysis loadGrainAnalysis(PetrographicDescription descr)
            throws SQLException, NamingException {

        GrainAnalysis analysis = dmFactory.newGrainAnalysis(descr);
        List<Grain> lstGrains = new ArrayList<Grain>();

        // A description not yet stored has no rows, so the analysis is returned without opening a
        // connection and without calling setGrains.
        if (descr.isNew()) {
            return analysis;
        }
        Connection connData = null;
        PreparedStatement   pstmt   = null;
        ResultSet           rs      = null;

        try {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
            // The description key is read as a double and bound as a double here and in the save
            // path, so both match the same rows.
            double intID = descr.getPetrographicDescriptionID().getCode();

            String strQuery =
                "SELECT ID_DESCR, ID_GRAIN, MS_LONG_AXIS, MS_SHORT_AXIS "
                + " FROM MICROSCOPIC_GRAIN" + " WHERE ID_DESCR = ?"
                + " ORDER BY ID_GRAIN";
            // Ordering by ID_GRAIN makes the list follow grain ids; rows with ids 3, 1 and 2 load
            // as 1, 2, 3.
            pstmt = connData.prepareStatement(strQuery);
            pstmt.setDouble(1, intID);
            rs = pstmt.executeQuery();

            while (rs.next()) {
                Integer intGrainID = rs.getInt("ID_GRAIN");
                // getFloat yields 0 for an SQL NULL axis, so a missing measurement loads as 0.0
                // rather than null.
                Float fltLong = rs.getFloat("MS_LONG_AXIS");
                Float fltShort = rs.getFloat("MS_SHORT_AXIS");
                lstGrains.add(dmFactory.newGrain(intGrainID, fltLong,
                        fltShort));
            }
            analysis.setGrains(lstGrains);
        } finally {
            if (rs != null) {
                rs.close();
            }
            if (pstmt != null) {
                pstmt.close();
            }
            // Runs even when the query fails, including when the connection request itself failed
            // and connData is still null.
            ConnectionHelper.requestClose(connData, sessionID);
        }
        return analysis;
    }

    @Override
    public GrainAnalysis loadGrainAnalysis(PetrographicDescription descr, Locale loc)
            throws SQLException, NamingException {

        // The locale is ignored; the result is the same as the one-argument load.
        return loadGrainAnalysis(descr);
    }

    @Override
    public void saveGrainAnalysis(GrainAnalysis analysis)
            throws SQLException, NamingException {

        // A null analysis writes nothing and leaves the stored rows untouched.
        if (analysis == null) {
            return;
        }
        Connection                                  connData    = null;
        PreparedStatement                           pstmt       = null;

        try{
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
            // The parent must be a PetrographicDescription with an id; otherwise the cast or key
            // lookup fails after the connection was requested but before any SQL runs.
            double intID = ((PetrographicDescription)analysis.getParent())
                    .getPetrographicDescriptionID().getCode();
            // Deleting first turns the save into a full replacement: with three stored grains and
            // two in the list, one DELETE and two INSERTs leave exactly two rows.
            String strQuery = "DELETE FROM MICROSCOPIC_GRAIN WHERE ID_DESCR = ?";
            pstmt = connData.prepareStatement(strQuery);
            pstmt.setDouble(1, intID);
            pstmt.executeUpdate();
            pstmt.close();

            List<Grain> lstGrains = analysis.getGrains();
            // With a null list the rows are only deleted, so the description ends up with no
            // grains.
            if (lstGrains != null) {
                strQuery =
                    "INSERT INTO MICROSCOPIC_GRAIN (ID_DESCR, ID_GRAIN,"
                    + " MS_LONG_AXIS, MS_SHORT_AXIS)" + " VALUES (?, ?, ?, ?) ";
                pstmt = connData.prepareStatement(strQuery);
                for (Grain grain : lstGrains) {
                    pstmt.setDouble(1, intID);
                    pstmt.setInt(2, grain.getID());
                    pstmt.setFloat(3, grain.getLong());
                    pstmt.setFloat(4, grain.getShort());
                    pstmt.executeUpdate();
                    // One prepared statement serves all grains; clearing the parameters keeps a
                    // grain from inheriting values bound for the previous one.
                    pstmt.clearParameters();
                }
                pstmt.close();
            }
        }finally{
            if (pstmt != null) {
                pstmt.close();
            }
            ConnectionHelper.requestClose(connData, sessionID);
        }
    }

    @Override
    public boolean isSupported() {

        boolean b = false;
        Connection connData = null;
        Statement stmt = null;

        try {
            String sqlQuery =
                "SELECT COUNT(" + "ID_DESCR)" + " FROM " +
                TABLE_MICROSCOPIC_GRAIN;

            connData    = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
            stmt = connData.createStatement();
            // Only success matters here; the count is never read, so any table that answers the
            // query counts as supported.
            stmt.executeQuery(sqlQuery);
            b = true;
            stmt.close();
        } catch (SQLException ex)
        {
            ex.printStackTrace();
        } catch (NamingException ex)
        {
            ex.printStackTrace();
        } finally{
            try{
                if (stmt != null)
                {
                    stmt.close();
                }
            }catch(SQLException ex){ex.printStackTrace();}
            ConnectionHelper.requestClose(connData, sessionID);
        }
        // False when the connection or the query raised an SQL or naming error, whose stack trace
        // is printed instead of thrown.
        return b;
    }
}
