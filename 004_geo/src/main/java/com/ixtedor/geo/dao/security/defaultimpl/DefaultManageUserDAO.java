/*
 * Reads and writes user rows in PLEN_USER, and keeps each user's class memberships and description
 * links through two DAOs from the admin factory. Each method opens its own connection through
 * ConnectionHelper and returns it in a finally block. addUser and updateUser write the user row
 * first and save classes and descriptions only when that write changed a row, in separate calls
 * after the row's connection is returned. User IDs are handled as Double. addUser takes the next
 * ID as MAX + 1 while holding a JVM-wide lock.
 */
package com.ixtedor.geo.dao.security.defaultimpl;

import com.ixtedor.common.db.ConnectionHelper;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.db.DBHelper;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.security.ItfSessionUser;
import com.ixtedor.common.security.ItfUserClassDAO;
import com.ixtedor.common.security.User;
import com.ixtedor.common.security.UserClass;
import com.ixtedor.geo.dao.security.ItfManageUserDAO;
import com.ixtedor.geo.dao.security.ItfManageUserDescriptionDAO;
import com.ixtedor.geo.dao.security.SecurityAdminDAOFactory;
import com.ixtedor.geo.model.security.InternalUser;
import com.ixtedor.geo.model.security.ItfInternalUser;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.locks.ReentrantLock;

import javax.naming.NamingException;

public class DefaultManageUserDAO implements ItfManageUserDAO {

    /**
     * Protected so subclasses can build queries; createNewUser reads result columns by these
     * names.
     */
    protected static final String FIELD_USER_ID = "ID_USER";
    protected static final String FIELD_USER_NAME = "NM_USER";
    protected static final String FIELD_USER_LOGIN = "NM_LOGIN";
    private static final String FIELD_USER_PASS = "NM_PASSWORD";
    private static final String FIELD_MAIL = "NM_MAIL";
    // Serialises reading the next ID and inserting the row, so concurrent sessions get distinct IDs.
    private static final ReentrantLock ADD_USER_LOCK = new ReentrantLock();
    /**
     * Loads and saves a user's description links for getUser, addUser and updateUser.
     */
    private final ItfManageUserDescriptionDAO usrDescrDAO;
    /**
     * Loads and saves a user's class memberships.
     */
    protected final ItfUserClassDAO classDAO;

    protected UUID sessionID;
    protected DBAlternativeConnection dbAltConn;

    public DefaultManageUserDAO(UUID sessionID) {
        // Delegates with a null alternative connection.
        this(null, sessionID);
    }
    public DefaultManageUserDAO(DBAlternativeConnection dbAltConn, UUID sessionID) {
        this.dbAltConn = dbAltConn;
        this.sessionID = sessionID;
        this.usrDescrDAO = SecurityAdminDAOFactory.getDAOFactory(dbAltConn, this.sessionID).getManageUserDescriptionDAO(sessionID);
        this.classDAO = SecurityAdminDAOFactory.getDAOFactory(dbAltConn, this.sessionID).getUserClassDAO(sessionID);
    }

    @Override
    public boolean updateUser(ItfInternalUser usr) throws GenericException, SQLException, NamingException, SessionException {
        boolean bResult = false;
        // A null password means the stored password is kept: its column and placeholder are both
        // left out. The running index i keeps later parameters aligned; with a password, mail is
        // parameter 4 and the ID is 5, and without one they are 3 and 4.
        boolean updatePassword = usr.getPassword() != null;
        String sqlQuery = "UPDATE PLEN_USER";
        sqlQuery += " SET " + FIELD_USER_NAME + " = ? ," + FIELD_USER_LOGIN + " = ? ,";
        if (updatePassword) {
            sqlQuery += FIELD_USER_PASS + " = ? ,";
        }
        sqlQuery += FIELD_MAIL + " = ? ";
        sqlQuery += " WHERE " + FIELD_USER_ID + " = ?";
        Connection connData = null;
        PreparedStatement pstmt = null;
        try {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
            pstmt = connData.prepareStatement(sqlQuery);
            int i = 1;
            DBHelper.setString(pstmt, i++, usr.getName());
            DBHelper.setString(pstmt, i++, usr.getUsername());
            if (updatePassword) {
                DBHelper.setString(pstmt, i++, usr.getPassword());
            }
            DBHelper.setString(pstmt, i++, usr.getMail());
            // getID() must return a Double here, or the cast throws ClassCastException.
            pstmt.setDouble(i++, (Double) usr.getID());
            bResult = pstmt.executeUpdate() > 0;
        } finally {
            if (pstmt != null) {
                pstmt.close();
            }
            ConnectionHelper.requestClose(connData, sessionID);
        }
        // When no row matched the ID, the method returns false without touching classes or
        // descriptions.
        if (!bResult) {
            return false;
        }
        // Because of &&, descriptions are saved only when saveClasses returns true.
        bResult = classDAO.saveClasses(usr.getID(), usr.getClasses()) && usrDescrDAO.saveRelation(usr, usr.getDescriptions());
        return bResult;
    }

    @Override
    public List<ItfSessionUser> getUsers() throws SQLException, NamingException {
        List<ItfSessionUser> lstUsers = new ArrayList<ItfSessionUser>();
        // Loads only ID and name, sorted by name; an empty table gives an empty list.
        String sqlQuery = "SELECT " + FIELD_USER_ID + ", " + FIELD_USER_NAME + " FROM PLEN_USER ORDER BY " + FIELD_USER_NAME;
        Connection connData = null;
        Statement stmt = null;
        ResultSet rs = null;
        try {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
            stmt = connData.createStatement();
            rs = stmt.executeQuery(sqlQuery);
            while (rs.next()) {
                lstUsers.add(createNewUser(rs));
            }
        } finally {
            if (rs != null) {
                rs.close();
            }
            if (stmt != null) {
                stmt.close();
            }
            ConnectionHelper.requestClose(connData, sessionID);
        }
        return lstUsers;
    }

    @Override
    public ItfInternalUser getUser(ItfSessionUser usr) throws GenericException, SQLException, NamingException, SessionException {
        ItfInternalUser user = null;
        // Returns null when no row has the user's ID. The password is never read, and null is
        // passed in its place.
        String sqlQuery = "SELECT " + FIELD_USER_ID + ", " + FIELD_USER_LOGIN + ", " + FIELD_USER_NAME + "," + FIELD_MAIL + " FROM PLEN_USER WHERE " + FIELD_USER_ID + "= ?";
        Connection connData = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
            pstmt = connData.prepareStatement(sqlQuery);
            pstmt.setDouble(1, (Double) usr.getID());
            rs = pstmt.executeQuery();
            if (rs.next()) {
                // Classes and descriptions are looked up with the caller's user object, not with
                // values from the row.
                List<UserClass> lstClasses = classDAO.getClasses(usr.getID());
                user = new InternalUser<>(Double.valueOf(rs.getDouble(1)), rs.getString(2), null, rs.getString(3), rs.getString(4), lstClasses, usrDescrDAO.getDescriptions(usr));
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
        return user;
    }

    @Override
    public boolean addUser(ItfInternalUser usr) throws GenericException, SQLException, NamingException, SessionException {
        boolean bResult = false;
        Connection connData = null;
        Statement stmt = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        // The lock is static, so it serialises addUser across all instances in this JVM. It has no
        // effect on other processes writing to the same table.
        ADD_USER_LOCK.lock();
        try {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
            // Computes the next ID from the highest existing one; IDs 1, 2 and 5 give 6. On an
            // empty table MAX is NULL, and getDouble returns 0 for NULL, so the first user gets ID
            // 0.
            String sqlMaxID = "SELECT MAX(ID_USER) + 1 FROM PLEN_USER";
            stmt = connData.createStatement();
            rs = stmt.executeQuery(sqlMaxID);
            // When no row comes back, resources are closed and false is returned before any
            // insert.
            if (!rs.next()) {
                rs.close();
                stmt.close();
                ConnectionHelper.requestClose(connData, sessionID);
                return false;
            }
            // The new ID is set on the caller's object before the insert, so the caller sees it
            // even when the insert fails.
            usr.setID(rs.getDouble(1));
            rs.close();
            stmt.close();
            String sqlQuery = "INSERT INTO PLEN_USER ( " + FIELD_USER_ID + "," + FIELD_USER_NAME + "," + FIELD_USER_LOGIN + "," + FIELD_USER_PASS + "," + FIELD_MAIL + ") " + " VALUES (?, ? , ? , ? , ? )";
            pstmt = connData.prepareStatement(sqlQuery);
            pstmt.setDouble(1, (Double) usr.getID());
            DBHelper.setString(pstmt, 2, usr.getName());
            DBHelper.setString(pstmt, 3, usr.getUsername());
            DBHelper.setString(pstmt, 4, usr.getPassword());
            DBHelper.setString(pstmt, 5, usr.getMail());
            bResult = pstmt.executeUpdate() > 0;
        } finally {
            // Released once the ID has been read and the insert has run, so the next addUser call
            // sees this row in MAX.
            ADD_USER_LOCK.unlock();
            if (rs != null) {
                rs.close();
            }
            if (stmt != null) {
                stmt.close();
            }
            if (pstmt != null) {
                pstmt.close();
            }
            ConnectionHelper.requestClose(connData, sessionID);
        }
        if (!bResult) {
            return false;
        }
        // Same order as updateUser: classes first, then descriptions only when saving classes
        // succeeded.
        bResult = classDAO.saveClasses(usr.getID(), usr.getClasses()) && usrDescrDAO.saveRelation(usr, usr.getDescriptions());
        return bResult;
    }

    @Override
    public boolean removeUser(ItfInternalUser usr) throws SQLException, NamingException {
        boolean b = false;
        // Deletes only the user row; class and description links are not touched here. Returns
        // true when at least one row was deleted.
        String sqlQuery = "DELETE FROM PLEN_USER WHERE " + FIELD_USER_ID + "= ?";
        Connection connData = null;
        PreparedStatement pstmt = null;
        try {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
            pstmt = connData.prepareStatement(sqlQuery);
            pstmt.setDouble(1, (Double) usr.getID());
            int i = pstmt.executeUpdate();
            b = i > 0;
        } finally {
            if (pstmt != null) {
                pstmt.close();
            }
            ConnectionHelper.requestClose(connData, sessionID);
        }
        return b;
    }

    @Override
    public Double getLoginID(String login) throws SQLException, NamingException {
        Double d = null;
        // Returns the ID of the first row with this login, or null when there is none.
        String sqlQuery = "SELECT " + FIELD_USER_ID + ", " + FIELD_USER_LOGIN + " FROM PLEN_USER WHERE " + FIELD_USER_LOGIN + "= ? ";
        Connection connData = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
            pstmt = connData.prepareStatement(sqlQuery);
            pstmt.setString(1, login);
            rs = pstmt.executeQuery();
            if (rs.next()) {
                double tmp = rs.getDouble(1);
                // getDouble returns 0 for SQL NULL, so wasNull keeps a NULL ID from being reported
                // as 0.
                if (!rs.wasNull()) {
                    d = tmp;
                }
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
        return d;
    }

    @Override
    public boolean loginExists(String login) throws SQLException, NamingException {
        boolean b = false;
        // True when any row has this login; the selected columns are never read.
        String sqlQuery = "SELECT " + FIELD_USER_ID + ", " + FIELD_USER_LOGIN + " FROM PLEN_USER WHERE " + FIELD_USER_LOGIN + "= ? ";
        Connection connData = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
            pstmt = connData.prepareStatement(sqlQuery);
            pstmt.setString(1, login);
            rs = pstmt.executeQuery();
            b = rs.next();
        } finally {
            if (rs != null) {
                rs.close();
            }
            if (pstmt != null) {
                pstmt.close();
            }
            ConnectionHelper.requestClose(connData, sessionID);
        }
        return b;
    }

    @Override
    public boolean updateUserInfo(ItfInternalUser usr) throws SQLException, NamingException {
        boolean bResult = false;
        String sqlQuery = "UPDATE PLEN_USER";
        // Unlike updateUser, the password column is always set from getPassword(), so the caller
        // must supply the password to keep. The login, classes and descriptions are left
        // unchanged.
        sqlQuery += " SET " + FIELD_USER_NAME + " = ? ," + FIELD_USER_PASS + " = ? ,";
        sqlQuery += FIELD_MAIL + " = ? ";
        sqlQuery += " WHERE " + FIELD_USER_ID + " = ?";
        Connection connData = null;
        PreparedStatement pstmt = null;
        try {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
            pstmt = connData.prepareStatement(sqlQuery);
            DBHelper.setString(pstmt, 1, usr.getName());
            DBHelper.setString(pstmt, 2, usr.getPassword());
            DBHelper.setString(pstmt, 3, usr.getMail());
            pstmt.setDouble(4, (Double) usr.getID());
            bResult = pstmt.executeUpdate() > 0;
        } finally {
            if (pstmt != null) {
                pstmt.close();
            }
            ConnectionHelper.requestClose(connData, sessionID);
        }
        if (!bResult) {
            return false;
        }
        return bResult;
    }

    protected User createNewUser(ResultSet rs) throws SQLException {
        // Reads columns by name, so any query passed in must select ID_USER and NM_USER. The
        // password argument is null.
        return new User(rs.getDouble(FIELD_USER_ID), rs.getString(FIELD_USER_NAME), null);
    }
}
