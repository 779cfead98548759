/*
 * Picks the DAO factory for the database in use and hands out its three DAOs, each bound to a
 * session. The type comes from the running data database, or from the alternative connection's key
 * when one is given, or is forced to Oracle by the system configuration check. The matching
 * subclass receives the same alternative connection, so its DAOs work against that database.
 */
package com.ixtedor.geo.dao.query;

import com.ixtedor.common.config.defaultimpl.SystemConfigImpl;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.db.DBType;
import com.ixtedor.common.db.RunningDBType;
import com.ixtedor.geo.dao.query.javadbimpl.JavaDBPetroQueryDAOFactory;
import com.ixtedor.geo.dao.query.mysqlimpl.MySQLPetroQueryDAOFactory;
import com.ixtedor.geo.dao.query.oracleimpl.OraclePetroQueryDAOFactory;

import java.util.UUID;

public abstract class PetroQueryDAOFactory {

    public static PetroQueryDAOFactory getDAOFactory(UUID sessionID) {
        return getDAOFactory(null, sessionID);
    }
    /**
     * The configuration check takes precedence over dbAltConn, so an alternative connection to
     * another database type still yields the Oracle factory when that check is true.
     */
    public static PetroQueryDAOFactory getDAOFactory(DBAlternativeConnection dbAltConn, UUID sessionID) {
        int factory = RunningDBType.getInstance().getDataDBType();
        if (SystemConfigImpl.getInstance(sessionID).isPetrobrVersion(dbAltConn, sessionID)) {
            factory = DBType.ORACLE9I;
        }
        else if (dbAltConn != null)
            factory = RunningDBType.getInstance().getDatabaseType(dbAltConn.getDBKey());

        // database type codes: 5 = MySQL, 1 = Oracle, 0/2/3/4 = embedded Java databases
        if (factory == DBType.MYSQL5) {
            return new MySQLPetroQueryDAOFactory(dbAltConn);
        } else if (factory == DBType.ORACLE9I) {
            return new OraclePetroQueryDAOFactory(dbAltConn);
        } else if ((factory == DBType.JAVADB10_EMBEDDED) || (factory == DBType.JAVADB10_SERVER)
                || (factory == DBType.H2_EMBEDDED) || (factory == DBType.H2_SERVER)) {
            return new JavaDBPetroQueryDAOFactory(dbAltConn);
        } else {
            // Any other type code gives null, so callers must check the result before asking it
            // for a DAO.
            return null;
        }
    }
    public abstract ManageQueryDAO getManageQueryDAO(UUID sessionID);

    public abstract IPetroQueryOntologyMappingDao getOntologyMappingDao(UUID sessionID);

    public abstract IDbQueryDao getDbQueryDao(UUID sessionID);
}
