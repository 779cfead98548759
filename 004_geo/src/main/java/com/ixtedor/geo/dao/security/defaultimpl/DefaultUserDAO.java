/*
 * Looks up users in PLEN_USER. authUser checks a login and password and builds a session user
 * through SecurityFactory. getUserByID loads a user's ID and display name through
 * DataModelFactory. The password is never compared as typed: EncryptService.encript is applied to
 * the login joined with the password, and the query matches that result against the stored column.
 * Connections come from ConnectionHelper with the stored alternative connection and session ID and
 * are returned in finally blocks.
 */
package com.ixtedor.geo.dao.security.defaultimpl;

import com.ixtedor.common.db.ConnectionHelper;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.model.datamodel.DataUser;
import com.ixtedor.common.security.EncryptService;
import com.ixtedor.common.security.ItfAuthUser;
import com.ixtedor.common.security.ItfSessionUser;
import com.ixtedor.geo.dao.security.ItfUserDAO;
import com.ixtedor.geo.model.datamodel.DataModelFactory;
import com.ixtedor.geo.model.security.SecurityFactory;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.UUID;

import javax.naming.NamingException;
import javax.security.auth.login.LoginException;

public class DefaultUserDAO implements  ItfAuthUser, ItfUserDAO<Double>  {
    private static final String FIELD_USER_ID = "ID_USER";
    private static final String FIELD_USER_LOGIN = "NM_LOGIN";
    private static final String FIELD_USER_NAME = "NM_USER";
    private static final String FIELD_PASS = "NM_PASSWORD";
    /**
     * Obtained once in the constructor for this instance's session ID and used only by
     * getUserByID.
     */
    private final DataModelFactory dmFactory;

    private UUID sessionID;
    private DBAlternativeConnection dbAltConn;

    public DefaultUserDAO(UUID sessionID) {
        this(null, sessionID);
    }

    public DefaultUserDAO(DBAlternativeConnection dbAltConn, UUID sessionID) {
        this.dbAltConn = dbAltConn;
        this.sessionID = sessionID;
        // Assigned after sessionID, so the factory is keyed on the constructor's session.
        this.dmFactory = DataModelFactory.getModelFactory(this.sessionID);
    }

    public ItfSessionUser<Double> authUser(String name, String pass) throws LoginException {
        Connection connData = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        SecurityFactory<Double> secFactory = new SecurityFactory<Double>();
        ItfSessionUser<Double> usr = null;

        String sqlQuery = "SELECT " + FIELD_USER_ID + ", " + FIELD_USER_LOGIN + ", " + FIELD_USER_NAME +
                " FROM PLEN_USER WHERE " + FIELD_USER_LOGIN +
                "= ? AND " + FIELD_PASS + "= ?";
        try {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
            pstmt = connData.prepareStatement(sqlQuery);

            pstmt.setString(1, name);
            // The stored value must be the encoding of login followed by password. For example,
            // login "ana" with password "x" is encoded as the single string "anax".
            pstmt.setString(2, EncryptService.encript(name + pass));

            rs = pstmt.executeQuery();

            // Only the first matching row is used. No match leaves usr null, which is returned as
            // a failed login.
            if (rs.next()) {
                usr = secFactory.newInternalUser(rs.getDouble(FIELD_USER_ID),
                        rs.getString(FIELD_USER_LOGIN), rs.getString(FIELD_USER_NAME));
            }
        } catch (SQLException ex) {
            // Database and naming errors are printed and return null, the same result as wrong
            // credentials. They are not turned into a LoginException.
            ex.printStackTrace();
            usr = null;
            return usr;
        } catch (NamingException ex) {
            ex.printStackTrace();
            usr = null;
            return usr;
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

        return usr;
    }

    /**
     * Returns null when no user has this ID. A null id is unboxed by setDouble and throws
     * NullPointerException.
     */
    public DataUser<Double> getUserByID(Double id) throws SQLException, NamingException {
        Connection connData = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        DataUser<Double> objID = null;

        try {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);

            String strQuery = "SELECT " + FIELD_USER_ID + ", " + FIELD_USER_NAME + " FROM PLEN_USER WHERE " + FIELD_USER_ID + " = ?";
            pstmt = connData.prepareStatement(strQuery);
            pstmt.setDouble(1, id);

            rs = pstmt.executeQuery();

            if (rs.next()) {
                // Only the ID and name columns are selected, so the login is not part of the
                // returned DataUser.
                objID = dmFactory.newDataUser(rs.getDouble(FIELD_USER_ID),
                        rs.getString(FIELD_USER_NAME));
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

        return objID;
    }
}
