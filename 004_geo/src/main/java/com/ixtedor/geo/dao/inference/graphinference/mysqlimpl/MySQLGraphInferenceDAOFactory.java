/*
 * Hands out this package's graph inference DAOs, one kind per getter. Each getter creates a new
 * DAO on every call, giving it the connection stored at construction and the caller's session ID,
 * so every DAO produced by one factory shares the same connection. An SQLException raised while a
 * DAO is being built reaches the caller.
 */
package com.ixtedor.geo.dao.inference.graphinference.mysqlimpl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.geo.dao.inference.graphinference.ClassificationDAO;
import com.ixtedor.geo.dao.inference.graphinference.EnvironmentInterpretationDAO;
import com.ixtedor.geo.dao.inference.graphinference.GraphInferenceDAOFactory;

import java.sql.SQLException;
import java.util.UUID;

public class MySQLGraphInferenceDAOFactory extends GraphInferenceDAOFactory {

	/**
	 * Assigned once by a constructor and never reassigned; when null, every DAO this factory
	 * creates is given null.
	 */
	private DBAlternativeConnection dbAltConn = null;

	public MySQLGraphInferenceDAOFactory() {
		// No-argument form for callers that have no alternative connection; it delegates with
		// null.
		this(null);
	}

	public MySQLGraphInferenceDAOFactory(DBAlternativeConnection dbAltConn) {
		this.dbAltConn = dbAltConn;
	}

	@Override
	public EnvironmentInterpretationDAO getEnvironmentInterpretationDAO(
			UUID sessionID) throws SQLException {
		return new MySQLEnvironmentInterpretationDAO(this.dbAltConn, sessionID);
	}

	@Override
	public ClassificationDAO getCarbonateClassificationDAO(UUID sessionID)
			throws SQLException {
		return new MySQLCarbonateClassificationDAO(this.dbAltConn, sessionID);
	}

	@Override
	public ClassificationDAO getVolcaniclasticClassificationDAO(
			UUID sessionID) throws SQLException {
		return new MySQLVolcaniclasticClassificationDAO(this.dbAltConn,
				sessionID);
	}

	@Override
	public ClassificationDAO getMetamorphicClassificationDAO(UUID sessionID)
			throws SQLException {
		return new MySQLMetamorphicClassificationDAO(this.dbAltConn, sessionID);
	}
}
