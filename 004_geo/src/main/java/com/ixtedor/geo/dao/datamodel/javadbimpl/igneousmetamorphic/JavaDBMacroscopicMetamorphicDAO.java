/*
 * JavaDB variant of the metamorphic macroscopic DAO, made only of constructors that forward the
 * alternative connection and session to the Default parent. The session-only form passes null, and
 * construction may raise SQLException, NamingException or SessionException.
 */
package com.ixtedor.geo.dao.datamodel.javadbimpl.igneousmetamorphic;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.geo.dao.datamodel.defaultimpl.igneousmetamorphic.DefaultMacroscopicMetamorphicDAO;

import java.sql.SQLException;
import java.util.UUID;

import javax.naming.NamingException;

@SuppressWarnings("serial")
public class JavaDBMacroscopicMetamorphicDAO extends DefaultMacroscopicMetamorphicDAO
{
	public JavaDBMacroscopicMetamorphicDAO(UUID sessionID) throws SQLException, NamingException, SessionException {
		this(null, sessionID);
	}
	public JavaDBMacroscopicMetamorphicDAO(DBAlternativeConnection dbAltConn, UUID sessionID) throws SQLException, NamingException, SessionException {
		super(dbAltConn, sessionID);
	}
}
