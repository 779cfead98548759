/*
 * Serves picture-purpose lookups and saves through the Petrobr interface by delegating every call
 * to the default picture-purpose DAO. The four overrides change no logic; each returns or does
 * exactly what the superclass method does for the same arguments.
 */
package com.ixtedor.geo.dao.metamodel.petrobr.impl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.geo.dao.metamodel.defaultimpl.DefaultMetaPicturePurposeDAO;
import com.ixtedor.geo.dao.metamodel.petrobr.IPetrobrMetaPicturePurposeDao;

import java.sql.SQLException;
import java.util.Collection;
import java.util.UUID;

import javax.naming.NamingException;

public class PetrobrMetaPicturePurposeDao extends DefaultMetaPicturePurposeDAO
		implements IPetrobrMetaPicturePurposeDao {

	public PetrobrMetaPicturePurposeDao(UUID sessionId) throws SQLException,
			NamingException {
		// Passes null as the alternative connection; this constructor also declares
		// NamingException, which the two-argument one does not.
		this(null, sessionId);
	}

	public PetrobrMetaPicturePurposeDao(DBAlternativeConnection dbAltConn,
			UUID sessionID) throws SQLException {
		super(dbAltConn, sessionID);
	}

	/**
	 * Reads purposes for one description and picture pair by handing both IDs unchanged to the
	 * superclass.
	 */
	@Override
	public Collection<OntologyDefinedValueString> getPicturePurposes(
			Double idDescr, Double pictureId) throws SQLException,
			NamingException {
		return super.getPicturePurposes(idDescr, pictureId);
	}

	@Override
	public void savePicturePurpose(Double idDescr, Double pictureId,
			Collection<OntologyDefinedValueString> purposes)
			throws SQLException, NamingException {
		// Persists the given purposes for the description and picture through the superclass;
		// nothing is checked or filtered here first.
		super.savePicturePurpose(idDescr, pictureId, purposes);
	}

	/**
	 * The no-argument overload returns the superclass's full purpose collection rather than a
	 * per-picture subset.
	 */
	@Override
	public Collection<OntologyDefinedValueString> getPicturePurposes()
			throws SQLException, NamingException {
		return super.getPicturePurposes();
	}

	@Override
	public OntologyDefinedValueString getPicturePurposeByID(int id)
			throws SQLException, NamingException {
		return super.getPicturePurposeByID(id);
	}

}
