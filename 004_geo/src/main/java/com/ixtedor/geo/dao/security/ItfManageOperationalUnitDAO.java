package com.ixtedor.geo.dao.security;

import com.ixtedor.common.beans.IDObject;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.List;

import javax.naming.NamingException;

/**
 * The <util>ItfManageOperationalUnitDAO</util> interface implement common
 * methods to manage Operational Units.
 *
 */
public interface ItfManageOperationalUnitDAO<T> extends Serializable {

    /**
     * Get all Operational Units
     *
     *
     * @return List of all Operational Units
     *
     * @throws SQLException
     */
    public List<IDObject> getOperationalUnits() throws SQLException, NamingException;

    /**
     * Get the Operational Units of a user
     *
     * @param user
     *
     * @return List of the user's Operational Units
     *
     * @throws SQLException
     */
    public List<IDObject> getOperationalUnits(T user) throws SQLException;

    /**
     * Save the Operational Units of a user
     *
     * @param user
     * @param unitIDobjs
     *
     * @return true, if it is successful
     *
     * @throws SQLException
     */
    public boolean saveOperationalUnits(T user, List<IDObject> unitIDobjs) throws SQLException;

}
