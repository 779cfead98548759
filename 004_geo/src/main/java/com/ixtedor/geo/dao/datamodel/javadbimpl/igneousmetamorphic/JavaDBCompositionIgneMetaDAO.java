/*
 * JavaDB variant of the igneous/metamorphic composition DAO that reuses the Default parent and
 * replaces only next-ID generation. getNextID opens a data connection for the stored session and
 * reads the highest existing ID within one description. It returns that value plus one, releasing
 * the result set, statement and connection in finally even when the query fails.
 */
package com.ixtedor.geo.dao.datamodel.javadbimpl.igneousmetamorphic;

import com.ixtedor.common.db.ConnectionHelper;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.geo.dao.datamodel.defaultimpl.igneousmetamorphic.DefaultCompositionIgneMetaDAO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.UUID;

import javax.naming.NamingException;

@SuppressWarnings("serial")
public class JavaDBCompositionIgneMetaDAO extends DefaultCompositionIgneMetaDAO {
	public JavaDBCompositionIgneMetaDAO(UUID sessionID) throws SQLException, NamingException, SessionException {
		this(null, sessionID);
	}
	public JavaDBCompositionIgneMetaDAO(DBAlternativeConnection dbAltConn, UUID sessionID) throws SQLException, NamingException, SessionException {
		super(dbAltConn, sessionID);
	}
	@Override
	protected Integer getNextID(double idDescr, String table, String idField) throws SQLException, NamingException {
		Connection connData = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String strQuery = null;
		Integer id = null;

		try {
			connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);

			// Table and column names are concatenated into the SQL because JDBC binds only values;
			// if the highest ID for the description is 4, the query yields 5.
			strQuery = "SELECT MAX(" + idField + ") + 1 FROM " + table + " WHERE ID_DESCR = ?";
			pstmt = connData.prepareStatement(strQuery);
			pstmt.setDouble(1, idDescr);

			rs = pstmt.executeQuery();
			if (rs.next()) {
				id = rs.getInt(1);
			}

			// MAX over no matching rows gives SQL NULL, and NULL + 1 stays NULL, which getInt
			// reports as 0, so the first row of a description gets ID 1.
			if (id == null) {
				id = 1;
			} else if (id == 0) {
				id = 1;
			}
		} finally {
			if (rs != null) { rs.close(); }
			if (pstmt != null) { pstmt.close(); }
			ConnectionHelper.requestClose(connData, sessionID);
		}

		return id;
	}
}
