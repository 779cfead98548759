/*
 * Binds the default laboratorial-analysis metamodel DAO to the Petrobr interface and adds no
 * behaviour of its own. Both constructors end in the superclass constructor, so any SQLException
 * comes from there.
 */
package com.ixtedor.geo.dao.metamodel.petrobr.impl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.geo.dao.metamodel.defaultimpl.DefaultMetaLaboratorialAnalysisDAO;
import com.ixtedor.geo.dao.metamodel.petrobr.IPetrobrMetaLaboratorialAnalysisDao;

import java.sql.SQLException;
import java.util.UUID;

public class PetrobrMetaLaboratorialAnalysisDao extends
		DefaultMetaLaboratorialAnalysisDAO implements
		IPetrobrMetaLaboratorialAnalysisDao {

	public PetrobrMetaLaboratorialAnalysisDao(UUID sessionID)
			throws SQLException {
		// Delegates with a null alternative connection; only the session ID is supplied by the
		// caller.
		this(null, sessionID);
	}

	public PetrobrMetaLaboratorialAnalysisDao(
			DBAlternativeConnection dbAltConn, UUID sessionID)
			throws SQLException {
		super(dbAltConn, sessionID);
	}

}
