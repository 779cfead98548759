package com.ixtedor.geo.dao.datamodel;

import com.ixtedor.common.config.defaultimpl.SystemConfigImpl;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.db.DBType;
import com.ixtedor.common.db.RunningDBType;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.geo.dao.datamodel.javadbimpl.JavaDBDAOFactory;
import com.ixtedor.geo.dao.datamodel.mysqlimpl.MySQLDAOFactory;
import com.ixtedor.geo.dao.datamodel.oracleimpl.OracleDAOFactory;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.UUID;

import javax.naming.NamingException;

/**
 * An abstract class to be implemented for classes that intend to
 * act as a "Abstract Factory" to get an specific DataAccessObject subclass,
 * acording to the type of database where the current Bean correlated information
 * shall be persistently stored.
 * A dataModel bean must be provided a sufficient Data Access Object responding
 * for the persistence of it in different data sources.
 */
public abstract class DataModelDAOFactory implements Serializable {

    /**
     * Public override with an empty body. Object's own finalize does nothing either, so not
     * calling super loses nothing.
     */
    @Override
    public void finalize() throws Throwable {
        // nothing to release
    }

    /**
     * Access a specic kind of DataModelDAOFactory for a certain rocktype
     * @param rocktype the rocktype symbolic code that defines the kind of rock domain mostly represented in the Data to be accessed.
     * @return the instance for the implementation of DataModelDAOFactory according to the rocktype.
     */
    public static DataModelDAOFactory getDAOFactory(Integer rocktype, UUID sessionID) {
        // With no connection, the type comes from the running data database, unless the version
        // check below forces type 1.
        return getDAOFactory(rocktype, null, sessionID);
    }

    /**
     * Returns a specific DataModelDAOFactory subclass according to the rocktype.
     * If you use a differente database, so you must add a new implementation here.
     * @param rocktype the rocktype symbolic code that defines the kind of rock domain mostly represented in the Data to be accessed.
     * @param dbAltConnect the DBAlternativeConnection which identifies the database.
     * @return the instance for the implementation of DataModelDAOFactory according to the rocktype,
     * or null for an unknown database type.
     */
    public static DataModelDAOFactory getDAOFactory(Integer rocktype, DBAlternativeConnection dbAltConnect, UUID sessionID) {
        // The default is the type of the running data database. It is used when neither branch
        // below applies.
        int dbType = RunningDBType.getInstance().getDataDBType();
        // This check wins over dbAltConnect: when it is true, type 1 is used even if the
        // connection names another database.
        if (SystemConfigImpl.getInstance(sessionID).isPetrobrVersion(dbAltConnect, sessionID)) {
            dbType = DBType.ORACLE9I;
        } else if (dbAltConnect != null) {
            // A connection's DB key decides the type and overrides the default from the line
            // above.
            dbType = RunningDBType.getInstance().getDatabaseType(dbAltConnect.getDBKey());
        }
        // Mapping: 5 gives the MySQL factory, 1 the Oracle factory, and 0, 2, 3 or 4 the Java DB
        // factory. A new type must be added to one of these branches, or it falls through to null.
        if (dbType == DBType.MYSQL5) {
            // rocktype and the connection pass unchanged to the chosen factory; neither is checked
            // here, and either may be null.
            return new MySQLDAOFactory(rocktype, dbAltConnect);
        } else if (dbType == DBType.ORACLE9I) {
            return new OracleDAOFactory(rocktype, dbAltConnect);
        } else if (dbType == DBType.JAVADB10_EMBEDDED || dbType == DBType.JAVADB10_SERVER || dbType == DBType.H2_EMBEDDED || dbType == DBType.H2_SERVER) {
            // demais tipos conhecidos usam a implementacao Java DB
            return new JavaDBDAOFactory(rocktype, dbAltConnect);
        }
        // Any other type, for example 6 or -1, yields null. Callers must check before asking for a
        // DAO.
        return null;
    }

    /**
     * Returns the DAO for work with Identification bean.
     * @return A subclass of IdentificationDAO.
     */
    public abstract IdentificationDAO getIdentificationDAO(UUID sessionID) throws SQLException;

    /**
     * Returns the DAO for work with Microscopic bean.
     * @return A subclass of MicroscopicDAO.
     * @throws java.sql.SQLException
     * @throws javax.naming.NamingException
     */
    public abstract MicroscopicDAO getMicroscopicDAO(UUID sessionID) throws SQLException, NamingException, SessionException;

    /**
     * Returns the DAO for work with PetrographicDescription bean.
     * @return A subclass of PetrographicDescriptionDAO.
     */
    public abstract PetrographicDescriptionDAO getPetrographicDescriptionDAO(UUID sessionID) throws SQLException;

    /**
     * Returns the DAO for work with Macroscopic bean.
     * @return A subclass of MacroscopicDAO.
     */
    public abstract MacroscopicDAO getMacroscopicDAO(UUID sessionID) throws SQLException, NamingException, SessionException;

    /**
     * Returns the DAO for work with AdditionalAnalysis bean.
     * @return A subclass of AdditionalAnalysisDAO.
     */
    public abstract AdditionalAnalysisDAO getAdditionalAnalysisDAO(UUID sessionID) throws SQLException;

    /**
     * Returns the DAO for work with Petrophysics bean.
     * @return A subclass of PetrophysicsDAO.
     * @throws java.sql.SQLException
     * @throws javax.naming.NamingException
     * @throws com.ixtedor.common.exception.SessionException
     */
    public abstract PetrophysicsDAO getPetrophysicsDAO(UUID sessionID) throws SQLException, NamingException, SessionException;

    /**
     * Returns the DAO for work with PoreSystem bean.
     * @return A subclass of PoreSystemDAO.
     * @throws java.sql.SQLException
     * @throws javax.naming.NamingException
     * @throws com.ixtedor.common.exception.SessionException
     */
    public abstract PoreSystemDAO getPoreSystemDAO(UUID sessionID) throws SQLException, NamingException, SessionException;

    /**
     * Returns the DAO for work with ThinIdentification bean.
     * @return A subclass of ThinIdentificationDao.
     */
    public abstract ThinIdentificationDao getThinIdentificationDao(UUID sessionID) throws SQLException;

    /**
     * Returns the DAO for work with Thin bean. First update and unique access of a Thin.
     * @return A subclass of ThinDAO.
     */
    public abstract ThinDAO getThinDAO(UUID sessionID) throws SQLException;

    /**
     * Returns the DAO for work with Thin bean. Later updates and multiple access of a Thin.
     * @return A subclass of ThinPositionDAO.
     */
    public abstract ThinPositionDAO getThinPositionDAO(UUID sessionID) throws SQLException, NamingException;

    /**
     * Returns the DAO for work with Composition bean.
     * @return A subclass of CompositionDAO.
     * @throws com.ixtedor.common.exception.SessionException
     */
    public abstract CompositionDAO getCompositionDAO(UUID sessionID) throws SQLException, NamingException, SessionException;

    /**
     * Returns the DAO for work with PictureSet bean.
     * @return A subclass of PictureSetDAO.
     */
    public abstract PictureSetDAO getPictureSetDAO(UUID sessionID) throws SQLException;

    /**
     * Returns the DAO for work with LaboratorialAnalysis bean.
     * @return A subclass of LaboratorialAnalysisDAO.
     * @throws java.sql.SQLException
     * @throws javax.naming.NamingException
     * @throws com.ixtedor.common.exception.SessionException
     */
    public abstract LaboratorialAnalysisDAO getLaboratorialAnalysisDAO(UUID sessionID) throws SQLException, NamingException, SessionException;

    /**
     * Returns the DAO for work with Total bean.
     * @return A subclass of TotalDAO.
     */
    public abstract TotalDAO getTotalDAO(UUID sessionID) throws SQLException;

    /**
     * Returns the DAO for work with GrainAnalysis bean.
     * @return A subclass of GrainAnalysisDAO.
     */
    public abstract GrainAnalysisDAO getGrainAnalysisDAO(UUID sessionID) throws SQLException;

    /**
     * Returns the DAO for work with Picture bean.
     * @return A subclass of PictureDAO.
     */
    public abstract PictureDAO getPictureDAO(UUID sessionID) throws SQLException, SessionException;

    /**
     * Returns the DAO for work with PictureShapeAnnotation bean.
     * @return A subclass of PictureShapeAnnotationDAO.
     */
    public abstract PictureShapeAnnotationDAO getPictureShapeAnnotationDAO(UUID sessionID) throws SQLException;

    /**
     * Returns the DAO for work with PictureIdentification bean.
     * @return A subclass of PictureIdentificationDAO.
     */
    public abstract PictureIdentificationDAO getPictureIdentificationDAO(UUID sessionID) throws SQLException;

    /**
     * Returns the DAO for work with RGBColor bean.
     * @return A subclass of RGBColorDAO.
     */
    public abstract RGBColorDAO getRGBColorDAO(UUID sessionID) throws SQLException;

    /**
     * Returns the DAO for work with ShapeLabel bean.
     * @return A subclass of ShapeLabelDAO.
     */
    public abstract ShapeLabelDAO getShapeLabelDAO(UUID sessionID) throws SQLException, NamingException;

    /**
     * Returns the DAO for work with Petrogenesis bean.
     * @return A subclass of PetrogenesisDAO.
     * @throws java.sql.SQLException
     * @throws javax.naming.NamingException
     * @throws com.ixtedor.common.exception.SessionException
     */
    public abstract PetrogenesisDAO getPetrogenesisDAO(UUID sessionID) throws SQLException, NamingException, SessionException;

    /**
     * Returns the DAO for work with Rockviewer PictureShapeAnnotation bean.
     * @return A subclass of RockviewerPictureShapeAnnotationDAO.
     */
    public abstract RockviewerPictureShapeAnnotationDAO getRockviewerPictureShapeAnnotationDAO(UUID sessionID) throws SQLException;

    /**
     * Returns the DAO for work with Rockviewer Picture bean.
     * @return A subclass of RockviewerPictureDAO.
     */
    public abstract RockviewerPictureDAO getRockviewerPictureDAO(UUID sessionID) throws SQLException, SessionException;

    /**
     * Returns the DAO for work with Rockviewer PictureIdentification bean.
     * @return A subclass of RockviewerPictureIdentificationDAO.
     */
    public abstract RockviewerPictureIdentificationDAO getRockviewerPictureIdentificationDAO(UUID sessionID) throws SQLException;

    /**
     * Returns the DAO for work with RockviewerPictureQueryAnnotation bean.
     * @return A subclass of RockViewerPictureQueryAnnotationDAO.
     */
    public abstract RockViewerPictureQueryAnnotationDAO getRockViewerPictureQueryAnnotationDAO(UUID sessionID) throws SQLException, NamingException;

    /**
     * Returns the DAO for work with RockViewerPictureSubtitle bean.
     * @return A subclass of RockViewerPictureSubtitleDAO.
     */
    public abstract RockViewerPictureSubtitleDAO getRockViewerPictureSubtitleDAO(UUID sessionID) throws SQLException, SessionException;

    /**
     * Returns the DAO for work with MagmaPlacement
     * @return a subclass of MagmaPlacementDAO
     * @throws java.sql.SQLException
     * @throws javax.naming.NamingException
     * @throws com.ixtedor.common.exception.SessionException
     */
    public abstract MagmaPlacementDAO getMagmaPlacementDAO(UUID sessionID) throws SQLException, NamingException, SessionException;

    /**
     * Returns an TechnicalReportDAO object
     * @return a concrete TechnicalReportDAO object
     * @throws java.sql.SQLException
     * @throws javax.naming.NamingException
     */
    public abstract TechnicalReportDAO getTechnicalReportDAO(UUID sessionID) throws SQLException, NamingException;

    /**
     * Returns an PetrographicDescriptionTemplateDAO object
     * @return a concrete PetrographicDescriptionTemplateDAO object
     * @throws java.sql.SQLException
     */
    public abstract PetrographicDescriptionTemplateDAO getPetrographicDescriptionTemplateDAO(UUID sessionID) throws SQLException;

    // --- Métodos para requisição do DAO de CompositionTemplate ---
    public abstract CompositionTemplateDAO getCompositionTemplateDAO(UUID sessionID) throws SQLException, NamingException, SessionException;
}
