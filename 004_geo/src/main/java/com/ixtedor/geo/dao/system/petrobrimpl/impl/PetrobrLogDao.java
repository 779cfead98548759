/*
 * Log DAO with no behaviour of its own: every IPetrobrLogDao operation comes from
 * DefaultLogDAOImpl, and the one-argument constructor passes a null connection.
 */
package com.ixtedor.geo.dao.system.petrobrimpl.impl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.geo.dao.system.defaultimpl.DefaultLogDAOImpl;
import com.ixtedor.geo.dao.system.petrobrimpl.IPetrobrLogDao;

import java.util.UUID;

public class PetrobrLogDao extends DefaultLogDAOImpl implements IPetrobrLogDao {

	public PetrobrLogDao(UUID sessionID) {
		this(null, sessionID);
	}

	public PetrobrLogDao(DBAlternativeConnection dbAltConn, UUID sessionID) {
		super(dbAltConn, sessionID);
	}
}
