/*
 * Supplies the security DAOs a session needs, choosing the implementation per client where it
 * matters. The permission, user and licence methods resolve the client the same way: the session
 * configuration first, then a non-null client on the stored alternative connection. Client 0 gets
 * the operational-unit and user implementations from the petrobr package, and every other client
 * gets the JavaDB ones. The class-verifier and system-validation methods ignore the client.
 * Construction errors are printed and leave the result null.
 */
package com.ixtedor.geo.dao.security.javadbimpl;

import com.ixtedor.common.config.defaultimpl.SystemConfigImpl;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.security.IClientAccessLicenseManagement;
import com.ixtedor.common.security.ItfAccessPermission;
import com.ixtedor.common.security.ItfClassVerifier;
import com.ixtedor.geo.dao.security.ItfSystemValidationDAO;
import com.ixtedor.geo.dao.security.ItfUserDAO;
import com.ixtedor.geo.dao.security.SecurityDAO;
import com.ixtedor.geo.dao.security.petrobr.impl.PetrobrOperationalUnitPermissionDao;
import com.ixtedor.geo.dao.security.petrobr.impl.PetrobrUserDao;

import java.util.UUID;

public class JavaDBSecurityDAO implements SecurityDAO {
    
    /**
     * Alternative connection passed unchanged to every DAO created here; when its client is set,
     * it overrides the session's client.
     */
    private DBAlternativeConnection dbAltConn = null;
    /** Creates a new instance of JavaDBSecurityDAO */
    public JavaDBSecurityDAO() {
        this(null);
    }
    
    public JavaDBSecurityDAO( final DBAlternativeConnection dbAltConn ) {
        this.dbAltConn = dbAltConn;
    }
    
    public ItfAccessPermission getAccessPermissionDAO( final UUID sessionID ){

        ItfAccessPermission instance = null;

        int idClient = SystemConfigImpl.getInstance( sessionID ).getClient();
        // Example: the session configuration gives client 5 and the connection client is null, so
        // 5 is kept and the JavaDB permission DAO is built. A connection client of 0 would switch
        // to the operational-unit DAO.
        if ( ( dbAltConn != null ) && ( dbAltConn.getClient() != null ) ) {
            idClient = dbAltConn.getClient();
        }        

        if ( idClient == 0 ){
            try{
                instance = new PetrobrOperationalUnitPermissionDao( dbAltConn ,sessionID );        
            }catch( Exception ex ) {
                ex.printStackTrace();
            }
        }
        else{
            try{
                instance = new JavaDBAccessPermissionDAO( dbAltConn ,sessionID );
            }catch( Exception ex ) {
                ex.printStackTrace();
            }
        }
        
        // Null when construction failed, because the exception is printed, not rethrown.
        return instance;
        
    }
    
    /**
     * The same class serves as the class verifier regardless of client.
     */
    public ItfClassVerifier getClassVerifierDAO( final UUID sessionID ){
        return new JavaDBUserClassDAO( dbAltConn ,sessionID );
    }
      
    public ItfUserDAO getAuthUserDAO( final UUID sessionID ){

        ItfUserDAO instance = null;

        int idClient = SystemConfigImpl.getInstance( sessionID ).getClient();

        if ( ( dbAltConn != null ) && ( dbAltConn.getClient() != null ) ) {
            idClient = dbAltConn.getClient();
        }

        if ( idClient == 0 ){
            try{
                instance = new PetrobrUserDao( dbAltConn ,sessionID );        
            }catch( Exception ex ) {
                ex.printStackTrace();
            }
        }
        else{
            try{
                instance = new JavaDBUserDAO( dbAltConn ,sessionID );
            }catch( Exception ex ) {
                ex.printStackTrace();
            }
        }
        
        // Null if the selected constructor threw.
        return instance;         
    }
    
    public ItfSystemValidationDAO getSystemValidationDAO( final UUID sessionID ){

        ItfSystemValidationDAO instance = null;

        // There is no client check here: every client gets the JavaDB validation DAO.
        instance = new JavaDBSystemValidationDAO( dbAltConn ,sessionID );

        return instance;             
    }
    
    
    public IClientAccessLicenseManagement getClientAccessLicenseDAO( final UUID sessionID ) {
        
        IClientAccessLicenseManagement instance = null;        
        
        int idClient = SystemConfigImpl.getInstance( sessionID ).getClient();
        if ( ( dbAltConn != null ) && ( dbAltConn.getClient() != null ) ) {
            idClient = dbAltConn.getClient();
        }                
        // Licences use the same split as getAccessPermissionDAO: the operational-unit permission
        // DAO serves client 0, and the access-permission DAO serves the others.
        if ( idClient == 0 ) {
            try{
                instance = new PetrobrOperationalUnitPermissionDao( dbAltConn ,sessionID );
            } catch ( Exception ex ) {
                ex.printStackTrace();
            }
        }
        else{
            try{
                instance = new JavaDBAccessPermissionDAO( dbAltConn ,sessionID );
            } catch ( Exception ex ) {
                ex.printStackTrace();
            }
        }
        return instance;
        
    }    
}
