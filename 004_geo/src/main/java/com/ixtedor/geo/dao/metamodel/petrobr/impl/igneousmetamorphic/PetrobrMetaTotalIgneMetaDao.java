/*
 * Reuses the Petrobr total DAO, including its string user-ID handling, for igneous/metamorphic
 * rocks. It switches the rock class after construction and narrows which attribute names pass the
 * restriction check.
 */
package com.ixtedor.geo.dao.metamodel.petrobr.impl.igneousmetamorphic;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.geo.dao.metamodel.petrobr.impl.PetrobrMetaTotalDao;

import java.util.UUID;

public class PetrobrMetaTotalIgneMetaDao extends PetrobrMetaTotalDao {

	public PetrobrMetaTotalIgneMetaDao(UUID sessionID) {
		this(null, sessionID);
	}

	public PetrobrMetaTotalIgneMetaDao(DBAlternativeConnection dbAltConn,
			UUID sessionID) {
		super(dbAltConn, sessionID);
		// igneous/metamorphic rock class
		rockClass = 8;
	}

	protected boolean verifyAttributeNameRestrictions(String attribName) {
		// Accepts a name if it begins with any of three localised labels from the inherited
		// message bundle; a null name throws NullPointerException.
		return (attribName.startsWith(rsbMsgs
				.getString("Modal_grain_size_numeric"))
				|| attribName.startsWith(rsbMsgs
						.getString("Modal_crystal_size_numeric")) || attribName
					.startsWith(rsbMsgs
							.getString("Modal_particle_size_numeric")));
	}
}
