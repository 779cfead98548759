/*
 * Passes picture-purpose reads and writes straight through to the session's
 * IMetaPicturePurposeService, unwrapping model objects into the Double IDs the service takes. None
 * of these methods catch GenericException, so it reaches the caller as declared.
 */
package com.ixtedor.geo.dao.metamodel.petrobr.service;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.geo.dao.BaseDao;
import com.ixtedor.geo.dao.metamodel.MetaPicturePurposeDAO;
import com.ixtedor.geo.model.datamodel.Picture;
import com.ixtedor.geo.model.datamodel.StandardDescription;
import com.ixtedor.geo.service.ServiceFactory;
import com.ixtedor.geo.service.dao.IMetaPicturePurposeService;

import java.sql.SQLException;
import java.util.Collection;
import java.util.UUID;

import javax.naming.NamingException;

public class PetrobrMetaPicturePurposeServiceDao extends BaseDao implements MetaPicturePurposeDAO{
	
	private IMetaPicturePurposeService service;

	
	public PetrobrMetaPicturePurposeServiceDao(DBAlternativeConnection dbAltConn, UUID sessionId) throws SQLException  { 
	    super(dbAltConn, sessionId);
	    service = ServiceFactory.getInstance(sessionId).getMetaPicturePurposeService();
    }
	

	@Override
	public Collection<OntologyDefinedValueString> getPicturePurposes(StandardDescription stdDescr, Picture picture) throws SQLException, NamingException, GenericException{
		// A StandardDescription without an ID yields a null description code, which is forwarded
		// as is. stdDescr and picture themselves must be non-null, or the getter calls throw
		// NullPointerException.
		Double idDescr;
		if(stdDescr.getID()!=null) idDescr = stdDescr.getID().getCode();
		else idDescr = null;
		Double pictureId = picture.getPictureID();
		return service.getPicturePurposes(sessionId, idDescr, pictureId);
	}

	
	
	
	@Override
	public void savePicturePurpose(StandardDescription stdDescr, Picture picture, Collection<OntologyDefinedValueString> purposes) throws SQLException, NamingException, GenericException{
		// Uses the same ID derivation as the read path, so a save for a description with no ID
		// sends a null code alongside the picture ID.
		Double idDescr;
		if(stdDescr.getID()!=null) idDescr = stdDescr.getID().getCode();
		else idDescr = null;
		service.savePicturePurpose(sessionId, idDescr, picture.getPictureID(), purposes);
	}
	
	
	

	/**
	 * This overload takes no IDs and passes only the session, so any filtering is left to the
	 * service.
	 */
	@Override
	public Collection<OntologyDefinedValueString> getPicturePurposes() throws SQLException, NamingException, GenericException {
		return service.getPicturePurposes(sessionId);
	}


	@Override
	public OntologyDefinedValueString getPicturePurposeByID(int id) throws GenericException, SQLException, NamingException {
		return service.getPicturePurposeByID(sessionId, id);
	}
	
	
	/**
	 * Variant for callers that already hold the raw IDs; it skips the StandardDescription
	 * unwrapping above.
	 */
	@Override
	public Collection<OntologyDefinedValueString> getPicturePurposes(Double idDescr, Double pictureId) throws SQLException, NamingException, GenericException{
		return service.getPicturePurposes(sessionId, idDescr, pictureId);
	}


	
}
