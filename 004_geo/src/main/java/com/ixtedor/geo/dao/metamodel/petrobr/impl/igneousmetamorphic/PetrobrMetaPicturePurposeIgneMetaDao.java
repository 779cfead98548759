/*
 * Exposes the igneous/metamorphic picture-purpose DAO through the same Petrobr picture-purpose
 * interface that the sedimentary variant implements. Only the save operation is overridden, and it
 * forwards unchanged; every other interface method resolves to whatever the superclass provides.
 */
package com.ixtedor.geo.dao.metamodel.petrobr.impl.igneousmetamorphic;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.geo.dao.metamodel.defaultimpl.igneousmetamorphic.DefaultMetaPicturePurposeIgneMetaDAO;
import com.ixtedor.geo.dao.metamodel.petrobr.IPetrobrMetaPicturePurposeDao;

import java.sql.SQLException;
import java.util.Collection;
import java.util.UUID;

import javax.naming.NamingException;

public class PetrobrMetaPicturePurposeIgneMetaDao extends DefaultMetaPicturePurposeIgneMetaDAO
		implements IPetrobrMetaPicturePurposeDao {

	public PetrobrMetaPicturePurposeIgneMetaDao(UUID sessionId) throws SQLException,
			NamingException {
		// Chains with a null alternative connection, keeping the given session ID.
		this(null, sessionId);
	}

	public PetrobrMetaPicturePurposeIgneMetaDao(DBAlternativeConnection dbAltConn,
			UUID sessionId) throws SQLException {
		super(dbAltConn, sessionId);
	}

	@Override
	public void savePicturePurpose(Double idDescr, Double pictureId,
			Collection<OntologyDefinedValueString> purposes)
			throws SQLException, NamingException {
		// The description ID, picture ID and purposes reach the superclass exactly as given.
		super.savePicturePurpose(idDescr, pictureId, purposes);
	}

}
