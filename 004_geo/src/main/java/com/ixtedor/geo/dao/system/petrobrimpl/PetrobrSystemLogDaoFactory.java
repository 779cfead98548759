/*
 * Non-instantiable factory that returns a new log DAO or system DAO on each call. Each DAO is
 * bound to the given session id and built with a null alternative connection.
 */
package com.ixtedor.geo.dao.system.petrobrimpl;

import com.ixtedor.geo.dao.system.petrobrimpl.impl.PetrobrLogDao;
import com.ixtedor.geo.dao.system.petrobrimpl.impl.PetrobrSystemDao;

import java.util.UUID;

public class PetrobrSystemLogDaoFactory {

	// Prevent class instantiation
	private PetrobrSystemLogDaoFactory() {
	}

	public static IPetrobrLogDao getLogDAO(UUID sessionID) {
		return new PetrobrLogDao(sessionID);
	}

	public static IPetrobrSystemDao getSystemDAO(UUID sessionID) {
		return new PetrobrSystemDao(sessionID);
	}
}
