/*
 * Gives microscopic-data access for this data-model variant and reuses DefaultMicroscopicDAO for
 * descriptions that already have an id. A null description id gets a new Microscopic from the
 * factory for the given rock class instead of a database load. The locale-taking overload ignores
 * the locale and routes through the same check, and saving is handed to the parent unchanged.
 */
package com.ixtedor.geo.dao.datamodel.petrobr.impl;

import com.ixtedor.common.exception.SessionException;
import com.ixtedor.geo.dao.datamodel.defaultimpl.DefaultMicroscopicDAO;
import com.ixtedor.geo.dao.datamodel.petrobr.IPetrobrMicroscopicDao;
import com.ixtedor.geo.model.datamodel.Microscopic;

import java.sql.SQLException;
import java.util.Locale;
import java.util.UUID;

import javax.naming.NamingException;

public class PetrobrMicroscopicDao extends DefaultMicroscopicDAO implements
		IPetrobrMicroscopicDao {

	public PetrobrMicroscopicDao(UUID sessionId) throws SQLException,
			NamingException, SessionException {
		super(sessionId);
	}

	@Override
	public Microscopic getMicroscopic(Double idDescription,
			Integer idRockClass) throws SQLException, NamingException,
			SessionException {
		Microscopic microscopic = null;

		// With no description id there is no row to read, so the factory builds an object for the
		// rock class and session instead.
		if (idDescription == null) {
			microscopic = dmFactory.newMicroscopic(idRockClass, sessionId);
		} else {
			microscopic = super.getMicroscopic(idDescription, idRockClass);
		}

		return microscopic;
	}

	@Override
	public Microscopic getMicroscopic(Double idDescription, Locale loc,
			Integer idRockClass) throws SQLException, NamingException,
			SessionException {
		// The locale is dropped here, so callers get the same result whatever locale they pass.
		return getMicroscopic(idDescription, idRockClass);
	}

	@Override
	public void saveMicroscopic(Microscopic microscopic, Double idDescription)
			throws SQLException, NamingException {
		super.saveMicroscopic(microscopic, idDescription);
	}

}
