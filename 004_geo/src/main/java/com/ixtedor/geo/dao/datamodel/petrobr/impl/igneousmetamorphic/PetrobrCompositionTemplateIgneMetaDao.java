/*
 * Composition template DAO for igneous and metamorphic descriptions that takes all its behaviour
 * from the Oracle implementation, adding only constructors and a save override that delegates
 * unchanged.
 */
package com.ixtedor.geo.dao.datamodel.petrobr.impl.igneousmetamorphic;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.geo.dao.datamodel.oracleimpl.igneousmetamorphic.OracleCompositionTemplateIgneMetaDAO;
import com.ixtedor.geo.dao.datamodel.petrobr.IPetrobrCompositionTemplateDao;
import com.ixtedor.geo.model.datamodel.Composition;

import java.sql.SQLException;
import java.util.UUID;

import javax.naming.NamingException;

public class PetrobrCompositionTemplateIgneMetaDao extends OracleCompositionTemplateIgneMetaDAO implements IPetrobrCompositionTemplateDao {

	/**
	 * Builds the DAO without an alternative connection, passing null to the parent together with
	 * the session id.
	 */
	public PetrobrCompositionTemplateIgneMetaDao(UUID sessionID)
			throws SQLException, NamingException, SessionException {
		this(null, sessionID);
	}
	
	public PetrobrCompositionTemplateIgneMetaDao(
			DBAlternativeConnection dbAltConn, UUID sessionID) throws SQLException,
			NamingException, SessionException {
		super(dbAltConn, sessionID);
	}

	/**
	 * Delegates to the Oracle parent; its GenericException and SessionException propagate as they
	 * are.
	 */
	@Override
	public void saveCompositionTemplate(Double idDescr,
			Composition composition) throws GenericException, SessionException {
		super.saveCompositionTemplate(idDescr, composition);
	}

	
	
}
