package com.ixtedor.geo.dao.datamodel;

import com.ixtedor.common.exception.SessionException;
import com.ixtedor.geo.model.datamodel.AdditionalAnalysis;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;

import java.util.Locale;

/**
 * An interface to be implemented for classes that intend to act as Data Access Object
 * between the data structure in database and the data container classes (Beans) of
 * the management information consolidated on the system.
 * A Data Access Object must be provided the sufficient implementation to treat a table
 * or a set of tables for the persistent information of a Bean.
 */
public interface AdditionalAnalysisDAO {

    /**
     * Returns an AdditionalAnalysis object from the current
     * set of persistent data concerning a given PetrographicDescription instance.
     * @param pd The PetrographicDescription owner of the AdditionalAnalysis data set.
     * @return AdditionalAnalysis instance that describes the set of information
     * persisent and refered to the instance petrographicDescription
     * from the moment of the last saving operation.
     * @throws java.sql.SQLException
     * @throws javax.naming.NamingException
     * @throws com.ixtedor.common.exception.SessionException
     */
    public AdditionalAnalysis getAdditionalAnalysis(PetrographicDescription pd) throws java.sql.SQLException, javax.naming.NamingException, SessionException;

    /**
     * Returns an AdditionalAnalysis object from the current
     * set of persistent data concerning a given PetrographicDescription instance.
     * @param pd The PetrographicDescription owner of the AdditionalAnalysis data set.
     * @param l The language that must be used to retrieve the report information.
     * @return AdditionalAnalysis instance that describes the set of information
     * persisent and refered to the instance pd
     * from the moment of the last saving operation.
     * @throws java.sql.SQLException
     * @throws javax.naming.NamingException
     * @throws com.ixtedor.common.exception.SessionException
     */
    public AdditionalAnalysis getAdditionalAnalysis(PetrographicDescription pd, Locale l) throws java.sql.SQLException, javax.naming.NamingException, SessionException;

    /**
     * Saves the current set of data referred to the AdditionalAnalysis instance
     * perssistently on database.
     * @param aa The AdditionalAnalysis whose data that must be saved into database.
     * @throws java.sql.SQLException
     * @throws javax.naming.NamingException
     * @throws com.ixtedor.common.exception.SessionException
     */
    public void saveAdditionalAnalysis(AdditionalAnalysis aa) throws java.sql.SQLException, javax.naming.NamingException, SessionException;

}
