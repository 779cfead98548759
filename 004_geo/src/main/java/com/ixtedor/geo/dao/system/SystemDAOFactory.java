/*
 * Picks the ItfSystemDAO implementation for a session. Client-specific service or direct variants
 * are tried first, then one implementation per database type code. The code comes from the running
 * data database, or from the alternative connection's key when one is given.
 */
package com.ixtedor.geo.dao.system;

import com.ixtedor.common.config.defaultimpl.SystemConfigImpl;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.db.RunningDBType;
import com.ixtedor.geo.dao.system.h2impl.H2DBSystemDAO;
import com.ixtedor.geo.dao.system.javadbimpl.JavaDBSystemDAO;
import com.ixtedor.geo.dao.system.mysqlimpl.MySQLSystemDAO;
import com.ixtedor.geo.dao.system.oracleimpl.OracleSystemDAO;
import com.ixtedor.geo.dao.system.petrobrimpl.impl.PetrobrSystemDao;
import com.ixtedor.geo.dao.system.petrobrimpl.service.PetrobrSystemServiceDao;

import java.util.UUID;

public class SystemDAOFactory {

	public void finalize() throws Throwable {
	}

	public static ItfSystemDAO getDAOFactory(UUID sessionID) {
		// A null connection means the default data database.
		return getDAOFactory(null, sessionID);
	}

	public static ItfSystemDAO getDAOFactory(DBAlternativeConnection dbAltConn, UUID sessionID) {

		int factory = RunningDBType.getInstance().getDataDBType();

		if (dbAltConn != null) {
			factory = RunningDBType.getInstance().getDatabaseType(dbAltConn.getDBKey());
		}

		// The configuration checks come before the type code, so for these clients the code is
		// ignored. The service check wins when both checks hold.
		if (SystemConfigImpl.getInstance(sessionID).isPetrobrUsingServicesAtClientSide(dbAltConn, sessionID)) {

			return new PetrobrSystemServiceDao(dbAltConn, sessionID);
		}
		else if (SystemConfigImpl.getInstance(sessionID).isPetrobrVersion(dbAltConn, sessionID)) {

			return new PetrobrSystemDao(dbAltConn, sessionID);
		}
		else if (factory == 5) {

			return new MySQLSystemDAO(dbAltConn, sessionID);
		}
		else if (factory == 1) {

			return new OracleSystemDAO(dbAltConn, sessionID);
		}
		else if (factory == 0 || factory == 2) {

			return new JavaDBSystemDAO(dbAltConn, sessionID);
		}
		else if (factory == 3 || factory == 4) {

			return new H2DBSystemDAO(dbAltConn, sessionID);
		}
		else {

			// Unknown type codes yield null, so callers must check the result before use.
			return null;
		}
	}
}
