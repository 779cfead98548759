package com.ixtedor.geo.dao.metamodel.oracleimpl;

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
import com.ixtedor.geo.dao.metamodel.oracleimpl.igneousmetamorphic.OracleMetaCompositionIgneMetaDAO;
import com.ixtedor.geo.dao.metamodel.oracleimpl.igneousmetamorphic.OracleMetaMacroscopicIgneousDAO;
import com.ixtedor.geo.dao.metamodel.oracleimpl.igneousmetamorphic.OracleMetaMacroscopicMetamorphicDAO;
import com.ixtedor.geo.dao.metamodel.oracleimpl.igneousmetamorphic.OracleMetaMagmaPlacementEnvironmentsDAO;
import com.ixtedor.geo.dao.metamodel.oracleimpl.igneousmetamorphic.OracleMetaMicroscopicIgneousDAO;
import com.ixtedor.geo.dao.metamodel.oracleimpl.igneousmetamorphic.OracleMetaMicroscopicMetamorphicDAO;
import com.ixtedor.geo.dao.metamodel.oracleimpl.igneousmetamorphic.OracleMetaPicturePurposeIgneMetaDAO;
import com.ixtedor.geo.dao.metamodel.oracleimpl.igneousmetamorphic.OracleMetaTotalIgneMetaDAO;
import com.ixtedor.geo.dao.metamodel.oracleimpl.igneousmetamorphic.OracleMetaUsesIgneMetaDAO;
import com.ixtedor.geo.dao.metamodel.petrobr.impl.PetrobrMetaAdditionalAnalysisDao;
import com.ixtedor.geo.dao.metamodel.petrobr.impl.PetrobrMetaIdentificationDao;
import com.ixtedor.geo.dao.metamodel.petrobr.impl.PetrobrMetaMicroscopicDao;
import com.ixtedor.geo.dao.metamodel.petrobr.impl.PetrobrMetaPetrogenesisDao;
import com.ixtedor.geo.dao.metamodel.petrobr.impl.PetrobrMetaPicturePurposeDao;
import com.ixtedor.geo.dao.metamodel.petrobr.impl.PetrobrMetaPoreSystemDao;
import com.ixtedor.geo.dao.metamodel.petrobr.impl.PetrobrMetaTotalDao;
import com.ixtedor.geo.dao.metamodel.petrobr.impl.PetrobrMetaUsesDao;
import com.ixtedor.geo.dao.metamodel.petrobr.impl.igneousmetamorphic.PetrobrMetaMicroscopicIgneousDao;
import com.ixtedor.geo.dao.metamodel.petrobr.impl.igneousmetamorphic.PetrobrMetaMicroscopicMetamorphicDao;
import com.ixtedor.geo.dao.metamodel.petrobr.impl.igneousmetamorphic.PetrobrMetaPicturePurposeIgneMetaDao;
import com.ixtedor.geo.dao.metamodel.petrobr.impl.igneousmetamorphic.PetrobrMetaTotalIgneMetaDao;
import com.ixtedor.geo.dao.metamodel.petrobr.impl.igneousmetamorphic.PetrobrMetaUsesIgneMetaDao;
import com.ixtedor.geo.dao.metamodel.petrobr.service.PetrobrMetaAdditionalAnalysisServiceDao;
import com.ixtedor.geo.dao.metamodel.petrobr.service.PetrobrMetaCompositionServiceDao;
import com.ixtedor.geo.dao.metamodel.petrobr.service.PetrobrMetaIdentificationServiceDao;
import com.ixtedor.geo.dao.metamodel.petrobr.service.PetrobrMetaLaboratorialAnalysisServiceDao;
import com.ixtedor.geo.dao.metamodel.petrobr.service.PetrobrMetaMicroscopicServiceDao;
import com.ixtedor.geo.dao.metamodel.petrobr.service.PetrobrMetaPetrogenesisServiceDao;
import com.ixtedor.geo.dao.metamodel.petrobr.service.PetrobrMetaPicturePurposeServiceDao;
import com.ixtedor.geo.dao.metamodel.petrobr.service.PetrobrMetaPoreSystemServiceDao;
import com.ixtedor.geo.dao.metamodel.petrobr.service.PetrobrMetaTotalServiceDao;
import com.ixtedor.geo.dao.metamodel.petrobr.service.PetrobrMetaUsesServiceDao;
import com.ixtedor.geo.dao.metamodel.petrobr.service.igneousmetamorphic.PetrobrMetaCompositionIgneMetaServiceDao;
import com.ixtedor.geo.dao.metamodel.petrobr.service.igneousmetamorphic.PetrobrMetaMagmaPlacementEnvironmentsServiceDao;
import com.ixtedor.geo.dao.metamodel.petrobr.service.igneousmetamorphic.PetrobrMetaMicroscopicIgneousServiceDao;
import com.ixtedor.geo.dao.metamodel.petrobr.service.igneousmetamorphic.PetrobrMetaMicroscopicMetamorphicServiceDao;
import com.ixtedor.geo.dao.metamodel.petrobr.service.igneousmetamorphic.PetrobrMetaPicturePurposeIgneMetaServiceDao;
import com.ixtedor.geo.dao.metamodel.petrobr.service.igneousmetamorphic.PetrobrMetaTotalIgneMetaServiceDao;
import com.ixtedor.geo.dao.metamodel.petrobr.service.igneousmetamorphic.PetrobrMetaUsesIgneMetaServiceDao;

import java.sql.SQLException;

import javax.naming.NamingException;

/**
 * Classes factory que permite obter as DAO do meta-modelo.
 */
public class OracleMetaDAOFactory extends MetaModelDAOFactory {

    /**
     * Classes factory que permite obter as DAO do meta-modelo.
     * O parâmetro rockClass serve para definir qual a classe de rocha associada ao item de fotografia
     * Para os dados: Medição e Camada, deve-se passar o valor null para o parâmetro rockClass
     * 1 - Igneas
     * 2 - Metamórficas
     * 8 - Análogos De Igneas
     * @param rockClass
     * @param sessionID
     */
    public OracleMetaDAOFactory(Integer rockClass, java.util.UUID sessionID) {
        // Same as the three-argument constructor with no alternative connection. Every DAO built
        // later receives null as its connection argument.
        this(rockClass, null, sessionID);
    }

    /**
     * Classes factory que permite obter as DAO do meta-modelo.
     * O parâmetro rockClass serve para definir qual a classe de rocha associada ao item de fotografia
     * Para os dados: Medição e Camada, deve-se passar o valor null para o parâmetro rockClass
     * 1 - Igneas
     * 2 - Metamórficas
     * 8 - Análogos De Igneas
     * @param rockClass
     * @param dbAltConnect
     * @param sessionID
     */
    public OracleMetaDAOFactory(Integer rockClass, DBAlternativeConnection dbAltConnect, java.util.UUID sessionID) {

        // Nothing is resolved at construction. The getters read the inherited intRockClass,
        // dbAltConn and sessionID on each call.
        super(rockClass, dbAltConnect, sessionID);

    }

    /**
     * Selection order used throughout: the client-side services flag is checked first, then
     * isPetrobrVersion, and only then the Oracle class. If both flags are true the service class
     * wins, so swapping the two tests would change which class callers get. Each call builds a new
     * object; nothing is cached by this factory.
     */
    @Override
    public MetaIdentificationDAO getIdentificationDAO() throws java.sql.SQLException, NamingException {

        // SystemConfigImpl is asked on every call rather than at construction. The class returned
        // therefore follows the configuration at the time of the call, and two calls on one
        // factory can differ if that configuration changes.
        if (SystemConfigImpl.getInstance(this.sessionID).isPetrobrUsingServicesAtClientSide(this.dbAltConn, this.sessionID)) {

            return new PetrobrMetaIdentificationServiceDao(this.dbAltConn, this.sessionID);

        } else {
            if (SystemConfigImpl.getInstance(this.sessionID).isPetrobrVersion(this.dbAltConn, this.sessionID)) {
                return new PetrobrMetaIdentificationDao(this.dbAltConn, this.sessionID);
            } else {
                return new OracleMetaIdentificationDAO(this.dbAltConn, this.sessionID);
            }
        }
    }


    /**
     * Returns the same classes as getIdentificationDAO. Each class is assigned to both interfaces,
     * so the two methods must change together.
     */
    @Override
    public MetaIdentificationD2D getIdentificationD2D() throws java.sql.SQLException, NamingException {

        MetaIdentificationD2D instance;
        if (SystemConfigImpl.getInstance(this.sessionID).isPetrobrUsingServicesAtClientSide(this.dbAltConn, this.sessionID)) {
            instance = new PetrobrMetaIdentificationServiceDao(this.dbAltConn, this.sessionID);
        } else {
            if (SystemConfigImpl.getInstance(this.sessionID).isPetrobrVersion(this.dbAltConn, this.sessionID)) {
                instance = (new PetrobrMetaIdentificationDao(this.dbAltConn, this.sessionID));
            } else {
                instance = (new OracleMetaIdentificationDAO(this.dbAltConn, this.sessionID));
            }
        }

        return instance;
    }


    /**
     * Rock classes 1, 2 and 8 get the IgneMeta variant in every mode. Null or any other value,
     * such as 3, gets the generic Uses class.
     */
    @Override
    public MetaUsesD2D getUsesD2D() throws SQLException, NamingException {

        MetaUsesD2D instance;
        if (SystemConfigImpl.getInstance(this.sessionID).isPetrobrUsingServicesAtClientSide(this.dbAltConn, this.sessionID)) {

            // The null test must come first, since calling equals on a null intRockClass would
            // throw. equals(1) boxes the literal to an Integer, so only an Integer value of 1
            // matches.
            if (this.intRockClass != null
                    && (this.intRockClass.equals(IKnowledgeBase.ROCK_CLASS_IGNEOUS) || this.intRockClass.equals(IKnowledgeBase.ROCK_CLASS_METAMORPHIC) || this.intRockClass
                            .equals(IKnowledgeBase.ROCK_CLASS_IGNEOUS_METAMORPHIC))) {

                instance = (new PetrobrMetaUsesIgneMetaServiceDao(this.dbAltConn, this.sessionID));

            } else {

                instance = (new PetrobrMetaUsesServiceDao(this.dbAltConn, this.sessionID));

            }

        } else {

            if (SystemConfigImpl.getInstance(this.sessionID).isPetrobrVersion(this.dbAltConn, this.sessionID)) {
                if (this.intRockClass != null
                        && (this.intRockClass.equals(IKnowledgeBase.ROCK_CLASS_IGNEOUS) || this.intRockClass.equals(IKnowledgeBase.ROCK_CLASS_METAMORPHIC) || this.intRockClass.equals(IKnowledgeBase.ROCK_CLASS_IGNEOUS_METAMORPHIC))) {
                    instance = (new PetrobrMetaUsesIgneMetaDao(this.dbAltConn, this.sessionID));
                } else {

                    instance = (new PetrobrMetaUsesDao(this.dbAltConn, this.sessionID));
                }

            } else {

                if (this.intRockClass != null
                        && (this.intRockClass.equals(IKnowledgeBase.ROCK_CLASS_IGNEOUS) || this.intRockClass.equals(IKnowledgeBase.ROCK_CLASS_METAMORPHIC) || this.intRockClass.equals(IKnowledgeBase.ROCK_CLASS_IGNEOUS_METAMORPHIC))) {

                    instance = (new OracleMetaUsesIgneMetaDAO(this.dbAltConn, this.sessionID));

                } else {

                    instance = (new OracleMetaUsesDAO(this.dbAltConn, this.sessionID));

                }
            }
        }
        return instance;
    }

    /**
     * Método que devolve a classe específica para armazenamento dos dados do bloco de Usos. Este
     * método deve ser chamado quando se necessita utilizar os dados gravados ou a serem gravados no
     * DB.
     * 
     * @return MetaUsesDAO devolve a classe
     * @throws java.sql.SQLException
     * @throws NamingException 
     * @see com.ixtedor.geo.dao.metamodel.MetaUsesDAO
     */
    @Override
    public MetaUsesDAO getUsesDAO() throws java.sql.SQLException, NamingException {

        MetaUsesDAO usesDao;

        // Same three-way mode order and the same 1, 2, 8 grouping as getUsesD2D; keep the two in
        // step.
        if (SystemConfigImpl.getInstance(this.sessionID).isPetrobrUsingServicesAtClientSide(this.dbAltConn, this.sessionID)) {

            if (this.intRockClass != null
                    && (this.intRockClass.equals(IKnowledgeBase.ROCK_CLASS_IGNEOUS) || this.intRockClass.equals(IKnowledgeBase.ROCK_CLASS_METAMORPHIC) || this.intRockClass.equals(IKnowledgeBase.ROCK_CLASS_IGNEOUS_METAMORPHIC))) {

                usesDao = new PetrobrMetaUsesIgneMetaServiceDao(this.dbAltConn, this.sessionID);

            } else {

                usesDao = new PetrobrMetaUsesServiceDao(this.dbAltConn, this.sessionID);

            }

        } else {

            if (SystemConfigImpl.getInstance(this.sessionID).isPetrobrVersion(this.dbAltConn, this.sessionID)) {

                if (this.intRockClass != null
                        && (this.intRockClass.equals(IKnowledgeBase.ROCK_CLASS_IGNEOUS) || this.intRockClass.equals(IKnowledgeBase.ROCK_CLASS_METAMORPHIC) || this.intRockClass.equals(IKnowledgeBase.ROCK_CLASS_IGNEOUS_METAMORPHIC))) {

                    usesDao = new PetrobrMetaUsesIgneMetaDao(this.dbAltConn, this.sessionID);

                } else {

                    usesDao = new PetrobrMetaUsesDao(this.dbAltConn, this.sessionID);
                }

            } else {

                if (this.intRockClass != null
                        && (this.intRockClass.equals(IKnowledgeBase.ROCK_CLASS_IGNEOUS) || this.intRockClass.equals(IKnowledgeBase.ROCK_CLASS_METAMORPHIC) || this.intRockClass.equals(IKnowledgeBase.ROCK_CLASS_IGNEOUS_METAMORPHIC))) {

                    usesDao = new OracleMetaUsesIgneMetaDAO(this.dbAltConn, this.sessionID);
                } else {

                    usesDao = new OracleMetaUsesDAO(this.dbAltConn, this.sessionID);
                }
            }
        }

        return usesDao;
    }

    /**
     * Método que devolve a classe específica para armazenamento dos dados do bloco de Macroscópico.
     * Este método deve ser chamado quando se necessita utilizar os dados gravados ou a serem
     * gravados no DB.
     * 
     * @return MetaMacroscopicDAO devolve a classe
     * @throws java.sql.SQLException
     * @see com.ixtedor.geo.dao.metamodel.MetaMacroscopicDAO
     */
    @Override
    public MetaMacroscopicDAO getMacroscopicDAO() throws java.sql.SQLException, NamingException {
        // Reads no configuration, so the same Oracle classes are returned in every mode. Only rock
        // classes 1 and 2 have their own classes. Class 8 and null both fall through to
        // OracleMetaMacroscopicDAO, unlike the blocks that group 1, 2 and 8 together.
        if (this.intRockClass != null && this.intRockClass.equals(IKnowledgeBase.ROCK_CLASS_IGNEOUS))
            return new OracleMetaMacroscopicIgneousDAO(this.dbAltConn, this.sessionID);
        else if (this.intRockClass != null && this.intRockClass.equals(IKnowledgeBase.ROCK_CLASS_METAMORPHIC))
            return new OracleMetaMacroscopicMetamorphicDAO(this.dbAltConn, this.sessionID);

        return new OracleMetaMacroscopicDAO(this.dbAltConn, this.sessionID);
    }

    /**
     * Método que devolve a classe específica para armazenamento dos dados do bloco de Macroscópico.
     * Este método deve ser chamado quando se necessita utilizar os dados gravados ou a serem
     * gravados no DB.
     * 
     * @return MetaMacroscopicD2D devolve a classe
     * @throws java.sql.SQLException
     * @see com.ixtedor.geo.dao.metamodel.MetaMacroscopicD2D
     */
    @Override
    public MetaMacroscopicD2D getMacroscopicD2D() throws java.sql.SQLException, NamingException {
        if (this.intRockClass != null && this.intRockClass.equals(IKnowledgeBase.ROCK_CLASS_IGNEOUS))
            return new OracleMetaMacroscopicIgneousDAO(this.dbAltConn, this.sessionID);
        else if (this.intRockClass != null && this.intRockClass.equals(IKnowledgeBase.ROCK_CLASS_METAMORPHIC))
            return new OracleMetaMacroscopicMetamorphicDAO(this.dbAltConn, this.sessionID);

        return new OracleMetaMacroscopicDAO(this.dbAltConn, this.sessionID);
    }

    /**
     * Método que devolve a classe específica para armazenamento dos dados do bloco de Microscópico
     * - Aspecto. Este método deve ser chamado quando se necessita utilizar os dados gravados ou a
     * serem gravados no DB.
     * 
     * @return MetaMicroscopicDAO devolve a classe
     * @throws java.sql.SQLException
     * @throws NamingException 
     * @see com.ixtedor.geo.dao.metamodel.MetaMicroscopicDAO
     */
    @Override
    public MetaMicroscopicDAO getMicroscopicDAO() throws java.sql.SQLException, NamingException {
        // Microscopic splits rock classes 1 and 2 apart in each of the three modes. Class 8, null
        // and any other value get the generic class for the mode in force, so rock class 2 outside
        // both modes yields OracleMetaMicroscopicMetamorphicDAO.
        if (SystemConfigImpl.getInstance(this.sessionID).isPetrobrUsingServicesAtClientSide(this.dbAltConn, this.sessionID)) {
            if (this.intRockClass != null && this.intRockClass.equals(IKnowledgeBase.ROCK_CLASS_IGNEOUS))
                return new PetrobrMetaMicroscopicIgneousServiceDao(this.dbAltConn, this.sessionID);
            else if (this.intRockClass != null && this.intRockClass.equals(IKnowledgeBase.ROCK_CLASS_METAMORPHIC))
                return new PetrobrMetaMicroscopicMetamorphicServiceDao(this.dbAltConn, this.sessionID);

            return new PetrobrMetaMicroscopicServiceDao(this.dbAltConn, this.sessionID);
        } else {
            if (SystemConfigImpl.getInstance(this.sessionID).isPetrobrVersion(this.dbAltConn, this.sessionID)) {
                if (this.intRockClass != null && this.intRockClass.equals(IKnowledgeBase.ROCK_CLASS_IGNEOUS))
                    return new PetrobrMetaMicroscopicIgneousDao(this.dbAltConn, this.sessionID);
                else if (this.intRockClass != null && this.intRockClass.equals(IKnowledgeBase.ROCK_CLASS_METAMORPHIC))
                    return new PetrobrMetaMicroscopicMetamorphicDao(this.dbAltConn, this.sessionID);

                return new PetrobrMetaMicroscopicDao(this.dbAltConn, this.sessionID);
            } else {
                if (this.intRockClass != null && this.intRockClass.equals(IKnowledgeBase.ROCK_CLASS_IGNEOUS))
                    return new OracleMetaMicroscopicIgneousDAO(this.dbAltConn, this.sessionID);
                else if (this.intRockClass != null && this.intRockClass.equals(IKnowledgeBase.ROCK_CLASS_METAMORPHIC))
                    return new OracleMetaMicroscopicMetamorphicDAO(this.dbAltConn, this.sessionID);

                return new OracleMetaMicroscopicDAO(this.dbAltConn, this.sessionID);
            }
        }
    }

    /**
     * Método que devolve a classe específica para armazenamento dos dados do bloco de Microscópico
     * - Aspecto. Este método deve ser chamado quando se necessita utilizar os dados gravados ou a
     * serem gravados no DB.
     * 
     * @return MetaMicroscopicD2D devolve a classe
     * @throws java.sql.SQLException
     * @throws NamingException 
     * @see com.ixtedor.geo.dao.metamodel.MetaMicroscopicD2D
     */
    @Override
    public MetaMicroscopicD2D getMicroscopicD2D() throws java.sql.SQLException, NamingException {
        // Must keep the same mode and rock class mapping as getMicroscopicDAO, because the same
        // classes serve both return types.
        if (SystemConfigImpl.getInstance(this.sessionID).isPetrobrUsingServicesAtClientSide(this.dbAltConn, this.sessionID)) {
            if (this.intRockClass != null && this.intRockClass.equals(IKnowledgeBase.ROCK_CLASS_IGNEOUS))
                return new PetrobrMetaMicroscopicIgneousServiceDao(this.dbAltConn, this.sessionID);
            else if (this.intRockClass != null && this.intRockClass.equals(IKnowledgeBase.ROCK_CLASS_METAMORPHIC))
                return new PetrobrMetaMicroscopicMetamorphicServiceDao(this.dbAltConn, this.sessionID);

            return new PetrobrMetaMicroscopicServiceDao(this.dbAltConn, this.sessionID);
        } else {
            if (SystemConfigImpl.getInstance(this.sessionID).isPetrobrVersion(this.dbAltConn, this.sessionID)) {
                if (this.intRockClass != null && this.intRockClass.equals(IKnowledgeBase.ROCK_CLASS_IGNEOUS))
                    return new PetrobrMetaMicroscopicIgneousDao(this.dbAltConn, this.sessionID);
                else if (this.intRockClass != null && this.intRockClass.equals(IKnowledgeBase.ROCK_CLASS_METAMORPHIC))
                    return new PetrobrMetaMicroscopicMetamorphicDao(this.dbAltConn, this.sessionID);

                return new PetrobrMetaMicroscopicDao(this.dbAltConn, this.sessionID);
            } else {
                if (this.intRockClass != null && this.intRockClass.equals(IKnowledgeBase.ROCK_CLASS_IGNEOUS))
                    return new OracleMetaMicroscopicIgneousDAO(this.dbAltConn, this.sessionID);
                else if (this.intRockClass != null && this.intRockClass.equals(IKnowledgeBase.ROCK_CLASS_METAMORPHIC))
                    return new OracleMetaMicroscopicMetamorphicDAO(this.dbAltConn, this.sessionID);

                return new OracleMetaMicroscopicDAO(this.dbAltConn, this.sessionID);
            }
        }
    }


    /**
     * Método que devolve a classe específica para armazenamento dos dados do bloco de Análises
     * Específica por Amostras. Este método deve ser chamado quando se necessita utilizar os dados
     * gravados ou a serem gravados no DB.
     * 
     * @return MetaAdditionalAnalysisDAO devolve a classe
     * @throws java.sql.SQLException
     * @throws NamingException 
     * @see com.ixtedor.geo.dao.metamodel.MetaAdditionalAnalysisDAO
     */
    @Override
    public MetaAdditionalAnalysisDAO getAdditionalAnalysisDAO() throws java.sql.SQLException, NamingException {
        // No rock class split here: the mode alone decides the class.
        if (SystemConfigImpl.getInstance(this.sessionID).isPetrobrUsingServicesAtClientSide(this.dbAltConn, this.sessionID)) {

            return new PetrobrMetaAdditionalAnalysisServiceDao(this.dbAltConn, this.sessionID);
        } else {
            if (SystemConfigImpl.getInstance(this.sessionID).isPetrobrVersion(this.dbAltConn, this.sessionID)) {

                return new PetrobrMetaAdditionalAnalysisDao(this.sessionID);
            } else {

                return new OracleMetaAdditionalAnalysisDAO(this.dbAltConn, this.sessionID);
            }
        }
    }

    /**
     * Método que devolve a classe específica para armazenamento dos dados do bloco de Sistema de
     * Poros. Este método deve ser chamado quando se necessita utilizar os dados gravados ou a serem
     * gravados no DB.
     * 
     * @return MetaPoreSystemDAO devolve a classe
     * @throws java.sql.SQLException
     * @throws NamingException 
     * @see com.ixtedor.geo.dao.metamodel.MetaPoreSystemDAO
     */
    @Override
    public MetaPoreSystemDAO getPoreSystemDAO() throws java.sql.SQLException, NamingException {
        // The mode alone decides, with no rock class split; this must match getPoreSystemD2D,
        // which returns the same classes.
        if (SystemConfigImpl.getInstance(this.sessionID).isPetrobrUsingServicesAtClientSide(this.dbAltConn, this.sessionID)) {

            return new PetrobrMetaPoreSystemServiceDao(this.dbAltConn, this.sessionID);
        } else {
            if (SystemConfigImpl.getInstance(this.sessionID).isPetrobrVersion(this.dbAltConn, this.sessionID)) {

                return new PetrobrMetaPoreSystemDao(this.dbAltConn, this.sessionID);
            } else {

                return new OracleMetaPoreSystemDAO(this.dbAltConn, this.sessionID);
            }
        }
    }

    /**
     * Método que devolve a classe específica para armazenamento dos dados do bloco de Sistema de
     * Poros. Este método deve ser chamado quando se necessita utilizar os dados gravados ou a
     * serem gravados no DB.
     * 
     * @return MetaPoreSystemD2D devolve a classe
     * @throws java.sql.SQLException
     * @throws NamingException 
     * @see com.ixtedor.geo.dao.metamodel.MetaPoreSystemD2D
     */
    @Override
    public MetaPoreSystemD2D getPoreSystemD2D() throws java.sql.SQLException, NamingException {
        if (SystemConfigImpl.getInstance(this.sessionID).isPetrobrUsingServicesAtClientSide(this.dbAltConn, this.sessionID)) {

            return new PetrobrMetaPoreSystemServiceDao(this.dbAltConn, this.sessionID);
        } else {
            if (SystemConfigImpl.getInstance(this.sessionID).isPetrobrVersion(this.dbAltConn, this.sessionID)) {

                return new PetrobrMetaPoreSystemDao(this.dbAltConn, this.sessionID);
            } else {

                return new OracleMetaPoreSystemDAO(this.dbAltConn, this.sessionID);
            }
        }
    }

    /**
     * Método que devolve a classe específica para armazenamento dos dados do bloco de Composição.
     * Este método deve ser chamado quando se necessita utilizar os dados gravados ou a serem
     * gravados no DB.
     * 
     * @return MetaCompositionDAO devolve a classe
     * @throws java.sql.SQLException
     * @throws NamingException 
     * @see com.ixtedor.geo.dao.metamodel.MetaCompositionDAO
     */
    @Override
    public MetaCompositionDAO getCompositionDAO() throws java.sql.SQLException, NamingException {

        // The rock class is tested before the mode here, the reverse of most getters. There is no
        // isPetrobrVersion branch, so outside service mode the Oracle classes are returned. For
        // example, rock class 8 without service mode gives OracleMetaCompositionIgneMetaDAO.
        if (this.intRockClass != null
                && (this.intRockClass.equals(IKnowledgeBase.ROCK_CLASS_IGNEOUS) || this.intRockClass.equals(IKnowledgeBase.ROCK_CLASS_METAMORPHIC) || this.intRockClass.equals(IKnowledgeBase.ROCK_CLASS_IGNEOUS_METAMORPHIC))) {
            if (SystemConfigImpl.getInstance(this.sessionID).isPetrobrUsingServicesAtClientSide(this.dbAltConn, this.sessionID)) {

                return new PetrobrMetaCompositionIgneMetaServiceDao(this.dbAltConn, this.sessionID);
            } else {
                return new OracleMetaCompositionIgneMetaDAO(this.dbAltConn, this.sessionID);
            }
        } else {
            if (SystemConfigImpl.getInstance(this.sessionID).isPetrobrUsingServicesAtClientSide(this.dbAltConn, this.sessionID)) {

                return new PetrobrMetaCompositionServiceDao(this.dbAltConn, this.sessionID);
            } else {
                return new OracleMetaCompositionDAO(this.dbAltConn, this.sessionID);
            }
        }
    }

    /**
     * Método que devolve a classe específica para armazenamento dos dados do bloco de Composição.
     * Este método deve ser chamado quando se necessita utilizar os dados gravados ou a serem
     * gravados no DB.
     * 
     * @return MetaCompositionD2D devolve a classe
     * @throws java.sql.SQLException
     * @throws NamingException 
     * @see com.ixtedor.geo.dao.metamodel.MetaCompositionD2D
     */
    @Override
    public MetaCompositionD2D getCompositionD2D() throws java.sql.SQLException, NamingException {

        // Reads no configuration at all. Rock classes 1, 2 and 8 get
        // OracleMetaCompositionIgneMetaDAO and everything else gets OracleMetaCompositionDAO,
        // whatever the service flag says. So this D2D can differ in class from what
        // getCompositionDAO returns for the same factory.
        if (this.intRockClass != null
                && (this.intRockClass.equals(IKnowledgeBase.ROCK_CLASS_IGNEOUS) || this.intRockClass.equals(IKnowledgeBase.ROCK_CLASS_METAMORPHIC) || this.intRockClass.equals(IKnowledgeBase.ROCK_CLASS_IGNEOUS_METAMORPHIC))) {
            return new OracleMetaCompositionIgneMetaDAO(this.dbAltConn, this.sessionID);
        } else {

            return new OracleMetaCompositionDAO(this.dbAltConn, this.sessionID);
        }
    }

    /**
     * Método que devolve a classe específica para armazenamento dos dados do bloco de Totais. Este
     * método deve ser chamado quando se necessita utilizar os dados gravados ou a serem gravados no
     * DB.
     * 
     * @return MetaTotalDAO devolve a classe
     * @throws java.sql.SQLException
     * @see com.ixtedor.geo.dao.metamodel.MetaTotalDAO
     */
    @Override
    public MetaTotalDAO getTotalDAO() throws java.sql.SQLException {

        // Declares only SQLException, so every call made here, including the SystemConfigImpl
        // lookups and the constructors, must throw no other checked exception. Adding a call that
        // throws NamingException would require the signature to change.
        MetaTotalDAO instance;
        // The bare sessionID here is the inherited field, since this method has no parameter of
        // that name.
        if (SystemConfigImpl.getInstance(sessionID).isPetrobrUsingServicesAtClientSide(this.dbAltConn, this.sessionID)) {

            if (this.intRockClass != null
                    && (this.intRockClass.equals(IKnowledgeBase.ROCK_CLASS_IGNEOUS) || this.intRockClass.equals(IKnowledgeBase.ROCK_CLASS_METAMORPHIC) || this.intRockClass.equals(IKnowledgeBase.ROCK_CLASS_IGNEOUS_METAMORPHIC))) {
                instance = (new PetrobrMetaTotalIgneMetaServiceDao(this.dbAltConn, this.sessionID));
            } else {

                instance = (new PetrobrMetaTotalServiceDao(this.dbAltConn, this.sessionID));
            }
        } else {

            if (SystemConfigImpl.getInstance(this.sessionID).isPetrobrVersion(this.dbAltConn, this.sessionID)) {

                if (this.intRockClass != null
                        && (this.intRockClass.equals(IKnowledgeBase.ROCK_CLASS_IGNEOUS) || this.intRockClass.equals(IKnowledgeBase.ROCK_CLASS_METAMORPHIC) || this.intRockClass.equals(IKnowledgeBase.ROCK_CLASS_IGNEOUS_METAMORPHIC))) {
                    instance = (new PetrobrMetaTotalIgneMetaDao(this.dbAltConn, this.sessionID));
                } else {

                    instance = (new PetrobrMetaTotalDao(this.dbAltConn, this.sessionID));
                }
            } else {
                if (this.intRockClass != null
                        && (this.intRockClass.equals(IKnowledgeBase.ROCK_CLASS_IGNEOUS) || this.intRockClass.equals(IKnowledgeBase.ROCK_CLASS_METAMORPHIC) || this.intRockClass.equals(IKnowledgeBase.ROCK_CLASS_IGNEOUS_METAMORPHIC))) {
                    instance = (new OracleMetaTotalIgneMetaDAO(this.dbAltConn, this.sessionID));
                } else {

                    instance = (new OracleMetaTotalDAO(this.dbAltConn, this.sessionID));
                }
            }
        }
        return instance;
    }


    /**
     * Same mode order and 1, 2, 8 grouping as getPhotoPurposeDAO; both return the same classes.
     * Like getTotalDAO, this declares only SQLException.
     */
    @Override
    public MetaPicturePurposeD2D getPhotoPurposeD2D() throws java.sql.SQLException {
        MetaPicturePurposeD2D instance;
        if (SystemConfigImpl.getInstance(sessionID).isPetrobrUsingServicesAtClientSide(this.dbAltConn, this.sessionID)) {
            if (this.intRockClass != null
                    && (this.intRockClass.equals(IKnowledgeBase.ROCK_CLASS_IGNEOUS) || this.intRockClass.equals(IKnowledgeBase.ROCK_CLASS_METAMORPHIC) || this.intRockClass.equals(IKnowledgeBase.ROCK_CLASS_IGNEOUS_METAMORPHIC))) {
                instance = (new PetrobrMetaPicturePurposeIgneMetaServiceDao(this.dbAltConn, this.sessionID));
            } else {

                instance = (new PetrobrMetaPicturePurposeServiceDao(this.dbAltConn, this.sessionID));
            }

        } else {

            if (SystemConfigImpl.getInstance(this.sessionID).isPetrobrVersion(this.dbAltConn, this.sessionID)) {

                if (this.intRockClass != null
                        && (this.intRockClass.equals(IKnowledgeBase.ROCK_CLASS_IGNEOUS) || this.intRockClass.equals(IKnowledgeBase.ROCK_CLASS_METAMORPHIC) || this.intRockClass.equals(IKnowledgeBase.ROCK_CLASS_IGNEOUS_METAMORPHIC))) {
                    instance = (new PetrobrMetaPicturePurposeIgneMetaDao(this.dbAltConn, this.sessionID));
                } else {

                    instance = (new PetrobrMetaPicturePurposeDao(this.dbAltConn, this.sessionID));
                }
            } else {
                if (this.intRockClass != null
                        && (this.intRockClass.equals(IKnowledgeBase.ROCK_CLASS_IGNEOUS) || this.intRockClass.equals(IKnowledgeBase.ROCK_CLASS_METAMORPHIC) || this.intRockClass.equals(IKnowledgeBase.ROCK_CLASS_IGNEOUS_METAMORPHIC))) {
                    instance = (new OracleMetaPicturePurposeIgneMetaDAO(this.dbAltConn, this.sessionID));
                } else {

                    instance = (new OracleMetaPicturePurposeDAO(this.dbAltConn, this.sessionID));
                }
            }
        }
        return instance;
    }

    /**
     * Método que devolve a classe específica para armazenamento dos dados do bloco de Fotografia.
     * Este método deve ser chamado quando se necessita utilizar os dados gravados ou a serem
     * gravados no DB.
     * 
     * @return MetaPicturePurposeDAO devolve a classe
     * @throws java.sql.SQLException
     * @throws NamingException 
     * @see com.ixtedor.geo.dao.metamodel.MetaPicturePurposeDAO
     */
    @Override
    public MetaPicturePurposeDAO getPhotoPurposeDAO() throws java.sql.SQLException, NamingException {
        MetaPicturePurposeDAO instance;
        if (SystemConfigImpl.getInstance(sessionID).isPetrobrUsingServicesAtClientSide(this.dbAltConn, this.sessionID)) {
            if (this.intRockClass != null
                    && (this.intRockClass.equals(IKnowledgeBase.ROCK_CLASS_IGNEOUS) || this.intRockClass.equals(IKnowledgeBase.ROCK_CLASS_METAMORPHIC) || this.intRockClass.equals(IKnowledgeBase.ROCK_CLASS_IGNEOUS_METAMORPHIC))) {
                instance = (new PetrobrMetaPicturePurposeIgneMetaServiceDao(this.dbAltConn, this.sessionID));
            } else {

                instance = (new PetrobrMetaPicturePurposeServiceDao(this.dbAltConn, this.sessionID));
            }

        } else {

            if (SystemConfigImpl.getInstance(this.sessionID).isPetrobrVersion(this.dbAltConn, this.sessionID)) {

                if (this.intRockClass != null
                        && (this.intRockClass.equals(IKnowledgeBase.ROCK_CLASS_IGNEOUS) || this.intRockClass.equals(IKnowledgeBase.ROCK_CLASS_METAMORPHIC) || this.intRockClass.equals(IKnowledgeBase.ROCK_CLASS_IGNEOUS_METAMORPHIC))) {
                    instance = (new PetrobrMetaPicturePurposeIgneMetaDao(this.dbAltConn, this.sessionID));
                } else {

                    instance = (new PetrobrMetaPicturePurposeDao(this.dbAltConn, this.sessionID));
                }
            } else {
                if (this.intRockClass != null
                        && (this.intRockClass.equals(IKnowledgeBase.ROCK_CLASS_IGNEOUS) || this.intRockClass.equals(IKnowledgeBase.ROCK_CLASS_METAMORPHIC) || this.intRockClass.equals(IKnowledgeBase.ROCK_CLASS_IGNEOUS_METAMORPHIC))) {
                    instance = (new OracleMetaPicturePurposeIgneMetaDAO(this.dbAltConn, this.sessionID));
                } else {

                    instance = (new OracleMetaPicturePurposeDAO(this.dbAltConn, this.sessionID));
                }
            }
        }
        return instance;
    }


    /**
     * Método que devolve a classe específica para armazenamento dos dados do bloco de Análises
     * Laboratoriais. Este método deve ser chamado quando se necessita utilizar os dados gravados ou
     * a serem gravados no DB.
     * 
     * @return MetaLaboratorialAnalysisD2D devolve a classe
     * @throws java.sql.SQLException
     * @see com.ixtedor.geo.dao.metamodel.MetaLaboratorialAnalysisD2D
     */
    @Override
    public MetaLaboratorialAnalysisD2D getLaboratorialAnalysisD2D() throws java.sql.SQLException {
        // Only two modes are checked here. isPetrobrVersion is not consulted, so outside service
        // mode the Oracle class is returned. Rock class plays no part.
        if (SystemConfigImpl.getInstance(this.sessionID).isPetrobrUsingServicesAtClientSide(this.dbAltConn, this.sessionID)) {

            return new PetrobrMetaLaboratorialAnalysisServiceDao(this.dbAltConn, this.sessionID);
        } else {
            return new OracleMetaLaboratorialAnalysisDAO(this.dbAltConn, this.sessionID);
        }
    }

    /**
     * Método que devolve a classe específica para armazenamento dos dados do bloco de Análises
     * Laboratoriais. Este método deve ser chamado quando se necessita utilizar os dados gravados ou
     * a serem gravados no DB.
     * 
     * @return MetaLaboratorialAnalysisDAO devolve a classe
     * @throws java.sql.SQLException
     * @see com.ixtedor.geo.dao.metamodel.MetaLaboratorialAnalysisDAO
     */
    @Override
    public MetaLaboratorialAnalysisDAO getLaboratorialAnalysisDAO() throws java.sql.SQLException {
        // Must stay identical in choice to getLaboratorialAnalysisD2D.
        if (SystemConfigImpl.getInstance(this.sessionID).isPetrobrUsingServicesAtClientSide(this.dbAltConn, this.sessionID)) {

            return new PetrobrMetaLaboratorialAnalysisServiceDao(this.dbAltConn, this.sessionID);
        } else {
            return new OracleMetaLaboratorialAnalysisDAO(this.dbAltConn, this.sessionID);
        }
    }

    /**
     * Método que devolve a classe específica para armazenamento dos dados do bloco de Petrogênese.
     * Este método deve ser chamado quando se necessita utilizar os dados gravados ou a serem
     * gravados no DB.
     * 
     * @return MetaPetrogenesisDAO devolve a classe
     * @throws java.sql.SQLException
     * @throws NamingException 
     * @see com.ixtedor.geo.dao.metamodel.MetaPetrogenesisDAO
     */
    @Override
    public MetaPetrogenesisDAO getPetrogenesisDAO() throws java.sql.SQLException, NamingException {
        MetaPetrogenesisDAO instance;
        // Returns null, not a DAO, when intRockClass is null or is anything other than 1, 2 or 8,
        // so callers must check for null before use. The rock class test runs before any
        // configuration is read, so in that case SystemConfigImpl is never consulted. All three
        // accepted rock classes get the same class; unlike the Uses and Total blocks, there is no
        // separate IgneMeta variant.
        if (this.intRockClass != null
                && (this.intRockClass.equals(IKnowledgeBase.ROCK_CLASS_IGNEOUS) || this.intRockClass.equals(IKnowledgeBase.ROCK_CLASS_METAMORPHIC) || this.intRockClass.equals(IKnowledgeBase.ROCK_CLASS_IGNEOUS_METAMORPHIC))) {
            if (SystemConfigImpl.getInstance(this.sessionID).isPetrobrUsingServicesAtClientSide(this.dbAltConn, this.sessionID)) {
                instance = new PetrobrMetaPetrogenesisServiceDao(this.dbAltConn, this.sessionID);
            } else {

                if (SystemConfigImpl.getInstance(this.sessionID).isPetrobrVersion(this.dbAltConn, this.sessionID)) {
                    instance = (new PetrobrMetaPetrogenesisDao(this.dbAltConn, this.sessionID));
                } else {
                    instance = (new OracleMetaPetrogenesisDAO(this.dbAltConn, this.sessionID));
                }
            }
        } else
            instance = null;
        return instance;
    }

    /**
     * Método que devolve a classe específica para armazenamento dos dados do bloco de Petrogênese.
     * Este método deve ser chamado quando se necessita utilizar os dados gravados ou a serem
     * gravados no DB.
     * 
     * @return MetaPetrogenesisD2D devolve a classe
     * @throws java.sql.SQLException
     * @throws NamingException 
     * @see com.ixtedor.geo.dao.metamodel.MetaPetrogenesisD2D
     */
    @Override
    public MetaPetrogenesisD2D getPetrogenesisD2D() throws java.sql.SQLException, NamingException {
        MetaPetrogenesisD2D instance;
        // Same null rule and the same class choice as getPetrogenesisDAO, since each of these
        // classes is returned as both the DAO and the D2D type. A change in one method needs the
        // matching change in the other, or the two views of the block would come from different
        // classes.
        if (this.intRockClass != null
                && (this.intRockClass.equals(IKnowledgeBase.ROCK_CLASS_IGNEOUS) || this.intRockClass.equals(IKnowledgeBase.ROCK_CLASS_METAMORPHIC) || this.intRockClass.equals(IKnowledgeBase.ROCK_CLASS_IGNEOUS_METAMORPHIC))) {
            if (SystemConfigImpl.getInstance(this.sessionID).isPetrobrUsingServicesAtClientSide(this.dbAltConn, this.sessionID)) {
                instance = new PetrobrMetaPetrogenesisServiceDao(this.dbAltConn, this.sessionID);
            } else {

                if (SystemConfigImpl.getInstance(this.sessionID).isPetrobrVersion(this.dbAltConn, this.sessionID)) {
                    instance = (new PetrobrMetaPetrogenesisDao(this.dbAltConn, this.sessionID));
                } else {
                    instance = (new OracleMetaPetrogenesisDAO(this.dbAltConn, this.sessionID));
                }
            }
        } else {
            instance = null;
        }
        return instance;
    }

    /**
     * The sessionID parameter hides the inherited field. Both the configuration lookup and the new
     * object use the caller's session, not the session this factory was built with. Rock class is
     * not consulted, and neither is isPetrobrVersion, so outside service mode the Oracle class is
     * always returned.
     */
    @Override
    public MetaMagmaPlacementEnvironmentsD2D getMagmaPlacementEnvironmentsD2D(java.util.UUID sessionID) throws java.sql.SQLException {
        if (SystemConfigImpl.getInstance(sessionID).isPetrobrUsingServicesAtClientSide(this.dbAltConn, sessionID)) {

            return new PetrobrMetaMagmaPlacementEnvironmentsServiceDao(this.dbAltConn, sessionID);
        } else {
            return new OracleMetaMagmaPlacementEnvironmentsDAO(this.dbAltConn, sessionID);
        }
    }

    /**
     * Mirrors getMagmaPlacementEnvironmentsD2D, including the use of the parameter sessionID
     * rather than the field. Keep both methods choosing the same classes.
     */
    @Override
    public MetaMagmaPlacementEnvironmentsDAO getMagmaPlacementEnvironmentsDAO(java.util.UUID sessionID) throws java.sql.SQLException {
        if (SystemConfigImpl.getInstance(sessionID).isPetrobrUsingServicesAtClientSide(this.dbAltConn, sessionID)) {

            return new PetrobrMetaMagmaPlacementEnvironmentsServiceDao(this.dbAltConn, sessionID);
        } else {
            return new OracleMetaMagmaPlacementEnvironmentsDAO(this.dbAltConn, sessionID);
        }
    }
}
