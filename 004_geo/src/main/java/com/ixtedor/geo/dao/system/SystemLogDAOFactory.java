/*
 * Chooses the ItfSystemLogDAO for a session with the same type selection as SystemDAOFactory, but
 * using DBType constants instead of literal codes.
 */
package com.ixtedor.geo.dao.system;

import com.ixtedor.common.config.SystemConfig;
import com.ixtedor.common.config.defaultimpl.SystemConfigImpl;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.db.DBType;
import com.ixtedor.common.db.RunningDBType;
import com.ixtedor.geo.dao.system.h2impl.H2DBSystemLogDAO;
import com.ixtedor.geo.dao.system.javadbimpl.JavaDBSystemLogDAO;
import com.ixtedor.geo.dao.system.mysqlimpl.MySQLSystemLogDAO;
import com.ixtedor.geo.dao.system.oracleimpl.OracleSystemLogDAO;

import java.util.UUID;

public class SystemLogDAOFactory {

	public static ItfSystemLogDAO getDAO(UUID sessionID) {
		return getDAO(null, sessionID);
	}

	public static ItfSystemLogDAO getDAO(DBAlternativeConnection dbAltConn, UUID sessionID) {

		int factory = RunningDBType.getInstance().getDataDBType();

		if (dbAltConn != null) {
			// The alternative connection's own key overrides the running type.
			factory = RunningDBType.getInstance().getDatabaseType(dbAltConn.getDBKey());
		}

		// A client matching CLIENT_PETROBR that has a data-source server gets an
		// OracleSystemLogDAO built without the alternative connection, whatever the database type.
		if (SystemConfigImpl.getInstance(sessionID).getClient() == SystemConfig.CLIENT_PETROBR
				&& SystemConfigImpl.getInstance(sessionID).hasDataSourceServer()) {

			return new OracleSystemLogDAO();
		}
		else if (factory == DBType.MYSQL5) {

			return new MySQLSystemLogDAO(dbAltConn);
		}
		else if (factory == DBType.ORACLE9I) {

			return new OracleSystemLogDAO(dbAltConn);
		}
		else if (factory == DBType.JAVADB10_EMBEDDED || factory == DBType.JAVADB10_SERVER) {

			return new JavaDBSystemLogDAO(dbAltConn);
		}
		else if (factory == DBType.H2_EMBEDDED || factory == DBType.H2_SERVER) {

			return new H2DBSystemLogDAO(dbAltConn);
		}
		else {

			// Any other type gives null, which callers must handle.
			return null;
		}
	}
}
