/*
 * Oracle-specific pore system DAO that adds no behavior. Its session-only constructor supplies
 * null for the alternative connection, and both constructors hand their arguments to the default
 * pore system DAO and propagate its exceptions.
 */
package com.ixtedor.geo.dao.datamodel.oracleimpl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.geo.dao.datamodel.defaultimpl.DefaultPoreSystemDAO;

import java.sql.SQLException;
import java.util.UUID;

import javax.naming.NamingException;


public class OraclePoreSystemDAO extends DefaultPoreSystemDAO {

	public OraclePoreSystemDAO(UUID sessionID) throws SQLException,
			NamingException, SessionException {
		this(null, sessionID);
	}


	public OraclePoreSystemDAO(DBAlternativeConnection dbAltConn,
			UUID sessionID) throws SQLException, NamingException,
			SessionException {
		super(dbAltConn, sessionID);
	}
}
