/*
 * Picks the authentication and permission DAO implementation for a session from three inputs. Two
 * are the Petrobr version flag and the client-side services flag, both read from SystemConfigImpl
 * using the stored alternative connection; the third is whether the execution environment is
 * IXTEDOR_DEVELOPMENT. Every getter builds a fresh DAO and passes it the stored connection and the
 * session id. The permission and license lookups test the version flag first, while the user,
 * class-verifier and system-validation lookups test the services flag first, so in those the
 * services flag alone can select a Petrobr service DAO. No getter returns null.
 */
package com.ixtedor.geo.dao.security.oracleimpl;

import com.ixtedor.common.config.EnumExecutionEnvironment;
import com.ixtedor.common.config.defaultimpl.SystemConfigImpl;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.security.IClientAccessLicenseManagement;
import com.ixtedor.common.security.ItfAccessPermission;
import com.ixtedor.common.security.ItfClassVerifier;
import com.ixtedor.geo.dao.security.ItfSystemValidationDAO;
import com.ixtedor.geo.dao.security.ItfUserDAO;
import com.ixtedor.geo.dao.security.SecurityDAO;
import com.ixtedor.geo.dao.security.petrobr.impl.PetrobrCAOperationalUnitPermissionDao;
import com.ixtedor.geo.dao.security.petrobr.impl.PetrobrCAUserDao;
import com.ixtedor.geo.dao.security.petrobr.impl.PetrobrOperationalUnitPermissionDao;
import com.ixtedor.geo.dao.security.petrobr.impl.PetrobrUserClassDao;
import com.ixtedor.geo.dao.security.petrobr.impl.PetrobrUserDao;
import com.ixtedor.geo.dao.security.petrobr.service.PetrobrCAOperationalUnitPermissionServiceDao;
import com.ixtedor.geo.dao.security.petrobr.service.PetrobrCAUserServiceDao;
import com.ixtedor.geo.dao.security.petrobr.service.PetrobrOperationalUnitPermissionServiceDao;
import com.ixtedor.geo.dao.security.petrobr.service.PetrobrSystemValidationServiceDao;
import com.ixtedor.geo.dao.security.petrobr.service.PetrobrUserClassServiceDao;
import com.ixtedor.geo.dao.security.petrobr.service.PetrobrUserServiceDao;

import java.util.UUID;

public class OracleSecurityDAO implements SecurityDAO{
	
   /**
    * Null when the no-argument constructor is used; it is handed to every flag check and DAO
    * constructor without being inspected here.
    */
   private DBAlternativeConnection dbAltConn;
    
    public OracleSecurityDAO(){
    	this(null);
    }
    
    public OracleSecurityDAO(DBAlternativeConnection dbAltConn){
    	this.dbAltConn = dbAltConn;
    }
    
    /**
     * True only when the session's execution environment is IXTEDOR_DEVELOPMENT. That case
     * selects the non-CA classes; any other environment selects the PetrobrCA* classes.
     */
    private static boolean isIxtedorDevelopmentEnvironment(UUID sessionId) {
        return (SystemConfigImpl.getInstance(sessionId).getExecutionEnvironment() == EnumExecutionEnvironment.IXTEDOR_DEVELOPMENT);
    }
    
    @Override
    public ItfAccessPermission getAccessPermissionDAO(UUID sessionID){
    	
    	// The version flag is tested first, so the services flag and environment only matter for
    	// Petrobr versions, and any other session gets OracleAccessPermissionDAO. Example: version
    	// true, environment not development and services false gives
    	// PetrobrCAOperationalUnitPermissionDao.
    	if(SystemConfigImpl.getInstance(sessionID).isPetrobrVersion(dbAltConn, sessionID)){
        	if(isIxtedorDevelopmentEnvironment(sessionID)){
                if(SystemConfigImpl.getInstance(sessionID).isPetrobrUsingServicesAtClientSide(dbAltConn, sessionID)){
            	    return new PetrobrOperationalUnitPermissionServiceDao(dbAltConn, sessionID);
                }
                else{
    		        return new PetrobrOperationalUnitPermissionDao(dbAltConn, sessionID);
                }
        	}
        	else{
                if(SystemConfigImpl.getInstance(sessionID).isPetrobrUsingServicesAtClientSide(dbAltConn, sessionID)){
            	    return new PetrobrCAOperationalUnitPermissionServiceDao(dbAltConn, sessionID);
                }
                else{
    		        return new PetrobrCAOperationalUnitPermissionDao(dbAltConn, sessionID);
                }
        	}
    	}
    	else{
    		return new OracleAccessPermissionDAO(dbAltConn, sessionID);
    	}
    }
    
   /**
    * retorna uma Geo-Classe
    * @param sessionID
    * @return ItfClassVerifier
    */
    @Override
    public ItfClassVerifier getClassVerifierDAO(UUID sessionID){
        // Same selection as OracleSecurityAdminDAOFactory.getUserClassDAO: the services flag
        // first, then the version flag, otherwise OracleUserClassDAO.
        if(SystemConfigImpl.getInstance(sessionID).isPetrobrUsingServicesAtClientSide(dbAltConn, sessionID))
            return new PetrobrUserClassServiceDao(dbAltConn, sessionID);

        ItfClassVerifier instance = null;
		
        if (SystemConfigImpl.getInstance(sessionID).isPetrobrVersion(dbAltConn, sessionID))
            instance = new PetrobrUserClassDao(dbAltConn, sessionID);
        else 
            instance = new OracleUserClassDAO(dbAltConn, sessionID);

        return instance;
    }
    
    @Override
    public ItfUserDAO getAuthUserDAO(UUID sessionID){
    	// Unlike getAccessPermissionDAO, the services flag is tested before the version flag, so a
    	// session with services on but version off still gets a Petrobr service user DAO; the
    	// environment then picks the plain or CA variant.
    	if(SystemConfigImpl.getInstance(sessionID).isPetrobrUsingServicesAtClientSide(dbAltConn, sessionID)){
            if(isIxtedorDevelopmentEnvironment(sessionID)){
    		    return new PetrobrUserServiceDao(dbAltConn, sessionID);
            }
            else{
    		    return new PetrobrCAUserServiceDao(dbAltConn, sessionID);
            }
    	}
    	else if (SystemConfigImpl.getInstance(sessionID).isPetrobrVersion(dbAltConn, sessionID)){
        	if(isIxtedorDevelopmentEnvironment(sessionID)){
    		    return new PetrobrUserDao(dbAltConn, sessionID);
            }
            else{
    		    return new PetrobrCAUserDao(dbAltConn, sessionID);
            }
    	}
    	else{
    		// Reached only when both flags are false; the environment is not consulted on this
    		// path.
    		return new OracleUserDAO(dbAltConn, sessionID);
    	}
    }
    
    @Override
    public ItfSystemValidationDAO getSystemValidationDAO(UUID sessionID){
		ItfSystemValidationDAO instance;
		
        // Only the services flag is read here, so a Petrobr version without client-side services
        // uses OracleSystemValidationDAO.
        if (SystemConfigImpl.getInstance(sessionID).isPetrobrUsingServicesAtClientSide(dbAltConn, sessionID))
            instance = new PetrobrSystemValidationServiceDao(dbAltConn, sessionID);
        else
            instance = new OracleSystemValidationDAO(dbAltConn, sessionID);
		
		return instance;
    }
    
    @Override
    public IClientAccessLicenseManagement getClientAccessLicenseDAO(UUID sessionID){
    	// Branches exactly like getAccessPermissionDAO and returns the same classes, so each of
    	// them serves as both ItfAccessPermission and IClientAccessLicenseManagement; changing one
    	// method's selection without the other makes the two lookups disagree for the same
    	// session.
    	if(SystemConfigImpl.getInstance(sessionID).isPetrobrVersion(dbAltConn, sessionID)){
        	if(isIxtedorDevelopmentEnvironment(sessionID)){
                if(SystemConfigImpl.getInstance(sessionID).isPetrobrUsingServicesAtClientSide(dbAltConn, sessionID)){
            	    return new PetrobrOperationalUnitPermissionServiceDao(dbAltConn, sessionID);
                }
                else{
    		        return new PetrobrOperationalUnitPermissionDao(dbAltConn, sessionID);
                }
        	}
        	else{
                if(SystemConfigImpl.getInstance(sessionID).isPetrobrUsingServicesAtClientSide(dbAltConn, sessionID)){
            	    return new PetrobrCAOperationalUnitPermissionServiceDao(dbAltConn, sessionID);
                }
                else{
    		        return new PetrobrCAOperationalUnitPermissionDao(dbAltConn, sessionID);
                }
        	}
    	}
    	else{
    		return new OracleAccessPermissionDAO(dbAltConn, sessionID);
    	}
    }
}
