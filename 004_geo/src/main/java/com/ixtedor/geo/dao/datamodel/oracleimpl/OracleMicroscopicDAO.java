/*
 * Oracle-specific microscopic DAO that adds nothing to the default implementation. Its
 * session-only constructor delegates with a null alternative connection, so both construction
 * paths reach the same superclass constructor.
 */
package com.ixtedor.geo.dao.datamodel.oracleimpl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.geo.dao.datamodel.defaultimpl.DefaultMicroscopicDAO;

import java.sql.SQLException;
import java.util.UUID;

import javax.naming.NamingException;


public class OracleMicroscopicDAO extends
		DefaultMicroscopicDAO {

	public OracleMicroscopicDAO(UUID sessionID) throws SQLException, NamingException, SessionException {
		this(null, sessionID);
	}


	public OracleMicroscopicDAO(DBAlternativeConnection dbAltConn, UUID sessionID)
			throws SQLException, NamingException, SessionException {
		super(dbAltConn, sessionID);
	}
}
