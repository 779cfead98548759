/*
 * MySQL variant of the shape label DAO with no overrides. DefaultShapeLabelDAO performs every
 * operation after receiving the connection and session ID.
 */
package com.ixtedor.geo.dao.datamodel.mysqlimpl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.geo.dao.datamodel.defaultimpl.DefaultShapeLabelDAO;

import java.sql.SQLException;
import java.util.UUID;

public class MySQLShapeLabelDAO extends DefaultShapeLabelDAO{
    /**
     * @throws SQLException 
     */
    public MySQLShapeLabelDAO(UUID sessionID) throws SQLException {
        // Delegates with a null connection, so construction always ends in the same parent call.
        this(null, sessionID);
    }
	
    /**
     * @param dbAltConn
     * @throws SQLException 
     */
    public MySQLShapeLabelDAO(DBAlternativeConnection dbAltConn, UUID sessionID) throws SQLException {
        super(dbAltConn, sessionID);
    }	
}
