/*
 * Reads and writes the uses attached to a petrographic description through the session's
 * IMetaUsesService. Reads forward the inherited sessionId and return an empty list or null when
 * the service throws GenericException. Writes turn a description's uses into a list of integer
 * indexes before sending them. Each GenericException goes to ExceptionHandler.process instead of
 * to the caller.
 */
package com.ixtedor.geo.dao.metamodel.petrobr.service;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.ExceptionHandler;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueIndex;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.geo.dao.BaseDao;
import com.ixtedor.geo.dao.metamodel.MetaUsesD2D;
import com.ixtedor.geo.dao.metamodel.MetaUsesDAO;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;
import com.ixtedor.geo.service.ServiceFactory;
import com.ixtedor.geo.service.dao.IMetaUsesService;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.UUID;

import javax.naming.NamingException;

public class PetrobrMetaUsesServiceDao extends BaseDao implements MetaUsesDAO, MetaUsesD2D{

	private final IMetaUsesService service;
	
	public PetrobrMetaUsesServiceDao(DBAlternativeConnection dbAltConn, UUID sessionId) throws SQLException{
		super(dbAltConn, sessionId);
		service = ServiceFactory.getInstance(sessionId).getMetaUsesService();
	}

	@Override
	public Collection<OntologyDefinedValueString> getUses(Double idDescr) throws SQLException, NamingException, SessionException  {
		// This pre-built empty list stays as the result if the service call throws, so a failure
		// yields an empty list rather than null.
		Collection<OntologyDefinedValueString> uses = new ArrayList(0);
		try{
			uses = service.getUses(sessionId, idDescr);
		}catch (GenericException ex){
			ExceptionHandler.process(ex, null);
		}
		
		return uses;
		
	}
	
	@Override
	public Collection<OntologyDefinedValueString> getUses() throws SQLException, NamingException {
		Collection<OntologyDefinedValueString> uses = new ArrayList(0);
		try{
			uses = service.getUses(sessionId);
		}catch (GenericException ex){
			ExceptionHandler.process(ex, null);
		}
		return uses;
	}
	
	@Override
	public void saveUses(PetrographicDescription petrDescr) throws SQLException, NamingException  {
		try{
			// The description ID, the identification and the uses must all be non-null. A
			// NullPointerException here is not caught, since only GenericException is handled.
			Double idDescr = petrDescr.getPetrographicDescriptionID().getCode();
			Collection<OntologyDefinedValueString> uses = petrDescr.getIdentification().getUses();
			Collection<Integer> usesIndexes = new ArrayList(uses.size());
			for(OntologyDefinedValueString use : uses){
				// Each use must be an OntologyDefinedValueIndex, or the cast throws
				// ClassCastException, which also escapes. For uses with indexes 3 and 7, the
				// service receives [3, 7] in iteration order.
				Integer useIndex = ((OntologyDefinedValueIndex)use).getIndex();
				usesIndexes.add(useIndex);
			}
			service.saveUses(sessionId, idDescr, usesIndexes);
		}catch (GenericException ex){
			ExceptionHandler.process(ex, null);
		}	
	}
	
	
	/**
	 * Direct variant for callers that already have the description code and indexes; it does no
	 * conversion.
	 */
	@Override
	public void saveUses(Double idDescr, Collection<Integer> usesIndexes) throws SQLException, NamingException {
		try{
			service.saveUses(sessionId, idDescr, usesIndexes);
		}catch (GenericException ex){
			ExceptionHandler.process(ex, null);
		}	
	}
	
	
	
	@Override
	public OntologyDefinedValueString getUseByID(int id) throws SQLException, NamingException{
		// Starts at null, so a failed lookup returns null.
		OntologyDefinedValueString use=null;
		try{
			use = service.getUseByID(sessionId, id);
		}catch(GenericException ex){
			ExceptionHandler.process(ex, null);
		}
		return use;
	}



	
}
