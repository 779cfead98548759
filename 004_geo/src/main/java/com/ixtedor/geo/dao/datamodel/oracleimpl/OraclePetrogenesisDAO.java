/*
 * Oracle-specific petrogenesis DAO that inherits all behavior. Both constructors end in the
 * default petrogenesis DAO's constructor, and the session-only one passes null where an
 * alternative connection would go.
 */
package com.ixtedor.geo.dao.datamodel.oracleimpl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.geo.dao.datamodel.defaultimpl.DefaultPetrogenesisDAO;

import java.sql.SQLException;
import java.util.UUID;

import javax.naming.NamingException;


public class OraclePetrogenesisDAO extends DefaultPetrogenesisDAO {
	public OraclePetrogenesisDAO(UUID sessionID) throws SQLException,
			NamingException, SessionException {
		this(null, sessionID);
	}


	public OraclePetrogenesisDAO(DBAlternativeConnection dbAltConn,
			UUID sessionID) throws SQLException, NamingException,
			SessionException {
		super(dbAltConn, sessionID);
	}
}
