/*
 * Declares reading and setting a single installation-valid flag; both calls can fail on database
 * or naming lookups.
 */
package com.ixtedor.geo.dao.security.petrobr;

import java.sql.SQLException;

import javax.naming.NamingException;

public interface IPetrobrSystemValidationDao {

    public boolean setInstallationValid(boolean valid) throws SQLException, NamingException;

    public boolean isInstallationValid() throws SQLException, NamingException;
}
