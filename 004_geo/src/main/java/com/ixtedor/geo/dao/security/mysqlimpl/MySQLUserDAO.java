/*
 * Adds no behaviour to the default user DAO: its constructors forward an optional alternative
 * connection and the session ID, and the one-argument form passes null.
 */
package com.ixtedor.geo.dao.security.mysqlimpl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.geo.dao.security.defaultimpl.DefaultUserDAO;

import java.util.UUID;

public class MySQLUserDAO extends DefaultUserDAO {
    
    /** Creates a new instance of MySQLUserDAO */
    public MySQLUserDAO( UUID sessionID ) {
        this( null ,sessionID );
    }
    
    public MySQLUserDAO( DBAlternativeConnection dbAltConn ,UUID sessionID ) {
        super( dbAltConn ,sessionID );
    }
    
}
