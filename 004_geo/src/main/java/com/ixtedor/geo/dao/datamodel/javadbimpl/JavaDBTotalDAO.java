/*
 * JavaDB variant of the total DAO, consisting only of constructors that pass the connection and
 * session to the Default parent, using null when none is given.
 */
package com.ixtedor.geo.dao.datamodel.javadbimpl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.geo.dao.datamodel.defaultimpl.DefaultTotalDAO;

import java.sql.SQLException;
import java.util.UUID;

public class JavaDBTotalDAO extends DefaultTotalDAO {
	public JavaDBTotalDAO(UUID sessionID) throws SQLException {
		this(null, sessionID);
	}
	public JavaDBTotalDAO(DBAlternativeConnection dbAltConn, UUID sessionID) throws SQLException {
		super(dbAltConn, sessionID);
	}
}
