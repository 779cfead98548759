/*
 * Adds no behaviour to the default access-permission DAO: both constructors pass an optional
 * alternative connection and the session ID to the parent, and the one-argument form passes null.
 */
package com.ixtedor.geo.dao.security.javadbimpl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.geo.dao.security.defaultimpl.DefaultAccessPermissionDAO;

import java.util.UUID;

public class JavaDBAccessPermissionDAO extends DefaultAccessPermissionDAO {
    
    /** Creates a new instance of JavaDBAccessPermissionDAO */
    public JavaDBAccessPermissionDAO( UUID sessionID ) {
        this( null ,sessionID );
    }
    
    public JavaDBAccessPermissionDAO( DBAlternativeConnection dbAltConn ,UUID sessionID ) {
        super( dbAltConn ,sessionID );
    }
    
}
