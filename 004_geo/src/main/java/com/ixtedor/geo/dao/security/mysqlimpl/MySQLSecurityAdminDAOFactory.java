/*
 * Provides security-administration DAOs for the MySQL setup, where only the user-class DAO is
 * supported. That DAO is built with the connection stored at construction and the session ID. The
 * user, operational-unit and user-description management methods throw a RuntimeException instead
 * of returning a DAO.
 */
package com.ixtedor.geo.dao.security.mysqlimpl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.security.ItfUserClassDAO;
import com.ixtedor.geo.dao.security.ItfManageOperationalUnitDAO;
import com.ixtedor.geo.dao.security.ItfManageUserDAO;
import com.ixtedor.geo.dao.security.ItfManageUserDescriptionDAO;
import com.ixtedor.geo.dao.security.SecurityAdminDAOFactory;

import java.util.UUID;

public class MySQLSecurityAdminDAOFactory extends SecurityAdminDAOFactory {
    /**
     * Optional alternative connection for the user-class DAO; it is null with the no-argument
     * constructor.
     */
    private DBAlternativeConnection dbAltConn = null;
    
    /** Creates a new instance of MySQLSecurityAdminDAOFactory */
    public MySQLSecurityAdminDAOFactory() {
        this(null);
    }
    
    public MySQLSecurityAdminDAOFactory( DBAlternativeConnection dbAltConn ) {
        this.dbAltConn = dbAltConn;
    }
    
    public ItfUserClassDAO getUserClassDAO( UUID sessionID ){
        return new MySQLUserClassDAO( dbAltConn, sessionID );
    }    

    public ItfManageUserDAO getManageUserDAO( UUID sessionID ){
        // Callers get an unchecked exception here, not null.
        throw new RuntimeException( "Not implemented." );
    }
    
    public ItfManageOperationalUnitDAO getManageOperationalUnitDAO( UUID sessionID ) {
        throw new RuntimeException( "Not implemented." );
    }
    
    public ItfManageUserDescriptionDAO getManageUserDescriptionDAO( UUID sessionID ){
        throw new RuntimeException( "Not implemented." );
    }
}
