/*
 * Binds the inherited volcaniclastic classification logic to this package's backend without adding
 * any behaviour of its own; its only code is constructor forwarding.
 */
package com.ixtedor.geo.dao.inference.graphinference.oracleimpl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.geo.dao.inference.graphinference.defaultimpl.DefaultVolcaniclasticClassificationDAO;

import java.sql.SQLException;
import java.util.UUID;

public class OracleVolcaniclasticClassificationDAO extends
		DefaultVolcaniclasticClassificationDAO {

	public OracleVolcaniclasticClassificationDAO(UUID sessionID) throws SQLException {
		// Supplies null as the alternative connection and hands it on unchanged to the
		// two-argument constructor, and from there to the superclass.
		this(null, sessionID);
	}

	public OracleVolcaniclasticClassificationDAO(DBAlternativeConnection dbAltConnect,
			UUID sessionID) throws SQLException {
		super(dbAltConnect, sessionID);
	}
}
