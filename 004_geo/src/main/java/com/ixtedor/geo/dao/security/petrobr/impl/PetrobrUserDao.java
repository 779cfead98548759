package com.ixtedor.geo.dao.security.petrobr.impl;

import com.ixtedor.common.db.ConnectionHelper;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.model.datamodel.DataUser;
import com.ixtedor.common.security.AuthResultStruct;
import com.ixtedor.common.security.ItfSessionUser;
import com.ixtedor.common.security.Permission;
import com.ixtedor.common.security.User;
import com.ixtedor.geo.dao.security.petrobr.IPetrobrUserDao;
import com.ixtedor.geo.model.datamodel.DataModelFactory;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import javax.naming.NamingException;
import javax.security.auth.login.LoginException;

/**
 * Class that implements operations on the default user table.
 */
public class PetrobrUserDao implements IPetrobrUserDao {

    // *** User table constants. >>>
    /**
     * User table primary key field name constant.
     */
    private static final String FIELD_USER_ID = "ID_USER";
    /**
     * User table Login field name constant.
     */
    private static final String FIELD_USER_LOGIN = "NM_LOGIN";
    private final DataModelFactory dmFactory;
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
    public PetrobrUserDao(UUID sessionID) {
        this(null, sessionID);
    }

    /**
     * Creates a new instance of this class, with the specified <code>SessionID</code> and a specified <code>dbAltConn</code>.
     *
     * @param dbAltConn {@link DBAlternativeConnection} An alternative {@link DBAlternativeConnection} object.
     * @param sessionID {@link UUID} The <code>user's Session ID</code> (or the id of a authorised entity to execute this operation).
     */
    public PetrobrUserDao(DBAlternativeConnection dbAltConn, UUID sessionID) {
        // Initialising non-default vars.
        this.dbAltConn = dbAltConn;
        this.sessionID = sessionID;
        this.dmFactory = DataModelFactory.getModelFactory(this.sessionID);
    }

    @Override
    public ItfSessionUser<String> authUser(String name, String pass) throws LoginException {
        // *** Defining default objects. >>>
        Connection connData = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        // *** <<<

        // *** Defining non-default var. >>>
        ItfSessionUser<String> usr = null;
        // *** <<<

        String sqlQuery = "SELECT " + PetrobrUserDao.FIELD_USER_ID + ", " + PetrobrUserDao.FIELD_USER_LOGIN
                + " FROM PLEN_USER WHERE UPPER(" + PetrobrUserDao.FIELD_USER_LOGIN + ") = ?";

        try {
            // *** Requesting a data source connection. >>>
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
            // *** <<<
            // *** Using statements to get data. >>>
            stmt = connData.prepareStatement(sqlQuery);
            stmt.setString(1, name.toUpperCase());
            rs = stmt.executeQuery();
            // *** <<<
            // *** Threating retorned data. >>>
            if (rs.next()) {
                // *** Creating a default AuthResultStruct instance. >>>
                Set<Permission> setPermissions = new HashSet<Permission>();
                setPermissions.add(Permission.extractPermission("DESCRICAO_PETRO"));
                AuthResultStruct ars = new AuthResultStruct(setPermissions, null);
                // *** <<<
                usr = new User(rs.getString(PetrobrUserDao.FIELD_USER_ID), name, ars);
            }
            rs.close();
            stmt.close();
            // *** <<<
        } catch (Exception ex) {
            ex.printStackTrace();
            throw (LoginException) new LoginException(ex.getMessage()).initCause(ex);
        } finally {
            // *** Closing used objects. >>>
            try {
                if (rs != null) {
                    rs.close();
                }
                if (stmt != null) {
                    stmt.close();
                }
            } catch (SQLException ex) {
                ex.printStackTrace();
            }
            // *** <<<

            // *** Requesting the connection closing. >>>
            ConnectionHelper.requestClose(connData, sessionID);
            // *** <<<

        }

        return usr;
    }

    @Override
    public DataUser<String> getUserByID(String id) throws SQLException, NamingException {
        // *** Declaring default objects. >>>
        Connection connData = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        // *** <<<

        // *** Declaring other auxiliar vars. >>>
        DataUser<String> objID = null;
        // *** <<<
        try {
            // *** Requesting a data source connection. >>>
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
            // *** <<<

            // Criando a requisição SQL.
            String strQuery = "SELECT " + PetrobrUserDao.FIELD_USER_ID + ", NM_USER"
                    + " FROM PLEN_USER WHERE " + PetrobrUserDao.FIELD_USER_ID + " = ?";

            pstmt = connData.prepareStatement(strQuery);
            pstmt.setString(1, id);
            rs = pstmt.executeQuery();
            // *** Threating retorned data. >>>
            if (rs.next()) {
                objID = dmFactory.newDataUser(rs.getString(PetrobrUserDao.FIELD_USER_ID),
                        rs.getString("NM_USER"));
            }
            // *** <<<
        } finally {
            // *** Closing used objects. >>>
            if (rs != null) {
                rs.close();
            }

            if (pstmt != null) {
                pstmt.close();
            }
            // *** <<<

            // *** Requesting the connection closing. >>>
            ConnectionHelper.requestClose(connData, sessionID);
            // *** <<<

        }

        return objID;
    }
}
