/*
 * JavaDB variant of the thin DAO, made only of constructors that hand the connection and session
 * to the Default parent, passing null when no alternative connection is given.
 */
package com.ixtedor.geo.dao.datamodel.javadbimpl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.geo.dao.datamodel.defaultimpl.DefaultThinDAO;

import java.sql.SQLException;
import java.util.UUID;

public class JavaDBThinDAO extends DefaultThinDAO {
	public JavaDBThinDAO(UUID sessionID) throws SQLException {
		this(null, sessionID);
	}
	public JavaDBThinDAO(DBAlternativeConnection dbAltConn, UUID sessionID) throws SQLException {
		super(dbAltConn, sessionID);
	}
}
