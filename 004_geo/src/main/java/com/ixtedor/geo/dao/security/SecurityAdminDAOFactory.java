/*
 * Picks the security-administration DAO factory for the current database and hands out per-session
 * user, user-description and operational-unit DAOs through it. Callers use getDAOFactory and then
 * one of the abstract getters; an unrecognised database type code yields null.
 */
package com.ixtedor.geo.dao.security;

import com.ixtedor.common.config.defaultimpl.SystemConfigImpl;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.db.RunningDBType;
import com.ixtedor.common.security.ItfUserClassDAO;
import com.ixtedor.geo.dao.security.javadbimpl.JavaDBSecurityAdminDAOFactory;
import com.ixtedor.geo.dao.security.mysqlimpl.MySQLSecurityAdminDAOFactory;
import com.ixtedor.geo.dao.security.oracleimpl.OracleSecurityAdminDAOFactory;

import java.util.UUID;

/**
 * The <util>SecurityAdminDAOFactory</util> Abstract factory to get the specific Security Administration implementations
 * interfaces.
 *
 */
public abstract class SecurityAdminDAOFactory {

    public abstract ItfUserClassDAO getUserClassDAO(UUID sessionId);

    public abstract ItfManageUserDAO getManageUserDAO(UUID sessionId);

    public abstract ItfManageUserDescriptionDAO getManageUserDescriptionDAO(UUID sessionId);

    public abstract ItfManageOperationalUnitDAO getManageOperationalUnitDAO(UUID sessionId);

    public static SecurityAdminDAOFactory getDAOFactory(UUID sessionID) {
        return getDAOFactory(null, sessionID);
    }

    /**
     * The type code is decided in three steps, each overriding the one before: first the running
     * data database type, then the Petrobr flag forcing 1, then the alternative connection's own
     * type if one is given. For example, a Petrobr setup with a non-null connection whose key
     * reports 5 gets the MySQL factory.
     */
    public static SecurityAdminDAOFactory getDAOFactory(DBAlternativeConnection dbAltConn, UUID sessionID) {
        int factory = RunningDBType.getInstance().getDataDBType();
        boolean isPetrobrOracleConnection = SystemConfigImpl.getInstance(sessionID).isPetrobrVersion(dbAltConn, sessionID);
        if (isPetrobrOracleConnection) {
            factory = 1;
        }
        if (dbAltConn != null) {
            factory = RunningDBType.getInstance().getDatabaseType(dbAltConn.getDBKey());
        }

        if (factory == 5) {

            return new MySQLSecurityAdminDAOFactory(dbAltConn);

        } else if (factory == 1) {

            return new OracleSecurityAdminDAOFactory(dbAltConn);

        } else if (factory == 0 || factory == 2 || factory == 3 || factory == 4) {

            return new JavaDBSecurityAdminDAOFactory(dbAltConn);

        } else {
            // Callers must handle a null factory here.
            return null;
        }
    }
}
