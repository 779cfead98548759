package com.ixtedor.geo.dao.datamodel;

import com.ixtedor.geo.model.datamodel.GrainAnalysis;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;

import java.util.Locale;

/**
 * An interface to be implemented for classes that intend to implement DAO
 * between the data structure in database and the data container classes (Beans) of
 * the management information consolidated on the system.
 * A Data Access Object must be provided the sufficient implementation to treat a Table
 * or a set of tables for the persistent information of a Bean.
 */
public interface GrainAnalysisDAO {

    /**
     * Returns if the grain analysis strategy is implemented for this DAO.
     * @return Boolean that indicates if the grain analysis strategy is implemented for this DAO.
     */
    public boolean isSupported();

    /**
     * Returns Grain Analysis instance from persistent models.
     * @param pd the PetrographicDescription owner of the GrainAnalysis set.
     * @return a GrainAnalysis instance
     * @throws java.sql.SQLException
     * @throws javax.naming.NamingException
     * @throws UnsupportedOperationException if Grain Analysis strategy not implemented at this DAO
     */
    public GrainAnalysis loadGrainAnalysis(PetrographicDescription pd) throws java.sql.SQLException, javax.naming.NamingException;

    /**
     * Returns Grain Analysis instance from persistent models.
     * @param pd the PetrographicDescription owner of the GrainAnalysis set.
     * @param l the locale to be considered to retrieve report information.
     * @return a GrainAnalysis instance
     * @throws java.sql.SQLException
     * @throws javax.naming.NamingException
     * @throws UnsupportedOperationException if Grain Analysis strategy not implemented at this DAO
     */
    public GrainAnalysis loadGrainAnalysis(PetrographicDescription pd, Locale l) throws java.sql.SQLException, javax.naming.NamingException;

    /**
     * Saves GrainAnalysis into persistent layer.
     * @param grainAnalysis the GrainAnalysis we need to save
     * @throws java.sql.SQLException
     * @throws javax.naming.NamingException
     * @throws UnsupportedOperationException if Grain Analysis strategy not implemented at this DAO
     */
    public void saveGrainAnalysis(GrainAnalysis grainAnalysis) throws java.sql.SQLException, javax.naming.NamingException;

}
