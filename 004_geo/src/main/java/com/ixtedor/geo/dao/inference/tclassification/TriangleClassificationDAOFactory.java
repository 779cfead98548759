/*
 * Picks the triangle classification DAO implementation that matches the database in use and hands
 * out the database-neutral TriangleClassificationD2D reader. getDAOFactory starts from the running
 * data database type, then lets the system-version check or the alternative connection's own key
 * override it, and maps the result to MySQL, Oracle or JavaDB/H2 subclasses. Those subclasses
 * supply the three DAO interfaces through the abstract factory methods.
 */
package com.ixtedor.geo.dao.inference.tclassification;

import com.ixtedor.common.config.defaultimpl.SystemConfigImpl;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.db.DBType;
import com.ixtedor.common.db.RunningDBType;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.geo.dao.inference.tclassification.javadbimpl.JavaDBTriangleClassificationDAOFactory;
import com.ixtedor.geo.dao.inference.tclassification.mysqlimpl.MySQLTriangleClassificationDAOFactory;
import com.ixtedor.geo.dao.inference.tclassification.oracleimpl.OracleTriangleClassificationDAOFactory;

import java.sql.SQLException;
import java.util.UUID;

/** Basic abstract factory for triangle classification.
 *
 */
public abstract class TriangleClassificationDAOFactory {

    /** <p>Creates a new instance of TriangleClassificationDAOFactory</p>.
     */
    protected TriangleClassificationDAOFactory()
    {
    }

    /** Convenience method to get a factory without a DBAlternativeConnection object.
     *
     * @param sessionID
     * @return
     */
    public static TriangleClassificationDAOFactory getDAOFactory(UUID sessionID) {
        // A null connection means only the running data database type and the version check decide
        // the implementation.
        return getDAOFactory(null, sessionID);
    }

    public static TriangleClassificationDAOFactory getDAOFactory(DBAlternativeConnection dbAltConnect,
                                                                 UUID sessionID)
    {
        // Default choice; it is kept only when the version check is false and no alternative
        // connection is given.
        int factory = RunningDBType.getInstance().getDataDBType();

        //This version always uses database type 1.
        if (SystemConfigImpl.getInstance(sessionID).isPetrobrVersion(dbAltConnect, sessionID)) {
            factory = DBType.ORACLE9I;
        } else if (dbAltConnect != null) {
        	// With an alternative connection, its registered database type replaces the running
        	// one.
        	factory = RunningDBType.getInstance().getDatabaseType(dbAltConnect.getDBKey());
        }
        if (factory == DBType.MYSQL5) {
            return new MySQLTriangleClassificationDAOFactory(dbAltConnect);
        } else if (factory == DBType.ORACLE9I) {
            return new OracleTriangleClassificationDAOFactory(dbAltConnect);
        } else if (factory == DBType.JAVADB10_EMBEDDED || factory == DBType.JAVADB10_SERVER || factory == DBType.H2_EMBEDDED || factory == DBType.H2_SERVER) {
            return new JavaDBTriangleClassificationDAOFactory(dbAltConnect);
        } else {
            // Unknown database types yield null, so callers must check the result before use.
            return null;
        }
    }

    public static TriangleClassificationD2D getTriangleClassificationD2D(DBAlternativeConnection dbAltConnect,
                                                                         UUID sessionID) {
        // Not tied to any database-specific subclass, and a new instance is built on each call.
        return new TriangleClassificationD2D(dbAltConnect, sessionID);
    }

    //----------------------------------------------------------------------------
    //-- Factory methods:
    //----------------------------------------------------------------------------

    public abstract TriangleClassificationDAO getTriangleClassificationDAO(UUID sessionID) throws SQLException;

    /**
     * Unlike its two siblings, this may also throw SessionException.
     */
    public abstract MetaClassificationDAO getMetaClassificationDAO(UUID sessionID) throws SQLException, SessionException;

    public abstract MetaCustomTriangleDAO getMetaCustomTriangleDAO(UUID sessionID) throws SQLException;

}
