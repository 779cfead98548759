package com.ixtedor.geo.dao.security;

import java.sql.SQLException;

import javax.naming.NamingException;

/**
 * The <util>ItfSystemValidationDAO</util> interface implement common methods to
 * get validation from system.
 *
 */
public interface ItfSystemValidationDAO {

    /**
     * Set whether the installation is valid.
     *
     * @param isValid
     *
     * @return true or false, if successful.
     *
     * @throws SQLException
     * @throws NamingException
     */
    public boolean setInstallationValid(boolean isValid) throws SQLException,
            NamingException;

    /**
     * Verify if the installation is valid or not.
     *
     * @return true, if valid
     *
     * @throws SQLException
     * @throws NamingException
     */
    public boolean isInstallationValid() throws SQLException, NamingException;
}
