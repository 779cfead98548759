/*
 * MySQL variant of the petrophysics DAO that adds no behaviour of its own. Every query comes from
 * DefaultPetrophysicsDAO, and both constructors reach its constructor.
 */
package com.ixtedor.geo.dao.datamodel.mysqlimpl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.geo.dao.datamodel.defaultimpl.DefaultPetrophysicsDAO;

import java.sql.SQLException;
import java.util.UUID;

public class MySQLPetrophysicsDAO extends DefaultPetrophysicsDAO {
	
    /**
     * @throws SQLException 
     */
    public MySQLPetrophysicsDAO(UUID sessionID) throws SQLException {
        // Passes a null connection, with the session ID, to the two-argument constructor.
        this(null, sessionID);
    }
	
    /**
     * @param dbAltConn
     * @throws SQLException 
     */
    public MySQLPetrophysicsDAO(DBAlternativeConnection dbAltConn, UUID sessionID) throws SQLException {
        super(dbAltConn, sessionID);
    }	
}
