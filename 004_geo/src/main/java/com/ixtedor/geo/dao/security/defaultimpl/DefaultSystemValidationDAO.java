/*
 * Records and reads a single installation-valid flag in PLEN_CONFIG, stored as the string "1" or
 * "0" under key "valid.installation" with SYSTEM_ID 1. Each method obtains a connection from
 * ConnectionHelper with the stored alternative connection and session ID and returns it in a
 * finally block.
 */
package com.ixtedor.geo.dao.security.defaultimpl;

import com.ixtedor.common.db.ConnectionHelper;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.geo.dao.security.ItfSystemValidationDAO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.UUID;

import javax.naming.NamingException;

public class DefaultSystemValidationDAO implements ItfSystemValidationDAO {

    /**
     * Protected, so subclasses can issue their own queries on the same connection source.
     */
    protected UUID sessionID;
    protected DBAlternativeConnection dbAltConn;

    public DefaultSystemValidationDAO(UUID sessionID) {
        this(null, sessionID);
    }

    public DefaultSystemValidationDAO(DBAlternativeConnection dbAltConn, UUID sessionID) {
        this.dbAltConn = dbAltConn;
        this.sessionID = sessionID;
    }

    public boolean setInstallationValid(boolean b) throws SQLException, NamingException {
        String value = "0";
        if (b) {
            value = "1";
        }

        // Every call issues an INSERT. No existing row for the key is updated or checked first.
        String sql = "INSERT INTO PLEN_CONFIG (SYSTEM_ID, NM_KEY, VALUE) VALUES (?, ?, ?)";
        Connection connData = null;
        PreparedStatement pstmt = null;
        int result = 0;

        try {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
            pstmt = connData.prepareStatement(sql);

            // SYSTEM_ID is fixed at 1 and the key is a literal, both matching the read in
            // isInstallationValid.
            pstmt.setInt(1, 1);
            pstmt.setString(2, "valid.installation");
            pstmt.setString(3, value);
            result = pstmt.executeUpdate();

        } finally {
            if (pstmt != null) {
                pstmt.close();
            }

            ConnectionHelper.requestClose(connData, sessionID);
        }

        // True only when the driver reports at least one inserted row.
        if (result > 0) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isInstallationValid() throws SQLException, NamingException {
        // Defaults to "0", so a missing row reads as not valid.
        String value = "0";
        String sql = "SELECT VALUE FROM PLEN_CONFIG WHERE SYSTEM_ID = ? AND NM_KEY = ?";

        Connection connData = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;

        try {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
            pstmt = connData.prepareStatement(sql);

            pstmt.setInt(1, 1);
            pstmt.setString(2, "valid.installation");
            rs = pstmt.executeQuery();

            // Only the first returned row is read. The query has no ORDER BY, so if several rows
            // share the key, the database picks which one comes first.
            if (rs.next()) {
                value = rs.getString("VALUE");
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

        // Only the exact string "1" yields true.
        if (value.equals("1")) {
            return true;
        } else {
            return false;
        }
    }
}
