/*
 * Reads and writes a user's working-area memberships, held as UserClass entries, in
 * PLEN_RELA_USER_AREA, and lists all areas from PLEN_PERMISSION_LEVEL. Except isClass, each method
 * first fetches the session from DefaultAuthManagerImpl for this session ID and caches it in
 * smbSec. If that session does not allow user editing, the method skips all SQL and returns an
 * empty list, true from saveClasses, or false from removeClasses. isClass skips the permission
 * check and reports SQL and naming errors as false. saveClasses replaces a user's areas by calling
 * removeClasses and then inserting one row per entry.
 */
package com.ixtedor.geo.dao.security.defaultimpl;

import com.ixtedor.common.db.ConnectionHelper;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.security.ItfClassVerifier;
import com.ixtedor.common.security.ItfSession;
import com.ixtedor.common.security.ItfUserClassDAO;
import com.ixtedor.common.security.UserClass;
import com.ixtedor.common.security.impl.DefaultAuthManagerImpl;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.naming.NamingException;

public class DefaultUserClassDAO implements ItfClassVerifier<Double>, ItfUserClassDAO<Double> {

    /**
     * These constants are concatenated into the SQL of several methods, so changing one renames
     * that column in each of those queries.
     */
    protected static final String FIELD_CLASS_NAME = "NM_WORKING_AREA";
    protected static final String RELCLASS_FIELD_USERID = "ID_USER";
    protected static final String FIELD_CLASSID = "ID_WORKING_AREA";
    /**
     * Looked up on first use by whichever method runs first, then reused for every later call on
     * this instance.
     */
    private ItfSession smbSec = null;
    protected UUID sessionID;
    protected DBAlternativeConnection dbAltConn;

    public DefaultUserClassDAO(UUID sessionID) {
        this(null, sessionID);
    }

    public DefaultUserClassDAO(DBAlternativeConnection dbAltConn, UUID sessionID) {
        this.dbAltConn = dbAltConn;
        this.sessionID = sessionID;
    }

    public List<UserClass> getClasses(Double usrID) throws GenericException, SQLException, NamingException, SessionException {
        Connection connData = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        List<UserClass> lstResult = new ArrayList<UserClass>();

        try {
            // The connection is requested before the permission check, so it is taken and returned
            // even when editing is not allowed.
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);

            if (smbSec == null) {
                smbSec = DefaultAuthManagerImpl.getInstance(sessionID).getSession();
            }
            if (smbSec.canUseUserEdit()) {
                String sqlQuery = "SELECT " + FIELD_CLASSID + " FROM PLEN_RELA_USER_AREA WHERE ID_USER = ? ";
                pstmt = connData.prepareStatement(sqlQuery);

                pstmt.setDouble(1, usrID);

                rs = pstmt.executeQuery();

                while (rs.next()) {
                    // Only the ID is selected, so each UserClass here has a null name. The
                    // no-argument getClasses fills in names.
                    lstResult.add(new UserClass(rs.getInt(1), null));
                }
                // Closed here and again in finally. JDBC treats close on an already closed
                // ResultSet or Statement as having no effect.
                rs.close();
                pstmt.close();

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

        return lstResult;
    }

    /**
     * True when at least one row links usrID to classID. SQL and naming errors are printed and
     * produce false, the same result as no match.
     */
    public boolean isClass(Double usrID, Integer classID) {
        Connection connData = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        boolean bResult = false;

        String sqlQuery = "SELECT " + FIELD_CLASSID + " FROM PLEN_RELA_USER_AREA WHERE ID_USER = ? AND " + FIELD_CLASSID + " = ? ";

        try {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);

            pstmt = connData.prepareStatement(sqlQuery);

            pstmt.setDouble(1, usrID);
            // classID is unboxed here, so a null value throws NullPointerException, which neither
            // catch block handles.
            pstmt.setInt(2, classID);

            rs = pstmt.executeQuery();

            bResult = rs.next();

        } catch (SQLException ex) {
            ex.printStackTrace();
            return bResult;
        } catch (NamingException ex) {
            ex.printStackTrace();
            return bResult;
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }
                if (pstmt != null) {
                    pstmt.close();
                }
            } catch (SQLException ex) {
                ex.printStackTrace();
            }

            ConnectionHelper.requestClose(connData, sessionID);
        }

        return bResult;
    }

    public boolean saveClasses(Double uid, List<UserClass> classes) throws GenericException, SQLException, NamingException, SessionException {
        Connection connData = null;
        PreparedStatement pstmt = null;
        boolean bResult = true;

        try {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
            if (smbSec == null) {
                smbSec = DefaultAuthManagerImpl.getInstance(sessionID).getSession();
            }
            if (smbSec.canUseUserEdit()) {

                // removeClasses requests its own connection and repeats the permission check. Its
                // result is ignored, and no transaction spans the delete and the inserts below.
                removeClasses(uid);
                // A null list leaves the user with no areas after the delete.
                if (classes != null) {
                    for (UserClass cl : classes) {

                        String sqlQuery = "INSERT INTO PLEN_RELA_USER_AREA(" + RELCLASS_FIELD_USERID + "," + FIELD_CLASSID + ") VALUES (?,?)";
                        pstmt = connData.prepareStatement(sqlQuery);

                        pstmt.setDouble(1, uid);
                        pstmt.setInt(2, cl.getID());
                        // Stays true only if every insert affects a row. For example, with three
                        // entries where the second reports 0 rows, the result is false, but all
                        // three inserts are still attempted.
                        bResult &= pstmt.executeUpdate() > 0;
                        // Closed on each pass, so pstmt ends up pointing at a closed statement
                        // that finally closes again without effect.
                        pstmt.close();
                    }
                }
            }

        } finally {
            if (pstmt != null) {
                pstmt.close();
            }

            ConnectionHelper.requestClose(connData, sessionID);
        }

        return bResult;
    }

    public boolean removeClasses(Double uid) throws GenericException, SQLException, NamingException, SessionException {
        Connection connData = null;
        PreparedStatement pstmt = null;
        boolean bResult = false;

        try {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);

            if (smbSec == null) {
                smbSec = DefaultAuthManagerImpl.getInstance(sessionID).getSession();
            }
            if (smbSec.canUseUserEdit()) {

                String sqlQuery = "DELETE FROM PLEN_RELA_USER_AREA WHERE " + RELCLASS_FIELD_USERID + " = ?";
                pstmt = connData.prepareStatement(sqlQuery);

                pstmt.setDouble(1, uid);

                // executeUpdate returns a row count of zero or more for a DELETE, so this is true
                // whenever the delete runs, even if no rows were removed.
                bResult = pstmt.executeUpdate() > -1;
                pstmt.close();
            }

        } finally {
            if (pstmt != null) {
                pstmt.close();
            }

            ConnectionHelper.requestClose(connData, sessionID);
        }

        return bResult;
    }

    /**
     * Lists every area with its ID and name, sorted by name. Unlike the per-user overload, names
     * are filled in.
     */
    public List<UserClass> getClasses() throws GenericException, SQLException, NamingException, SessionException {
        Connection connData = null;
        Statement stmt = null;
        ResultSet rs = null;
        List<UserClass> lstResult = new ArrayList<UserClass>();

        try {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
            if (smbSec == null) {
                smbSec = DefaultAuthManagerImpl.getInstance(sessionID).getSession();
            }
            if (smbSec.canUseUserEdit()) {
                String sqlQuery = "SELECT " + FIELD_CLASSID + "," + FIELD_CLASS_NAME + " FROM PLEN_PERMISSION_LEVEL ORDER BY " + FIELD_CLASS_NAME;
                // A plain Statement is enough because the query has no parameters and is built
                // only from constants.
                stmt = connData.createStatement();

                rs = stmt.executeQuery(sqlQuery);
                while (rs.next()) {
                    lstResult.add(new UserClass(rs.getInt(1), rs.getString(2)));
                }
                rs.close();
                stmt.close();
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

        return lstResult;
    }
}
