/*
 * MySQL variant of the thin position DAO that adds no behaviour. All access logic comes from
 * DefaultThinPositionDAO, which both constructors reach with a connection and session ID.
 */
package com.ixtedor.geo.dao.datamodel.mysqlimpl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.geo.dao.datamodel.defaultimpl.DefaultThinPositionDAO;

import java.sql.SQLException;
import java.util.UUID;

public class MySQLThinPositionDAO extends DefaultThinPositionDAO {
	
	
    /**
     * @throws SQLException 
     */
    public MySQLThinPositionDAO(UUID sessionID) throws SQLException {
        // Passes a null connection and the session ID to the two-argument constructor.
        this(null, sessionID);
    }
	
    /**
     * @param dbAltConn
     * @throws SQLException 
     */
    public MySQLThinPositionDAO(DBAlternativeConnection dbAltConn, UUID sessionID) throws SQLException {
        super(dbAltConn, sessionID);
    }	
	
}
