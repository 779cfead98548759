/*
 * Stores and reads the rows linking a user to description IDs in PLEN_RELA_USER_DESCR. Each method
 * borrows a data connection from ConnectionHelper using the alternative connection and session ID
 * given at construction. It then runs prepared statements keyed on the user's ID cast to Double,
 * and returns the connection through ConnectionHelper.requestClose in a finally block. A null user
 * or null description argument returns at once without touching the database: an empty list for
 * the read and true for every write.
 */
package com.ixtedor.geo.dao.security.defaultimpl;

import com.ixtedor.common.beans.IDObject;
import com.ixtedor.common.db.ConnectionHelper;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.security.ItfSessionUser;
import com.ixtedor.geo.dao.security.ItfManageUserDescriptionDAO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.naming.NamingException;

public class DefaultManageUserDescriptionDAO implements ItfManageUserDescriptionDAO {

    /**
     * Both values go unchanged to ConnectionHelper on every request and close. dbAltConn is null
     * when the one-argument constructor is used.
     */
    private UUID sessionID;
    private DBAlternativeConnection dbAltConn;

    public DefaultManageUserDescriptionDAO(UUID sessionID) {
        this(null, sessionID);
    }

    public DefaultManageUserDescriptionDAO(DBAlternativeConnection dbAltConn, UUID sessionID) {
        this.dbAltConn = dbAltConn;
        this.sessionID = sessionID;
    }

    public List<IDObject> getDescriptions(ItfSessionUser usr) throws SQLException, NamingException {
        List<IDObject> lstDescr = new ArrayList<IDObject>();
        String sqlQuery = "SELECT ID_DESCR FROM PLEN_RELA_USER_DESCR WHERE ID_USER = ?";

        // Checked after the list is created, so a null user gets an empty, modifiable list rather
        // than null.
        if (usr == null) {
            return lstDescr;
        }

        Connection connData = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
            pstmt = connData.prepareStatement(sqlQuery);
            // usr.getID() must hold a Double. Any other ID type fails with ClassCastException
            // before the query runs.
            pstmt.setDouble(1, (Double) usr.getID());

            rs = pstmt.executeQuery();

            while (rs.next()) {
                // Only the ID column is selected, so each IDObject is built with an empty string
                // as its second value.
                lstDescr.add(new IDObject((Double) rs.getDouble(1), ""));
            }

        } finally {
            if (rs != null) {
                rs.close();
            }
            if (pstmt != null) {
                pstmt.close();
            }

            // Also reached when requestDataConnection itself threw, in which case connData is
            // still null here.
            ConnectionHelper.requestClose(connData, sessionID);
        }

        return lstDescr;
    }

    public boolean removeRelationFromUser(ItfSessionUser usr) throws SQLException, NamingException {
        boolean b = false;
        String sqlQuery = "DELETE FROM PLEN_RELA_USER_DESCR WHERE ID_USER = ?";

        if (usr == null) {
            return true;
        }

        Connection connData = null;
        PreparedStatement pstmt = null;
        try {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
            pstmt = connData.prepareStatement(sqlQuery);
            pstmt.setDouble(1, (Double) usr.getID());

            // True when at least one row was deleted. A user with no rows gives false.
            b = pstmt.executeUpdate() > 0;

        } finally {
            if (pstmt != null) {
                pstmt.close();
            }
            ConnectionHelper.requestClose(connData, sessionID);
        }

        return b;
    }

    /**
     * Replaces the user's whole set: every existing row is deleted first, then one row is inserted
     * per entry. The delete and the inserts run on one connection and are committed together.
     */
    public boolean saveRelation(ItfSessionUser usr, List<IDObject> descriptions) throws SQLException, NamingException {
        String sqlQuery = "INSERT INTO PLEN_RELA_USER_DESCR (ID_USER, ID_DESCR) VALUES (?,?)";

        // b is never changed, so a normal return is always true; failures reach the caller only as
        // exceptions.
        boolean b = true;
        // A null list returns true without deleting anything. An empty list still deletes every
        // existing row and inserts none.
        if (usr == null || descriptions == null) {
            return true;
        }
        Connection connData = null;
        PreparedStatement pstmt = null;
        boolean autoCommit = false;
        boolean done = false;
        try {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
            // The original auto-commit mode is remembered so it can be restored in finally. If
            // auto-commit was already off, this method neither commits nor rolls back, leaving
            // that to whoever opened the transaction.
            autoCommit = connData.getAutoCommit();
            if (autoCommit) {
                connData.setAutoCommit(false);
            }
            pstmt = connData.prepareStatement("DELETE FROM PLEN_RELA_USER_DESCR WHERE ID_USER = ?");
            pstmt.setDouble(1, (Double) usr.getID());
            pstmt.executeUpdate();
            // The delete statement is closed before pstmt is reused for the inserts, so the
            // finally block only has to close the last statement.
            pstmt.close();
            pstmt = connData.prepareStatement(sqlQuery);
            for (IDObject descr : descriptions) {
                // Both parameters are set again each pass. For example, user 7 with entries coded
                // 3 and 5 inserts rows (7,3) and (7,5).
                pstmt.clearParameters();
                pstmt.setDouble(1, (Double) usr.getID());
                pstmt.setDouble(2, descr.getCode());

                pstmt.executeUpdate();
            }
            if (autoCommit) {
                connData.commit();
            }
            // Set only after every statement has run. If any of them threw, done stays false and
            // the finally block rolls back the delete and any inserts.
            done = true;

        } finally {
            if (pstmt != null) {
                pstmt.close();
            }
            // Runs only when this method turned auto-commit off. The rollback sits in an inner
            // try, so auto-commit is switched back on even if the rollback throws.
            if (connData != null && autoCommit) {
                try {
                    if (!done) {
                        connData.rollback();
                    }
                } finally {
                    connData.setAutoCommit(true);
                }
            }
            ConnectionHelper.requestClose(connData, sessionID);
        }

        return b;
    }

    /**
     * Adds one row without deleting or checking existing ones. Returns true when the insert
     * reports at least one affected row.
     */
    public boolean saveRelation(ItfSessionUser usr, IDObject description) throws SQLException, NamingException {
        String sqlQuery = "INSERT INTO PLEN_RELA_USER_DESCR (ID_USER, ID_DESCR) VALUES (?,?)";

        boolean b = false;
        if (usr == null || description == null) {
            return true;
        }

        Connection connData = null;
        PreparedStatement pstmt = null;
        try {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
            pstmt = connData.prepareStatement(sqlQuery);

            pstmt.setDouble(1, (Double) usr.getID());
            pstmt.setDouble(2, description.getCode());
            b = pstmt.executeUpdate() > 0;

        } finally {
            if (pstmt != null) {
                pstmt.close();
            }
            ConnectionHelper.requestClose(connData, sessionID);
        }

        return b;
    }

    /**
     * Deletes only the row matching both the user's ID and descrID.getCode(). Returns false when
     * no such row existed.
     */
    public boolean removeRelation(ItfSessionUser usr, IDObject descrID) throws SQLException, NamingException {
        boolean b = false;
        String sqlQuery = "DELETE FROM PLEN_RELA_USER_DESCR WHERE ID_USER = ? AND ID_DESCR = ?";

        if (usr == null || descrID == null) {
            return true;
        }

        Connection connData = null;
        PreparedStatement pstmt = null;
        try {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
            pstmt = connData.prepareStatement(sqlQuery);
            pstmt.setDouble(1, (Double) usr.getID());
            pstmt.setDouble(2, descrID.getCode());

            b = pstmt.executeUpdate() > 0;

        } finally {
            if (pstmt != null) {
                pstmt.close();
            }
            ConnectionHelper.requestClose(connData, sessionID);
        }

        return b;
    }
}
