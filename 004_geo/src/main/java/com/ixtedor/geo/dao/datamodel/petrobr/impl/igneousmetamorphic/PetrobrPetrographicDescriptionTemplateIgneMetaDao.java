package com.ixtedor.geo.dao.datamodel.petrobr.impl.igneousmetamorphic;

import com.ixtedor.common.beans.IDObject;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.geo.dao.datamodel.oracleimpl.igneousmetamorphic.OraclePetrographicDescriptionTemplateIgneMetaDAO;
import com.ixtedor.geo.dao.datamodel.petrobr.IPetrobrPetrographicDescriptionTemplateDao;

import java.sql.Date;
import java.sql.SQLException;
import java.util.UUID;

import javax.naming.NamingException;

/**
 * DAO para Templates de Descricoes Petrograficas.
 * 
 */
public class PetrobrPetrographicDescriptionTemplateIgneMetaDao
extends OraclePetrographicDescriptionTemplateIgneMetaDAO implements IPetrobrPetrographicDescriptionTemplateDao {

	public PetrobrPetrographicDescriptionTemplateIgneMetaDao(UUID sessionID) {
	// Passes no alternative connection to the two-argument constructor.
	this(null,sessionID);
	}

	public PetrobrPetrographicDescriptionTemplateIgneMetaDao(DBAlternativeConnection dbAltConn, UUID sessionID) {
		super(dbAltConn, sessionID);
	}
	
	
	
	/**
	 * Salva Template de descricao Petrografica.
	 * @param idDescr ID da descricao
	 * @throws GenericException
	 * @returns IDObject contendo o ID da descricao inserida
	 */
	@Override
	public IDObject savePetrographicDescriptionTemplate(IDObject idDescr, Integer rockClass, boolean isExcludable, Date lastEditionDate) throws GenericException {
		// Delegates unchanged to the Oracle igneous/metamorphic template DAO; the override ties it
		// to IPetrobrPetrographicDescriptionTemplateDao.
		return super.savePetrographicDescriptionTemplate(idDescr, rockClass, isExcludable, lastEditionDate);
	}
	
	/**
	 * Deleta o Template de descricao Petrografica
	 * @param idDescrCode ID da descricao no banco de dados
	 * @throws SQLException
	 * @throws NamingException
	 */
	@Override
	public void removePetrographicDescriptionTemplate(Double idDescrCode) throws SQLException, NamingException {
		// Removal is delegated unchanged; SQLException and NamingException reach the caller
		// unwrapped, unlike the save path.
		super.removePetrographicDescriptionTemplate(idDescrCode); 
	}
}
