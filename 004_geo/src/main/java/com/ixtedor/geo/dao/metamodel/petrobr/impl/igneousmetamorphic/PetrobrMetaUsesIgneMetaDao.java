/*
 * Exposes the default igneous/metamorphic uses DAO through the same Petrobr uses interface as the
 * sedimentary variant. Both constructors reach the superclass without change.
 */
package com.ixtedor.geo.dao.metamodel.petrobr.impl.igneousmetamorphic;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.geo.dao.metamodel.defaultimpl.igneousmetamorphic.DefaultMetaUsesIgneMetaDAO;
import com.ixtedor.geo.dao.metamodel.petrobr.IPetrobrMetaUsesDao;

import java.sql.SQLException;
import java.util.UUID;

import javax.naming.NamingException;

public class PetrobrMetaUsesIgneMetaDao extends DefaultMetaUsesIgneMetaDAO
		implements IPetrobrMetaUsesDao {

	public PetrobrMetaUsesIgneMetaDao(UUID sessionId) throws SQLException,
			NamingException {
		// Chains with a null alternative connection and the given session ID.
		this(null, sessionId);
	}

	public PetrobrMetaUsesIgneMetaDao(DBAlternativeConnection dbAltConn,
			UUID sessionId) throws SQLException, NamingException {
		super(dbAltConn, sessionId);
	}
}
