/*
 * Chooses a SecurityDAO implementation for the database in use. getDAOFactory is the entry point,
 * and it returns the chosen DAO itself rather than a SecurityDAOFactory subclass. The abstract
 * getters here take no session, unlike those of SecurityDAO.
 */
package com.ixtedor.geo.dao.security;

import com.ixtedor.common.config.defaultimpl.SystemConfigImpl;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.db.RunningDBType;
import com.ixtedor.common.security.ItfAccessPermission;
import com.ixtedor.common.security.ItfAuthUser;
import com.ixtedor.common.security.ItfClassVerifier;
import com.ixtedor.geo.dao.security.javadbimpl.JavaDBSecurityDAO;
import com.ixtedor.geo.dao.security.mysqlimpl.MySQLSecurityDAO;
import com.ixtedor.geo.dao.security.oracleimpl.OracleSecurityDAO;

import java.util.UUID;

/**
 * The <util>SecurityDAOFactory</util> Abstract factory to get the specific
 * Security implementations interfaces.
 *
 */
public abstract class SecurityDAOFactory {

    public abstract ItfClassVerifier getClassVerifierDAO();

    public abstract ItfAccessPermission getAccessPermissionDAO();

    
    public abstract ItfAuthUser getAuthUserDAO();

    public abstract ItfSystemValidationDAO getSystemValidationDAO();

    public static SecurityDAO getDAOFactory(UUID sessionID) {
        return getDAOFactory(null, sessionID);
    }

    public static SecurityDAO getDAOFactory(DBAlternativeConnection dbAltConn, UUID sessionID) {
        int factory = RunningDBType.getInstance().getDataDBType();
        boolean isPetrobrOracleConnection = SystemConfigImpl.getInstance(sessionID).isPetrobrVersion(dbAltConn, sessionID);
        // Unlike SecurityAdminDAOFactory, the Petrobr flag returns the Oracle DAO at once, so in
        // that case an alternative connection's own type is never consulted.
        if (isPetrobrOracleConnection) {
            return new OracleSecurityDAO(dbAltConn);
        }
        // Otherwise a given connection's type replaces the running data type; for example, a
        // connection reporting 0, 2, 3 or 4 gets JavaDBSecurityDAO.
        if (dbAltConn != null) {
            factory = RunningDBType.getInstance().getDatabaseType(dbAltConn.getDBKey());
        }

        if (factory == 5) {

            return new MySQLSecurityDAO(dbAltConn);

        } else if (factory == 1) {

            return new OracleSecurityDAO(dbAltConn);

        } else if (factory == 0 || factory == 2 || factory == 3 || factory == 4) {


            return new JavaDBSecurityDAO(dbAltConn);

        } else {
            // Unknown type codes yield null, which callers must check.
            return null;
        }
    }
}
