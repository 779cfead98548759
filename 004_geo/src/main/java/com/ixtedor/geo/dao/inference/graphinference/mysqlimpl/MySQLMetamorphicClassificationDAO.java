/*
 * Binds the inherited metamorphic classification logic to this package's backend without adding
 * any behaviour of its own; its only code is constructor forwarding.
 */
package com.ixtedor.geo.dao.inference.graphinference.mysqlimpl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.geo.dao.inference.graphinference.defaultimpl.DefaultMetamorphicClassificationDAO;

import java.sql.SQLException;
import java.util.UUID;

public class MySQLMetamorphicClassificationDAO extends
		DefaultMetamorphicClassificationDAO {

	public MySQLMetamorphicClassificationDAO(UUID sessionID) throws SQLException {
		// Supplies null as the alternative connection and hands it on unchanged to the
		// two-argument constructor.
		this(null, sessionID);
	}

	public MySQLMetamorphicClassificationDAO(DBAlternativeConnection dbAltConn,
			UUID sessionID) throws SQLException {
		super(dbAltConn, sessionID);
	}
}
