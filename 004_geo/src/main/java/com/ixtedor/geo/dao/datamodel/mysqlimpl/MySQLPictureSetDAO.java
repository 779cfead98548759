/*
 * MySQL variant of the picture set DAO with no overrides. DefaultPictureSetDAO supplies every
 * operation and receives the connection and session ID.
 */
package com.ixtedor.geo.dao.datamodel.mysqlimpl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.geo.dao.datamodel.defaultimpl.DefaultPictureSetDAO;

import java.sql.SQLException;
import java.util.UUID;

public class MySQLPictureSetDAO extends DefaultPictureSetDAO {
    /**
     * @throws SQLException 
     */
    public MySQLPictureSetDAO(UUID sessionID) throws SQLException {
        // Uses a null connection and passes the session ID on to the two-argument constructor.
        this(null, sessionID);
    }
	
    /**
     * @param dbAltConn
     * @throws SQLException 
     */
    public MySQLPictureSetDAO(DBAlternativeConnection dbAltConn, UUID sessionID) throws SQLException {
        super(dbAltConn, sessionID);
    }	
}
