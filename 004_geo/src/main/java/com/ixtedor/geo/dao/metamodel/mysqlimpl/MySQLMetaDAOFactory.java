/*
 * Chooses and builds the MySQL-side metamodel DAO and D2D objects for one rock class and session.
 * Each getter reads the inherited rock-class, alternative-connection and session fields, picks a
 * concrete class, and returns a new instance on every call, so nothing is cached. Most getters
 * branch on rock class: igneous, metamorphic and igneous-metamorphic go to dedicated classes, and
 * everything else, including a null rock class, goes to the general class. The identification and
 * total getters also branch on client, and an alternative connection's client overrides the one
 * from the system configuration.
 */
package com.ixtedor.geo.dao.metamodel.mysqlimpl;

import com.ixtedor.common.config.SystemConfig;
import com.ixtedor.common.config.defaultimpl.SystemConfigImpl;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.dictionary.IKnowledgeBase;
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
import com.ixtedor.geo.dao.metamodel.mysqlimpl.igneousmetamorphic.MySQLMetaCompositionIgneMetaDAO;
import com.ixtedor.geo.dao.metamodel.mysqlimpl.igneousmetamorphic.MySQLMetaMacroscopicIgneousDAO;
import com.ixtedor.geo.dao.metamodel.mysqlimpl.igneousmetamorphic.MySQLMetaMacroscopicMetamorphicDAO;
import com.ixtedor.geo.dao.metamodel.mysqlimpl.igneousmetamorphic.MySQLMetaMagmaPlacementEnvironmentsDAO;
import com.ixtedor.geo.dao.metamodel.mysqlimpl.igneousmetamorphic.MySQLMetaMicroscopicIgneousDAO;
import com.ixtedor.geo.dao.metamodel.mysqlimpl.igneousmetamorphic.MySQLMetaMicroscopicMetamorphicDAO;
import com.ixtedor.geo.dao.metamodel.mysqlimpl.igneousmetamorphic.MySQLMetaPicturePurposeIgneMetaDAO;
import com.ixtedor.geo.dao.metamodel.mysqlimpl.igneousmetamorphic.MySQLMetaTotalIgneMetaDAO;
import com.ixtedor.geo.dao.metamodel.mysqlimpl.igneousmetamorphic.MySQLMetaUsesIgneMetaDAO;
import com.ixtedor.geo.dao.metamodel.petrobr.impl.PetrobrMetaIdentificationDao;
import com.ixtedor.geo.dao.metamodel.petrobr.impl.PetrobrMetaTotalDao;
import com.ixtedor.geo.dao.metamodel.petrobr.impl.igneousmetamorphic.PetrobrMetaTotalIgneMetaDao;

import java.sql.SQLException;
import java.util.UUID;

import javax.naming.NamingException;

/**
 * intRockClass, dbAltConn and sessionID are inherited from MetaModelDAOFactory; the getters here
 * only read them.
 */
public class MySQLMetaDAOFactory extends MetaModelDAOFactory
{
    public MySQLMetaDAOFactory(  Integer rockClass, UUID sessionID )
    {
        // Passes null as the alternative connection to the full constructor.
        this( rockClass, null, sessionID );
    }

    public MySQLMetaDAOFactory(  Integer rockClass, DBAlternativeConnection dbAltConnect, UUID sessionID )
    {
        // rockClass may be null. Every getter tests it for null before comparing, so a null class
        // selects the general DAO, or null in the case of petrogenesis.
        super (rockClass, dbAltConnect, sessionID );
    }

    /**
     * Returns PetrobrMetaIdentificationDao when the resolved client matches
     * SystemConfig.CLIENT_PETROBR, otherwise MySQLMetaIdentificationDAO.
     */
    @Override
    public MetaIdentificationDAO getIdentificationDAO() throws SQLException
    {
        MetaIdentificationDAO instance = null;

        // Client resolution starts from the system configuration looked up for this factory's
        // session.
        Integer clientID = SystemConfigImpl.getInstance(sessionID).getClient();

        // An alternative connection that names its own client wins. For example, configuration
        // client A with a connection reporting client B resolves to B, while a connection whose
        // client is null keeps A.
        if( dbAltConn != null && dbAltConn.getClient() != null )
            clientID = dbAltConn.getClient();        
        
        if( clientID == SystemConfig.CLIENT_PETROBR )
        {
            try
            {
                instance = new PetrobrMetaIdentificationDao( dbAltConn, sessionID );
            }
            catch( Exception ex )
            {
                // Constructor failures reach the caller only as SQLException: an SQLException is
                // rethrown unchanged, and any other exception is wrapped with the original as its
                // cause.
                if( ex instanceof SQLException )
                    throw (SQLException) ex;
                throw new SQLException( ex );
            }
        }
        else
        {            
            try
            {
                // Every client other than the Petrobr constant gets the MySQL identification DAO,
                // with the same exception wrapping.
                instance = new MySQLMetaIdentificationDAO( dbAltConn, sessionID );
            }
            catch( Exception ex )
            {
                if( ex instanceof SQLException )
                    throw (SQLException) ex;
                throw new SQLException( ex );
            }
        }

        return instance;
    }

    /**
     * Unlike getIdentificationDAO, this always returns the MySQL class whatever the client, and
     * exceptions propagate without wrapping.
     */
    @Override
    public MetaIdentificationD2D getIdentificationD2D() throws SQLException, NamingException
    {
        return new MySQLMetaIdentificationDAO( dbAltConn, sessionID );
    }

    /**
     * Uses the IgneMeta class when the rock class is igneous, metamorphic or igneous-metamorphic;
     * any other value, or null, gets MySQLMetaUsesDAO. getUsesDAO applies the same test, so the
     * two views from one factory agree.
     */
    @Override
    public MetaUsesD2D getUsesD2D() throws SQLException, NamingException
    {
        MetaUsesD2D instance = null;

        if( intRockClass != null &&
                ( intRockClass.equals( IKnowledgeBase.ROCK_CLASS_IGNEOUS ) || intRockClass.equals( IKnowledgeBase.ROCK_CLASS_METAMORPHIC ) || intRockClass.equals( IKnowledgeBase.ROCK_CLASS_IGNEOUS_METAMORPHIC ) ) )
        {
            instance = new MySQLMetaUsesIgneMetaDAO( dbAltConn, sessionID );
        }
        else
        {
            instance = new MySQLMetaUsesDAO( dbAltConn, sessionID );
        }

        return instance;
    }

    @Override
    public MetaUsesDAO getUsesDAO() throws SQLException, NamingException
    {
        MetaUsesDAO instance = null;

        if( intRockClass != null &&
                ( intRockClass.equals( IKnowledgeBase.ROCK_CLASS_IGNEOUS ) || intRockClass.equals( IKnowledgeBase.ROCK_CLASS_METAMORPHIC ) || intRockClass.equals( IKnowledgeBase.ROCK_CLASS_IGNEOUS_METAMORPHIC ) ) )
        {
            instance = new MySQLMetaUsesIgneMetaDAO(dbAltConn, sessionID);
        }
        else
        {
            instance = new MySQLMetaUsesDAO(dbAltConn, sessionID);
        }

        return instance;
    }

    /**
     * Splits rock classes more finely than the uses and composition getters: igneous and
     * metamorphic each get their own class, while igneous-metamorphic, null and all other classes
     * fall through to MySQLMetaMacroscopicDAO.
     */
    @Override
    public MetaMacroscopicDAO getMacroscopicDAO() throws SQLException, NamingException
    {
        if( intRockClass != null  && intRockClass.equals( IKnowledgeBase.ROCK_CLASS_IGNEOUS ) )
            return new MySQLMetaMacroscopicIgneousDAO( dbAltConn, sessionID );
        else if( intRockClass != null  && intRockClass.equals( IKnowledgeBase.ROCK_CLASS_METAMORPHIC ) )
            return new MySQLMetaMacroscopicMetamorphicDAO( dbAltConn, sessionID );
        else
            return new MySQLMetaMacroscopicDAO( dbAltConn, sessionID );
    }

    /**
     * Mirrors getMacroscopicDAO branch for branch, so the D2D and DAO chosen for one rock class
     * are the same concrete type.
     */
    @Override
    public MetaMacroscopicD2D getMacroscopicD2D() throws SQLException, NamingException
    {
        if( intRockClass != null  && intRockClass.equals( IKnowledgeBase.ROCK_CLASS_IGNEOUS ) )
            return new MySQLMetaMacroscopicIgneousDAO( dbAltConn, sessionID );
        else if( intRockClass != null  && intRockClass.equals( IKnowledgeBase.ROCK_CLASS_METAMORPHIC ) )
            return new MySQLMetaMacroscopicMetamorphicDAO( dbAltConn, sessionID );
        else
            return new MySQLMetaMacroscopicDAO( dbAltConn, sessionID );
    }

    /**
     * Same three-way split as the macroscopic getters; igneous-metamorphic gets the general class,
     * not either specific one.
     */
    @Override
    public MetaMicroscopicDAO getMicroscopicDAO() throws SQLException, NamingException
    {
        if( intRockClass != null  && intRockClass.equals( IKnowledgeBase.ROCK_CLASS_IGNEOUS ) )
            return new MySQLMetaMicroscopicIgneousDAO( dbAltConn, sessionID );
        else if( intRockClass != null  && intRockClass.equals( IKnowledgeBase.ROCK_CLASS_METAMORPHIC ) )
            return new MySQLMetaMicroscopicMetamorphicDAO( dbAltConn, sessionID );
        else
            return new MySQLMetaMicroscopicDAO( dbAltConn, sessionID );
    }

    /**
     * No rock-class or client branching; every caller gets MySQLMetaAdditionalAnalysisDAO.
     */
    @Override
    public MetaAdditionalAnalysisDAO getAdditionalAnalysisDAO() throws SQLException
    {
        return new MySQLMetaAdditionalAnalysisDAO( dbAltConn, sessionID );
    }

    /**
     * Kept in step with getMicroscopicDAO's branches so both interfaces resolve to one class per
     * rock class.
     */
    @Override
    public MetaMicroscopicD2D getMicroscopicD2D() throws SQLException, NamingException
    {
        if( intRockClass != null  && intRockClass.equals( IKnowledgeBase.ROCK_CLASS_IGNEOUS ) )
            return new MySQLMetaMicroscopicIgneousDAO( dbAltConn, sessionID );
        else if( intRockClass != null  && intRockClass.equals( IKnowledgeBase.ROCK_CLASS_METAMORPHIC ) )
            return new MySQLMetaMicroscopicMetamorphicDAO( dbAltConn, sessionID );
        else
            return new MySQLMetaMicroscopicDAO( dbAltConn, sessionID );
    }

    /**
     * Pore system has one MySQL class that serves both the DAO and the D2D interface, independent
     * of rock class.
     */
    @Override
    public MetaPoreSystemDAO getPoreSystemDAO() throws SQLException, NamingException
    {
        return new MySQLMetaPoreSystemDAO( dbAltConn, sessionID );
    }

    @Override
    public MetaPoreSystemD2D getPoreSystemD2D() throws SQLException, NamingException
    {
        return new MySQLMetaPoreSystemDAO( dbAltConn, sessionID );
    }

    /**
     * Same three-class test as the uses getters: any igneous/metamorphic class maps to
     * MySQLMetaCompositionIgneMetaDAO, and null or anything else maps to MySQLMetaCompositionDAO.
     */
    @Override
    public MetaCompositionDAO getCompositionDAO() throws SQLException, NamingException
    {
        if( intRockClass != null &&
                ( intRockClass.equals( IKnowledgeBase.ROCK_CLASS_IGNEOUS ) || intRockClass.equals( IKnowledgeBase.ROCK_CLASS_METAMORPHIC ) || intRockClass.equals( IKnowledgeBase.ROCK_CLASS_IGNEOUS_METAMORPHIC ) ) )
            return new MySQLMetaCompositionIgneMetaDAO( dbAltConn, sessionID );
        else
            return new MySQLMetaCompositionDAO( dbAltConn, sessionID );
    }

    @Override
    public MetaCompositionD2D getCompositionD2D() throws SQLException, NamingException
    {
        if( intRockClass != null &&
                ( intRockClass.equals( IKnowledgeBase.ROCK_CLASS_IGNEOUS ) || intRockClass.equals( IKnowledgeBase.ROCK_CLASS_METAMORPHIC ) || intRockClass.equals( IKnowledgeBase.ROCK_CLASS_IGNEOUS_METAMORPHIC ) ) )
            return new MySQLMetaCompositionIgneMetaDAO( dbAltConn, sessionID );
        else
            return new MySQLMetaCompositionDAO( dbAltConn, sessionID );
    }

    /**
     * Branches first on client, then on rock class, giving four outcomes. A Petrobr client with an
     * igneous/metamorphic class gets PetrobrMetaTotalIgneMetaDao and otherwise
     * PetrobrMetaTotalDao; other clients get MySQLMetaTotalIgneMetaDAO or MySQLMetaTotalDAO by the
     * same test. Unlike getIdentificationDAO, constructor exceptions are not wrapped here.
     */
    @Override
    public MetaTotalDAO getTotalDAO() throws SQLException
    {
        MetaTotalDAO instance = null;

        // Resolves the client exactly as getIdentificationDAO does; if one resolution changes, the
        // other must change with it or the two getters will disagree on the client.
        Integer clientID = SystemConfigImpl.getInstance(sessionID).getClient();

        if( dbAltConn != null && dbAltConn.getClient() != null )
            clientID = dbAltConn.getClient();

        if( clientID == SystemConfig.CLIENT_PETROBR )
        {
            if( intRockClass != null &&
                    ( intRockClass.equals( IKnowledgeBase.ROCK_CLASS_IGNEOUS ) || intRockClass.equals( IKnowledgeBase.ROCK_CLASS_METAMORPHIC ) || intRockClass.equals( IKnowledgeBase.ROCK_CLASS_IGNEOUS_METAMORPHIC ) ) )
                instance = new PetrobrMetaTotalIgneMetaDao( dbAltConn, sessionID );
            else
                instance = new PetrobrMetaTotalDao( dbAltConn, sessionID );
        }
        else
        {
            if( intRockClass != null &&
                    ( intRockClass.equals( IKnowledgeBase.ROCK_CLASS_IGNEOUS ) || intRockClass.equals( IKnowledgeBase.ROCK_CLASS_METAMORPHIC ) || intRockClass.equals( IKnowledgeBase.ROCK_CLASS_IGNEOUS_METAMORPHIC ) ) )
                instance = new MySQLMetaTotalIgneMetaDAO( dbAltConn, sessionID );
            else
                instance = new MySQLMetaTotalDAO( dbAltConn, sessionID );

        }

        return instance;
    }


    /**
     * The picture-purpose D2D and DAO share one rock-class test, so both return the IgneMeta class
     * for igneous, metamorphic and igneous-metamorphic and the general class otherwise.
     */
    @Override
    public MetaPicturePurposeD2D getPhotoPurposeD2D() throws SQLException
    {
        MetaPicturePurposeD2D instance = null;
        
        if( intRockClass != null && 
                ( intRockClass.equals( IKnowledgeBase.ROCK_CLASS_IGNEOUS ) || intRockClass.equals( IKnowledgeBase.ROCK_CLASS_METAMORPHIC ) || intRockClass.equals( IKnowledgeBase.ROCK_CLASS_IGNEOUS_METAMORPHIC ) ) )
            instance = new MySQLMetaPicturePurposeIgneMetaDAO( dbAltConn, sessionID );
        else 
            instance = new MySQLMetaPicturePurposeDAO( dbAltConn, sessionID );
        
        return instance;
    }
    
    @Override
    public MetaPicturePurposeDAO getPhotoPurposeDAO() throws SQLException
    {
        MetaPicturePurposeDAO instance = null;
        
        if( intRockClass != null && 
                ( intRockClass.equals( IKnowledgeBase.ROCK_CLASS_IGNEOUS ) || intRockClass.equals( IKnowledgeBase.ROCK_CLASS_METAMORPHIC ) || intRockClass.equals( IKnowledgeBase.ROCK_CLASS_IGNEOUS_METAMORPHIC ) ) )
            instance = new MySQLMetaPicturePurposeIgneMetaDAO( dbAltConn, sessionID );
        else 
            instance = new MySQLMetaPicturePurposeDAO( dbAltConn, sessionID );
        
        return instance;
    }

    /**
     * Laboratorial analysis has one MySQL class that serves both interfaces, with no branching.
     */
    @Override
    public MetaLaboratorialAnalysisDAO getLaboratorialAnalysisDAO() throws SQLException
    {
        return new MySQLMetaLaboratorialAnalysisDAO( dbAltConn, sessionID );
    }

    @Override
    public MetaLaboratorialAnalysisD2D getLaboratorialAnalysisD2D() throws SQLException
    {
        return new MySQLMetaLaboratorialAnalysisDAO( dbAltConn, sessionID );
    }

    /**
     * Returns null rather than a general DAO when the rock class is null or not one of the three
     * igneous/metamorphic classes, so callers must null-check the result before use.
     */
    @Override
    public MetaPetrogenesisDAO getPetrogenesisDAO() throws SQLException, NamingException
    {
        MetaPetrogenesisDAO instance = null;

        if( intRockClass != null &&
                ( intRockClass.equals( IKnowledgeBase.ROCK_CLASS_IGNEOUS ) || intRockClass.equals( IKnowledgeBase.ROCK_CLASS_METAMORPHIC ) || intRockClass.equals( IKnowledgeBase.ROCK_CLASS_IGNEOUS_METAMORPHIC ) ) )
            instance = new MySQLMetaPetrogenesisDAO( dbAltConn, sessionID );
        else
            instance = null;

        return instance;
    }

    /**
     * Has the same null outcome as getPetrogenesisDAO for any other rock class.
     */
    @Override
    public MetaPetrogenesisD2D getPetrogenesisD2D() throws SQLException, NamingException
    {
        MetaPetrogenesisD2D instance = null;

        if( intRockClass != null &&
                ( intRockClass.equals( IKnowledgeBase.ROCK_CLASS_IGNEOUS ) || intRockClass.equals( IKnowledgeBase.ROCK_CLASS_METAMORPHIC ) || intRockClass.equals( IKnowledgeBase.ROCK_CLASS_IGNEOUS_METAMORPHIC ) ) )
            instance = new MySQLMetaPetrogenesisDAO( dbAltConn, sessionID );
        else
            instance = null;

        return instance;
    }

    /**
     * The sessionID parameter shadows the inherited field, so the DAO is built with the argument
     * passed in rather than the factory's own session, while dbAltConn still comes from the
     * factory.
     */
    @Override
    public MetaMagmaPlacementEnvironmentsD2D getMagmaPlacementEnvironmentsD2D( UUID sessionID ) throws SQLException
    {
        return new MySQLMetaMagmaPlacementEnvironmentsDAO( dbAltConn, sessionID );
    }

    /**
     * Has the same parameter shadowing as the D2D getter and no rock-class or client branching.
     */
    @Override
    public MetaMagmaPlacementEnvironmentsDAO getMagmaPlacementEnvironmentsDAO( UUID sessionID ) throws SQLException
    {
        return new MySQLMetaMagmaPlacementEnvironmentsDAO( dbAltConn, sessionID );
    }
}
