/*
 * Picks the database-specific factory for graph-inference DAOs, and each factory exposes one DAO
 * per inference kind: environment interpretation plus carbonate, volcaniclastic and metamorphic
 * classification. getDAOFactory starts from the running data database type. A configuration flag
 * or an alternative connection can then override that type, and the chosen factory receives the
 * alternative connection.
 */
package com.ixtedor.geo.dao.inference.graphinference;

import com.ixtedor.common.config.defaultimpl.SystemConfigImpl;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.db.DBType;
import com.ixtedor.common.db.RunningDBType;
import com.ixtedor.geo.dao.inference.graphinference.javadbimpl.JavaDBGraphInferenceDAOFactory;
import com.ixtedor.geo.dao.inference.graphinference.mysqlimpl.MySQLGraphInferenceDAOFactory;
import com.ixtedor.geo.dao.inference.graphinference.oracleimpl.OracleGraphInferenceDAOFactory;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.UUID;

public abstract class GraphInferenceDAOFactory implements Serializable {
	public static GraphInferenceDAOFactory getDAOFactory(UUID sessionID) {
		// With no alternative connection, the default data database type is used unless the
		// configuration flag forces Oracle.
		return getDAOFactory(null, sessionID);
	}

	public static GraphInferenceDAOFactory getDAOFactory(
			DBAlternativeConnection dbAltConnect, UUID sessionID) {
		int factory = RunningDBType.getInstance().getDataDBType();
		boolean isPetrobrasVersion = SystemConfigImpl.getInstance(sessionID)
				.isPetrobrVersion(dbAltConnect, sessionID);

		// Database type codes: 1 = Oracle, 5 = MySQL, 0/2/3/4 = embedded databases
		if (isPetrobrasVersion) {
			factory = DBType.ORACLE9I;
		} else if (dbAltConnect != null) {
			factory = RunningDBType.getInstance().getDatabaseType(
					dbAltConnect.getDBKey());
		}

		if (factory == DBType.MYSQL5) {
			return new MySQLGraphInferenceDAOFactory(dbAltConnect);
		} else if (factory == DBType.ORACLE9I) {
			return new OracleGraphInferenceDAOFactory(dbAltConnect);
		} else if (factory == DBType.JAVADB10_EMBEDDED
				|| factory == DBType.JAVADB10_SERVER
				|| factory == DBType.H2_EMBEDDED
				|| factory == DBType.H2_SERVER) {

			return new JavaDBGraphInferenceDAOFactory(dbAltConnect);
		}
		// A type that matches none of the branches yields null, so callers must check the result
		// before asking it for a DAO.
		return null;
	}

	public abstract EnvironmentInterpretationDAO getEnvironmentInterpretationDAO(
			UUID sessionID) throws java.sql.SQLException;

	public abstract ClassificationDAO getCarbonateClassificationDAO(
			UUID sessionID) throws java.sql.SQLException;

	public abstract ClassificationDAO getVolcaniclasticClassificationDAO(
			UUID sessionID) throws java.sql.SQLException;

	public abstract ClassificationDAO getMetamorphicClassificationDAO(
			UUID sessionID) throws java.sql.SQLException;

}
