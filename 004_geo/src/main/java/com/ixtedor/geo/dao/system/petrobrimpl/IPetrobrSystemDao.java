/*
 * System queries: the SQL text of a timestamp function, the database date, and, per workstation
 * id, the database version, an update string and a server-side validated flag with its setter.
 */
package com.ixtedor.geo.dao.system.petrobrimpl;

import java.sql.SQLException;
import java.util.Date;

import javax.naming.NamingException;

public interface IPetrobrSystemDao {

	public String getTimeStampFunction();

	public Date getSystemDate() throws SQLException, NamingException;

	public Integer getDatabaseVersion(Integer workstation)
			throws SQLException, NamingException;

	public String getDatabaseUpdate(Integer workstation) throws SQLException,
			NamingException;

	public boolean isWorkstationVersionValidatedOnServer(Integer workstation)
			throws SQLException, NamingException;

	public void setWorkstationVersionValidatedOnServer(Integer workstation)
			throws SQLException, NamingException;

}
