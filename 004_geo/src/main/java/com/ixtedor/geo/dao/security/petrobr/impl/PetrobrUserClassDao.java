/*
 * Reads and maintains the links between a user ID and working-area IDs in PLEN_RELA_USER_AREA, and
 * lists every working area from PLEN_PERMISSION_LEVEL. Each method obtains a connection from
 * ConnectionHelper by passing the optional alternative connection and the session ID, then
 * requests its closing in a finally block. Apart from getClasses(), the methods touch the database
 * only when the execution environment is IXTEDOR_DEVELOPMENT. Otherwise isClass asks the session
 * or PetrobrAuthenticator, getClasses(usrID) returns an empty list, and the write methods throw.
 * The listing and write methods act only when the session allows user editing, and saveClasses
 * calls removeClasses first, so the stored set is replaced rather than merged.
 */
package com.ixtedor.geo.dao.security.petrobr.impl;

import com.ixtedor.common.config.EnumExecutionEnvironment;
import com.ixtedor.common.config.defaultimpl.SystemConfigImpl;
import com.ixtedor.common.db.ConnectionHelper;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.security.ItfSession;
import com.ixtedor.common.security.ItfSessionUser;
import com.ixtedor.common.security.SessionManagement;
import com.ixtedor.common.security.UserClass;
import com.ixtedor.common.security.impl.DefaultAuthManagerImpl;
import com.ixtedor.geo.dao.security.petrobr.IPetrobrUserClassDao;
import com.ixtedor.petrobrauth.PetrobrAuthenticator;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.naming.NamingException;

/**
 * Class that implements operations on the table containing user's classes.
 */
public class PetrobrUserClassDao implements IPetrobrUserClassDao {

    /**
     * Attribute's name
     */
    private static final String FIELD_CLASS_NAME = "NM_WORKING_AREA";
    /**
     * User's ID on relationship table
     */
    private static final String RELCLASS_FIELD_USERID = "ID_USER";
    /**
     * Class's ID
     */
    private static final String FIELD_CLASSID = "ID_WORKING_AREA";
    /**
     * The user's SessionID.
     */
    private UUID sessionID;
    /**
     * The cloned connection object for this transaction.
     */
    private DBAlternativeConnection dbAltConn;

    /**
     * Creates a new instance of this class, with the specified <code>SessionID</code>.
     *
     * @param sessionID {@link UUID} The <code>user's Session ID</code> (or the id of a authorised entity to execute this operation).
     */
    public PetrobrUserClassDao(UUID sessionID) {
        // Delegates with no alternative connection, so every later requestDataConnection call
        // receives null for it.
        this(null, sessionID);
    }

    /**
     * Creates a new instance of this class, with the specified <code>SessionID</code> and a specified <code>dbAltConn</code>.
     *
     * @param dbAltConn {@link DBAlternativeConnection} An alternative {@link DBAlternativeConnection} object.
     * @param sessionID {@link UUID} The <code>user's Session ID</code> (or the id of a authorised entity to execute this operation).
     */
    public PetrobrUserClassDao(DBAlternativeConnection dbAltConn, UUID sessionID) {
        // Initialisng objects.
        this.dbAltConn = dbAltConn;
        this.sessionID = sessionID;
    }

    @Override
    public boolean isClass(String usrID, Integer classID) throws GenericException, SessionException {
        // Only the development environment answers from the relation table; any other environment
        // falls through to the session-based checks below.
        if (SystemConfigImpl.getInstance(sessionID).getExecutionEnvironment() == EnumExecutionEnvironment.IXTEDOR_DEVELOPMENT) {
            // Declaring default objects.
            Connection connData = null;
            PreparedStatement pstmt = null;
            ResultSet rs = null;
            // Initialising non-default vars.
            boolean bResult = false;
            // Both the user and the area ID must match. The selected column matters only for
            // whether a row exists.
            String sqlQuery = "SELECT " + FIELD_CLASSID + " FROM PLEN_RELA_USER_AREA WHERE " + RELCLASS_FIELD_USERID + " = ? AND " + FIELD_CLASSID + " = ? ";

            try {
                connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
                pstmt = connData.prepareStatement(sqlQuery);
                pstmt.setString(1, usrID);
                // classID is unboxed here, so a null Integer throws NullPointerException before
                // the query runs.
                pstmt.setInt(2, classID);
                rs = pstmt.executeQuery();
                // True when at least one matching row exists, so duplicate link rows still give
                // true.
                bResult = rs.next();
            } catch (SQLException ex) {
                throw new GenericException(ex.getMessage(), ex);
            } catch (NamingException ex) {
                throw new GenericException(ex.getMessage(), ex);
            } finally {
                try {
                    if (rs != null) {
                        rs.close();
                    }
                    if (pstmt != null) {
                        pstmt.close();
                    }
                } catch (SQLException ex) {
                    // A closing failure is rethrown as GenericException, which reaches the caller
                    // in place of any earlier return value.
                    throw new GenericException(ex.getMessage(), ex);
                }
                ConnectionHelper.requestClose(connData, sessionID);
            }
            return bResult;
        } else {
            // Outside development, the session's own user is checked against the permissions
            // cached in its auth result. Any other user ID is checked through
            // PetrobrAuthenticator, using the role name mapped from classID.
            ItfSessionUser owner = SessionManagement.getInstance().getSessionUser(sessionID);
            if (owner.getID().equals(usrID)) {
                return owner.getAuthResult().hasPermission(classID);
            } else {
                return PetrobrAuthenticator.hasPermission(sessionID, usrID, new String[]{PetrobrAuthenticator.getRoleName(classID)});
            }
        }
    }

    /**
     * Unlike the other data methods, this one has no environment check and queries the database in
     * every environment.
     */
    public List<UserClass> getClasses() throws GenericException, SQLException, NamingException, SessionException {
        // Declaring default objects.
        Connection connData = null;
        Statement stmt = null;
        ResultSet rs = null;
        // Initialising non-default vars.
        List<UserClass> lstResult = new ArrayList<UserClass>();

        try {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
            
            // The connection is opened before this permission check, so a session without
            // user-edit rights still opens and releases a connection and gets an empty list.
            ItfSession smbSec = DefaultAuthManagerImpl.getInstance(sessionID).getSession();
            if (smbSec.canUseUserEdit()) {
                String sqlQuery = "SELECT ID_WORKING_AREA,NM_WORKING_AREA FROM PLEN_PERMISSION_LEVEL ORDER BY NM_WORKING_AREA";

                stmt = connData.createStatement();
                rs = stmt.executeQuery(sqlQuery);

                while (rs.next()) {
                    // Columns are read by position, matching the SELECT order of ID then name. The
                    // list keeps the ORDER BY on the area name.
                    lstResult.add(new UserClass(rs.getInt(1), rs.getString(2)));
                }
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

    @Override
    public List<UserClass> getClasses(String usrID) throws GenericException, SQLException, NamingException, SessionException {
        // Initialising non-default vars.
        List<UserClass> lstResult = new ArrayList<UserClass>();
        if (SystemConfigImpl.getInstance(sessionID).getExecutionEnvironment() == EnumExecutionEnvironment.IXTEDOR_DEVELOPMENT) {
            // Declaring default objects.
            Connection connData = null;
            PreparedStatement pstmt = null;
            ResultSet rs = null;
            try {
                connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
                
                ItfSession smbSec = DefaultAuthManagerImpl.getInstance(sessionID).getSession();
                if (smbSec.canUseUserEdit()) {
                    // Only area IDs are selected, so each UserClass below carries a null name.
                    // Callers needing names must match the IDs against getClasses().
                    String sqlQuery = "SELECT "+this.FIELD_CLASSID+" FROM PLEN_RELA_USER_AREA WHERE ID_USER = ? ";
                    pstmt = connData.prepareStatement(sqlQuery);
                    pstmt.setString(1, usrID);

                    rs = pstmt.executeQuery();

                    while (rs.next()) {
                        lstResult.add(new UserClass(rs.getInt(1), null));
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
        }

        return lstResult;
    }

    @Override
    public boolean saveClasses(String uid, List<UserClass> classes) throws GenericException, SQLException, NamingException, SessionException {
        // Outside development this method throws the unchecked UnsupportedOperationException
        // rather than returning false.
        if (SystemConfigImpl.getInstance(sessionID).getExecutionEnvironment() == EnumExecutionEnvironment.IXTEDOR_DEVELOPMENT) {
            // Initialising non-default vars.
            boolean bResult = true;
            // Declaring default objects.
            Connection connData = null;
            PreparedStatement pstmt = null;

            try {
                connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
                
                ItfSession smbSec = DefaultAuthManagerImpl.getInstance(sessionID).getSession();
                // Without user-edit rights nothing is removed or inserted, and the method still
                // returns true.
                if (smbSec.canUseUserEdit()) {
                    String sqlQuery;
                    // Existing links are deleted first through removeClasses, which requests its
                    // own connection, and its result is ignored. A null or empty classes list
                    // therefore leaves the user with no areas.
                    removeClasses(uid);
                    if (classes != null) {
                        for (UserClass cl : classes) {
                            sqlQuery = "INSERT INTO PLEN_RELA_USER_AREA(ID_USER,ID_WORKING_AREA) VALUES (?,?)";
                            pstmt = connData.prepareStatement(sqlQuery);
                            pstmt.setString(1, uid);
                            pstmt.setInt(2, cl.getID());
                            // The result is the AND of every insert. For example, with three
                            // classes where the second insert affects 0 rows, the result becomes
                            // false, but the third insert still runs. An empty list keeps true.
                            bResult &= pstmt.executeUpdate() > 0;
                            // Each statement is closed inside the loop because the variable is
                            // reassigned. The finally block then closes the last one a second
                            // time.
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
        } else {
            throw new UnsupportedOperationException("Not supported yet.");
        }
    }

    @Override
    public boolean removeClasses(String uid) throws GenericException, SQLException, NamingException, SessionException {
        if (SystemConfigImpl.getInstance(sessionID).getExecutionEnvironment() == EnumExecutionEnvironment.IXTEDOR_DEVELOPMENT) {
            // Initialising non-default vars.
            boolean bResult = false;
            // Declaring default objects.
            Connection connData = null;
            PreparedStatement pstmt = null;
            try {
                connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
                
                ItfSession smbSec = DefaultAuthManagerImpl.getInstance(sessionID).getSession();
                // Without user-edit rights nothing is deleted and the method returns false.
                if (smbSec.canUseUserEdit()) {
                    // Additional declarations.
                    String sqlQuery = "DELETE FROM PLEN_RELA_USER_AREA WHERE ID_USER = ?";
                    pstmt = connData.prepareStatement(sqlQuery);
                    pstmt.setString(1, uid);
                    // executeUpdate returns a row count of zero or more, so this is true whenever
                    // the delete runs. For a user with no links, 0 > -1 gives true.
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
        } else {
            throw new UnsupportedOperationException("Not supported yet.");
        }
    }
}
