/*
 * Binds the default microscopic metamodel DAO to the Petrobr microscopic interface without
 * changing its behaviour. The single-argument constructor chains to the two-argument one, which
 * hands both values to the superclass.
 */
package com.ixtedor.geo.dao.metamodel.petrobr.impl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.geo.dao.metamodel.defaultimpl.DefaultMetaMicroscopicDAO;
import com.ixtedor.geo.dao.metamodel.petrobr.IPetrobrMetaMicroscopicDao;

import java.sql.SQLException;
import java.util.UUID;

import javax.naming.NamingException;

public class PetrobrMetaMicroscopicDao extends DefaultMetaMicroscopicDAO
		implements IPetrobrMetaMicroscopicDao {

	public PetrobrMetaMicroscopicDao(UUID sessionID) throws SQLException,
			NamingException {
		// Supplies null as the alternative connection and keeps the caller's session ID.
		this(null, sessionID);
	}

	public PetrobrMetaMicroscopicDao(DBAlternativeConnection dbAltConn,
			UUID sessionID) throws SQLException, NamingException {
		super(dbAltConn, sessionID);
	}

}
