/*
 * Oracle-specific identification DAO that restates the IdentificationDAO interface and inherits
 * all behavior from the default implementation; its constructors only forward the optional
 * alternative connection and the session ID.
 */
package com.ixtedor.geo.dao.datamodel.oracleimpl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.geo.dao.datamodel.IdentificationDAO;
import com.ixtedor.geo.dao.datamodel.defaultimpl.DefaultIdentificationDAO;

import java.sql.SQLException;
import java.util.UUID;

import javax.naming.NamingException;


public class OracleIdentificationDAO extends
		DefaultIdentificationDAO implements IdentificationDAO {

	public OracleIdentificationDAO(UUID sessionID) throws SQLException, NamingException,
			SessionException {
		// Null means no alternative connection was supplied.
		this(null, sessionID);
	}


	public OracleIdentificationDAO(DBAlternativeConnection dbAltConn, UUID sessionID)
			throws SQLException, NamingException, SessionException {
		super(dbAltConn, sessionID);
	}
}
