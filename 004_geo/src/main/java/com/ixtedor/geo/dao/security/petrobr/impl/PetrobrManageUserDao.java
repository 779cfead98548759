/*
 * Loads and updates users by combining the inherited default user DAO with a separate
 * operational-unit DAO. getUser reads the ID, login and name from PLEN_USER, then builds an
 * InternalUser with the user's classes (from the inherited classDAO) and operational units.
 * updateUser writes only units and classes, not the user row. Adding and removing users are no-ops
 * that report success, and the login lookups and info update throw UnsupportedOperationException.
 */
package com.ixtedor.geo.dao.security.petrobr.impl;

import com.ixtedor.common.beans.IDObject;
import com.ixtedor.common.db.ConnectionHelper;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.security.ItfSessionUser;
import com.ixtedor.common.security.User;
import com.ixtedor.common.security.UserClass;
import com.ixtedor.geo.dao.security.ItfManageOperationalUnitDAO;
import com.ixtedor.geo.dao.security.SecurityAdminDAOFactory;
import com.ixtedor.geo.dao.security.defaultimpl.DefaultManageUserDAO;
import com.ixtedor.geo.dao.security.petrobr.IPetrobrManageUserDao;
import com.ixtedor.geo.model.security.InternalUser;
import com.ixtedor.geo.model.security.ItfInternalUser;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;
import java.util.UUID;

import javax.naming.NamingException;

public class PetrobrManageUserDao extends DefaultManageUserDAO implements IPetrobrManageUserDao {
    private final ItfManageOperationalUnitDAO unitDAO;
    
    public PetrobrManageUserDao(UUID sessionID) {
        // Delegates with a null alternative connection and the same session.
        this(null, sessionID);
    }
    
    public PetrobrManageUserDao(DBAlternativeConnection dbAltConn, UUID sessionID) {
        super(dbAltConn, sessionID);
        // Must run after super(...), because it reads the dbAltConn and sessionID fields the
        // parent constructor sets.
        unitDAO = SecurityAdminDAOFactory.getDAOFactory(this.dbAltConn, this.sessionID).getManageOperationalUnitDAO(this.sessionID);
    }
    
    @Override
    public boolean updateUser(ItfInternalUser usr) throws GenericException, SQLException, NamingException, SessionException {
        // The && short-circuits, so if saving the units returns false, the classes are not saved
        // and false is returned.
        boolean bResult = unitDAO.saveOperationalUnits(usr.getID(), usr.getOperationalUnits()) && classDAO.saveClasses(usr.getID(), usr.getClasses());                 
        return bResult;
    }
    
    @Override
    protected User createNewUser(ResultSet rs) throws SQLException {
        // Only ID_USER and NM_USER are mapped, and the third User argument is always null.
        return new User(rs.getString("ID_USER"), rs.getString("NM_USER"), null);
    }
    
    //To get User id, login, name, classes and operational units
    @Override
    public ItfInternalUser getUser(ItfSessionUser usr) throws GenericException, SQLException, NamingException, SessionException {
        Connection connData = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        ItfInternalUser<String> user = null;
        String sqlQuery = "SELECT ID_USER, NM_LOGIN, NM_USER FROM PLEN_USER WHERE ID_USER= ?";
        try {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
            pstmt = connData.prepareStatement(sqlQuery);
            // The session user's ID must be a String, or this cast throws ClassCastException.
            pstmt.setString(1, (String)usr.getID());            
            rs = pstmt.executeQuery();
            // Only the first matching row is used; when no row matches, user stays null and null
            // is returned.
            if(rs.next()) {
                List<UserClass> lstClasses = classDAO.getClasses(usr.getID());                
                List<IDObject> lstOper = unitDAO.getOperationalUnits(usr.getID());
                // Columns 1, 2 and 3 follow the SELECT order: ID_USER, NM_LOGIN, NM_USER.
                user = new InternalUser<String>(rs.getString(1), rs.getString(2), rs.getString(3), lstClasses, lstOper);
            }
        } finally {
            // Closes the result set, then the statement, then returns the connection, on success
            // or exception.
            if(rs != null){
                rs.close();
            }
            if(pstmt != null){
                pstmt.close();
            }
            ConnectionHelper.requestClose(connData, sessionID);
        }
        return user;
    }

    @Override
    public boolean addUser(ItfInternalUser usr) throws SQLException {
        // Inserts nothing, yet reports success.
        return true;
    }

    @Override
    public boolean removeUser(ItfInternalUser usr) throws SQLException {
        // Deletes nothing, yet reports success.
        return true;
    }

    @Override
    public boolean loginExists(String login) throws SQLException {
        throw new UnsupportedOperationException("Unsupported.");
    }
    
    @Override
    public Double getLoginID(String login) throws SQLException {
        throw new UnsupportedOperationException("Unsupported.");
    }
    
    @Override
    public boolean updateUserInfo(ItfInternalUser user) throws SQLException {
        throw new UnsupportedOperationException("Unsupported.");
    }
}
