/*
 * JavaDB variant of the igneous/metamorphic composition template DAO that keeps the Default
 * parent's behaviour and overrides only next-ID generation. getNextID takes a data connection for
 * the session and asks for the largest existing ID in one group plus one. It closes the result
 * set, statement and connection in finally whatever the outcome.
 */
package com.ixtedor.geo.dao.datamodel.javadbimpl.igneousmetamorphic;

import com.ixtedor.common.db.ConnectionHelper;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.geo.dao.datamodel.defaultimpl.igneousmetamorphic.DefaultCompositionTemplateIgneMetaDAO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.UUID;

import javax.naming.NamingException;

@SuppressWarnings("serial")
public class JavaDBCompositionTemplateIgneMetaDAO extends DefaultCompositionTemplateIgneMetaDAO {
	public JavaDBCompositionTemplateIgneMetaDAO(UUID sessionID) throws SQLException, NamingException, SessionException {
		this(null, sessionID);
	}
	public JavaDBCompositionTemplateIgneMetaDAO(DBAlternativeConnection dbAltConn, UUID sessionID) throws SQLException, NamingException, SessionException {
		super(dbAltConn, sessionID);
	}
	@Override
	protected Integer getNextID(double idTemplate, String table, String idField) throws SQLException, NamingException {
		Connection connData = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String strQuery = null;
		Integer id = null;

		try {
			connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);

			// Identifiers cannot be bound as JDBC parameters, so table and idField are spliced
			// into the text. The idTemplate argument is bound against the ID_DESCR column, so a
			// group whose top ID is 7 yields 8.
			strQuery = "SELECT MAX(" + idField + ") + 1 FROM " + table + " WHERE ID_DESCR = ?";
			pstmt = connData.prepareStatement(strQuery);
			pstmt.setDouble(1, idTemplate);

			rs = pstmt.executeQuery();
			if (rs.next()) {
				id = rs.getInt(1);
			}

			// With no matching rows the aggregate returns NULL, read by getInt as 0, so both an
			// absent row and an empty group start at 1.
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
