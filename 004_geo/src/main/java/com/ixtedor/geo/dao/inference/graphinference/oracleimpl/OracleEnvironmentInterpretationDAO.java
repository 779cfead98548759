/*
 * Binds the inherited environment interpretation logic to this package's backend without adding
 * any behaviour of its own; its only code is constructor forwarding.
 */
package com.ixtedor.geo.dao.inference.graphinference.oracleimpl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.geo.dao.inference.graphinference.defaultimpl.DefaultEnvironmentInterpretationDAO;

import java.sql.SQLException;
import java.util.UUID;

public class OracleEnvironmentInterpretationDAO extends
		DefaultEnvironmentInterpretationDAO {

	public OracleEnvironmentInterpretationDAO(UUID sessionID) throws SQLException {
		// Supplies null as the alternative connection and hands it on unchanged to the
		// two-argument constructor.
		this(null, sessionID);
	}

	public OracleEnvironmentInterpretationDAO(DBAlternativeConnection dbAltConnect, UUID sessionID)
			throws SQLException {
		super(dbAltConnect, sessionID);
	}
}
