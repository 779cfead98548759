package com.ixtedor.geo.dao.datamodel;

import com.ixtedor.common.exception.SessionException;
import com.ixtedor.geo.model.datamodel.Microscopic;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;

import java.util.Locale;

/**
 * An interface to be implemented for classes that intend to implement DAO
 * between the data structure in database and the data container classes (Beans) of
 * the management information consolidated on the system.
 * A Data Access Object must be provided the sufficient implementation to treat a table
 * or a set of tables for the persistent information of a Bean.
 */
public interface MicroscopicDAO {

    /**
     * Returns the Microscopic persistently stored for the parameter
     * PetrographicDescription.
     * @param pd The PetrographicDescription owner of the Microscopic data set.
     * @return The data retrieved as a Bean.
     * @throws java.sql.SQLException
     * @throws javax.naming.NamingException
     * @throws com.ixtedor.common.exception.SessionException
     */
    public Microscopic getMicroscopic(PetrographicDescription pd) throws java.sql.SQLException, javax.naming.NamingException, SessionException;

    /**
     * Returns the Microscopic persistently stored for the parameter
     * PetrographicDescription.
     * @param pd The PetrographicDescription owner of the Microscopic data set.
     * @param l The language to be considered for retrieval of report info from Microscopic.
     * @return The data retrieved as a Bean.
     * @throws java.sql.SQLException
     * @throws javax.naming.NamingException
     * @throws com.ixtedor.common.exception.SessionException
     */
    public Microscopic getMicroscopic(PetrographicDescription pd, Locale l) throws java.sql.SQLException, javax.naming.NamingException, SessionException;
    
    /**
     * Saves the Microscopic data into a persistence storage.
     * @param m The Microscopic that must be saved.
     * @throws java.sql.SQLException
     * @throws javax.naming.NamingException
     */
    public void saveMicroscopic(Microscopic m) throws java.sql.SQLException, javax.naming.NamingException;

}
