/*
 * Picks and builds the database-specific factory for meta-model data access objects, and defines
 * the getters every such factory must supply. getDAOFactory works out the active database type,
 * then creates the MySQL, Oracle or JavaDB/H2 subclass, passing on the rock class, the optional
 * alternative connection and the session id. Those three values live in protected fields that
 * subclasses read when they build their DAOs. The abstract getters mostly come in DAO/D2D pairs
 * per descriptive area, such as uses, pore system or petrogenesis. Callers get a factory from the
 * static method first, then request the objects they need from it.
 */
package com.ixtedor.geo.dao.metamodel;

import com.ixtedor.common.config.defaultimpl.SystemConfigImpl;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.db.DBType;
import com.ixtedor.common.db.RunningDBType;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.geo.dao.metamodel.javadbimpl.JavaDBMetaDAOFactory;
import com.ixtedor.geo.dao.metamodel.mysqlimpl.MySQLMetaDAOFactory;
import com.ixtedor.geo.dao.metamodel.oracleimpl.OracleMetaDAOFactory;

import java.sql.SQLException;
import java.util.UUID;

import javax.naming.NamingException;

/**
 * Concrete subclasses are created only by getDAOFactory below; the same three constructor
 * arguments are handed straight through to them.
 */
public abstract class MetaModelDAOFactory {

    /**
     * Optional alternative connection; it stays null when the two-argument constructor or
     * getDAOFactory overload is used.
     */
    protected DBAlternativeConnection dbAltConn = null;

    /**
     * Rock class exactly as the caller passed it, unchecked and possibly null, kept for
     * subclasses.
     */
    protected Integer intRockClass = null;

    protected UUID sessionID;

    /**
     * Same as the three-argument constructor with no alternative connection.
     */
    public MetaModelDAOFactory(Integer rockClass, UUID sessionID) {
        this(rockClass, null, sessionID);
    }

    public MetaModelDAOFactory(Integer rockClass,
                               DBAlternativeConnection dbAltConnect,
                               UUID sessionID) {
        this.intRockClass = rockClass;
        this.dbAltConn = dbAltConnect;
        this.sessionID = sessionID;
    }

    @Override
    public void finalize() throws Throwable {

    }

    /**
     * Passes a null alternative connection, so the type comes from the running data database
     * unless the Petrobr check forces Oracle.
     */
    public static MetaModelDAOFactory getDAOFactory(Integer rockClass,
                                                    UUID sessionID) throws SessionException {

        return getDAOFactory(rockClass, null, sessionID);
    }

    /**
     * Resolves the database type in a fixed order: Petrobr mode first, then the alternative
     * connection's key, then the running data database. For example, with Petrobr mode on and an
     * alternative connection whose key maps to MySQL, the result is still an Oracle factory. A
     * type matching none of the listed constants yields null, not an exception, so callers must
     * check the result.
     */
    public static MetaModelDAOFactory getDAOFactory(Integer rockClass,
                                                    DBAlternativeConnection dbAltConnect,
                                                    UUID sessionID) throws SessionException {

        // Default used when neither the Petrobr check nor an alternative connection changes it.
        int intAktDatabaseType =
            RunningDBType.getInstance().getDataDBType();


        // Asked with the alternative connection too, so the answer may depend on which database
        // that connection targets.
        boolean boolPetrobrVersion =
            SystemConfigImpl.getInstance(sessionID).isPetrobrVersion(dbAltConnect, sessionID);
        // Petrobr mode overrides everything, including a non-null alternative connection.
        if (boolPetrobrVersion)
            intAktDatabaseType = DBType.ORACLE9I;
        else {

            // Looks up the alternative connection's own type by its key only outside Petrobr mode,
            // so a factory can target a database different from the main data store.
            if (dbAltConnect != null) {

                intAktDatabaseType =
                        RunningDBType.getInstance().getDatabaseType(dbAltConnect.getDBKey());
            }
        }

        // 5: MySQL, 1: Oracle, 0/2/3/4: JavaDB variants
        if (intAktDatabaseType == DBType.MYSQL5)
            return new MySQLMetaDAOFactory(rockClass, dbAltConnect, sessionID);
        else if (intAktDatabaseType == DBType.ORACLE9I)
            return new OracleMetaDAOFactory(rockClass, dbAltConnect, sessionID);
        else if (intAktDatabaseType == DBType.JAVADB10_EMBEDDED ||
            intAktDatabaseType == DBType.JAVADB10_SERVER ||
            intAktDatabaseType == DBType.H2_EMBEDDED ||
            intAktDatabaseType == DBType.H2_SERVER)
            return new JavaDBMetaDAOFactory(rockClass, dbAltConnect, sessionID);
        else
            return null;
    }


    /**
     * Each getter is implemented per database by the subclass chosen in getDAOFactory.
     */
    public abstract MetaIdentificationDAO getIdentificationDAO() throws SQLException,
                                                        NamingException;

    public abstract MetaIdentificationD2D getIdentificationD2D() throws SQLException,
                                                        NamingException;

    public abstract MetaUsesDAO getUsesDAO() throws SQLException,
                                                        NamingException;

    public abstract MetaUsesD2D getUsesD2D() throws SQLException,
                                                        NamingException;

    public abstract MetaMacroscopicDAO getMacroscopicDAO() throws SQLException,
                                                        NamingException;

    public abstract MetaMacroscopicD2D getMacroscopicD2D() throws SQLException,
                                                        NamingException;

    public abstract MetaMicroscopicDAO getMicroscopicDAO() throws SQLException,
    NamingException;

    public abstract MetaMicroscopicD2D getMicroscopicD2D() throws SQLException,
    NamingException;


   /**
    * Additional analysis has a DAO getter but no matching D2D getter here.
    */
   public abstract MetaAdditionalAnalysisDAO getAdditionalAnalysisDAO() throws SQLException,
   NamingException;


    public abstract MetaPoreSystemDAO getPoreSystemDAO() throws SQLException,
                                                        NamingException;

    public abstract MetaPoreSystemD2D getPoreSystemD2D() throws SQLException,
                                                        NamingException;

    public abstract MetaCompositionDAO getCompositionDAO() throws SQLException,
                                                        NamingException;

    public abstract MetaCompositionD2D getCompositionD2D() throws SQLException,
                                                        NamingException;


   /**
    * Narrower throws clause than most getters: only SQLException is declared.
    */
   public abstract MetaTotalDAO getTotalDAO() throws SQLException;

   public abstract MetaPicturePurposeD2D getPhotoPurposeD2D() throws SQLException;

   public abstract MetaPicturePurposeDAO getPhotoPurposeDAO() throws SQLException,
   NamingException;

   public abstract MetaLaboratorialAnalysisDAO getLaboratorialAnalysisDAO() throws SQLException;



   public abstract MetaLaboratorialAnalysisD2D getLaboratorialAnalysisD2D() throws SQLException;

   public abstract MetaPetrogenesisDAO getPetrogenesisDAO() throws SQLException,
   NamingException;

   public abstract MetaPetrogenesisD2D getPetrogenesisD2D() throws SQLException,
   NamingException;

   /**
    * Unlike the other getters, this one and the next take a session id argument instead of relying
    * only on the stored sessionID field.
    */
   public abstract MetaMagmaPlacementEnvironmentsD2D getMagmaPlacementEnvironmentsD2D(UUID sessionID) throws SQLException;

   public abstract MetaMagmaPlacementEnvironmentsDAO getMagmaPlacementEnvironmentsDAO(UUID sessionID) throws SQLException;

}
