package com.ixtedor.geo.dao.datamodel;

import com.ixtedor.geo.model.datamodel.AdditionalAnalysis;
import com.ixtedor.geo.model.datamodel.Petrophysics;

import java.util.Locale;

/**
 * An interface to be implemented for classes that intend to implement DAO
 * between the data structure in database and the data container classes (Beans) of
 * the management information consolidated on the system.
 * A Data Access Object must be provided the sufficient implementation to treat a Table
 * or a set of tables for the persistent information of a Bean.
 */
public interface PetrophysicsDAO {

    /**
     * Returns an instance of the Petrophysics Bean from persistent
     * storage.
     * @param aa The AdditionalAnalysis the Petrophysics instance refers to.
     * @return The Petrophysics instance
     * @throws java.sql.SQLException
     * @throws javax.naming.NamingException
     */
    public Petrophysics getPetrophysics(AdditionalAnalysis aa) throws java.sql.SQLException, javax.naming.NamingException;
    
    /**
     * Loads by a petrophysics ID directly, without an AdditionalAnalysis. Unlike the
     * AdditionalAnalysis lookups, this one has no Locale variant, so the caller cannot pick the
     * nomenclature language here.
     */
    public Petrophysics getPetrophysics(Double aaPetrophysicsId) throws java.sql.SQLException, javax.naming.NamingException;
    
    /**
     * Returns an instance of the Petrophysics Bean from persistent
     * storage.
     * @param aa The AdditionalAnalysis the Petrophysics instance refers to.
     * @param l The Locale to be considered to retrieve nomenclatures.
     * @return The Petrophysics instance
     * @throws java.sql.SQLException
     * @throws javax.naming.NamingException
     */
    public Petrophysics getPetrophysics(AdditionalAnalysis aa, Locale l) throws java.sql.SQLException, javax.naming.NamingException;

    /**
     * Saves the state of a Petrophysics instance into the persistent storage.
     * @param petrophysics The instance of Petrophysics to be stored.
     * @throws java.sql.SQLException
     * @throws javax.naming.NamingException
     */
    public void savePetrophysics(Petrophysics petrophysics) throws java.sql.SQLException, javax.naming.NamingException;

}
