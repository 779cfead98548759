/*
 * Declares loading and saving thin data, plus fetching a thin's register number, all from an
 * IDObject.
 */
package com.ixtedor.geo.dao.datamodel;

import com.ixtedor.common.beans.IDObject;
import com.ixtedor.geo.model.datamodel.Thin;

import java.io.Serializable;
import java.sql.SQLException;

import javax.naming.NamingException;

/**
 * Abstraction for returning thin data.
 */

public interface ThinDAO extends Serializable {
    public Thin getThin( IDObject data ) throws SQLException, NamingException;

    /**
     * Throws only SQLException, unlike the two reads, which can also throw NamingException.
     */
    public void saveThin( Thin thin ) throws SQLException;

    public Double getThinRegister( IDObject data ) throws SQLException, NamingException;
}
