/*
 * System DAO that keeps DefaultSystemDAOImpl's workstation version queries and overrides only the
 * timestamp function and system date, answering both with Oracle forms.
 */
package com.ixtedor.geo.dao.system.petrobrimpl.impl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.db.OracleDBHelper;
import com.ixtedor.geo.dao.system.defaultimpl.DefaultSystemDAOImpl;
import com.ixtedor.geo.dao.system.petrobrimpl.IPetrobrSystemDao;

import java.sql.SQLException;
import java.util.Date;
import java.util.UUID;

import javax.naming.NamingException;

public class PetrobrSystemDao extends DefaultSystemDAOImpl implements IPetrobrSystemDao {

	public PetrobrSystemDao(UUID sessionID) {
		this(null, sessionID);
	}

	public PetrobrSystemDao(DBAlternativeConnection dbAltConn, UUID sessionID) {
		super(dbAltConn, sessionID);
	}

	@Override
	public String getTimeStampFunction() {
		// SYSDATE is Oracle's current date and time on the database server.
		return "SYSDATE";
	}

	@Override
	public Date getSystemDate() throws SQLException, NamingException {
		// dbAltConn is null when this DAO was built through the one-argument constructor.
		return OracleDBHelper.getSystemDate(dbAltConn, sessionID);
	}
}
