/*
 * Binds the default uses metamodel DAO to the Petrobr uses interface without extra behaviour. The
 * session-only constructor chains to the two-argument one, which forwards both values to the
 * superclass.
 */
package com.ixtedor.geo.dao.metamodel.petrobr.impl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.geo.dao.metamodel.defaultimpl.DefaultMetaUsesDAO;
import com.ixtedor.geo.dao.metamodel.petrobr.IPetrobrMetaUsesDao;

import java.sql.SQLException;
import java.util.UUID;

import javax.naming.NamingException;

public class PetrobrMetaUsesDao extends DefaultMetaUsesDAO implements
		IPetrobrMetaUsesDao {
	public PetrobrMetaUsesDao(UUID sessionId) throws SQLException,
			NamingException {
		// Chains with a null alternative connection and the given session ID.
		this(null, sessionId);
	}

	public PetrobrMetaUsesDao(DBAlternativeConnection dbAltConn, UUID sessionId)
			throws SQLException, NamingException {
		super(dbAltConn, sessionId);
	}

}
