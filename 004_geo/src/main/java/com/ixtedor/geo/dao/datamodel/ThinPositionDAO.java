/*
 * Declares loading and saving the position of a thin section, with an optional Locale for
 * localized values.
 */
package com.ixtedor.geo.dao.datamodel;

import com.ixtedor.geo.model.datamodel.Thin;
import com.ixtedor.geo.model.datamodel.ThinPosition;

import java.sql.SQLException;
import java.util.Locale;

import javax.naming.NamingException;

/**
 * Abstraction of loading the thin section position on a relational database.
 */

public interface ThinPositionDAO {
    public ThinPosition loadThinPosition( Thin thin ) throws SQLException, NamingException;

    /**
     * The parameter is named location but is a Locale.
     */
    public ThinPosition loadThinPosition( Thin thin, Locale location ) throws SQLException, NamingException;

    /**
     * Saving takes only the ThinPosition, so the thin it belongs to has to be reachable from that
     * object.
     */
    public void saveThinPosition( ThinPosition thinPosition ) throws SQLException, NamingException;
}
