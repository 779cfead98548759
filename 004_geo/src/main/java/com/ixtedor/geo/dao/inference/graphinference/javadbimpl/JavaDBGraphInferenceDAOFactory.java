/*
 * Hands out this package's graph inference DAOs, one kind per getter. Each getter builds a fresh
 * DAO on every call and passes it the connection fixed at construction together with the caller's
 * session ID, so every DAO from one factory shares that connection. Any SQLException thrown while
 * a DAO is being built reaches the caller.
 */
package com.ixtedor.geo.dao.inference.graphinference.javadbimpl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.geo.dao.inference.graphinference.ClassificationDAO;
import com.ixtedor.geo.dao.inference.graphinference.EnvironmentInterpretationDAO;
import com.ixtedor.geo.dao.inference.graphinference.GraphInferenceDAOFactory;

import java.sql.SQLException;
import java.util.UUID;

public class JavaDBGraphInferenceDAOFactory extends GraphInferenceDAOFactory {

	/**
	 * Set once by a constructor and never changed afterwards; it may be null, in which case every
	 * DAO this factory builds receives null.
	 */
	private DBAlternativeConnection dbAltConn = null;
	
	public JavaDBGraphInferenceDAOFactory() {
		// No-argument form for callers that have no alternative connection; it delegates with
		// null.
		this(null);
	}
	
	public JavaDBGraphInferenceDAOFactory(DBAlternativeConnection dbAltConn) {
		this.dbAltConn = dbAltConn;
	}
	
	@Override
	public EnvironmentInterpretationDAO getEnvironmentInterpretationDAO(UUID sessionID)
			throws SQLException {
		return new JavaDBEnvironmentInterpretationDAO(this.dbAltConn, sessionID);
	}

	@Override
	public ClassificationDAO getCarbonateClassificationDAO(UUID sessionID)
			throws SQLException {
		return new JavaDBCarbonateClassificationDAO(this.dbAltConn, sessionID);
	}

	@Override
	public ClassificationDAO getVolcaniclasticClassificationDAO(UUID sessionID)
			throws SQLException {
		return new JavaDBVolcaniclasticClassificationDAO(this.dbAltConn, sessionID);
	}

	@Override
	public ClassificationDAO getMetamorphicClassificationDAO(UUID sessionID)
			throws SQLException {
		return new JavaDBMetamorphicClassificationDAO(this.dbAltConn, sessionID);
	}
}
