/*
 * Binds the inherited carbonate classification logic to this package's backend without adding any
 * behaviour of its own; its only code is constructor forwarding.
 */
package com.ixtedor.geo.dao.inference.graphinference.oracleimpl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.geo.dao.inference.graphinference.defaultimpl.DefaultCarbonateClassificationDAO;

import java.sql.SQLException;
import java.util.UUID;

public class OracleCarbonateClassificationDAO extends
		DefaultCarbonateClassificationDAO {

	public OracleCarbonateClassificationDAO(UUID sessionID) throws SQLException {
		// Supplies null as the alternative connection and hands it on unchanged to the
		// two-argument constructor.
		this(null, sessionID);
	}

	public OracleCarbonateClassificationDAO(
			DBAlternativeConnection dbAltConn, UUID sessionID) throws SQLException {
		super(dbAltConn, sessionID);
	}
}
