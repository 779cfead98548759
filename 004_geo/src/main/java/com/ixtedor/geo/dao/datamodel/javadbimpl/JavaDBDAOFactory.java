package com.ixtedor.geo.dao.datamodel.javadbimpl;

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
import com.ixtedor.geo.dao.datamodel.javadbimpl.igneousmetamorphic.JavaDBCompositionIgneMetaDAO;
import com.ixtedor.geo.dao.datamodel.javadbimpl.igneousmetamorphic.JavaDBCompositionTemplateIgneMetaDAO;
import com.ixtedor.geo.dao.datamodel.javadbimpl.igneousmetamorphic.JavaDBIdentificationIgneousDAO;
import com.ixtedor.geo.dao.datamodel.javadbimpl.igneousmetamorphic.JavaDBIdentificationMetamorphicDAO;
import com.ixtedor.geo.dao.datamodel.javadbimpl.igneousmetamorphic.JavaDBMacroscopicIgneousDAO;
import com.ixtedor.geo.dao.datamodel.javadbimpl.igneousmetamorphic.JavaDBMacroscopicMetamorphicDAO;
import com.ixtedor.geo.dao.datamodel.javadbimpl.igneousmetamorphic.JavaDBMagmaPlacementDAO;
import com.ixtedor.geo.dao.datamodel.javadbimpl.igneousmetamorphic.JavaDBMicroscopicIgneousDAO;
import com.ixtedor.geo.dao.datamodel.javadbimpl.igneousmetamorphic.JavaDBMicroscopicMetamorphicDAO;
import com.ixtedor.geo.dao.datamodel.javadbimpl.igneousmetamorphic.JavaDBPetrographicDescriptionIgneMetaDAO;
import com.ixtedor.geo.dao.datamodel.javadbimpl.igneousmetamorphic.JavaDBPetrographicDescriptionIgneousDAO;
import com.ixtedor.geo.dao.datamodel.javadbimpl.igneousmetamorphic.JavaDBPetrographicDescriptionMetamorphicDAO;
import com.ixtedor.geo.dao.datamodel.javadbimpl.igneousmetamorphic.JavaDBPetrographicDescriptionTemplateIgneMetaDAO;
import com.ixtedor.geo.dao.datamodel.javadbimpl.igneousmetamorphic.JavaDBTechnicalReportDAO;
import com.ixtedor.geo.dao.datamodel.javadbimpl.igneousmetamorphic.JavaDBThinIdentificationIgneMetaDAO;
import com.ixtedor.geo.dao.datamodel.javadbimpl.igneousmetamorphic.JavaDBTotalIgneMetaDAO;
import com.ixtedor.geo.dao.datamodel.petrobr.impl.PetrobrPetrographicDescriptionDao;
import com.ixtedor.geo.dao.datamodel.petrobr.impl.PetrobrRockviewerPictureQueryAnnotationDao;
import com.ixtedor.geo.dao.datamodel.petrobr.impl.PetrobrRockviewerPictureSubtitleDao;
import com.ixtedor.geo.dao.datamodel.petrobr.impl.PetrobrThinDao;
import com.ixtedor.geo.dao.datamodel.petrobr.impl.PetrobrThinIdentificationDao;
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
 * Factory pras classes que acessam os dados no Banco de Dados JavaDB
 *
 */
public class JavaDBDAOFactory extends DataModelDAOFactory {
    // Classe da rocha: 1 ígnea, 2 metamórfica, 8 ígnea e metamórfica
    Integer intRockClass = null;
    /**
     * When null, each DAO built here gets its own connection for the session. When set, every DAO
     * shares it, and its client id overrides the one in the session config.
     */
    private DBAlternativeConnection dbAltConn = null;
    
     /**
     * Construtor recebe como parâmetro o <i>intRockClass</i>
     * </p>
     * 
     * @param rockClass Tipo da rocha, se 1 rocha ígnea, se 2 rocha metamórfica
     * @see #JavaDBDAOFactory(Integer)
     */      
    public JavaDBDAOFactory(Integer rockClass) {
        // No shared connection is used, so each DAO obtains its own.
        this(rockClass, null);
    }      
     
    /**
     * Construtor recebe como parâmetro o <i>intRockClass</i>
     * e a conexão previamente estabelecida ou nula.
     * </p>
     * 
     * @param rockClass Tipo da rocha, se 1 rocha ígnea, se 2 rocha metamórfica
     * @param dbAltConnect Conexão previamente estabelecida
     * se nulo abrir uma nova conexão
     */    
    public JavaDBDAOFactory(Integer rockClass, 
                            DBAlternativeConnection dbAltConnect) {
        // Any rockClass value is accepted. Values other than 1, 2 and 8, including null, select
        // the default implementations.
        intRockClass = rockClass;
        dbAltConn = dbAltConnect;
    }
    
   /**
    * Método destrutor
    * @throws Throwable Em caso de erro ao destruir o objeto
    */
    @Override
    public void finalize()
        throws Throwable {
        // This only delegates, and no resource owned by the factory is released here.
        super.finalize();
    }

    /**
    * Método que instancia um objeto do tipo IdentificationDAO
    * 
    * @param sessionID ID da sessão 
    * @return IdentificationDAO Objeto
    * @throws SQLException Em caso de erro de conexão
    * @see defaultimpl.DefaultDAOFactory#getIdentificationDAO(UUID)
    */
    @Override
    public IdentificationDAO getIdentificationDAO(UUID sessionID)
       throws SQLException {    
       // Assigned by the chosen constructor; a construction failure is thrown to the caller.
       IdentificationDAO instance = null;
       // The client id comes from the session configuration unless the shared connection carries
       // its own.
       SystemConfigImpl configImpl = SystemConfigImpl.getInstance(sessionID);
       Integer clientID = configImpl.getClient();
       if (dbAltConn != null
       && dbAltConn.getClient() != null) {
           clientID = dbAltConn.getClient();
       }

       // The comparison unboxes clientID, so a null client id from both sources throws
       // NullPointerException. Client 0 selects the Petrobr implementations.
       if (clientID == SystemConfig.CLIENT_PETROBR) {
           try {
               // Only 1 and 2 have specific classes here. Rock class 8 falls through to the
               // general implementation.
               if (this.intRockClass != null
                && this.intRockClass.equals(IKnowledgeBase.ROCK_CLASS_IGNEOUS)) {
                   instance = new PetrobrIdentificationIgneousServiceDao(this.dbAltConn, sessionID);
               }
               else
               if (this.intRockClass != null
                && this.intRockClass.equals(IKnowledgeBase.ROCK_CLASS_METAMORPHIC)) {
                   instance = new PetrobrIdentificationMetamorphicServiceDao(this.dbAltConn, sessionID);
               }
               else {
                   instance = new PetrobrIdentificationServiceDao(this.dbAltConn, sessionID);
               }
           } catch (Exception ex) {
               // A construction failure is printed and rethrown to the caller.
               ex.printStackTrace();
               throw ex instanceof SQLException ? (SQLException) ex : new SQLException(ex);
           }
       } else {
           try {
               if (this.intRockClass != null
                && this.intRockClass.equals(IKnowledgeBase.ROCK_CLASS_IGNEOUS)) {
                   instance = new JavaDBIdentificationIgneousDAO(this.dbAltConn, sessionID);
               }
               else
               if (this.intRockClass != null
                && this.intRockClass.equals(IKnowledgeBase.ROCK_CLASS_METAMORPHIC)) {
                   instance = new JavaDBIdentificationMetamorphicDAO(this.dbAltConn, sessionID);
               }
               else {
                   instance = new JavaDBIdentificationDAO(this.dbAltConn, sessionID);
               }
           } catch (Exception ex) {
               ex.printStackTrace();                
               throw ex instanceof SQLException ? (SQLException) ex : new SQLException(ex);
           }
       }

       // Not null, since construction failures are thrown in either branch.
       return instance;
    }

   /**
    * Método que instancia um objeto do tipo MacroscopicDAO
    * 
    * @param sessionID ID da sessão 
    * @return MacroscopicDAO Objeto
    * @throws SQLException Em caso de problema para gerar o id
    * @throws NamingException Em caso de problema para obter a conexão
    * @throws SessionException Em caso de problema com a sessão
    * @see defaultimpl.DefaultDAOFactory#getMacroscopicDAO(UUID)
    */
    @Override
    public MacroscopicDAO getMacroscopicDAO(UUID sessionID)
       throws SQLException, NamingException, SessionException {
       // This DAO does not depend on the client id. Rock class 8 gets the general implementation,
       // as any value other than 1 or 2 does.
       if (this.intRockClass != null
        && this.intRockClass.equals(IKnowledgeBase.ROCK_CLASS_IGNEOUS)) {
           return new JavaDBMacroscopicIgneousDAO(this.dbAltConn, sessionID);
       }
       else
       if (this.intRockClass != null
        && this.intRockClass.equals(IKnowledgeBase.ROCK_CLASS_METAMORPHIC)) {
           return new JavaDBMacroscopicMetamorphicDAO(this.dbAltConn, sessionID);
       }
       else {
           // Reached for null, 8 and any unknown rock class.
           return new JavaDBMacroscopicDAO(this.dbAltConn, sessionID);
       }
    }

       /**
        * Método que instancia um objeto do tipo AdditionalAnalysisDAO
        * 
        * @param sessionID ID da sessão 
        * @return AdditionalAnalysisDAO Objeto
        * @throws SQLException Em caso de erro de conexão
        * @see defaultimpl.DefaultDAOFactory#getAdditionalAnalysisDAO(UUID)
        */
    @Override
    public AdditionalAnalysisDAO getAdditionalAnalysisDAO(UUID sessionID)
       throws SQLException {
       // The same class is used for every client and rock class.
       return new JavaDBAdditionalAnalysisDAO(this.dbAltConn, sessionID);
    }

   /**
    * Método que instancia um objeto do tipo PetrophysicsDAO
    * 
    * @param sessionID ID da sessão 
    * @return PetrophysicsDAO Objeto
    * @throws SQLException Em caso de erro de conexão
    * @see defaultimpl.DefaultDAOFactory#getPetrophysicsDAO(UUID)
    */
    @Override
    public PetrophysicsDAO getPetrophysicsDAO(UUID sessionID)
       throws SQLException {
       return new JavaDBPetrophysicsDAO(this.dbAltConn, sessionID);
    }

    /**
    * Método que instancia um objeto do tipo PetrographicDescriptionDAO
    * 
    * @param sessionID ID da sessão 
    * @return PetrographicDescriptionDAO Objeto
    * @throws SQLException Em caso de erro de conexão
    * @see defaultimpl.DefaultDAOFactory#getPetrographicDescriptionDAO(UUID)
    */
    @Override
    public PetrographicDescriptionDAO getPetrographicDescriptionDAO(UUID sessionID)
        throws SQLException {
        // Assigned by the chosen constructor; construction failures are thrown to the caller.
        PetrographicDescriptionDAO instance = null;
        SystemConfigImpl configImpl = SystemConfigImpl.getInstance(sessionID);
        // Same precedence as the other client checks: the session config applies unless the shared
        // connection has a client.
        Integer clientID = configImpl.getClient();
        if (dbAltConn != null
        && dbAltConn.getClient() != null) {
            clientID = dbAltConn.getClient();
        }

        // Unboxing clientID throws NullPointerException if neither source provides a client.
        if (clientID == SystemConfig.CLIENT_PETROBR) {
            try {
                if (this.intRockClass != null
                && this.intRockClass.equals(IKnowledgeBase.ROCK_CLASS_IGNEOUS)) {
                    instance = new PetrobrPetrographicDescriptionIgneousDao(this.dbAltConn, sessionID);
                }
                else
                if (this.intRockClass != null
                && this.intRockClass.equals(IKnowledgeBase.ROCK_CLASS_METAMORPHIC)) {
                    instance = new PetrobrPetrographicDescriptionMetamorphicDao(this.dbAltConn, sessionID);
                }
                else
                if (this.intRockClass != null
                && this.intRockClass.equals(IKnowledgeBase.ROCK_CLASS_IGNEOUS_METAMORPHIC)) {
                    // Unlike identification, description has a combined class for rock class 8 in
                    // both client branches.
                    instance = new PetrobrPetrographicDescriptionIgneMetaDao(this.dbAltConn, sessionID);
                }
                else {
                    // Used for null or any rock class other than 1, 2 or 8.
                    instance = new PetrobrPetrographicDescriptionDao(this.dbAltConn, sessionID);
                }
            } catch (Exception ex) {
                // The error is printed and rethrown to the caller.
                ex.printStackTrace();                
                throw ex instanceof SQLException ? (SQLException) ex : new SQLException(ex);
            }
        } else {
            try {
                if (this.intRockClass != null
                && this.intRockClass.equals(IKnowledgeBase.ROCK_CLASS_IGNEOUS)) {
                    instance = new JavaDBPetrographicDescriptionIgneousDAO(this.dbAltConn, sessionID);
                }
                else
                if (this.intRockClass != null
                && this.intRockClass.equals(IKnowledgeBase.ROCK_CLASS_METAMORPHIC)) {
                    instance = new JavaDBPetrographicDescriptionMetamorphicDAO(this.dbAltConn, sessionID);
                }
                else
                 if (this.intRockClass != null
                && this.intRockClass.equals(IKnowledgeBase.ROCK_CLASS_IGNEOUS_METAMORPHIC)) {
                    // Rock class 8 maps to the combined igneous and metamorphic implementation.
                    instance = new JavaDBPetrographicDescriptionIgneMetaDAO(this.dbAltConn, sessionID);
                }
                 else {
                    instance = new JavaDBPetrographicDescriptionDAO(this.dbAltConn, sessionID);
                }
            } catch (Exception ex) {
                ex.printStackTrace();                
                throw ex instanceof SQLException ? (SQLException) ex : new SQLException(ex);
            }
        }

        return instance;
    }

    /**
    * Método que instancia um objeto do tipo MicroscopicDAO
    * 
    * @param sessionID ID da sessão 
    * @return MicroscopicDAO Objeto
    * @throws SQLException Em caso de problema para gerar o id
    * @throws NamingException Em caso de problema para obter a conexão
    * @throws SessionException Em caso de problema com a sessão
    * @see defaultimpl.DefaultDAOFactory#getMicroscopicDAO(UUID)
    */
    @Override
    public MicroscopicDAO getMicroscopicDAO(UUID sessionID)
       throws SQLException, NamingException, SessionException {
       // The choice ignores the client id. Rock class 8 falls to the general implementation.
       if (this.intRockClass != null
        && this.intRockClass.equals(IKnowledgeBase.ROCK_CLASS_IGNEOUS)) {
           return new JavaDBMicroscopicIgneousDAO(this.dbAltConn, sessionID);
       }
       else
       if (this.intRockClass != null
        && this.intRockClass.equals(IKnowledgeBase.ROCK_CLASS_METAMORPHIC)) {
           return new JavaDBMicroscopicMetamorphicDAO(this.dbAltConn, sessionID);
       }
       else {
           return new JavaDBMicroscopicDAO(this.dbAltConn, sessionID);
       }
    }

    /**
     * For client 0 one class serves every rock class. Otherwise 1, 2 and 8 share the combined
     * class, and other values use the general one.
     */
    @Override
    public ThinIdentificationDao getThinIdentificationDao(UUID sessionID)
        throws SQLException {
        // Assigned by the constructor; a construction failure is printed and thrown to the caller.
        ThinIdentificationDao instance = null;
        SystemConfigImpl configImpl = SystemConfigImpl.getInstance(sessionID);
        Integer clientID = configImpl.getClient();
        if (dbAltConn != null
        && dbAltConn.getClient() != null) {
            clientID = dbAltConn.getClient();
        }

        // The comparison unboxes clientID, so a null client id throws NullPointerException.
        if (clientID == SystemConfig.CLIENT_PETROBR) {
            try {
                instance = new PetrobrThinIdentificationDao(this.dbAltConn, sessionID);
            } catch (Exception ex) {
                ex.printStackTrace();                
                throw ex instanceof SQLException ? (SQLException) ex : new SQLException(ex);
            }
        } else {
            try {
                // Igneous, metamorphic and combined all map to one class here, unlike
                // identification, which keeps them separate.
                if (this.intRockClass != null
                  && (this.intRockClass.equals(IKnowledgeBase.ROCK_CLASS_METAMORPHIC)
                   || this.intRockClass.equals(IKnowledgeBase.ROCK_CLASS_IGNEOUS)
                   || this.intRockClass.equals(IKnowledgeBase.ROCK_CLASS_IGNEOUS_METAMORPHIC))) {
                    instance = new JavaDBThinIdentificationIgneMetaDAO(this.dbAltConn, sessionID);
                }
                else {
                    instance = new JavaDBThinIdentificationDAO(this.dbAltConn, sessionID);
                }
            } catch (Exception ex) {
                ex.printStackTrace();                
                throw ex instanceof SQLException ? (SQLException) ex : new SQLException(ex);
            }
        } 

        return instance;
    }

    /**
     * The rock class is not used. Only the client id picks the implementation.
     */
    @Override
    public ThinDAO getThinDAO(UUID sessionID)
        throws SQLException {
        // Construction failures are printed and thrown to the caller.
        ThinDAO instance = null;
        SystemConfigImpl configImpl = SystemConfigImpl.getInstance(sessionID);
        Integer clientID = configImpl.getClient();
        if (dbAltConn != null
        && dbAltConn.getClient() != null) {
            clientID = dbAltConn.getClient();
        }

        // The shared connection's client, when present, has already replaced the session one.
        if (clientID == SystemConfig.CLIENT_PETROBR) {
            try {
                instance = new PetrobrThinDao(this.dbAltConn, sessionID);
            } catch (Exception ex) {
                ex.printStackTrace();
                throw ex instanceof SQLException ? (SQLException) ex : new SQLException(ex);
            }
        } else {
            try {
                instance = new JavaDBThinDAO(this.dbAltConn, sessionID);
            } catch (Exception ex) {
                ex.printStackTrace();
                throw ex instanceof SQLException ? (SQLException) ex : new SQLException(ex);
            }
        }

        return instance;
    }

  /**
    * Método que instancia um objeto do tipo PoreSystemDAO
    *
    * @param sessionID ID da sessão
    * @return PoreSystemDAO Objeto
    * @throws SQLException Em caso de problema para gerar o id
    * @throws SessionException Em caso de problema com a sessão
    * @see defaultimpl.DefaultDAOFactory#getPoreSystemDAO(UUID)
    */
    @Override
    public PoreSystemDAO getPoreSystemDAO(UUID sessionID)
       throws SQLException, NamingException, SessionException {
       // The same class is used for every client and rock class.
       return new JavaDBPoreSystemDAO(this.dbAltConn, sessionID);
    }

    @Override
    public ThinPositionDAO getThinPositionDAO(UUID sessionID) 
        throws SQLException, NamingException {
       // The shared connection, which may be null, is passed unchanged to the DAO.
       return new JavaDBThinPositionDAO(this.dbAltConn, sessionID);
    }
    
    /**
    * Método que instancia um objeto do tipo CompositionDAO
    * 
    * @param sessionID ID da sessão 
    * @return CompositionDAO Objeto
    * @throws NamingException Em caso de problema para gerar o id
    * @throws SQLException Em caso de problema para gerar o id
    * @throws SessionException Em caso de problema com a sessão
    * @see defaultimpl.DefaultDAOFactory#getCompositionDAO(UUID)
    */
    @Override
    public CompositionDAO getCompositionDAO(UUID sessionID)
       throws SQLException, NamingException, SessionException {       
       // Rock classes 1, 2 and 8 share one implementation. Null and other values use the general
       // one.
       if (this.intRockClass != null
        && (this.intRockClass.equals(IKnowledgeBase.ROCK_CLASS_METAMORPHIC)
         || this.intRockClass.equals(IKnowledgeBase.ROCK_CLASS_IGNEOUS)
         || this.intRockClass.equals(IKnowledgeBase.ROCK_CLASS_IGNEOUS_METAMORPHIC))) {
           return new JavaDBCompositionIgneMetaDAO(this.dbAltConn, sessionID);
       }
       else {
           return new JavaDBCompositionDAO(this.dbAltConn, sessionID);
       }
    }

    /**
    * Método que instancia um objeto do tipo PictureSetDAO
    * 
    * @param sessionID ID da sessão 
    * @return PictureSetDAO Objeto
    * @throws SQLException Em caso de erro de conexão
    * @see defaultimpl.DefaultDAOFactory#getPictureSetDAO(UUID)
    */
    @Override
    public PictureSetDAO getPictureSetDAO(UUID sessionID)
       throws SQLException {
       // Independent of client and rock class.
       return new JavaDBPictureSetDAO(this.dbAltConn, sessionID);
    }

   /**
    * Método que instancia um objeto do tipo LaboratorialAnalysisDAO
    * 
    * @param sessionID ID da sessão 
    * @return LaboratorialAnalysisDAO Objeto
    * @throws SQLException Em caso de erro de conexão
    * @throws SessionException Em caso de problema com a sessão
    * @see defaultimpl.DefaultDAOFactory#getLaboratorialAnalysisDAO(UUID)
    */
    @Override
    public LaboratorialAnalysisDAO getLaboratorialAnalysisDAO(UUID sessionID)
       throws SQLException, SessionException {
       // Independent of client and rock class.
       return new JavaDBLaboratorialAnalysisDAO(this.dbAltConn, sessionID);
    }

    /**
    * Método que instancia um objeto do tipo TotalDAO
    * 
    * @param sessionID ID da sessão 
    * @return TotalDAO Objeto
    * @throws SQLException Em caso de erro de conexão
    * @see defaultimpl.DefaultDAOFactory#getTotalDAO(UUID)
    */
    @Override
    public TotalDAO getTotalDAO(UUID sessionID)
       throws SQLException {    
       // Rock classes 1, 2 and 8 share the combined totals class. Null and other values use the
       // general one.
       if (this.intRockClass != null
        && (this.intRockClass.equals(IKnowledgeBase.ROCK_CLASS_METAMORPHIC)
         || this.intRockClass.equals(IKnowledgeBase.ROCK_CLASS_IGNEOUS)
         || this.intRockClass.equals(IKnowledgeBase.ROCK_CLASS_IGNEOUS_METAMORPHIC))) {
           return new JavaDBTotalIgneMetaDAO(this.dbAltConn, sessionID);
       }
       else {
           return new JavaDBTotalDAO(this.dbAltConn, sessionID);
       }
    }

    /**
    * Método que instancia um objeto do tipo GrainAnalysisDAO
    * 
    * @param sessionID ID da sessão 
    * @return GrainAnalysisDAO Objeto
    * @throws SQLException Em caso de erro de conexão 
    * @see defaultimpl.DefaultDAOFactory#getGrainAnalysisDAO(UUID)
    */
    @Override
    public GrainAnalysisDAO getGrainAnalysisDAO(UUID sessionID)
       throws SQLException {    
       // Independent of client and rock class.
       return new JavaDBGrainAnalysisDAO(this.dbAltConn, sessionID);
    }
    
    /**
    * Método que instancia um objeto do tipo PictureDAO
    * 
    * @param sessionID ID da sessão 
    * @return PictureDAO Objeto
    * @throws SQLException Em caso de erro de conexão
    * @see defaultimpl.DefaultDAOFactory#getPictureDAO(UUID)
    */
    @Override
    public PictureDAO getPictureDAO(UUID sessionID)
       throws SQLException {
       // Independent of client and rock class.
       return new JavaDBPictureDAO(this.dbAltConn, sessionID);
    }

    /**
    * Método que instancia um objeto do tipo PictureShapeAnnotationDAO
    * 
    * @param sessionID ID da sessão 
    * @return PictureShapeAnnotationDAO Objeto
    * @throws SQLException Em caso de erro de conexão
    * @see defaultimpl.DefaultDAOFactory#getPictureShapeAnnotationDAO(UUID)
    */
    @Override
    public PictureShapeAnnotationDAO getPictureShapeAnnotationDAO(UUID sessionID)
       throws SQLException {
       // Independent of client and rock class.
       return new JavaDBPictureShapeAnnotationDAO(this.dbAltConn, sessionID);
    }

    /**
    * Método que instancia um objeto do tipo PictureIdentificationDAO
    * 
    * @param sessionID ID da sessão 
    * @return PictureIdentificationDAO Objeto
    * @throws SQLException Em caso de erro de conexão
    * @see defaultimpl.DefaultDAOFactory#getPictureIdentificationDAO(UUID)
    */
    @Override
    public PictureIdentificationDAO getPictureIdentificationDAO(UUID sessionID)
       throws SQLException {
       // Independent of client and rock class.
       return new JavaDBPictureIdentificationDAO(this.dbAltConn, sessionID);
    }

    /**
    * Método que instancia um objeto do tipo RGBColorDAO
    * 
    * @param sessionID ID da sessão 
    * @return RGBColorDAO Objeto
    * @throws SQLException Em caso de erro de conexão
    * @see defaultimpl.DefaultDAOFactory#getRGBColorDAO(UUID)
    */
    @Override
    public RGBColorDAO getRGBColorDAO(UUID sessionID)
       throws SQLException {
       // Independent of client and rock class.
       return new JavaDBRGBColorDAO(this.dbAltConn, sessionID);
    }

    /**
    * Método que instancia um objeto do tipo ShapeLabelDAO
    * 
    * @param sessionID ID da sessão 
    * @return ShapeLabelDAO Objeto
    * @throws SQLException Em caso de erro de conexão
    * @see defaultimpl.DefaultDAOFactory#getShapeLabelDAO(UUID)
    */
    @Override
    public ShapeLabelDAO getShapeLabelDAO(UUID sessionID)
       throws SQLException {
       // Independent of client and rock class.
       return new JavaDBShapeLabelDAO(this.dbAltConn, sessionID);
    }

    /**
    * Método que instancia um objeto do tipo RockviewerPictureShapeAnnotationDAO
    * 
    * @param sessionID ID da sessão 
    * @return RockviewerPictureShapeAnnotationDAO Objeto
    * @throws SQLException Em caso de erro de conexão
    * @see defaultimpl.DefaultDAOFactory#getRockviewerPictureShapeAnnotationDAO(UUID)
    */
    @Override
    public RockviewerPictureShapeAnnotationDAO getRockviewerPictureShapeAnnotationDAO(UUID sessionID)
       throws SQLException {
       // Independent of client and rock class.
       return new JavaDBRockviewerPictureShapeAnnotationDAO(this.dbAltConn, sessionID);
    }

    /**
    * Método que instancia um objeto do tipo RockviewerPictureDAO
    * 
    * @param sessionID ID da sessão 
    * @return RockviewerPictureDAO Objeto
    * @throws SQLException Em caso de erro de conexão
    * @throws SessionException Em caso de problema com a sessão
    * @see defaultimpl.DefaultDAOFactory#getRockviewerPictureDAO(UUID)
    */
    @Override
    public RockviewerPictureDAO getRockviewerPictureDAO(UUID sessionID)
       throws SQLException, SessionException {
       // Independent of client and rock class.
       return new JavaDBRockviewerPictureDAO(this.dbAltConn, sessionID);
    }

    /**
    * Método que instancia um objeto do tipo RockviewerPictureIdentificationDAO
    * 
    * @param sessionID ID da sessão 
    * @return RockviewerPictureIdentificationDAO Objeto
    * @throws SQLException Em caso de erro de conexão
    * @see defaultimpl.DefaultDAOFactory#getRockviewerPictureIdentificationDAO(UUID)
    */
    @Override
    public RockviewerPictureIdentificationDAO getRockviewerPictureIdentificationDAO(UUID sessionID)
       throws SQLException {
       // Independent of client and rock class.
       return new JavaDBRockviewerPictureIdentificationDAO(this.dbAltConn, sessionID);
    }

    /**
     * Only the session config decides the client here, because the shared connection's client is
     * not consulted. Neither DAO receives the shared connection.
     */
    @Override
    public RockViewerPictureQueryAnnotationDAO getRockViewerPictureQueryAnnotationDAO(UUID sessionID)
        throws SQLException {
        RockViewerPictureQueryAnnotationDAO instance = null;
        SystemConfigImpl configImpl = SystemConfigImpl.getInstance(sessionID);
        Integer clientID = configImpl.getClient();

        // The comparison unboxes clientID, so a null client in the session config throws
        // NullPointerException.
        if (clientID == SystemConfig.CLIENT_PETROBR) {
            // Constructor failures are not caught here, unlike the other client checks, so they
            // reach the caller.
            instance = new PetrobrRockviewerPictureQueryAnnotationDao(sessionID);
        } else {
            instance = new JavaDBRockViewerPictureQueryAnnotationDAO(sessionID);
        }

        return instance;
    }

    /**
     * Like the query annotation DAO, this uses only the session client and passes no shared
     * connection.
     */
    @Override
    public RockViewerPictureSubtitleDAO getRockViewerPictureSubtitleDAO(UUID sessionID)
        throws SQLException, SessionException {
        RockViewerPictureSubtitleDAO instance = null;
        SystemConfigImpl configImpl = SystemConfigImpl.getInstance(sessionID);
        Integer clientID = configImpl.getClient();

        // A null session client throws NullPointerException on unboxing, and construction errors
        // propagate to the caller.
        if (clientID == SystemConfig.CLIENT_PETROBR) {
            instance = new PetrobrRockviewerPictureSubtitleDao(sessionID);
        } else {
            instance = new JavaDBRockViewerPictureSubtitleDAO(sessionID);
        }

        return instance;
    }

   /**
    * Método que instancia um objeto do tipo PetrogenesisDAO
    *
    * @param sessionID ID da sessão
    * @return PetrogenesisDAO Objeto
    * @throws SQLException Em caso de erro de conexão
    * @throws SessionException Em caso de problema com a sessão
    * @see defaultimpl.DefaultDAOFactory#getPetrogenesisDAO(UUID)
    */
    @Override
    public PetrogenesisDAO getPetrogenesisDAO(UUID sessionID)
       throws SQLException, NamingException, SessionException {
       // Independent of client and rock class.
       return new JavaDBPetrogenesisDAO(this.dbAltConn, sessionID);
    }

      /**
    * Método que instancia um objeto do tipo MagmaPlacementDAO
    *
    * @param sessionID ID da sessão
    * @return MagmaPlacementDAO Objeto
    * @throws SQLException Em caso de erro de conexão
    * @throws SessionException Em caso de problema com a sessão
    * @see defaultimpl.DefaultDAOFactory#getMagmaPlacementDAO(UUID)
    */
    @Override
    public MagmaPlacementDAO getMagmaPlacementDAO(UUID sessionID)
       throws SQLException, NamingException, SessionException {
       // The same class is used for every rock class, including those other than 1 and 2.
       return new JavaDBMagmaPlacementDAO(this.dbAltConn, sessionID);
    }

      @Override
    public TechnicalReportDAO getTechnicalReportDAO(UUID sessionID) 
        throws SQLException, NamingException {
       // Independent of client and rock class.
       return new JavaDBTechnicalReportDAO(this.dbAltConn, sessionID);
    }
      /**
    * Método que instancia um objeto do tipo PetrographicDescriptionTemplateDAO
    * 
    * @param sessionID ID da sessão 
    * @return PetrographicDescriptionTemplateDAO Objeto
    * @throws SQLException Em caso de problema para gerar o id
    * @see defaultimpl.DefaultDAOFactory#getPetrographicDescriptionTemplateDAO(UUID)
    */
    @Override
    public PetrographicDescriptionTemplateDAO getPetrographicDescriptionTemplateDAO(UUID sessionID)
       throws SQLException {
       // Rock classes 1, 2 and 8 share the combined template class. Everything else uses the
       // general one.
       if (this.intRockClass != null
       && (this.intRockClass.equals(IKnowledgeBase.ROCK_CLASS_METAMORPHIC)
        || this.intRockClass.equals(IKnowledgeBase.ROCK_CLASS_IGNEOUS)
        || this.intRockClass.equals(IKnowledgeBase.ROCK_CLASS_IGNEOUS_METAMORPHIC))) {
           return new JavaDBPetrographicDescriptionTemplateIgneMetaDAO(this.dbAltConn, sessionID);
       }
       else {
            return new JavaDBPetrographicDescriptionTemplateDAO(this.dbAltConn, sessionID);
       }
    }

     /**
    * Método que instancia um objeto do tipo CompositionTemplateDAO
    * 
    * @param sessionID ID da sessão 
    * @return CompositionTemplateDAO Objeto
    * @throws NamingException Em caso de problema para gerar o id
    * @throws SQLException Em caso de problema para gerar o id
    * @throws SessionException Em caso de problema com a sessão
    * @see defaultimpl.DefaultDAOFactory#getCompositionTemplateDAO(UUID)
    */
    @Override
    public CompositionTemplateDAO getCompositionTemplateDAO(UUID sessionID)
       throws SQLException, NamingException, SessionException {       
       // Rock classes 1, 2 and 8 share the combined composition template class. Null and other
       // values use the general one.
       if (this.intRockClass != null
        && (this.intRockClass.equals(IKnowledgeBase.ROCK_CLASS_METAMORPHIC)
         || this.intRockClass.equals(IKnowledgeBase.ROCK_CLASS_IGNEOUS)
         || this.intRockClass.equals(IKnowledgeBase.ROCK_CLASS_IGNEOUS_METAMORPHIC))) {
           return new JavaDBCompositionTemplateIgneMetaDAO(this.dbAltConn, sessionID);
       }
       else {
           return new JavaDBCompositionTemplateDAO(this.dbAltConn, sessionID);
       }
    }

 
    
}
