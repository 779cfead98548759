/*
 * Binds the Oracle composition-template DAO to the petrobr interface without changing its
 * behaviour. Both constructors reach the superclass constructor, with the single-argument one
 * passing a null alternate connection, and saving a template is delegated unchanged.
 */
package com.ixtedor.geo.dao.datamodel.petrobr.impl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.geo.dao.datamodel.oracleimpl.OracleCompositionTemplateDAO;
import com.ixtedor.geo.dao.datamodel.petrobr.IPetrobrCompositionTemplateDao;
import com.ixtedor.geo.model.datamodel.Composition;

import java.sql.SQLException;
import java.util.UUID;

import javax.naming.NamingException;

/**
 * Implementação do DAO para recuperar e atualizar informações sobre a composição subjacente
 * das lâminas PETROBRAS
 */
public class PetrobrCompositionTemplateDao extends OracleCompositionTemplateDAO
		implements IPetrobrCompositionTemplateDao {
	

	public PetrobrCompositionTemplateDao(UUID sessionId) throws SQLException, NamingException, SessionException {
		this(null, sessionId);
	}
	
	public PetrobrCompositionTemplateDao(DBAlternativeConnection dbATLConn, UUID sessionId) throws SQLException, 
			NamingException, SessionException {
		super(dbATLConn, sessionId);
	}

	/**
	 * Declares only GenericException and SessionException, so the superclass method it calls
	 * cannot declare checked SQL or naming exceptions either.
	 */
	@Override
	public void saveCompositionTemplate(Double idDescription, Composition comp)
			throws GenericException, SessionException {
		super.saveCompositionTemplate(idDescription, comp);

	}
}
