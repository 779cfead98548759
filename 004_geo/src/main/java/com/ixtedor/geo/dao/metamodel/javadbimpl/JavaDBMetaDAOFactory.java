/*
 * Builds the metamodel DAOs for one session, choosing each concrete class from the rock class and,
 * for identification and total data, also from the client ID. Every getter constructs a fresh
 * instance from the inherited rock class, alternative connection and session ID, and nothing is
 * cached, so two calls return two separate objects. Most DAO and D2D getters of a pair return the
 * same concrete class for the same rock class, since that class implements both interfaces. A null
 * rock class takes the non-igneous branch of each getter. The client ID comes from
 * SystemConfigImpl unless the alternative connection carries its own client.
 */
package com.ixtedor.geo.dao.metamodel.javadbimpl;

import com.ixtedor.common.config.SystemConfig;
import com.ixtedor.common.config.defaultimpl.SystemConfigImpl;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.dictionary.IKnowledgeBase;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.security.ItfSessionUser;
import com.ixtedor.common.security.SessionManagement;
import com.ixtedor.geo.dao.metamodel.MetaAdditionalAnalysisDAO;
import com.ixtedor.geo.dao.metamodel.MetaCompositionD2D;
import com.ixtedor.geo.dao.metamodel.MetaCompositionDAO;
import com.ixtedor.geo.dao.metamodel.MetaIdentificationD2D;
import com.ixtedor.geo.dao.metamodel.MetaIdentificationDAO;
import com.ixtedor.geo.dao.metamodel.MetaLaboratorialAnalysisD2D;
import com.ixtedor.geo.dao.metamodel.MetaLaboratorialAnalysisDAO;
import com.ixtedor.geo.dao.metamodel.MetaMacroscopicD2D;
import com.ixtedor.geo.dao.metamodel.MetaMacroscopicDAO;
import com.ixtedor.geo.dao.metamodel.MetaMagmaPlacementEnvironmentsD2D;
import com.ixtedor.geo.dao.metamodel.MetaMagmaPlacementEnvironmentsDAO;
import com.ixtedor.geo.dao.metamodel.MetaMicroscopicD2D;
import com.ixtedor.geo.dao.metamodel.MetaMicroscopicDAO;
import com.ixtedor.geo.dao.metamodel.MetaModelDAOFactory;
import com.ixtedor.geo.dao.metamodel.MetaPetrogenesisD2D;
import com.ixtedor.geo.dao.metamodel.MetaPetrogenesisDAO;
import com.ixtedor.geo.dao.metamodel.MetaPicturePurposeD2D;
import com.ixtedor.geo.dao.metamodel.MetaPicturePurposeDAO;
import com.ixtedor.geo.dao.metamodel.MetaPoreSystemD2D;
import com.ixtedor.geo.dao.metamodel.MetaPoreSystemDAO;
import com.ixtedor.geo.dao.metamodel.MetaTotalDAO;
import com.ixtedor.geo.dao.metamodel.MetaUsesD2D;
import com.ixtedor.geo.dao.metamodel.MetaUsesDAO;
import com.ixtedor.geo.dao.metamodel.javadbimpl.igneousmetamorphic.JavaDBMetaCompositionIgneMetaDAO;
import com.ixtedor.geo.dao.metamodel.javadbimpl.igneousmetamorphic.JavaDBMetaMacroscopicIgneousDAO;
import com.ixtedor.geo.dao.metamodel.javadbimpl.igneousmetamorphic.JavaDBMetaMacroscopicMetamorphicDAO;
import com.ixtedor.geo.dao.metamodel.javadbimpl.igneousmetamorphic.JavaDBMetaMagmaPlacementEnvironmentsDAO;
import com.ixtedor.geo.dao.metamodel.javadbimpl.igneousmetamorphic.JavaDBMetaMicroscopicIgneousDAO;
import com.ixtedor.geo.dao.metamodel.javadbimpl.igneousmetamorphic.JavaDBMetaMicroscopicMetamorphicDAO;
import com.ixtedor.geo.dao.metamodel.javadbimpl.igneousmetamorphic.JavaDBMetaPicturePurposeIgneMetaDAO;
import com.ixtedor.geo.dao.metamodel.javadbimpl.igneousmetamorphic.JavaDBMetaTotalIgneMetaDAO;
import com.ixtedor.geo.dao.metamodel.javadbimpl.igneousmetamorphic.JavaDBMetaUsesIgneMetaDAO;
import com.ixtedor.geo.dao.metamodel.petrobr.impl.PetrobrMetaIdentificationDao;
import com.ixtedor.geo.dao.metamodel.petrobr.impl.PetrobrMetaTotalDao;
import com.ixtedor.geo.dao.metamodel.petrobr.impl.igneousmetamorphic.PetrobrMetaTotalIgneMetaDao;

import java.sql.SQLException;
import java.util.UUID;

import javax.naming.NamingException;

/**
 * The getters read intRockClass, dbAltConn and sessionID, which are not declared here and so come
 * from MetaModelDAOFactory, and this class never assigns them.
 */
public class JavaDBMetaDAOFactory extends MetaModelDAOFactory {

    /**
     * Session user resolved once at construction from the same session ID passed to the
     * superclass.
     */
    private final ItfSessionUser usrCurrent;

    /**
     * Passes a null alternative connection, so getIdentificationDAO and getTotalDAO take the
     * client only from SystemConfigImpl and every DAO built gets a null connection argument.
     */
    public JavaDBMetaDAOFactory(Integer rockClass, UUID sessionID) throws SessionException {
        this(rockClass, null, sessionID);
    }

    public JavaDBMetaDAOFactory(Integer rockClass, DBAlternativeConnection dbAltConnect, UUID sessionID) throws SessionException {
        super(rockClass, dbAltConnect, sessionID);
        // Runs after the superclass constructor, so the user lookup and the inherited fields share
        // one session ID.
        this.usrCurrent = SessionManagement.getInstance().getSessionUser(sessionID);
    }

    /**
     * Picks the identification DAO by client. Any exception from either constructor is thrown to
     * the caller as an SQLException.
     */
    public MetaIdentificationDAO getIdentificationDAO() throws SQLException {
        MetaIdentificationDAO instance = null;
        // Default client for the session, read from configuration on every call rather than stored
        // in the factory.
        Integer clientID = SystemConfigImpl.getInstance(sessionID).getClient();
        // The alternative connection's client wins only when both the connection and its client
        // are non-null; for example, with a configured client of 1 and an alternative connection
        // whose client is CLIENT_PETROBR, the CLIENT_PETROBR branch is taken.
        if(dbAltConn != null && dbAltConn.getClient() != null) {
            clientID = dbAltConn.getClient();
        }

        // Only the client decides this branch; the rock class plays no part in picking the
        // identification DAO.
        if(clientID == SystemConfig.CLIENT_PETROBR) {
            try {
                instance = new PetrobrMetaIdentificationDao(dbAltConn, sessionID);
            } catch(Exception ex) {
                // An SQLException is rethrown as it is rather than nested, so callers see the
                // original SQL state; any other exception becomes the cause of a new SQLException.
                throw ex instanceof SQLException ? (SQLException) ex : new SQLException(ex);
            }
        } else {
            try {
                instance = new JavaDBMetaIdentificationDAO(dbAltConn, sessionID);
            } catch(Exception ex) {
                throw ex instanceof SQLException ? (SQLException) ex : new SQLException(ex);
            }
        }

        return instance;
    }

    /**
     * Always the JavaDB class, whatever the client, so for the CLIENT_PETROBR client the D2D and
     * DAO getters return different classes.
     */
    public MetaIdentificationD2D getIdentificationD2D() throws SQLException, NamingException {
        return new JavaDBMetaIdentificationDAO(dbAltConn, sessionID);
    }

    public MetaUsesD2D getUsesD2D() throws SQLException, NamingException {
        MetaUsesD2D instance = null;
        // Igneous, metamorphic and igneous-metamorphic rock classes all share the IgneMeta
        // variant; any other value, including null, gets the generic uses DAO.
        if (this.intRockClass != null && (this.intRockClass.equals(IKnowledgeBase.ROCK_CLASS_IGNEOUS) || this.intRockClass.equals(IKnowledgeBase.ROCK_CLASS_METAMORPHIC)|| this.intRockClass.equals(IKnowledgeBase.ROCK_CLASS_IGNEOUS_METAMORPHIC))) {
            instance = new JavaDBMetaUsesIgneMetaDAO(dbAltConn, sessionID);
        } else {
            instance = new JavaDBMetaUsesDAO(dbAltConn, sessionID);
        }
        return instance;
    }

    public MetaUsesDAO getUsesDAO() throws SQLException, NamingException {
        MetaUsesDAO instance = null;
        // Same rule as getUsesD2D, kept as a separate method so each caller receives the interface
        // type it needs.
        if (this.intRockClass != null && (this.intRockClass.equals(IKnowledgeBase.ROCK_CLASS_IGNEOUS) || this.intRockClass.equals(IKnowledgeBase.ROCK_CLASS_METAMORPHIC)|| this.intRockClass.equals(IKnowledgeBase.ROCK_CLASS_IGNEOUS_METAMORPHIC))) {
            instance = new JavaDBMetaUsesIgneMetaDAO(dbAltConn, sessionID);
        } else {
            instance = new JavaDBMetaUsesDAO(dbAltConn, sessionID);
        }
        return instance;
    }

    public MetaMacroscopicDAO getMacroscopicDAO() throws SQLException, NamingException {
        // Only the igneous and metamorphic classes get dedicated DAOs here; an igneous-metamorphic
        // or null rock class reaches the generic macroscopic DAO.
        if (this.intRockClass != null && this.intRockClass.equals(IKnowledgeBase.ROCK_CLASS_IGNEOUS)) {
            return new JavaDBMetaMacroscopicIgneousDAO(dbAltConn, sessionID);
        } else if (this.intRockClass != null && this.intRockClass.equals(IKnowledgeBase.ROCK_CLASS_METAMORPHIC)) {
            return new JavaDBMetaMacroscopicMetamorphicDAO(dbAltConn, sessionID);
        } else {
            return new JavaDBMetaMacroscopicDAO(dbAltConn, sessionID);
        }
    }

    /**
     * Same three-way choice as getMacroscopicDAO, typed as the D2D interface.
     */
    public MetaMacroscopicD2D getMacroscopicD2D() throws SQLException, NamingException {
        if (this.intRockClass != null && this.intRockClass.equals(IKnowledgeBase.ROCK_CLASS_IGNEOUS)) {
            return new JavaDBMetaMacroscopicIgneousDAO(dbAltConn, sessionID);
        } else if (this.intRockClass != null && this.intRockClass.equals(IKnowledgeBase.ROCK_CLASS_METAMORPHIC)) {
            return new JavaDBMetaMacroscopicMetamorphicDAO(dbAltConn, sessionID);
        } else {
            return new JavaDBMetaMacroscopicDAO(dbAltConn, sessionID);
        }
    }

    /**
     * Same split as the macroscopic getters: igneous and metamorphic each get their own class, and
     * every other rock class, including igneous-metamorphic, gets the generic microscopic DAO.
     */
    public MetaMicroscopicDAO getMicroscopicDAO() throws SQLException, NamingException {
        if (this.intRockClass != null && this.intRockClass.equals(IKnowledgeBase.ROCK_CLASS_IGNEOUS)) {
            return new JavaDBMetaMicroscopicIgneousDAO(dbAltConn, sessionID);
        } else if (this.intRockClass != null && this.intRockClass.equals(IKnowledgeBase.ROCK_CLASS_METAMORPHIC)) {
            return new JavaDBMetaMicroscopicMetamorphicDAO(dbAltConn, sessionID);
        } else {
            return new JavaDBMetaMicroscopicDAO(dbAltConn, sessionID);
        }
    }

    /**
     * Mirrors getMicroscopicDAO for the D2D interface.
     */
    public MetaMicroscopicD2D getMicroscopicD2D() throws SQLException, NamingException {
        if (this.intRockClass != null && this.intRockClass.equals(IKnowledgeBase.ROCK_CLASS_IGNEOUS)) {
            return new JavaDBMetaMicroscopicIgneousDAO(dbAltConn, sessionID);
        } else if (this.intRockClass != null && this.intRockClass.equals(IKnowledgeBase.ROCK_CLASS_METAMORPHIC)) {
            return new JavaDBMetaMicroscopicMetamorphicDAO(dbAltConn, sessionID);
        } else {
            return new JavaDBMetaMicroscopicDAO(dbAltConn, sessionID);
        }
    }

    /**
     * No rock-class or client split; unlike most getters it declares only SQLException.
     */
    public MetaAdditionalAnalysisDAO getAdditionalAnalysisDAO() throws SQLException {
        return new JavaDBMetaAdditionalAnalysisDAO(dbAltConn, sessionID);
    }

    /**
     * Pore-system data has one implementation for all rock classes and clients.
     */
    public MetaPoreSystemDAO getPoreSystemDAO() throws SQLException, NamingException {
        return new JavaDBMetaPoreSystemDAO(dbAltConn, sessionID);
    }

    /**
     * Returns the same class as getPoreSystemDAO, seen through the D2D interface.
     */
    public MetaPoreSystemD2D getPoreSystemD2D() throws SQLException, NamingException {
        return new JavaDBMetaPoreSystemDAO(dbAltConn, sessionID);
    }

    /**
     * The three igneous or metamorphic classes share one composition DAO; any other value,
     * including null, gets the generic one.
     */
    public MetaCompositionDAO getCompositionDAO() throws SQLException, NamingException {
        if (this.intRockClass != null && (this.intRockClass.equals(IKnowledgeBase.ROCK_CLASS_IGNEOUS) || this.intRockClass.equals(IKnowledgeBase.ROCK_CLASS_METAMORPHIC)|| this.intRockClass.equals(IKnowledgeBase.ROCK_CLASS_IGNEOUS_METAMORPHIC))) {
            return new JavaDBMetaCompositionIgneMetaDAO(dbAltConn, sessionID);
        } else {
            return new JavaDBMetaCompositionDAO(dbAltConn, sessionID);
        }
    }

    /**
     * Same choice as getCompositionDAO, typed as the D2D interface.
     */
    public MetaCompositionD2D getCompositionD2D() throws SQLException, NamingException {
        if (this.intRockClass != null && (this.intRockClass.equals(IKnowledgeBase.ROCK_CLASS_IGNEOUS) || this.intRockClass.equals(IKnowledgeBase.ROCK_CLASS_METAMORPHIC)|| this.intRockClass.equals(IKnowledgeBase.ROCK_CLASS_IGNEOUS_METAMORPHIC))) {
            return new JavaDBMetaCompositionIgneMetaDAO(dbAltConn, sessionID);
        } else {
            return new JavaDBMetaCompositionDAO(dbAltConn, sessionID);
        }
    }

    /**
     * Constructor exceptions are not wrapped here; they reach the caller as whatever SQLException
     * the chosen class throws.
     */
    public MetaTotalDAO getTotalDAO() throws SQLException {
        MetaTotalDAO instance = null;
        Integer clientID = SystemConfigImpl.getInstance(sessionID).getClient();
        if(dbAltConn != null && dbAltConn.getClient() != null) {
            clientID = dbAltConn.getClient();
        }

        // Client is checked first, then the rock class, giving four possible classes; for example,
        // a metamorphic rock class with a client other than CLIENT_PETROBR yields
        // JavaDBMetaTotalIgneMetaDAO.
        if(clientID == SystemConfig.CLIENT_PETROBR) {
            // Inside the CLIENT_PETROBR branch the same three rock classes select the IgneMeta
            // variant, and everything else, including null, gets the plain one.
            if (this.intRockClass != null && (this.intRockClass.equals(IKnowledgeBase.ROCK_CLASS_IGNEOUS) || this.intRockClass.equals(IKnowledgeBase.ROCK_CLASS_METAMORPHIC)|| this.intRockClass.equals(IKnowledgeBase.ROCK_CLASS_IGNEOUS_METAMORPHIC))) {
                instance = new PetrobrMetaTotalIgneMetaDao(dbAltConn, sessionID);
            } else {
                instance = new PetrobrMetaTotalDao(dbAltConn, sessionID);
            }
        } else {
            // Default-client branch, using the same rock-class test as above.
            if (this.intRockClass != null && (this.intRockClass.equals(IKnowledgeBase.ROCK_CLASS_IGNEOUS) || this.intRockClass.equals(IKnowledgeBase.ROCK_CLASS_METAMORPHIC)|| this.intRockClass.equals(IKnowledgeBase.ROCK_CLASS_IGNEOUS_METAMORPHIC))) {
                instance = new JavaDBMetaTotalIgneMetaDAO(dbAltConn, sessionID);
            } else {
                instance = new JavaDBMetaTotalDAO(dbAltConn, sessionID);
            }
        }

        return instance;
    }

    /**
     * Igneous, metamorphic and igneous-metamorphic share the IgneMeta picture-purpose class; any
     * other rock class, including null, gets the generic one.
     */
    public MetaPicturePurposeD2D getPhotoPurposeD2D() throws SQLException {
        MetaPicturePurposeD2D instance = null;
        if (this.intRockClass != null && (this.intRockClass.equals(IKnowledgeBase.ROCK_CLASS_IGNEOUS) || this.intRockClass.equals(IKnowledgeBase.ROCK_CLASS_METAMORPHIC)|| this.intRockClass.equals(IKnowledgeBase.ROCK_CLASS_IGNEOUS_METAMORPHIC))) {
            instance = new JavaDBMetaPicturePurposeIgneMetaDAO(dbAltConn, sessionID);
        } else {
            instance = new JavaDBMetaPicturePurposeDAO(dbAltConn, sessionID);
        }
        return instance;
    }

    /**
     * Same rule as getPhotoPurposeD2D, typed as the DAO interface.
     */
    public MetaPicturePurposeDAO getPhotoPurposeDAO() throws SQLException {
        MetaPicturePurposeDAO instance = null;
        if (this.intRockClass != null && (this.intRockClass.equals(IKnowledgeBase.ROCK_CLASS_IGNEOUS) || this.intRockClass.equals(IKnowledgeBase.ROCK_CLASS_METAMORPHIC)|| this.intRockClass.equals(IKnowledgeBase.ROCK_CLASS_IGNEOUS_METAMORPHIC))) {
            instance = new JavaDBMetaPicturePurposeIgneMetaDAO(dbAltConn, sessionID);
        } else {
            instance = new JavaDBMetaPicturePurposeDAO(dbAltConn, sessionID);
        }
        return instance;
    }

    /**
     * One laboratorial-analysis class serves every rock class and client.
     */
    public MetaLaboratorialAnalysisDAO getLaboratorialAnalysisDAO() throws SQLException {
        return new JavaDBMetaLaboratorialAnalysisDAO(dbAltConn, sessionID);
    }

    /**
     * Same class as getLaboratorialAnalysisDAO, typed as the D2D interface.
     */
    public MetaLaboratorialAnalysisD2D getLaboratorialAnalysisD2D() throws SQLException {
        return new JavaDBMetaLaboratorialAnalysisDAO(dbAltConn, sessionID);
    }

    /**
     * Returns null for every rock class outside the three igneous or metamorphic ones, including a
     * null rock class, so callers must check the result before use.
     */
    public MetaPetrogenesisDAO getPetrogenesisDAO() throws SQLException, NamingException {
        MetaPetrogenesisDAO instance = null;
        if (this.intRockClass != null && (this.intRockClass.equals(IKnowledgeBase.ROCK_CLASS_IGNEOUS) || this.intRockClass.equals(IKnowledgeBase.ROCK_CLASS_METAMORPHIC)|| this.intRockClass.equals(IKnowledgeBase.ROCK_CLASS_IGNEOUS_METAMORPHIC))) {
            instance = new JavaDBMetaPetrogenesisDAO(dbAltConn, sessionID);
        } else {
            instance = null;
        }
        return instance;
    }

    /**
     * Same null-returning rule as getPetrogenesisDAO; a sedimentary or null rock class yields
     * null.
     */
    public MetaPetrogenesisD2D getPetrogenesisD2D() throws SQLException, NamingException {
        MetaPetrogenesisD2D instance = null;
        if (this.intRockClass != null && (this.intRockClass.equals(IKnowledgeBase.ROCK_CLASS_IGNEOUS) || this.intRockClass.equals(IKnowledgeBase.ROCK_CLASS_METAMORPHIC)|| this.intRockClass.equals(IKnowledgeBase.ROCK_CLASS_IGNEOUS_METAMORPHIC))) {
            instance = new JavaDBMetaPetrogenesisDAO(dbAltConn, sessionID);
        } else {
            instance = null;
        }
        return instance;
    }

    /**
     * Builds the DAO with the sessionID parameter, which hides the inherited field, so the result
     * is bound to the caller's session rather than the factory's; no rock-class check is made.
     */
    public MetaMagmaPlacementEnvironmentsD2D getMagmaPlacementEnvironmentsD2D(UUID sessionID) throws SQLException {
        return new JavaDBMetaMagmaPlacementEnvironmentsDAO(dbAltConn, sessionID);
    }

    /**
     * Like getMagmaPlacementEnvironmentsD2D, uses the passed session ID rather than the factory's,
     * and returns the same class for every rock class.
     */
    public MetaMagmaPlacementEnvironmentsDAO getMagmaPlacementEnvironmentsDAO(UUID sessionID) throws SQLException {
        return new JavaDBMetaMagmaPlacementEnvironmentsDAO(dbAltConn, sessionID);
    }

}
