/*
 * Binds the composition DAO to MySQL and overrides the ID lookup that takes a description ID,
 * table and ID field. Construction goes to the default implementation, which may raise
 * SQLException, NamingException or SessionException.
 */
package com.ixtedor.geo.dao.datamodel.mysqlimpl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.geo.dao.datamodel.defaultimpl.DefaultCompositionDAO;

import java.sql.SQLException;
import java.util.UUID;

import javax.naming.NamingException;

public class MySQLCompositionDAO extends DefaultCompositionDAO {
    
    /**
     * Delegates with a null alternative connection, so both constructors end in the same
     * superclass setup.
     */
    public MySQLCompositionDAO(UUID sessionID) throws SQLException, NamingException, SessionException {
        this(null, sessionID);
    }

    public MySQLCompositionDAO(DBAlternativeConnection dbAltConn, UUID sessionID) throws SQLException, NamingException, SessionException {
        super(dbAltConn, sessionID);
    }

    @Override
    protected Integer getNextID(double idDescr, String table, String idField) throws SQLException {
        throw new RuntimeException("Not implemented");
    }
}
