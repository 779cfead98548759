/*
 * Adds no behaviour to the default system-validation DAO: both constructors hand an optional
 * alternative connection and the session ID to the parent, and the one-argument form passes null.
 */
package com.ixtedor.geo.dao.security.javadbimpl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.geo.dao.security.defaultimpl.DefaultSystemValidationDAO;

import java.util.UUID;

public class JavaDBSystemValidationDAO extends DefaultSystemValidationDAO {
    
    /** Creates a new instance of JavaDBSystemValidationDAO */
    public JavaDBSystemValidationDAO( UUID sessionID ) {
        this( null ,sessionID );
    }
    
    public JavaDBSystemValidationDAO( DBAlternativeConnection dbAltConn ,UUID sessionID ) {
        super( dbAltConn ,sessionID );
    }
    
}
