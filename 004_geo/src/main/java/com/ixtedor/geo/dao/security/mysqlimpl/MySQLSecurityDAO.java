/*
 * Supplies the security DAOs for the MySQL setup without any client selection. The class verifier,
 * authentication user and system validation DAOs are built from the stored connection and the
 * session ID. Access-permission and client-licence lookups return null, so callers must handle a
 * missing DAO.
 */
package com.ixtedor.geo.dao.security.mysqlimpl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.security.IClientAccessLicenseManagement;
import com.ixtedor.common.security.ItfAccessPermission;
import com.ixtedor.common.security.ItfClassVerifier;
import com.ixtedor.geo.dao.security.ItfSystemValidationDAO;
import com.ixtedor.geo.dao.security.ItfUserDAO;
import com.ixtedor.geo.dao.security.SecurityDAO;

import java.util.UUID;

public class MySQLSecurityDAO implements SecurityDAO {
    
    /**
     * Alternative connection passed to every DAO created here; it is null when the no-argument
     * constructor is used.
     */
    private DBAlternativeConnection dbAltConn;
    
    /** Creates a new instance of MySQLSecurityDAO */
    public MySQLSecurityDAO() {
        this(null);
    }
    
    public MySQLSecurityDAO( DBAlternativeConnection dbAltConn ) {
        this.dbAltConn = dbAltConn;
    }
    
    public ItfClassVerifier getClassVerifierDAO( UUID sessionID ){
        return new MySQLUserClassDAO( dbAltConn, sessionID );
    }
    
    public ItfAccessPermission getAccessPermissionDAO( UUID sessionID ){
        // Always null here, unlike the JavaDB variant.
        return null;
    }    
    
    public ItfUserDAO getAuthUserDAO( UUID sessionID ){
        return new MySQLUserDAO( dbAltConn ,sessionID );
    }

    public ItfSystemValidationDAO getSystemValidationDAO( UUID sessionID ){
        return new MySQLSystemValidationDAO( dbAltConn, sessionID );
    }

    public IClientAccessLicenseManagement getClientAccessLicenseDAO( UUID sessionID ) {
        return null;
    }
}
