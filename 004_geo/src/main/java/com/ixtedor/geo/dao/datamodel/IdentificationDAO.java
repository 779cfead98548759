package com.ixtedor.geo.dao.datamodel;

import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.geo.model.datamodel.Identification;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;

import java.util.Locale;

/**
 * An interface to be implemented for classes that intend to act as a
 * DataAccessObject between the data structure in database and the data container
 * classes (Beans) of the management information consolidated on the system.
 * A Data Access Object must be provided the sufficient implementation to treat a Table
 * or a set of tables for the persistent information of a Bean.
 */
public interface IdentificationDAO {

    /**
     * Returns an Identification object from the current
     * set of persistent data concerning a given PetrographicDescription instance.
     * @param pd The PetrographicDescription owner of the Identification data set.
     * @return A Identification instance that describes the set of information
     * persisent and refered to the instance petrographicDescription
     * from the moment of the last saving operation.
     */
    public Identification loadIdentification(PetrographicDescription pd) throws SessionException, GenericException;

    /**
     * Returns an Identification object from the current
     * set of persistent data concerning a given PetrographicDescription instance.
     * @param pd The PetrographicDescription owner of the Identification data set.
     * @param l The language to be considered for retrieval of report info from Identification
     * @return A Identification instance that describes the set of information
     * persisent and refered to the instance petrographicDescription
     * from the moment of the last saving operation.
     */
    public Identification loadIdentification(PetrographicDescription pd, Locale l) throws SessionException, GenericException;

    /**
     * Saves the current set of data referred to the Identification instance
     * perssistently on database.
     * @param c The Identification whose data that must be saved into database.
     */
    public void saveIdentification(Identification c) throws java.sql.SQLException, javax.naming.NamingException, SessionException;

}
