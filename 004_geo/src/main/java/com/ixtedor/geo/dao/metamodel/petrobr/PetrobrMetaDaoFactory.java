package com.ixtedor.geo.dao.metamodel.petrobr;

import com.ixtedor.common.exception.GenericException;
import com.ixtedor.geo.dao.metamodel.petrobr.impl.PetrobrMetaAdditionalAnalysisDao;
import com.ixtedor.geo.dao.metamodel.petrobr.impl.PetrobrMetaIdentificationDao;
import com.ixtedor.geo.dao.metamodel.petrobr.impl.PetrobrMetaLaboratorialAnalysisDao;
import com.ixtedor.geo.dao.metamodel.petrobr.impl.PetrobrMetaMicroscopicDao;
import com.ixtedor.geo.dao.metamodel.petrobr.impl.PetrobrMetaPetrogenesisDao;
import com.ixtedor.geo.dao.metamodel.petrobr.impl.PetrobrMetaPoreSystemDao;
import com.ixtedor.geo.dao.metamodel.petrobr.impl.PetrobrMetaTotalDao;
import com.ixtedor.geo.dao.metamodel.petrobr.impl.PetrobrMetaUsesDao;
import com.ixtedor.geo.dao.metamodel.petrobr.impl.igneousmetamorphic.PetrobrMetaMagmaPlacementEnvironmentsDao;
import com.ixtedor.geo.dao.metamodel.petrobr.impl.igneousmetamorphic.PetrobrMetaMicroscopicIgneousDao;
import com.ixtedor.geo.dao.metamodel.petrobr.impl.igneousmetamorphic.PetrobrMetaMicroscopicMetamorphicDao;
import com.ixtedor.geo.dao.metamodel.petrobr.impl.igneousmetamorphic.PetrobrMetaTotalIgneMetaDao;
import com.ixtedor.geo.dao.metamodel.petrobr.impl.igneousmetamorphic.PetrobrMetaUsesIgneMetaDao;

import java.sql.SQLException;
import java.util.UUID;

import javax.naming.NamingException;

/**
 * This class is a Factory of Data Access Objects (DAOs) classes.
 * 
 */
public class PetrobrMetaDaoFactory {

    /**
     * No instances are made; every DAO is obtained through the static methods below.
     */
    private PetrobrMetaDaoFactory() {
    }

    /**
     * Instantiate a DAO class that handles Identification information.
     * 
     * @param sessionId
     * @return an IPetrobrMetaIdentificationDao instance
     * @throws GenericException
     */
    public static IPetrobrMetaIdentificationDao newMetaIdentificationDao(UUID sessionId) throws GenericException {
        // The DAO constructor can throw SQLException or NamingException. Both are wrapped in
        // GenericException with the original message and cause, so callers deal with one checked
        // type.
        IPetrobrMetaIdentificationDao metaIdentificationDao;
        try {
            metaIdentificationDao = new PetrobrMetaIdentificationDao(sessionId);
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
        return metaIdentificationDao;
    }

    /**
     * Instantiate a DAO class that handles Uses information.
     * 
     * @param sessionId
     * @return an IPetrobrMetaUsesDao instance
     * @throws GenericException
     */
    public static IPetrobrMetaUsesDao newMetaUsesDao(UUID sessionId) throws GenericException {
        IPetrobrMetaUsesDao metaUsesDao;
        try {
            metaUsesDao = new PetrobrMetaUsesDao(sessionId);
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
        return metaUsesDao;
    }

    /**
     * Instantiate a DAO class that handles Uses information for Igneous and Metamorphic rock types.
     * 
     * @param sessionId
     * @return an IPetrobrMetaUsesDao instance
     * @throws GenericException
     */
    public static IPetrobrMetaUsesDao newMetaUsesIgneMetaDao(UUID sessionId) throws GenericException {
        IPetrobrMetaUsesDao metaUsesDao;
        try {
            // This returns the igneous/metamorphic implementation through the same
            // IPetrobrMetaUsesDao type as newMetaUsesDao. Callers cannot tell the two apart by
            // declared type.
            metaUsesDao = new PetrobrMetaUsesIgneMetaDao(sessionId);
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
        return metaUsesDao;
    }

    /**
     * Instantiate a DAO class that handles Additional Analysis information.
     * 
     * @param sessionId
     * @return an IPetrobrMetaAdditionalAnalysisDao instance
     * @throws GenericException
     */
    public static IPetrobrMetaAdditionalAnalysisDao newMetaAdditionalAnalysisDao(UUID sessionId) throws GenericException {
        IPetrobrMetaAdditionalAnalysisDao metaAdditionalAnalysisDao;
        try {
            metaAdditionalAnalysisDao = new PetrobrMetaAdditionalAnalysisDao(sessionId);
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
        return metaAdditionalAnalysisDao;
    }

    /**
     * Instantiate a DAO class that handles the Pore System information.
     * 
     * @param sessionId
     * @return an IPetrobrMetaPoreSystemDao instance
     * @throws GenericException
     */
    public static IPetrobrMetaPoreSystemDao newMetaPoreSystemDao(UUID sessionId) throws GenericException {
        IPetrobrMetaPoreSystemDao metaPoreSystemDao;
        try {
            metaPoreSystemDao = new PetrobrMetaPoreSystemDao(sessionId);
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
        return metaPoreSystemDao;
    }

    /**
     * Instantiate a DAO class that handles the Petrogenesis information.
     * 
     * @param sessionId
     * @return an IPetrobrMetaPetrogenesisDao instance
     * @throws GenericException
     */
    public static IPetrobrMetaPetrogenesisDao newMetaPetrogenesisDao(UUID sessionId) throws GenericException {
        IPetrobrMetaPetrogenesisDao metaPetrogenesisDao;
        try {
            metaPetrogenesisDao = new PetrobrMetaPetrogenesisDao(sessionId);
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
        return metaPetrogenesisDao;
    }

    /**
     * Instantiate a DAO class that handles the Microscopic information.
     * 
     * @param sessionId
     * @return an IPetrobrMetaMicroscopicDao instance
     * @throws GenericException
     */
    public static IPetrobrMetaMicroscopicDao newMetaMicroscopicDao(UUID sessionId) throws GenericException {
        IPetrobrMetaMicroscopicDao metaMicroscopicDao;
        try {
            metaMicroscopicDao = new PetrobrMetaMicroscopicDao(sessionId);
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
        return metaMicroscopicDao;
    }

    /**
     * Instantiate a DAO class that handles the Microscopic information for Igneous rock types.
     * 
     * @param sessionId
     * @return an IPetrobrMetaMicroscopicDao instance
     * @throws GenericException
     */
    public static IPetrobrMetaMicroscopicDao newMetaMicroscopicIgneousDao(UUID sessionId) throws GenericException {
        IPetrobrMetaMicroscopicDao metaMicroscopicIgneousDao;
        try {
            // This uses the same return interface as newMetaMicroscopicDao. Which rock type it
            // serves depends only on the factory method chosen.
            metaMicroscopicIgneousDao = new PetrobrMetaMicroscopicIgneousDao(sessionId);
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
        return metaMicroscopicIgneousDao;
    }

    /**
     * Instantiate a DAO class that handles the Microscopic information for Metamorphic rock types.
     * 
     * @param sessionId
     * @return an IPetrobrMetaMicroscopicDao instance
     * @throws GenericException
     */
    public static IPetrobrMetaMicroscopicDao newMetaMicroscopicMetamorphicDao(UUID sessionId) throws GenericException {
        IPetrobrMetaMicroscopicDao metaMicroscopicMetamorphicDao;
        try {
            // This uses the same return interface as newMetaMicroscopicDao and
            // newMetaMicroscopicIgneousDao. The metamorphic behaviour comes only from this
            // implementation class.
            metaMicroscopicMetamorphicDao = new PetrobrMetaMicroscopicMetamorphicDao(sessionId);
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
        return metaMicroscopicMetamorphicDao;
    }

    /**
     * Instantiate a DAO class that retrieves total information of a Metamodel
     * 
     * @param sessionId
     * @return an IPetrobrMetaTotalDao instance
     */
    public static IPetrobrMetaTotalDao newMetaTotalDao(UUID sessionId) {
        // There is no wrapping here because this constructor declares no checked exception. If it
        // ever declares one, this method will stop compiling until a try/catch like the ones above
        // is added.
        IPetrobrMetaTotalDao metaTotalDao = new PetrobrMetaTotalDao(sessionId);
        return metaTotalDao;
    }

    /**
     * Instantiate a DAO class that retrieves total information of a Igneous and Metamorphic Metamodel
     * 
     * @param sessionId
     * @return an IPetrobrMetaTotalDao instance
     */
    public static IPetrobrMetaTotalDao newMetaTotalIgneMetaDao(UUID sessionId) {
        // As with newMetaTotalDao, the constructor declares no checked exception, so nothing is
        // wrapped.
        IPetrobrMetaTotalDao metaTotalIgneMetaDao = new PetrobrMetaTotalIgneMetaDao(sessionId);
        return metaTotalIgneMetaDao;
    }

    /**
     * Instantiate a DAO class that handles Magma Placement Environments information.
     * 
     * @param sessionId
     * @return an IPetrobrMetaMagmaPlacementEnvironmentsDao instance
     * @throws GenericException
     */
    public static IPetrobrMetaMagmaPlacementEnvironmentsDao newMetaMagmaPlacementEnvironmentsDao(UUID sessionId) throws GenericException {
        IPetrobrMetaMagmaPlacementEnvironmentsDao metaMagmaPlacementEnvironmentsDao;
        try {
            // Only SQLException is wrapped. This method declares only GenericException, so the
            // constructor cannot declare NamingException.
            metaMagmaPlacementEnvironmentsDao = new PetrobrMetaMagmaPlacementEnvironmentsDao(sessionId);
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
        return metaMagmaPlacementEnvironmentsDao;
    }

    /**
     * Instantiate a DAO class that handles data related to laboratorial analysis.
     * 
     * @param sessionId
     * @return an IPetrobrMetaLaboratorialAnalysisDao instance
     * @throws GenericException
     */
    public static IPetrobrMetaLaboratorialAnalysisDao newMetaLaboratorialAnalysisDao(UUID sessionId) throws GenericException {
        IPetrobrMetaLaboratorialAnalysisDao metaLaboratorialAnalysisDao;
        try {
            // Only SQLException is wrapped, for the same reason as the magma placement DAO.
            metaLaboratorialAnalysisDao = new PetrobrMetaLaboratorialAnalysisDao(sessionId);
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
        return metaLaboratorialAnalysisDao;
    }

}
