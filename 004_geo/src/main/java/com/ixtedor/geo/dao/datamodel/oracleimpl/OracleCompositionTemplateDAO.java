/*
 * Oracle variant of the composition-template DAO whose only addition is a public getNextID. It
 * borrows a data connection for the session and computes the highest existing ID within one
 * template plus one. It closes the result set, statement and connection in its finally block
 * whether or not the query succeeds.
 */
package com.ixtedor.geo.dao.datamodel.oracleimpl;

import com.ixtedor.common.db.ConnectionHelper;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.geo.dao.datamodel.defaultimpl.DefaultCompositionTemplateDAO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.UUID;

import javax.naming.NamingException;


public class OracleCompositionTemplateDAO extends
		DefaultCompositionTemplateDAO {

	public OracleCompositionTemplateDAO(UUID sessionID) throws SQLException,
			NamingException, SessionException {
		this(null, sessionID);
	}


	public OracleCompositionTemplateDAO(DBAlternativeConnection dbAltConn,
			UUID sessionID) throws SQLException, NamingException,
			SessionException {
		super(dbAltConn, sessionID);
	}


	public Integer getNextID(final double idDescr, final String tb,
			final String idField) throws SQLException, NamingException {
		Connection connData = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		Integer id = null;

		try {
			connData = ConnectionHelper.requestDataConnection(dbAltConn,
					sessionID);

			// Despite its name, idDescr is matched against ID_TEMPLATE; tb and idField go into the
			// SQL text unbound.
			final String strQuery = "SELECT MAX(" + idField + ") + 1 FROM "
					+ tb + " WHERE ID_TEMPLATE = ?";
			pstmt = connData.prepareStatement(strQuery);

			pstmt.setDouble(1, idDescr);

			rs = pstmt.executeQuery();

			if (rs.next()) {
				id = rs.getInt(1);
			}

			// An empty template yields NULL from MAX, which getInt reads as 0, so numbering starts
			// at 1; IDs 1 and 2 give 3.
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
