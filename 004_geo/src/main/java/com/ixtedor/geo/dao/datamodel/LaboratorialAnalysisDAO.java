package com.ixtedor.geo.dao.datamodel;

import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.geo.model.datamodel.LaboratorialAnalysisRequest;
import com.ixtedor.geo.model.datamodel.LaboratorialAnalysisRequestSet;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;

import java.util.Locale;

/**
 * An interface to be implemented for classes that intend to implement DAO
 * between the data structure in database and the data container classes (Beans) of
 * the management information consolidated on the system.
 * A Data Access Object must be provided the sufficient implementation to treat a Table
 * or a set of tables for the persistent information of a Bean.
 */
public interface LaboratorialAnalysisDAO {

    /**
     * Loads the instance of LaboratorialAnalysis from the persistent storage.
     * @param pd The PetrographicDescription instance to which the 
     * LaboratorialAnalysis refers to.
     * @return A LaboratorialAnalysisRequestSet that represents the persistent 
     * data for the PetrographicDescription in the moment of the last save
     * (written access) performed in the persistent storage.
     * @throws com.ixtedor.common.exception.GenericException
     * @throws java.sql.SQLException
     * @throws javax.naming.NamingException
     * @throws com.ixtedor.common.exception.SessionException
     */
    public LaboratorialAnalysisRequestSet loadLaboratorialAnalysis(PetrographicDescription pd) throws GenericException, java.sql.SQLException, javax.naming.NamingException, SessionException;

    /**
     * Loads the instance of LaboratorialAnalysis from the persistent storage.
     * @param pd The PetrographicDescription instance to which the 
     * LaboratorialAnalysis refers to.
     * @param l The Locale that must be considered for retrieving the main
     * nomenclatures for each LaboratorialAnalysisRequest.
     * @return A LaboratorialAnalysisRequestSet that represents the persistent 
     * data for the PetrographicDescription in the moment of the last save
     * (written access) performed in the persistent storage.
     * @throws com.ixtedor.common.exception.GenericException
     * @throws java.sql.SQLException
     * @throws javax.naming.NamingException
     * @throws com.ixtedor.common.exception.SessionException
     */
    public LaboratorialAnalysisRequestSet loadLaboratorialAnalysis(PetrographicDescription pd, Locale l) throws GenericException, java.sql.SQLException, javax.naming.NamingException, SessionException;

    /**
     * Saves the whole set of data associated to this instance of LaboratorialAnalysisRequestSet
     * @param las LaboratorialAnalysisRequestSet to be actualized
     * @throws com.ixtedor.common.exception.GenericException
     * @throws java.sql.SQLException
     * @throws javax.naming.NamingException
     */
    public void saveLaboratorialAnalysis(LaboratorialAnalysisRequestSet las) throws GenericException, java.sql.SQLException, javax.naming.NamingException;

    /**
     * Loads a LaboratorialAnalysisRequest according to the provided parameters.
     * @param descriptionID The ID of the PetrographicDescription owner of the LaboratorialAnalysis.
     * @param roguePetrographicDescriptionID The ID of the PetrographicDescription owner of the LaboratorialAnalysis in the context of another rock.
     * @param parentRequestNumber the request number of the parent laboratorial analysis request.
     * @return LaboratorialAnalysisRequest
     * @throws com.ixtedor.common.exception.GenericException
     * @throws java.sql.SQLException
     * @throws javax.naming.NamingException
     * @throws com.ixtedor.common.exception.SessionException
     */
    public LaboratorialAnalysisRequest getLaboratorialAnalysisRequest(Double descriptionID, Double roguePetrographicDescriptionID, Integer parentRequestNumber) throws GenericException, java.sql.SQLException, javax.naming.NamingException, SessionException;

}
