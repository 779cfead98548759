/*
 * Shared JDBC logic for ItfSystemDAO that reads and writes per-system key/value rows in
 * PLEN_CONFIG, each found by SYSTEM_ID and NM_KEY. Each method opens its own data connection
 * through ConnectionHelper. It closes the result set, statement and connection in finally, and
 * lets SQL and naming errors reach the caller. Subclasses supply the timestamp function and the
 * system date.
 */
package com.ixtedor.geo.dao.system.defaultimpl;

import com.ixtedor.common.db.ConnectionHelper;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.geo.dao.system.ItfSystemDAO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.UUID;

import javax.naming.NamingException;

public abstract class DefaultSystemDAOImpl implements ItfSystemDAO {

	/**
	 * NM_KEY values looked up in PLEN_CONFIG.
	 */
	protected static final String FIELD_DATABASE_VERSION = "db.data.version";

	protected static final String FIELD_DATABASE_UPDATE = "db.data.update";

	protected static final String FIELD_WORKSTATION_VALIDATED = "workstation.version.validated";

	protected final UUID sessionID;

	protected final DBAlternativeConnection dbAltConn;

	public DefaultSystemDAOImpl(UUID sessionID) {
		this(null, sessionID);
	}

	public DefaultSystemDAOImpl(DBAlternativeConnection dbAltConn, UUID sessionID) {
		super();

		this.dbAltConn = dbAltConn;
		this.sessionID = sessionID;
	}

	@Override
	public Integer getDatabaseVersion(Integer systemID) throws SQLException, NamingException {

		Connection connData = null;

		PreparedStatement pstmt = null;
		ResultSet rs = null;

		// Stays 0 when no row exists or its VALUE is NULL.
		Integer result = Integer.valueOf(0);

		try {

			connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);

			final String strQuery = "SELECT VALUE FROM PLEN_CONFIG"
				+ " WHERE SYSTEM_ID = ? AND NM_KEY = ?";

			pstmt = connData.prepareStatement(strQuery);

			// setInt unboxes systemID, so a null ID throws NullPointerException before the query
			// runs.
			pstmt.setInt(1, systemID);
			pstmt.setString(2, FIELD_DATABASE_VERSION);

			rs = pstmt.executeQuery();

			String strVersion = null;

			// Only the first matching row is read; any further rows with the same key are ignored.
			if (rs.next()) {

				strVersion = rs.getString("VALUE");
			}

			if (strVersion != null) {

				// A non-numeric VALUE throws NumberFormatException; for example, "12" gives 12.
				result = Integer.valueOf(strVersion);
			}
		}
		finally {

			if (rs != null) {
				rs.close();
			}

			if (pstmt != null) {
				pstmt.close();
			}

			ConnectionHelper.requestClose(connData, sessionID);
		}

		return result;
	}

	@Override
	public String getDatabaseUpdate(Integer systemID) throws SQLException, NamingException {

		Connection connData = null;

		PreparedStatement pstmt = null;
		ResultSet rs = null;

		String result = null;

		try {

			connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);

			final String strQuery = "SELECT VALUE FROM PLEN_CONFIG"
				+ " WHERE SYSTEM_ID = ? AND NM_KEY = ?";

			pstmt = connData.prepareStatement(strQuery);

			pstmt.setInt(1, systemID);
			pstmt.setString(2, FIELD_DATABASE_UPDATE);

			rs = pstmt.executeQuery();

			// Null when no row exists; the raw text is returned unparsed.
			if (rs.next()) {

				result = rs.getString("VALUE");
			}
		}
		finally {

			if (rs != null) {
				rs.close();
			}

			if (pstmt != null) {
				pstmt.close();
			}

			ConnectionHelper.requestClose(connData, sessionID);
		}

		return result;
	}

	@Override
	public boolean isWorkstationVersionValidatedOnServer(Integer systemID) throws SQLException, NamingException {

		Connection connData = null;

		PreparedStatement pstmt = null;
		ResultSet rs = null;

		// A missing row means not validated.
		boolean result = false;

		try {

			connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);

			final String strQuery = "SELECT VALUE FROM PLEN_CONFIG"
				+ " WHERE SYSTEM_ID = ? AND NM_KEY = ?";

			pstmt = connData.prepareStatement(strQuery);

			pstmt.setInt(1, systemID);
			pstmt.setString(2, FIELD_WORKSTATION_VALIDATED);

			rs = pstmt.executeQuery();

			if (rs.next()) {

				// JDBC maps the text "1", which setWorkstationVersionValidatedOnServer writes, to
				// true.
				result = rs.getBoolean("VALUE");
			}
		}
		finally {

			if (rs != null) {
				rs.close();
			}

			if (pstmt != null) {
				pstmt.close();
			}

			ConnectionHelper.requestClose(connData, sessionID);
		}

		return result;
	}

	@Override
	public void setWorkstationVersionValidatedOnServer(Integer systemID) throws SQLException, NamingException {

		Connection connData = null;

		PreparedStatement pstmt = null;

		try {

			connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);

			// Plain insert with no existence check. After a first call, another call adds a second
			// row unless a table constraint rejects it, and isWorkstationVersionValidatedOnServer
			// reads only the first row.
			final String strQuery = "INSERT INTO PLEN_CONFIG"
				+ " (SYSTEM_ID, NM_KEY, VALUE) VALUES (?, ?, ?)";

			pstmt = connData.prepareStatement(strQuery);

			pstmt.setInt(1, systemID);
			pstmt.setString(2, FIELD_WORKSTATION_VALIDATED);
			// Stored as the text "1"; no method here writes a false value.
			pstmt.setString(3, "1");

			pstmt.executeUpdate();
		}
		finally {

			if (pstmt != null) {
				pstmt.close();
			}

			ConnectionHelper.requestClose(connData, sessionID);
		}
	}
}
