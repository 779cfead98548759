/*
 * Binds the default pore-system metamodel DAO to the Petrobr pore-system interface without adding
 * behaviour. The session-only constructor chains to the two-argument one, which passes both values
 * to the superclass.
 */
package com.ixtedor.geo.dao.metamodel.petrobr.impl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.geo.dao.metamodel.defaultimpl.DefaultMetaPoreSystemDAO;
import com.ixtedor.geo.dao.metamodel.petrobr.IPetrobrMetaPoreSystemDao;

import java.sql.SQLException;
import java.util.UUID;

import javax.naming.NamingException;

public class PetrobrMetaPoreSystemDao extends DefaultMetaPoreSystemDAO implements IPetrobrMetaPoreSystemDao {

	public PetrobrMetaPoreSystemDao(UUID sessionID) throws SQLException,
			NamingException {
		// Chains with a null alternative connection.
		this(null, sessionID);
	}

	public PetrobrMetaPoreSystemDao(DBAlternativeConnection dbAltConn,
			UUID sessionID) throws SQLException, NamingException {
		super(dbAltConn, sessionID);
	}

}
