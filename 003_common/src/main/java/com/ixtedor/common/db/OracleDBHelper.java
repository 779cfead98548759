/*
 * Oracle-specific static helpers. getLong reads a column's text through an ASCII stream,
 * getSystemDate reads sysdate from dual, and executeNeutralQuery runs a dummy query on the
 * caller's connection. getNextID draws sequence values until one is not already present in the
 * target column. getSystemDate and getNextID obtain their connection from ConnectionHelper using
 * the alternative connection and session ID, and hand it back through requestClose in a finally
 * block.
 */
package com.ixtedor.common.db;

import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Date;
import java.util.UUID;

import javax.naming.NamingException;

public class OracleDBHelper {

    private OracleDBHelper() {
    }

    /**
     * Looks the column up by label and turns each byte into one char, so every character falls in
     * the range 0 to 255. A null stream, as for an SQL NULL, gives "".
     */
    public static String getLong(ResultSet rs, String key) throws SQLException {

        StringBuffer dataBuffer = new StringBuffer();

        InputStream longdata = rs.getAsciiStream(key);

        if (longdata != null) {
            try {
                int chunk;
                while ((chunk = longdata.read()) != -1) {
                   dataBuffer.append((char)chunk);
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }

        return dataBuffer.toString();
    }

    public static Date getSystemDate(DBAlternativeConnection dbAltConn, UUID sessionID) throws SQLException, NamingException {

        Connection conn = null;
        Date date = null;
        ResultSet rset = null;
        Statement stmt = null;

        try {
            conn = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);

            String strQuery = "SELECT sysdate as CUR_DATE FROM dual";
            stmt = conn.createStatement();
            rset = stmt.executeQuery("SELECT sysdate as CUR_DATE FROM dual");

            // The last row's sysdate wins. With no rows the result is null.
            while (rset.next()) {
                date = rset.getDate(1);
            }

        } finally {
            if (rset != null) {
                rset.close();
            }
            if (stmt != null) {
                stmt.close();
            }

            // Runs even when the query fails, so the connection is always handed back. It may
            // still be null if the request itself failed.
            ConnectionHelper.requestClose(conn, sessionID);
        }

        return date;
    }

    public static void executeNeutralQuery(Connection conn) throws SQLException {

        String sqlDummyQuery = "SELECT dummy FROM dual";

        Statement stmt = conn.createStatement();
        stmt.executeQuery(sqlDummyQuery);

        stmt.close();
    }

    /**
     * Passes a null alternative connection and leaves it to ConnectionHelper to pick the
     * connection.
     */
    public static Double getNextID(String sequence, String table, String column, UUID sessionID)
            throws SQLException, NamingException {

        return getNextID(sequence, table, column, null, sessionID);
    }

    public static Double getNextID(String sequence, String table, String column,
            DBAlternativeConnection dbAltConn, UUID sessionID) throws SQLException, NamingException {

        Connection connData = null;
        Statement stmt = null;
        ResultSet rs = null;

        PreparedStatement pstmtVerify = null;
        ResultSet rsVerify = null;

        try {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);

            // SEQUENCE.NEXTVAL
            String strQuery = "SELECT " + sequence + ".NEXTVAL FROM dual";
            // Checks whether a candidate id already exists in the target column.
            String strQueryVerify = "SELECT " + column + " FROM " + table + " WHERE " + column + " = ?";

            Double id = null;
            //Get a sequence id in a loop, so we ensure no collisions happen.
            while (id == null) {

                stmt = connData.createStatement();
                rs = stmt.executeQuery(strQuery);

                //There must be at least one row.
                if (rs.next()) {
                    id = rs.getDouble(1);

                    //Verify if something like 'id' is in the table we point.
                    pstmtVerify = connData.prepareStatement(strQueryVerify);
                    pstmtVerify.setDouble(1, id);

                    rsVerify = pstmtVerify.executeQuery();

                    //The id is already taken.
                    if (rsVerify.next()) {
                        id = null;
                    }

                    rsVerify.close();
                    pstmtVerify.close();
                }

                rs.close();
                stmt.close();
            }

            return id;
        } finally {
            // Closes whatever an exception left open. On a normal exit these objects are already
            // closed, and closing a closed JDBC result set or statement has no effect.
            if (rsVerify != null) {
                rsVerify.close();
            }
            if (pstmtVerify != null) {
                pstmtVerify.close();
            }
            if (rs != null) {
                rs.close();
            }
            if (stmt != null) {
                stmt.close();
            }

            ConnectionHelper.requestClose(connData, sessionID);
        }
    }
}
