/*
 * Oracle-specific laboratorial-analysis DAO that keeps the default behavior but sources new
 * request IDs from an Oracle sequence through the shared OracleDBHelper.
 */
package com.ixtedor.geo.dao.datamodel.oracleimpl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.db.OracleDBHelper;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.geo.dao.datamodel.defaultimpl.DefaultLaboratorialAnalysisDAO;

import java.sql.SQLException;
import java.util.UUID;

import javax.naming.NamingException;


public class OracleLaboratorialAnalysisDAO extends
		DefaultLaboratorialAnalysisDAO {

	public OracleLaboratorialAnalysisDAO(UUID sessionID) throws SQLException,
			SessionException {
		this(null, sessionID);
	}


	public OracleLaboratorialAnalysisDAO(DBAlternativeConnection dbAltConn,
			UUID sessionID) throws SQLException, SessionException {
		super(dbAltConn, sessionID);
	}


	/**
	 * Hands the sequence name, the request table and its ID column, with this DAO's connection and
	 * session, to OracleDBHelper.getNextID and returns its value unchanged.
	 */
	@Override
	protected Double getNextRequestID() throws SQLException, NamingException {
		return OracleDBHelper.getNextID("SQ_SCAL_CD_SOLICITACAO",
				"LABORAT_ANALYSIS_REQUEST", "ID_REQUEST", dbAltConn, sessionID);
	}
}
