/*
 * Binds the default petrogenesis metamodel DAO to the Petrobr petrogenesis interface and adds
 * nothing further. Both constructors funnel into the superclass constructor, which is the only
 * source of the declared exceptions.
 */
package com.ixtedor.geo.dao.metamodel.petrobr.impl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.geo.dao.metamodel.defaultimpl.DefaultMetaPetrogenesisDAO;
import com.ixtedor.geo.dao.metamodel.petrobr.IPetrobrMetaPetrogenesisDao;

import java.sql.SQLException;
import java.util.UUID;

import javax.naming.NamingException;

public class PetrobrMetaPetrogenesisDao extends DefaultMetaPetrogenesisDAO
		implements IPetrobrMetaPetrogenesisDao {

	public PetrobrMetaPetrogenesisDao(UUID sessionID) throws SQLException,
			NamingException {
		// Chains with a null alternative connection and the given session ID.
		this(null, sessionID);
	}

	public PetrobrMetaPetrogenesisDao(DBAlternativeConnection dbAltConn,
			UUID sessionID) throws SQLException, NamingException {
		super(dbAltConn, sessionID);
	}
}
