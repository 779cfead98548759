/*
 * Binds the inherited volcaniclastic classification logic to this package's backend without adding
 * any behaviour of its own; its only code is constructor forwarding.
 */
package com.ixtedor.geo.dao.inference.graphinference.javadbimpl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.geo.dao.inference.graphinference.defaultimpl.DefaultVolcaniclasticClassificationDAO;

import java.sql.SQLException;
import java.util.UUID;

public class JavaDBVolcaniclasticClassificationDAO extends
		DefaultVolcaniclasticClassificationDAO {

	public JavaDBVolcaniclasticClassificationDAO(UUID sessionID) throws SQLException {
		// Supplies null as the alternative connection and hands it on unchanged to the
		// two-argument constructor, and from there to the superclass.
		this(null, sessionID);
	}
	
	public JavaDBVolcaniclasticClassificationDAO(
			DBAlternativeConnection dbAltConn, UUID sessionID) throws SQLException {
		super(dbAltConn, sessionID);
	}
}
