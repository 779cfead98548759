/*
 * Builds security-administration DAOs for a session, choosing the implementation by a client
 * number. Each selecting method reads the client from the session's system configuration. A
 * non-null client on the alternative connection given at construction overrides it. The method
 * then builds the DAO for client 0 or for other clients, passing on the same connection and
 * session. A failing constructor is only printed and yields null, and some methods return null for
 * the case they do not handle.
 */
package com.ixtedor.geo.dao.security.javadbimpl;

import com.ixtedor.common.config.defaultimpl.SystemConfigImpl;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.security.ItfUserClassDAO;
import com.ixtedor.geo.dao.security.ItfManageOperationalUnitDAO;
import com.ixtedor.geo.dao.security.ItfManageUserDAO;
import com.ixtedor.geo.dao.security.ItfManageUserDescriptionDAO;
import com.ixtedor.geo.dao.security.SecurityAdminDAOFactory;
import com.ixtedor.geo.dao.security.defaultimpl.DefaultManageUserDAO;
import com.ixtedor.geo.dao.security.defaultimpl.DefaultManageUserDescriptionDAO;
import com.ixtedor.geo.dao.security.petrobr.impl.PetrobrManageOperationalUnitDao;
import com.ixtedor.geo.dao.security.petrobr.impl.PetrobrManageUserDao;

import java.util.UUID;

public class JavaDBSecurityAdminDAOFactory extends SecurityAdminDAOFactory {    
    /**
     * Optional alternative connection shared by every DAO this factory creates; it is null when
     * the factory is built with the no-argument constructor.
     */
    private DBAlternativeConnection dbAltConn = null;
    
    /** Creates a new instance of JavaDBSecurityAdminDAOFactory */
    public JavaDBSecurityAdminDAOFactory() {
        this(null);
    }
    
    public JavaDBSecurityAdminDAOFactory( final DBAlternativeConnection dbAltConn ) {
        this.dbAltConn = dbAltConn;
    }    
    
    public ItfUserClassDAO getUserClassDAO( UUID sessionID ){
        return new JavaDBUserClassDAO( dbAltConn , sessionID );
    }

    public ItfManageUserDAO getManageUserDAO( UUID sessionID ){

        ItfManageUserDAO instance = null;
        int idClient = SystemConfigImpl.getInstance( sessionID ).getClient();
        // The connection's client wins over the session configuration. For example, if the
        // configuration says 0 and the connection says 3, then idClient becomes 3 and the default
        // DAO is built.
        if ( ( dbAltConn != null ) && ( dbAltConn.getClient() != null ) ) {
            idClient = dbAltConn.getClient();
        }
        if ( idClient == 0 ){
            try{
            instance = new PetrobrManageUserDao( dbAltConn ,sessionID );
            }catch(Exception ex) {
                ex.printStackTrace();
            }
        }
        else{
            try{
                instance = new DefaultManageUserDAO( dbAltConn ,sessionID );
            }catch(Exception ex) {
                ex.printStackTrace();
            }
        }

        // Null when the chosen constructor threw, since the exception is printed and not rethrown.
        return instance; 
    }

    public ItfManageOperationalUnitDAO getManageOperationalUnitDAO( UUID sessionID ) {

        ItfManageOperationalUnitDAO instance = null;        
        int idClient = SystemConfigImpl.getInstance( sessionID ).getClient();
        if ( ( dbAltConn != null ) && ( dbAltConn.getClient() != null ) ) {
            idClient = dbAltConn.getClient();
        }
        // Only client 0 gets a DAO here; any other client returns null.
        if ( idClient == 0 ) {
            try{
                instance = new PetrobrManageOperationalUnitDao( dbAltConn ,sessionID );
            }catch(Exception ex) {
                ex.printStackTrace();
            }
        }
        return instance;             
    }

    public ItfManageUserDescriptionDAO getManageUserDescriptionDAO( UUID sessionID ){

        ItfManageUserDescriptionDAO instance = null;

        int idClient = SystemConfigImpl.getInstance( sessionID ).getClient();

        if ( ( dbAltConn != null ) && ( dbAltConn.getClient() != null ) ) {
            idClient = dbAltConn.getClient();
        }        
        // This is the inverse of the other methods: client 0 returns null, and any other client
        // gets the default description DAO.
        if ( idClient != 0 ){
            try{
                instance = new DefaultManageUserDescriptionDAO( dbAltConn ,sessionID );
            }catch(Exception ex) {
                ex.printStackTrace();
            }
        }

        return instance; 
    }
}
