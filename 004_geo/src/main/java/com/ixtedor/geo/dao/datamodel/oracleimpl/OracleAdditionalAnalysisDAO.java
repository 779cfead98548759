/*
 * Oracle-specific additional-analysis DAO that adds no behavior; both constructors pass the
 * optional alternative connection and the session ID straight to the default implementation.
 */
package com.ixtedor.geo.dao.datamodel.oracleimpl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.geo.dao.datamodel.defaultimpl.DefaultAdditionalAnalysisDAO;

import java.sql.SQLException;
import java.util.UUID;


public class OracleAdditionalAnalysisDAO extends
		DefaultAdditionalAnalysisDAO {


	public OracleAdditionalAnalysisDAO(UUID sessionID) throws SQLException {
		// Callers without an alternative connection get null.
		this(null, sessionID);
	}


	public OracleAdditionalAnalysisDAO(DBAlternativeConnection dbAltConn, UUID sessionID)
			throws SQLException {
		super(dbAltConn, sessionID);

	}
}
