/*
 * JavaDB variant of the thin identification DAO consisting only of constructors that hand the
 * connection and session to the Default parent. Unlike the plain SQLException constructors nearby,
 * construction here also declares SessionException.
 */
package com.ixtedor.geo.dao.datamodel.javadbimpl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.geo.dao.datamodel.defaultimpl.DefaultThinIdentificationDao;

import java.sql.SQLException;
import java.util.UUID;

public class JavaDBThinIdentificationDAO extends DefaultThinIdentificationDao {
	public JavaDBThinIdentificationDAO(UUID sessionID) throws SQLException, SessionException {
		this(null, sessionID);
	}
	public JavaDBThinIdentificationDAO(DBAlternativeConnection dbAltConn, UUID sessionID) throws SQLException, SessionException {
		super(dbAltConn, sessionID);
	}
}
