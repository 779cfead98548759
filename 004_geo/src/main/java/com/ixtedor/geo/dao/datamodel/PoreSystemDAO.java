/*
 * Declares loading and saving the pore system classification of a PetrographicDescription, with an
 * optional Locale for localized values.
 */
package com.ixtedor.geo.dao.datamodel;

import com.ixtedor.geo.model.datamodel.PetrographicDescription;
import com.ixtedor.geo.model.datamodel.PoreSystem;

import java.sql.SQLException;
import java.util.Locale;

import javax.naming.NamingException;

/**
 * Abstraction for loading pore system classification on relational databases.
 */

public interface PoreSystemDAO {
    /**
     * The overload without a Locale and the one with it return the same PoreSystem type, so a
     * caller can switch between them without changing how it uses the result.
     */
    public PoreSystem getPoreSystem( PetrographicDescription petrographicDescription )
            throws SQLException, NamingException;

    public PoreSystem getPoreSystem( PetrographicDescription petrographicDescription, Locale locale )
            throws SQLException, NamingException;

    public void savePoreSystem( PoreSystem poreSystem ) throws SQLException, NamingException;
}
