/*
 * MySQL variant of the RGB colour DAO with no overrides. DefaultRGBColorDAO does all the work once
 * it has the connection and session ID.
 */
package com.ixtedor.geo.dao.datamodel.mysqlimpl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.geo.dao.datamodel.defaultimpl.DefaultRGBColorDAO;

import java.sql.SQLException;
import java.util.UUID;

public class MySQLRGBColorDAO extends DefaultRGBColorDAO {

    /**
     * @throws SQLException 
     */
    public MySQLRGBColorDAO(UUID sessionID) throws SQLException {
        // Passes a null connection and the session ID to the two-argument constructor.
        this(null, sessionID);
    }

    /**
     * @param dbAltConn
     * @throws SQLException 
     */
    public MySQLRGBColorDAO(DBAlternativeConnection dbAltConn, UUID sessionID) throws SQLException {
        super(dbAltConn, sessionID);
    }
}
