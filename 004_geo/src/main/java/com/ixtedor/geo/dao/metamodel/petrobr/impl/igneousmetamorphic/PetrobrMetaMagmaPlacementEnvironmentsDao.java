package com.ixtedor.geo.dao.metamodel.petrobr.impl.igneousmetamorphic;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.geo.dao.metamodel.defaultimpl.igneousmetamorphic.DefaultMetaMagmaPlacementEnvironmentsDAO;
import com.ixtedor.geo.dao.metamodel.petrobr.IPetrobrMetaMagmaPlacementEnvironmentsDao;

import java.sql.SQLException;
import java.util.UUID;

/**
 * Binds the default magma placement environments DAO to its Petrobr interface without adding
 * behaviour. The session-only constructor chains to the two-argument one, and only SQLException is
 * declared along that path.
 */
public class PetrobrMetaMagmaPlacementEnvironmentsDao extends
		DefaultMetaMagmaPlacementEnvironmentsDAO implements
		IPetrobrMetaMagmaPlacementEnvironmentsDao {
	public PetrobrMetaMagmaPlacementEnvironmentsDao(UUID sessionID)
			throws SQLException {
		// Chains with a null alternative connection, keeping the given session ID.
		this(null, sessionID);
	}

	public PetrobrMetaMagmaPlacementEnvironmentsDao(
			DBAlternativeConnection dbAltConn, UUID sessionID)
			throws SQLException {
		super(dbAltConn, sessionID);
	}

}
