/*
 * Adds no behaviour to the default user-class DAO: each constructor forwards an optional
 * alternative connection and the session ID, with null used by the one-argument form.
 */
package com.ixtedor.geo.dao.security.mysqlimpl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.geo.dao.security.defaultimpl.DefaultUserClassDAO;

import java.util.UUID;

public class MySQLUserClassDAO extends DefaultUserClassDAO {
    
    /** Creates a new instance of MySQLUserClassDAO */
    public MySQLUserClassDAO( UUID sessionID ) {
        this( null ,sessionID );
    }
    
    public MySQLUserClassDAO( DBAlternativeConnection dbAltConn ,UUID sessionID ) {
        super( dbAltConn ,sessionID );
    }
    
}
