/*
 * Adds no behaviour to the default user-class DAO: each constructor forwards an optional
 * alternative connection and the session ID, with null used by the one-argument form.
 */
package com.ixtedor.geo.dao.security.javadbimpl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.geo.dao.security.defaultimpl.DefaultUserClassDAO;

import java.util.UUID;

public class JavaDBUserClassDAO extends DefaultUserClassDAO {
    
    /** Creates a new instance of JavaDBUserClassDAO */
    public JavaDBUserClassDAO( UUID sessionID ) {
        this( null ,sessionID );
    }
    
    public JavaDBUserClassDAO( DBAlternativeConnection dbAltConn ,UUID sessionID ) {
        super( dbAltConn ,sessionID );
    }
    
}
