/*
 * Reads the database clock and per-system configuration values: the data version, the last update,
 * and whether the workstation version was validated. The configuration values are keyed by a
 * system ID.
 */
package com.ixtedor.geo.dao.system;

import java.sql.SQLException;
import java.util.Date;

import javax.naming.NamingException;

public interface ItfSystemDAO {

	/**
	 * System IDs passed as systemID to the version and validation methods below.
	 */
	public static final Integer SYSTEM_ID_PETROLEDGE = Integer.valueOf(1);

	public static final Integer SYSTEM_ID_HARDLEDGE = Integer.valueOf(2);

	public static final Integer SYSTEM_ID_GRAPHLEDGE_HL = Integer.valueOf(3);

	public static final Integer SYSTEM_ID_ROCKVIEWER = Integer.valueOf(4);

	public String getTimeStampFunction();

	public Date getSystemDate() throws SQLException, NamingException;

	public Integer getDatabaseVersion(Integer systemID) throws SQLException, NamingException;

	public String getDatabaseUpdate(Integer systemID) throws SQLException, NamingException;

	public boolean isWorkstationVersionValidatedOnServer(Integer systemID) throws SQLException, NamingException;

	public void setWorkstationVersionValidatedOnServer(Integer systemID) throws SQLException, NamingException;
}
