/*
 * Java DB variant of the macroscopic DAO. Both constructors end in DefaultMacroscopicDAO, which
 * does all the data access, so this class adds no behavior of its own.
 */
package com.ixtedor.geo.dao.datamodel.javadbimpl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.geo.dao.datamodel.defaultimpl.DefaultMacroscopicDAO;

import java.sql.SQLException;
import java.util.UUID;

import javax.naming.NamingException;

public class JavaDBMacroscopicDAO extends DefaultMacroscopicDAO {

	public JavaDBMacroscopicDAO(UUID sessionID)
		throws SQLException, NamingException, SessionException
	{
		// Delegates to the two-argument constructor with a null alternative connection.
		this(null, sessionID);
	}

	public JavaDBMacroscopicDAO(DBAlternativeConnection dbAltConn, UUID sessionID)
		throws SQLException, NamingException, SessionException
	{
		super(dbAltConn, sessionID);
	}

}
