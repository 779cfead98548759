/*
 * Adds no behaviour to the default user DAO: its constructors forward an optional alternative
 * connection and the session ID, and the one-argument form passes null.
 */
package com.ixtedor.geo.dao.security.javadbimpl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.geo.dao.security.defaultimpl.DefaultUserDAO;

import java.util.UUID;

public class JavaDBUserDAO extends DefaultUserDAO {
    
    /** Creates a new instance of JavaDBUserDAO */
    public JavaDBUserDAO( UUID sessionID ) {
        this( null ,sessionID );
    }
    
    public JavaDBUserDAO( DBAlternativeConnection dbAltConn ,UUID sessionID ) {
        super( dbAltConn ,sessionID );
    }
    
}
