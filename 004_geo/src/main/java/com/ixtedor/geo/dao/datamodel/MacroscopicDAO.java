package com.ixtedor.geo.dao.datamodel;

import com.ixtedor.geo.model.datamodel.Macroscopic;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;

import java.util.Locale;

/**
 * An interface to be implemented for classes that intend to implement DAO
 * between the data structure in database and the data container classes (Beans) of
 * the management information consolidated on the system.
 * A Data Access Object must be provided the sufficient implementation to treat a table
 * or a set of tables for the persistent information of a Bean.
 */
public interface MacroscopicDAO {

    /**
     * Returns the Macroscopic persistently stored for the parameter
     * PetrographicDescription.
     * @param pd The PetrographicDescription owner of the Macroscopic data set.
     * @return The data retrieved as a Bean.
     * @throws java.sql.SQLException
     * @throws javax.naming.NamingException
     */
    public Macroscopic loadMacroscopic(PetrographicDescription pd) throws java.sql.SQLException, javax.naming.NamingException;

    /**
     * Returns the Macroscopic persistently stored for the parameter
     * PetrographicDescription.
     * @param pd The PetrographicDescription owner of the Macroscopic data set.
     * @param l The language to be considered for retrieval of report info from Macroscopic.
     * @return The data retrieved as a Bean.
     * @throws java.sql.SQLException
     * @throws javax.naming.NamingException
     */
    public Macroscopic loadMacroscopic(PetrographicDescription pd, Locale l) throws java.sql.SQLException, javax.naming.NamingException;
    
    /**
     * Saves the Macroscopic data into a persistence storage.
     * @param m The Macroscopic that must be saved.
     * @throws java.sql.SQLException
     * @throws javax.naming.NamingException
     */
    public void saveMacroscopic(Macroscopic m) throws java.sql.SQLException, javax.naming.NamingException;

}
