/*
 * JavaDB variant of the thin position DAO, made of two constructors that forward to the Default
 * parent, with the session-only one passing a null alternative connection.
 */
package com.ixtedor.geo.dao.datamodel.javadbimpl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.geo.dao.datamodel.defaultimpl.DefaultThinPositionDAO;

import java.sql.SQLException;
import java.util.UUID;

public class JavaDBThinPositionDAO extends DefaultThinPositionDAO {
	public JavaDBThinPositionDAO(UUID sessionID) throws SQLException {
		this(null, sessionID);
	}
	public JavaDBThinPositionDAO(DBAlternativeConnection dbAltConn, UUID sessionID) throws SQLException {
		super(dbAltConn, sessionID);
	}
}
