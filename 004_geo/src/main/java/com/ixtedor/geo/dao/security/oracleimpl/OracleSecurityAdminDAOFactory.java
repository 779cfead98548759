/*
 * Chooses which security-administration DAO implementation to build for a session. The choice
 * rests on flags read from the session's SystemConfigImpl instance and, for the user-description
 * DAO, on a client id. The alternative connection given at construction is stored once and passed
 * unchanged, with the session id, to every DAO created, and each call builds a new instance. For
 * the user-class, manage-user and operational-unit DAOs, the client-side services flag is tested
 * before the Petrobr version flag, so a service DAO is returned whenever that flag is set.
 * Construction failures of the manage-user and description DAOs are caught, and those methods then
 * return null.
 */
package com.ixtedor.geo.dao.security.oracleimpl;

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
import com.ixtedor.geo.dao.security.petrobr.impl.PetrobrUserClassDao;
import com.ixtedor.geo.dao.security.petrobr.service.PetrobrManageOperationalUnitServiceDao;
import com.ixtedor.geo.dao.security.petrobr.service.PetrobrManageUserServiceDao;
import com.ixtedor.geo.dao.security.petrobr.service.PetrobrUserClassServiceDao;

import java.util.UUID;

public class OracleSecurityAdminDAOFactory extends SecurityAdminDAOFactory{
    /**
     * Null when the no-argument constructor is used; it goes to the flag checks as well as to each
     * DAO constructor.
     */
    private DBAlternativeConnection dbAltConn = null;

    public OracleSecurityAdminDAOFactory(){
        this(null);
    }
    
    public OracleSecurityAdminDAOFactory(DBAlternativeConnection dbAltConn) {
        this.dbAltConn = dbAltConn;
    }

    /**
    * retorna uma "classe" Usuario
    * @param sessionID
    * @return ItfUserClassDAO
    */
    @Override
    public ItfUserClassDAO getUserClassDAO(UUID sessionID) {
        
        // The services check comes first and returns early, so PetrobrUserClassServiceDao is
        // chosen even when isPetrobrVersion would be false.
        if(SystemConfigImpl.getInstance(sessionID).isPetrobrUsingServicesAtClientSide(dbAltConn, sessionID))
            return new PetrobrUserClassServiceDao(dbAltConn, sessionID);
            
        ItfUserClassDAO instance = null;
     
        // Without client-side services, the version flag picks between the Petrobr DAO and
        // OracleUserClassDAO, so this method never returns null.
        if (SystemConfigImpl.getInstance(sessionID).isPetrobrVersion(dbAltConn, sessionID)) 
            instance = new PetrobrUserClassDao(dbAltConn, sessionID);        
        else 
            instance = new OracleUserClassDAO(dbAltConn, sessionID);
            
        return instance;
    }
    
    /**
     * retorna um "Manter Usuario"
     * @param sessionID
     * @return ItfManageUserDAO
     */
    @Override
    public ItfManageUserDAO getManageUserDAO(UUID sessionID) {

        if (SystemConfigImpl.getInstance(sessionID).isPetrobrUsingServicesAtClientSide(dbAltConn, sessionID))
            return new PetrobrManageUserServiceDao(dbAltConn, sessionID);
        
        ItfManageUserDAO instance = null;

        if (SystemConfigImpl.getInstance(sessionID).isPetrobrVersion(dbAltConn, sessionID)) {
            // If either constructor throws, the stack trace is printed and instance stays null, so
            // callers of this method can receive null.
            try {
                instance = new PetrobrManageUserDao(dbAltConn, sessionID);
            } catch (Exception ex){    
                ex.printStackTrace();
            }
        }
        else{    
            try {
                instance = new DefaultManageUserDAO(dbAltConn, sessionID);
            } catch (Exception ex){    
                ex.printStackTrace();
            }
        }
        
        return instance;
    }
    
    /**
     * retorna um "Manter Unidade Operacional"
     * @param sessionID
     * @return ItfManageOperationalUnitDAO
     */
    @Override
    public ItfManageOperationalUnitDAO getManageOperationalUnitDAO(UUID sessionID) {
        
        // Stays null, and is returned as null, when neither the services flag nor the version flag
        // is set; no other implementation is chosen here.
        ItfManageOperationalUnitDAO instance = null;

        if (SystemConfigImpl.getInstance(sessionID).isPetrobrUsingServicesAtClientSide(dbAltConn, sessionID))
            instance = new PetrobrManageOperationalUnitServiceDao(dbAltConn, sessionID);
        else if(SystemConfigImpl.getInstance(sessionID).isPetrobrVersion(dbAltConn, sessionID))
            instance = new PetrobrManageOperationalUnitDao(dbAltConn, sessionID);

        return instance;
    }
    
    
    /**
     * Retorna um "Manter Descrição de Usuário"
     * @param sessionID
     * @return ItfManageUserDescriptionDAO
     */
    @Override
    public ItfManageUserDescriptionDAO getManageUserDescriptionDAO(UUID sessionID) {
        ItfManageUserDescriptionDAO instance = null;

        // The configured client id is replaced by the connection's own client whenever the
        // connection supplies a non-null one.
        int idClient = SystemConfigImpl.getInstance(sessionID).getClient();

        if (dbAltConn != null && dbAltConn.getClient() != null)
            idClient = dbAltConn.getClient();

        // A client id of 0 leaves instance null. Example: the config gives 0 but
        // dbAltConn.getClient() returns 3, so idClient becomes 3 and
        // DefaultManageUserDescriptionDAO is built; any exception it throws is printed and null is
        // returned.
        if (idClient != 0) {
            try {
                instance = new DefaultManageUserDescriptionDAO(dbAltConn, sessionID);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        return instance;
    }    
}
