/*
 * Adds no behaviour to the default magma placement DAO; the constructor taking only a session ID
 * forwards a null alternative connection, and the two-argument one passes both values to the
 * superclass unchanged.
 */
package com.ixtedor.geo.dao.datamodel.oracleimpl.igneousmetamorphic;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.geo.dao.datamodel.defaultimpl.igneousmetamorphic.DefaultMagmaPlacementDAO;

import java.sql.SQLException;
import java.util.UUID;

import javax.naming.NamingException;

/**
 * Magma placement DAO for Oracle database.
 * 
 * @see com.ixtedor.geo.dao.datamodel.defaultimpl.igneousmetamorphic.DefaultMagmaPlacementDAO
 */
public class OracleMagmaPlacementDAO extends DefaultMagmaPlacementDAO {

	public OracleMagmaPlacementDAO(UUID pSessionID) throws SQLException, NamingException, SessionException {
		this(null, pSessionID);
	}

	public OracleMagmaPlacementDAO(DBAlternativeConnection pDBAltConn, UUID pSessionID) throws SQLException, NamingException,
	SessionException {
		super(pDBAltConn, pSessionID);
	}
	
}
