/*
 * Hands out graph inference DAOs, choosing on each call between this package's database-backed
 * classes and the matching ServiceDao classes. Each getter asks the SystemConfigImpl instance for
 * the given session whether client-side services are in use: true yields the service DAO, false
 * the local one. Both branches receive the same stored connection and the caller's session ID, and
 * a new instance is built every time, so callers never share a DAO.
 */
package com.ixtedor.geo.dao.inference.graphinference.oracleimpl;

import com.ixtedor.common.config.defaultimpl.SystemConfigImpl;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.geo.dao.inference.graphinference.ClassificationDAO;
import com.ixtedor.geo.dao.inference.graphinference.EnvironmentInterpretationDAO;
import com.ixtedor.geo.dao.inference.graphinference.GraphInferenceDAOFactory;
import com.ixtedor.geo.dao.inference.graphinference.petrobr.service.PetrobrCarbonateClassificationServiceDao;
import com.ixtedor.geo.dao.inference.graphinference.petrobr.service.PetrobrEnvironmentInterpretationServiceDao;
import com.ixtedor.geo.dao.inference.graphinference.petrobr.service.PetrobrMetamorphicClassificationServiceDao;
import com.ixtedor.geo.dao.inference.graphinference.petrobr.service.PetrobrVolcaniclasticClassificationServiceDao;

import java.sql.SQLException;
import java.util.UUID;

public class OracleGraphInferenceDAOFactory extends GraphInferenceDAOFactory {
	
	/**
	 * Fixed at construction and shared by every DAO this factory creates; it is also passed to the
	 * configuration check, and a null value goes on to both unchanged.
	 */
	private DBAlternativeConnection dbAltConn = null;
	
	public OracleGraphInferenceDAOFactory() {
		// No-argument form for callers that have no alternative connection; it delegates with
		// null.
		this(null);
	}
	
	public OracleGraphInferenceDAOFactory(DBAlternativeConnection dbAltConn) {
		this.dbAltConn = dbAltConn;
	}
	
	@Override
	public EnvironmentInterpretationDAO getEnvironmentInterpretationDAO(UUID sessionID) throws SQLException {
		// The factory keeps no copy of the flag; it asks the configuration on every call, using
		// the stored connection and this session ID.
		if (SystemConfigImpl.getInstance(sessionID).isPetrobrUsingServicesAtClientSide(dbAltConn, sessionID)) {
			return new PetrobrEnvironmentInterpretationServiceDao(dbAltConn, sessionID);
		} else {
			return new OracleEnvironmentInterpretationDAO(dbAltConn, sessionID);
		}
	}
	
	@Override
	public ClassificationDAO getCarbonateClassificationDAO(UUID sessionID) throws SQLException {
		// Same check as in the environment getter; either branch returns a ClassificationDAO built
		// with identical arguments.
		if (SystemConfigImpl.getInstance(sessionID).isPetrobrUsingServicesAtClientSide(dbAltConn, sessionID)) {
			return new PetrobrCarbonateClassificationServiceDao(dbAltConn, sessionID);
		} else {
			return new OracleCarbonateClassificationDAO(dbAltConn, sessionID);
		}
	}
	
	@Override
	public ClassificationDAO getVolcaniclasticClassificationDAO(UUID sessionID) throws SQLException {
		// Same check as in the environment getter; either branch returns a ClassificationDAO built
		// with identical arguments.
		if (SystemConfigImpl.getInstance(sessionID).isPetrobrUsingServicesAtClientSide(dbAltConn, sessionID)) {
			return new PetrobrVolcaniclasticClassificationServiceDao(dbAltConn, sessionID);
		} else {
			return new OracleVolcaniclasticClassificationDAO(dbAltConn, sessionID);
		}
	}
	
	@Override
	public ClassificationDAO getMetamorphicClassificationDAO(UUID sessionID) throws SQLException {
		// Same check as in the environment getter; either branch returns a ClassificationDAO built
		// with identical arguments.
		if (SystemConfigImpl.getInstance(sessionID).isPetrobrUsingServicesAtClientSide(dbAltConn, sessionID)) {
			return new PetrobrMetamorphicClassificationServiceDao(dbAltConn, sessionID);
		} else {
			return new OracleMetamorphicClassificationDAO(dbAltConn, sessionID);
		}
	}
}
