/*
 * Java DB variant of the laboratorial analysis DAO. It inherits all data access from
 * DefaultLaboratorialAnalysisDAO and changes only how the next request ID is produced.
 */
package com.ixtedor.geo.dao.datamodel.javadbimpl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.db.JavaDBHelper;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.geo.dao.datamodel.defaultimpl.DefaultLaboratorialAnalysisDAO;

import java.sql.SQLException;
import java.util.UUID;

public class JavaDBLaboratorialAnalysisDAO extends DefaultLaboratorialAnalysisDAO {

	public JavaDBLaboratorialAnalysisDAO(UUID sessionID)
		throws SQLException, SessionException
	{
		// Passes a null alternative connection, which leaves the choice of connection to the
		// superclass.
		this(null, sessionID);
	}

	public JavaDBLaboratorialAnalysisDAO(DBAlternativeConnection dbAltConn, UUID sessionID)
		throws SQLException, SessionException
	{
		super(dbAltConn, sessionID);
	}

	@Override
	protected Double getNextRequestID()
		throws SQLException
	{
		// Asks JavaDBHelper for the next value of identity column ID_REQUEST in
		// LABORAT_ANALYSIS_REQUEST, using the inherited dbAltConn.
		return JavaDBHelper.getNextIdentityValue("LABORAT_ANALYSIS_REQUEST", "ID_REQUEST", this.dbAltConn);
	}

}
