/*
 * Oracle variant of the thin identification DAO with no overrides; both constructors reach the
 * default superclass, the one taking only a session ID by passing a null alternative connection.
 */
package com.ixtedor.geo.dao.datamodel.oracleimpl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.geo.dao.datamodel.defaultimpl.DefaultThinIdentificationDao;

import java.util.UUID;

/**
 * 
 * @see com.ixtedor.geo.dao.datamodel.defaultimpl.DefaultThinIdentificationDao
 */
public class OracleThinIdentificationDAO extends	DefaultThinIdentificationDao {

	public OracleThinIdentificationDAO(UUID pSessionID) throws SessionException {
		this(null, pSessionID);
	}

	public OracleThinIdentificationDAO(DBAlternativeConnection pDBAltConn, UUID pSessionID) throws SessionException {
		super(pDBAltConn, pSessionID);
	}

}
