package com.ixtedor.geo.dao.datamodel;

import com.ixtedor.common.beans.IDObject;
import com.ixtedor.geo.model.datamodel.Composition;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;

import java.util.Locale;

/**
 * An interface to be implemented for classes that intend to implement DAO
 * between the data structure in database and the data container classes (Beans) of
 * the management information consolidated on the system.
 * A Data Access Object must be provided the sufficient implementation to treat a Table
 * or a set of tables for the persistent information of a Bean.
 */
public interface CompositionDAO {

    /** Holds value of property DEFAULT_EXPECTED_POINTS. */
    public static final Integer DEFAULT_EXPECTED_POINTS = 300;

    /** Holds value of property DEFAULT_TOTAL_POINTS. */
    public static final Integer DEFAULT_TOTAL_POINTS = 0;

    /** Holds value of property DEFAULT_STEP_SIZE. */
    public static final Float DEFAULT_STEP_SIZE = new Float(1.0);

    /** Holds value of property DEFAULT_LARGEST_SIDE. */
    public static final String DEFAULT_LARGEST_SIDE = "x";

    /** Holds value of property DEFAULT_FIRST_POINT_X. */
    public static final Integer DEFAULT_FIRST_POINT_X = 0;

    /** Holds value of property DEFAULT_FIRST_POINT_Y. */
    public static final Integer DEFAULT_FIRST_POINT_Y = 0;

    /** Holds value of property DEFAULT_POINTS_DESCRIPTION_X. */
    public static final String DEFAULT_POINTS_DESCRIPTION_X = "";

    /** Holds value of property DEFAULT_POINTS_DESCRIPTION_Y. */
    public static final String DEFAULT_POINTS_DESCRIPTION_Y = "";

    /**
     * Returns a Composition instance from the current set of persistent data 
     * concerning a given PetrographicDescription instance.
     * @param petrographicDescription The PetrographicDescription owner of the Composition data set.
     * @return Composition instance.
     * @throws java.sql.SQLException
     * @throws javax.naming.NamingException
     * @see  PetrographicDescription
     * @see Composition
     */
    public Composition getComposition(PetrographicDescription petrographicDescription) throws java.sql.SQLException, javax.naming.NamingException;

    /**
     * Returns a Composition instance from the current set of persistent data
     * concerning a given PetrographicDescription instance.
     * @param petrographicDescription The PetrographicDescription owner of the Composition data set.
     * @param l The language to be considere for retrieval of report information.
     * @return Composition instance.
     * @throws java.sql.SQLException
     * @throws javax.naming.NamingException
     * @see  PetrographicDescription
     * @see Composition
     */
    public Composition getComposition(PetrographicDescription petrographicDescription, Locale l) throws java.sql.SQLException, javax.naming.NamingException;

    /**
     * Saves the current set of data referred to the Composition instance
     * perssistently on database.
     * @param composition The Composition whose data that must be saved into database.
     * @throws java.sql.SQLException
     * @throws javax.naming.NamingException
     * @see Composition
     */
    public void saveComposition(Composition composition) throws java.sql.SQLException, javax.naming.NamingException;

    /**
     * Answers true or false for the given ID. Unlike the getters, it takes a bare IDObject rather
     * than a PetrographicDescription, so callers can check for a stored composition without
     * loading a description. It throws the same SQL and naming exceptions as the other methods.
     */
    public boolean existsComposition(IDObject id) throws java.sql.SQLException, javax.naming.NamingException;

}
