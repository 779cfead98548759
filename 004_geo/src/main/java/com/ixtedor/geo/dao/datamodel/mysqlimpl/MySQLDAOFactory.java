/*
 * Builds the DAO objects for every part of the data model, choosing the concrete class from the
 * rock class given at construction. For identification and petrographic description, the choice
 * also depends on the client ID. Both constructor arguments are kept in fields, and the
 * alternative connection, which may be null, is handed to almost every DAO built. The client ID
 * comes from SystemConfigImpl for the session unless the alternative connection carries a client
 * of its own, which then takes precedence. Each getter builds a new instance on every call and
 * nothing is cached, so two calls with the same session return distinct objects.
 */
package com.ixtedor.geo.dao.datamodel.mysqlimpl;

import com.ixtedor.common.config.SystemConfig;
import com.ixtedor.common.config.defaultimpl.SystemConfigImpl;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.dictionary.IKnowledgeBase;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.geo.dao.datamodel.AdditionalAnalysisDAO;
import com.ixtedor.geo.dao.datamodel.CompositionDAO;
import com.ixtedor.geo.dao.datamodel.CompositionTemplateDAO;
import com.ixtedor.geo.dao.datamodel.DataModelDAOFactory;
import com.ixtedor.geo.dao.datamodel.GrainAnalysisDAO;
import com.ixtedor.geo.dao.datamodel.IdentificationDAO;
import com.ixtedor.geo.dao.datamodel.LaboratorialAnalysisDAO;
import com.ixtedor.geo.dao.datamodel.MacroscopicDAO;
import com.ixtedor.geo.dao.datamodel.MagmaPlacementDAO;
import com.ixtedor.geo.dao.datamodel.MicroscopicDAO;
import com.ixtedor.geo.dao.datamodel.PetrogenesisDAO;
import com.ixtedor.geo.dao.datamodel.PetrographicDescriptionDAO;
import com.ixtedor.geo.dao.datamodel.PetrographicDescriptionTemplateDAO;
import com.ixtedor.geo.dao.datamodel.PetrophysicsDAO;
import com.ixtedor.geo.dao.datamodel.PictureDAO;
import com.ixtedor.geo.dao.datamodel.PictureIdentificationDAO;
import com.ixtedor.geo.dao.datamodel.PictureSetDAO;
import com.ixtedor.geo.dao.datamodel.PictureShapeAnnotationDAO;
import com.ixtedor.geo.dao.datamodel.PoreSystemDAO;
import com.ixtedor.geo.dao.datamodel.RGBColorDAO;
import com.ixtedor.geo.dao.datamodel.RockViewerPictureQueryAnnotationDAO;
import com.ixtedor.geo.dao.datamodel.RockViewerPictureSubtitleDAO;
import com.ixtedor.geo.dao.datamodel.RockviewerPictureDAO;
import com.ixtedor.geo.dao.datamodel.RockviewerPictureIdentificationDAO;
import com.ixtedor.geo.dao.datamodel.RockviewerPictureShapeAnnotationDAO;
import com.ixtedor.geo.dao.datamodel.ShapeLabelDAO;
import com.ixtedor.geo.dao.datamodel.TechnicalReportDAO;
import com.ixtedor.geo.dao.datamodel.ThinDAO;
import com.ixtedor.geo.dao.datamodel.ThinIdentificationDao;
import com.ixtedor.geo.dao.datamodel.ThinPositionDAO;
import com.ixtedor.geo.dao.datamodel.TotalDAO;
import com.ixtedor.geo.dao.datamodel.mysqlimpl.igneousmetamorphic.MySQLCompositionIgneMetaDAO;
import com.ixtedor.geo.dao.datamodel.mysqlimpl.igneousmetamorphic.MySQLCompositionTemplateIgneMetaDAO;
import com.ixtedor.geo.dao.datamodel.mysqlimpl.igneousmetamorphic.MySQLIdentificationIgneousDAO;
import com.ixtedor.geo.dao.datamodel.mysqlimpl.igneousmetamorphic.MySQLIdentificationMetamorphicDAO;
import com.ixtedor.geo.dao.datamodel.mysqlimpl.igneousmetamorphic.MySQLMacroscopicIgneousDAO;
import com.ixtedor.geo.dao.datamodel.mysqlimpl.igneousmetamorphic.MySQLMacroscopicMetamorphicDAO;
import com.ixtedor.geo.dao.datamodel.mysqlimpl.igneousmetamorphic.MySQLMagmaPlacementDAO;
import com.ixtedor.geo.dao.datamodel.mysqlimpl.igneousmetamorphic.MySQLMicroscopicIgneousDAO;
import com.ixtedor.geo.dao.datamodel.mysqlimpl.igneousmetamorphic.MySQLMicroscopicMetamorphicDAO;
import com.ixtedor.geo.dao.datamodel.mysqlimpl.igneousmetamorphic.MySQLPetrographicDescriptionIgneMetaDAO;
import com.ixtedor.geo.dao.datamodel.mysqlimpl.igneousmetamorphic.MySQLPetrographicDescriptionIgneousDAO;
import com.ixtedor.geo.dao.datamodel.mysqlimpl.igneousmetamorphic.MySQLPetrographicDescriptionMetamorphicDAO;
import com.ixtedor.geo.dao.datamodel.mysqlimpl.igneousmetamorphic.MySQLPetrographicDescriptionTemplateIgneMetaDAO;
import com.ixtedor.geo.dao.datamodel.mysqlimpl.igneousmetamorphic.MySQLTechnicalReportDAO;
import com.ixtedor.geo.dao.datamodel.mysqlimpl.igneousmetamorphic.MySQLTotalIgneMetaDAO;
import com.ixtedor.geo.dao.datamodel.petrobr.impl.PetrobrPetrographicDescriptionDao;
import com.ixtedor.geo.dao.datamodel.petrobr.impl.igneousmetamorphic.PetrobrPetrographicDescriptionIgneMetaDao;
import com.ixtedor.geo.dao.datamodel.petrobr.impl.igneousmetamorphic.PetrobrPetrographicDescriptionIgneousDao;
import com.ixtedor.geo.dao.datamodel.petrobr.impl.igneousmetamorphic.PetrobrPetrographicDescriptionMetamorphicDao;
import com.ixtedor.geo.dao.datamodel.petrobr.service.PetrobrIdentificationServiceDao;
import com.ixtedor.geo.dao.datamodel.petrobr.service.igneousmetamorphic.PetrobrIdentificationIgneousServiceDao;
import com.ixtedor.geo.dao.datamodel.petrobr.service.igneousmetamorphic.PetrobrIdentificationMetamorphicServiceDao;

import java.sql.SQLException;
import java.util.UUID;

import javax.naming.NamingException;

/**
 * <p/>
 * <b>Description</b>
 * MySQL DAO Factory.
 */
public class MySQLDAOFactory extends DataModelDAOFactory {

    /**
     * Compared by value with the IKnowledgeBase rock class constants in each rock-dependent
     * getter; null, or a value matching none of them, selects the general MySQL or client class.
     */
    private Integer intRockClass = null;
    /**
     * Passed to the DAOs that accept a connection. It is also consulted for a client ID that
     * overrides the one from the system configuration.
     */
    private DBAlternativeConnection dbAltConn = null;

    public MySQLDAOFactory(Integer rockClass) {
        // The alternative connection is null here, so the DAOs get a null connection and the
        // client ID comes only from SystemConfigImpl for the session.
        this(rockClass, null);
    }

    public MySQLDAOFactory(Integer rockClass, DBAlternativeConnection dbAltConnect) {
        super();
        this.intRockClass = rockClass;
        this.dbAltConn = dbAltConnect;
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
    }

    /**
     * This method returns IdentificationDAO object.
     *
     * @return An IdentificationDAO object.
     * @throws SQLException An exception that provides information on a database access errors
     *                      or other errors.
     */
    @Override
    public IdentificationDAO getIdentificationDAO(UUID sessionID)
            throws SQLException {
        Integer clientID;
        IdentificationDAO instance = null;
        // The client is read from the session's configuration first, so the override below only
        // needs to replace it.
        clientID = SystemConfigImpl.getInstance(sessionID).getClient();

        // The connection's client wins when present: if the configuration gives 1 and
        // dbAltConn.getClient() returns 2, the CLIENT_PETROBR test below uses 2.
        if (this.dbAltConn != null && this.dbAltConn.getClient() != null) {
            clientID = this.dbAltConn.getClient();
        }

        // Only the CLIENT_PETROBR client gets the service-based identification classes; every
        // other client ID goes to the MySQL classes.
        if (clientID.intValue() == SystemConfig.CLIENT_PETROBR) {
            try {
                // The null check comes first, and equals compares Integer values, so any Integer
                // holding the igneous constant's value matches here.
                if (this.intRockClass != null && this.intRockClass.equals(IKnowledgeBase.ROCK_CLASS_IGNEOUS)) {
                    instance = new PetrobrIdentificationIgneousServiceDao(this.dbAltConn, sessionID);
                } else if (this.intRockClass != null && this.intRockClass.equals(IKnowledgeBase.ROCK_CLASS_METAMORPHIC)) {
                    instance = new PetrobrIdentificationMetamorphicServiceDao(this.dbAltConn, sessionID);
                } else {
                    // Reached for a null rock class and for any rock class other than igneous or
                    // metamorphic, including ROCK_CLASS_IGNEOUS_METAMORPHIC.
                    instance = new PetrobrIdentificationServiceDao(this.dbAltConn, sessionID);
                }
            } catch (Exception ex) {
                // A constructor failure of any kind is printed and then thrown to the caller as an
                // SQLException.
                ex.printStackTrace();
                // The original failure stays attached as the cause, and an SQLException is
                // rethrown as it is rather than wrapped a second time.
                throw ex instanceof SQLException ? (SQLException) ex : new SQLException(ex);
            }
        } else {

            try {
                if (this.intRockClass != null && this.intRockClass.equals(IKnowledgeBase.ROCK_CLASS_IGNEOUS)) {
                    instance = new MySQLIdentificationIgneousDAO(this.dbAltConn, sessionID);
                } else if (this.intRockClass != null && this.intRockClass.equals(IKnowledgeBase.ROCK_CLASS_METAMORPHIC)) {
                    instance = new MySQLIdentificationMetamorphicDAO(this.dbAltConn, sessionID);
                } else {
                    // Unlike the two classes above, this one is built without the alternative
                    // connection or the session.
                    instance = new MySQLIdentificationDAO();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                throw ex instanceof SQLException ? (SQLException) ex : new SQLException(ex);
            }
        }
        // Never null here, because every branch either assigns an instance or throws.
        return instance;
    }

    /**
     * This method returns MacroscopicDAO object.
     *
     * @return MacroscopicDAO object.
     * @throws SQLException An exception that provides information on a database access errors
     *                      or other errors.
     */
    @Override
    public MacroscopicDAO getMacroscopicDAO(UUID sessionID)
            throws SQLException, NamingException, SessionException {

        // There is no client check and no catch, so exceptions from these constructors reach the
        // caller with their own types.
        if (this.intRockClass != null && this.intRockClass.equals(IKnowledgeBase.ROCK_CLASS_IGNEOUS)) {
            return new MySQLMacroscopicIgneousDAO(this.dbAltConn, sessionID);
        } else if (this.intRockClass != null && this.intRockClass.equals(IKnowledgeBase.ROCK_CLASS_METAMORPHIC)) {
            return new MySQLMacroscopicMetamorphicDAO(this.dbAltConn, sessionID);
        } else {
            // Used for a null rock class and for any value other than igneous or metamorphic.
            return new MySQLMacroscopicDAO(this.dbAltConn, sessionID);
        }
    }

    /**
     * This method returns PetrographicDescriptionDAO object.
     *
     * @return An PetrographicDescriptionDAO object.
     * @throws SQLException An exception that provides information on a database access errors
     *                      or other errors.
     */
    @Override
    public PetrographicDescriptionDAO getPetrographicDescriptionDAO(UUID sessionID)
            throws SQLException {
        PetrographicDescriptionDAO instance = null;
        Integer clientID;
        // The client is resolved exactly as in getIdentificationDAO, with the alternative
        // connection's client overriding the configured one.
        clientID = SystemConfigImpl.getInstance(sessionID).getClient();

        if (this.dbAltConn != null && this.dbAltConn.getClient() != null) {
            clientID = this.dbAltConn.getClient();
        }

        if (clientID.intValue() == SystemConfig.CLIENT_PETROBR) {
            try {
                if (this.intRockClass != null && this.intRockClass.equals(IKnowledgeBase.ROCK_CLASS_IGNEOUS)) {
                    instance = new PetrobrPetrographicDescriptionIgneousDao(this.dbAltConn, sessionID);
                } else if (this.intRockClass != null && this.intRockClass.equals(IKnowledgeBase.ROCK_CLASS_METAMORPHIC)) {
                    instance = new PetrobrPetrographicDescriptionMetamorphicDao(this.dbAltConn, sessionID);
                } else if (this.intRockClass != null && this.intRockClass.equals(IKnowledgeBase.ROCK_CLASS_IGNEOUS_METAMORPHIC)) {
                    instance = new PetrobrPetrographicDescriptionIgneMetaDao(this.dbAltConn, sessionID);
                } else {
                    instance = new PetrobrPetrographicDescriptionDao(this.dbAltConn, sessionID);
                }
            } catch (Exception ex) {
                // As in getIdentificationDAO, a failure is printed and thrown as an SQLException.
                ex.printStackTrace();
                throw ex instanceof SQLException ? (SQLException) ex : new SQLException(ex);
            }
        } else {

            try {
                if (this.intRockClass != null && this.intRockClass.equals(IKnowledgeBase.ROCK_CLASS_IGNEOUS)) {
                    instance = new MySQLPetrographicDescriptionIgneousDAO(this.dbAltConn, sessionID);
                } else if (this.intRockClass != null && this.intRockClass.equals(IKnowledgeBase.ROCK_CLASS_METAMORPHIC)) {
                    instance = new MySQLPetrographicDescriptionMetamorphicDAO(this.dbAltConn, sessionID);
                } else if (this.intRockClass != null && this.intRockClass.equals(IKnowledgeBase.ROCK_CLASS_IGNEOUS_METAMORPHIC)) {
                    instance = new MySQLPetrographicDescriptionIgneMetaDAO(this.dbAltConn, sessionID);
                } else {
                    instance = new MySQLPetrographicDescriptionDAO(this.dbAltConn, sessionID);
                }
            } catch (Exception ex) {
                // A failure here is also thrown as an SQLException.
                ex.printStackTrace();
                throw ex instanceof SQLException ? (SQLException) ex : new SQLException(ex);
            }
        }

        return instance;
    }

    @Override
    public MicroscopicDAO getMicroscopicDAO(UUID sessionID) throws SQLException, NamingException, SessionException {

        // This follows the same pattern as getMacroscopicDAO, with two rock-class branches and no
        // client check.
        if (this.intRockClass != null && this.intRockClass.equals(IKnowledgeBase.ROCK_CLASS_IGNEOUS)) {
            return new MySQLMicroscopicIgneousDAO(this.dbAltConn, sessionID);
        } else if (this.intRockClass != null && this.intRockClass.equals(IKnowledgeBase.ROCK_CLASS_METAMORPHIC)) {
            return new MySQLMicroscopicMetamorphicDAO(this.dbAltConn, sessionID);
        } else {
            // A rock class matching neither constant, ROCK_CLASS_IGNEOUS_METAMORPHIC included,
            // gets the general microscopic class.
            return new MySQLMicroscopicDAO(this.dbAltConn, sessionID);
        }
    }

    /**
     * This method returns AdditionalAnalysisDAO object.
     *
     * @return AdditionalAnalysisDAO object.
     * @throws SQLException An exception that provides information on a database access errors
     *                      or other errors.
     */
    @Override
    public AdditionalAnalysisDAO getAdditionalAnalysisDAO(UUID sessionID)
            throws SQLException {

        // The rock class and the client play no part in choosing this DAO.
        return new MySQLAdditionalAnalysisDAO(this.dbAltConn, sessionID);
    }

    /**
     * This method returns PetrophysicsDAO object.
     *
     * @return PetrophysicsDAO object.
     * @throws SQLException An exception that provides information on a database access errors
     *                      or other errors.
     */
    @Override
    public PetrophysicsDAO getPetrophysicsDAO(UUID sessionID)
            throws SQLException {
        return new MySQLPetrophysicsDAO(this.dbAltConn, sessionID);
    }

    private void connect() {
    }

    @Override
    public ThinIdentificationDao getThinIdentificationDao(UUID sessionID) throws SQLException {
        throw new RuntimeException("Not supported.");
    }

    @Override
    public ThinDAO getThinDAO(UUID sessionID) throws SQLException {
        // This DAO is built without the alternative connection or the session.
        return new MySQLThinDAO();
    }

    @Override
    public PoreSystemDAO getPoreSystemDAO(UUID sessionID) throws SQLException, NamingException, SessionException {
        return new MySQLPoreSystemDAO(this.dbAltConn, sessionID);
    }

    @Override
    public ThinPositionDAO getThinPositionDAO(UUID sessionID) throws SQLException, NamingException {
        return new MySQLThinPositionDAO(this.dbAltConn, sessionID);
    }

    @Override
    public CompositionDAO getCompositionDAO(UUID sessionID) throws SQLException, NamingException, SessionException {
        // Any of the three igneous or metamorphic rock classes selects the shared IgneMeta class;
        // null or any other value selects the general one.
        if (this.intRockClass != null && (this.intRockClass.equals(IKnowledgeBase.ROCK_CLASS_METAMORPHIC) || this.intRockClass.equals(IKnowledgeBase.ROCK_CLASS_IGNEOUS) || this.intRockClass.equals(IKnowledgeBase.ROCK_CLASS_IGNEOUS_METAMORPHIC))) {
            return new MySQLCompositionIgneMetaDAO(this.dbAltConn, sessionID);
        }else {
            return new MySQLCompositionDAO(this.dbAltConn, sessionID);
        }
    }

    @Override
    public PictureSetDAO getPictureSetDAO(UUID sessionID) throws SQLException {
        return new MySQLPictureSetDAO(this.dbAltConn, sessionID);
    }

    @Override
    public LaboratorialAnalysisDAO getLaboratorialAnalysisDAO(UUID sessionID) throws SQLException, SessionException {
        return new MySQLLaboratorialAnalysisDAO(this.dbAltConn, sessionID);
    }

    @Override
    public TotalDAO getTotalDAO(UUID sessionID) throws SQLException {
        // The rock-class test is the same one used in getCompositionDAO.
        if (this.intRockClass != null && (this.intRockClass.equals(IKnowledgeBase.ROCK_CLASS_METAMORPHIC) || this.intRockClass.equals(IKnowledgeBase.ROCK_CLASS_IGNEOUS) || this.intRockClass.equals(IKnowledgeBase.ROCK_CLASS_IGNEOUS_METAMORPHIC))) {
            return new MySQLTotalIgneMetaDAO(this.dbAltConn, sessionID);
        }else {
            return new MySQLTotalDAO(this.dbAltConn, sessionID);
        }
    }

    @Override
    public GrainAnalysisDAO getGrainAnalysisDAO(UUID sessionID) throws SQLException {
        return new MySQLGrainAnalysisDAO(this.dbAltConn, sessionID);
    }

    @Override
    public PictureDAO getPictureDAO(UUID sessionID) throws SQLException {
        return new MySQLPictureDAO(this.dbAltConn, sessionID);
    }

    @Override
    public PictureShapeAnnotationDAO getPictureShapeAnnotationDAO(UUID sessionID) throws SQLException {
        return new MySQLPictureShapeAnnotationDAO(this.dbAltConn, sessionID);
    }

    @Override
    public PictureIdentificationDAO getPictureIdentificationDAO(UUID sessionID) throws SQLException {
        return new MySQLPictureIdentificationDAO(this.dbAltConn, sessionID);
    }

    @Override
    public RGBColorDAO getRGBColorDAO(UUID sessionID) throws SQLException {
        return new MySQLRGBColorDAO(this.dbAltConn, sessionID);
    }

    @Override
    public ShapeLabelDAO getShapeLabelDAO(UUID sessionID) throws SQLException {
        return new MySQLShapeLabelDAO(this.dbAltConn, sessionID);
    }

    @Override
    public RockviewerPictureShapeAnnotationDAO getRockviewerPictureShapeAnnotationDAO(UUID sessionID) throws SQLException {
        return new MySQLRockviewerPictureShapeAnnotationDAO(this.dbAltConn, sessionID);
    }

    @Override
    public RockviewerPictureDAO getRockviewerPictureDAO(UUID sessionID) throws SQLException, SessionException {
        return new MySQLRockviewerPictureDAO(this.dbAltConn, sessionID);
    }

    @Override
    public RockviewerPictureIdentificationDAO getRockviewerPictureIdentificationDAO(UUID sessionID) throws SQLException {
        return new MySQLRockviewerPictureIdentificationDAO(this.dbAltConn, sessionID);
    }

    @Override
    public RockViewerPictureQueryAnnotationDAO getRockViewerPictureQueryAnnotationDAO(UUID sessionID) throws SQLException {
        // This DAO is built from the session alone, so the alternative connection does not reach
        // it.
        return new MySQLRockViewerPictureQueryAnnotationDAO(sessionID);
    }

    @Override
    public RockViewerPictureSubtitleDAO getRockViewerPictureSubtitleDAO(UUID sessionID) throws SQLException {
        // As with the query annotation DAO above, only the session is passed.
        return new MySQLRockViewerPictureSubtitleDAO(sessionID);
    }

    @Override
    public PetrogenesisDAO getPetrogenesisDAO(UUID sessionID) throws SQLException, NamingException, SessionException {
        return new MySQLPetrogenesisDAO(this.dbAltConn, sessionID);
    }

    @Override
    public MagmaPlacementDAO getMagmaPlacementDAO(UUID sessionID) throws SQLException, NamingException, SessionException {
        // The class comes from the igneousmetamorphic package but is returned for every rock
        // class, null included.
        return new MySQLMagmaPlacementDAO(this.dbAltConn, sessionID);
    }

    @Override
    public TechnicalReportDAO getTechnicalReportDAO(UUID sessionID) throws SQLException, NamingException {
        // This class is also returned regardless of the rock class.
        return new MySQLTechnicalReportDAO(this.dbAltConn, sessionID);
    }

    @Override
    public PetrographicDescriptionTemplateDAO getPetrographicDescriptionTemplateDAO(UUID sessionID) throws SQLException {
        // The three-way rock-class test is the same one used in getCompositionDAO and getTotalDAO.
        if (this.intRockClass != null && (this.intRockClass.equals(IKnowledgeBase.ROCK_CLASS_METAMORPHIC) || this.intRockClass.equals(IKnowledgeBase.ROCK_CLASS_IGNEOUS) || this.intRockClass.equals(IKnowledgeBase.ROCK_CLASS_IGNEOUS_METAMORPHIC))) {
            return new MySQLPetrographicDescriptionTemplateIgneMetaDAO(this.dbAltConn, sessionID);
        }else {
            return new MySQLPetrographicDescriptionTemplateDAO(this.dbAltConn, sessionID);
        }
    }

    @Override
    public CompositionTemplateDAO getCompositionTemplateDAO(UUID sessionID) throws SQLException, NamingException, SessionException {
        // The rock-class test matches the one in getPetrographicDescriptionTemplateDAO, so a
        // factory selects the IgneMeta variants for both templates or for neither.
        if (this.intRockClass != null && (this.intRockClass.equals(IKnowledgeBase.ROCK_CLASS_METAMORPHIC) || this.intRockClass.equals(IKnowledgeBase.ROCK_CLASS_IGNEOUS) || this.intRockClass.equals(IKnowledgeBase.ROCK_CLASS_IGNEOUS_METAMORPHIC))) {
            return new MySQLCompositionTemplateIgneMetaDAO(this.dbAltConn, sessionID);
        }else {
            return new MySQLCompositionTemplateDAO(this.dbAltConn, sessionID);
        }
    }
}
