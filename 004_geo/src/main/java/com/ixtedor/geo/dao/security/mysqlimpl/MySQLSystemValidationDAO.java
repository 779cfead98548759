/*
 * Adds no behaviour to the default system-validation DAO: both constructors hand an optional
 * alternative connection and the session ID to the parent, and the one-argument form passes null.
 */
package com.ixtedor.geo.dao.security.mysqlimpl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.geo.dao.security.defaultimpl.DefaultSystemValidationDAO;

import java.util.UUID;

public class MySQLSystemValidationDAO extends DefaultSystemValidationDAO {
    
    /** Creates a new instance of MySQLSystemValidationDAO */
    public MySQLSystemValidationDAO( UUID sessionID ) {
        this( null ,sessionID );
    }
    
    public MySQLSystemValidationDAO( DBAlternativeConnection dbAltConn ,UUID sessionID ) {
        super( dbAltConn ,sessionID );
    }
    
}
