/*
 * MySQL variant of the total DAO with no overrides. DefaultTotalDAO supplies every operation once
 * given the connection and session ID.
 */
package com.ixtedor.geo.dao.datamodel.mysqlimpl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.geo.dao.datamodel.defaultimpl.DefaultTotalDAO;

import java.sql.SQLException;
import java.util.UUID;

public class MySQLTotalDAO extends DefaultTotalDAO {
	
	
    /**
     * @throws SQLException 
     */
    public MySQLTotalDAO(UUID sessionID) throws SQLException {
        // Forwards a null connection with the session ID, so both constructors share one parent
        // call.
        this(null, sessionID);
    }
	
    /**
     * @param dbAltConn
     * @throws SQLException 
     */
    public MySQLTotalDAO(DBAlternativeConnection dbAltConn, UUID sessionID) throws SQLException {
        super(dbAltConn, sessionID);
    }	
	
}
