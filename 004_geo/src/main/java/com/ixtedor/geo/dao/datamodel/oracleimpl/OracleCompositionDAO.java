/*
 * Oracle variant of the composition DAO that inherits everything except getNextID. That method
 * borrows a data connection for the session and reads the highest existing ID under one
 * description plus one. It closes the result set, statement and connection in its finally block.
 */
package com.ixtedor.geo.dao.datamodel.oracleimpl;

import com.ixtedor.common.db.ConnectionHelper;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.geo.dao.datamodel.defaultimpl.DefaultCompositionDAO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.UUID;

import javax.naming.NamingException;


public class OracleCompositionDAO extends DefaultCompositionDAO {

	public OracleCompositionDAO(UUID sessionID) throws SQLException, NamingException,
			SessionException {
		this(null, sessionID);
	}


	public OracleCompositionDAO(DBAlternativeConnection dbAltConn, UUID sessionID)
			throws SQLException, NamingException, SessionException {
		super(dbAltConn, sessionID);
	}


	protected Integer getNextID(final double idDescr, final String table,
			final String idField) throws SQLException, NamingException {
		Connection connData = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		Integer id = null;

		try {
			connData = ConnectionHelper.requestDataConnection(dbAltConn,
					sessionID);

			// The table and column names are concatenated into the SQL text; only the ID_DESCR
			// value is bound as a parameter.
			final String strQuery = "SELECT MAX(" + idField + ") + 1 FROM "
					+ table + " WHERE ID_DESCR = ?";
			pstmt = connData.prepareStatement(strQuery);

			pstmt.setDouble(1, idDescr);

			rs = pstmt.executeQuery();

			if (rs.next()) {
				id = rs.getInt(1);
			}

			// MAX over no rows is SQL NULL, which getInt reads as 0, so a description with no rows
			// starts at 1; existing IDs 1 to 4 give 5.
			if (id == null) {
				id = Integer.valueOf(1);
			} else {
				if (id.intValue() == 0) {
					id = Integer.valueOf(1);
				}
			}
		} finally {
			if (rs != null) {
				rs.close();
			}

			if (pstmt != null) {
				pstmt.close();
			}

			ConnectionHelper.requestClose(connData, sessionID);
		}

		return id;
	}
}
