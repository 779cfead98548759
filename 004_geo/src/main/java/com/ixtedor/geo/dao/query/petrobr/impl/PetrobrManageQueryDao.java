/*
 * Specializes the default manage-query DAO for the Petrobr setup. It changes only how the user ID
 * is bound into prepared statements; saving, loading, deleting and listing queries come unchanged
 * from DefaultManageQueryDAO.
 */
package com.ixtedor.geo.dao.query.petrobr.impl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.model.datamodel.DataUser;
import com.ixtedor.geo.dao.query.defaultimpl.DefaultManageQueryDAO;
import com.ixtedor.geo.dao.query.petrobr.IPetrobrManageQueryDao;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.UUID;

/**
 * The <util>PetrobrManageQueryDao</util>
 * provide methods to manage user saved Queries.
 *
 */
public class PetrobrManageQueryDao extends DefaultManageQueryDAO implements IPetrobrManageQueryDao {

    public PetrobrManageQueryDao(UUID sessionID) {
        this((DBAlternativeConnection)null, sessionID);
    }

     public PetrobrManageQueryDao(DBAlternativeConnection dbAltConn, UUID sessionID) {
        super(dbAltConn, sessionID);
    }

    /**
     * Binds the user's ID as a string at the given parameter index. getID() must return a String,
     * or the cast throws ClassCastException.
     */
    @Override
    protected void setUserIDOnQuery(Integer queryLocation, PreparedStatement pstmt, DataUser user)
      throws SQLException {

        pstmt.setString(queryLocation, (String) user.getID());
    }

}
