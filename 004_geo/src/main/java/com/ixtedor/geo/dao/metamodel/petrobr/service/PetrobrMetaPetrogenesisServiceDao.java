/*
 * Adapts protolith lookups to a per-session IMetaPetrogenesisService obtained from ServiceFactory,
 * passing the inherited sessionId on each call. A GenericException from the service is not
 * rethrown: it is handed to ExceptionHandler.process and the method falls back to an empty list or
 * null. Callers therefore see only the SQLException and NamingException declared on the
 * signatures.
 */
package com.ixtedor.geo.dao.metamodel.petrobr.service;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.ExceptionHandler;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.geo.dao.BaseDao;
import com.ixtedor.geo.dao.metamodel.MetaPetrogenesisD2D;
import com.ixtedor.geo.dao.metamodel.MetaPetrogenesisDAO;
import com.ixtedor.geo.service.ServiceFactory;
import com.ixtedor.geo.service.dao.IMetaPetrogenesisService;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.UUID;

import javax.naming.NamingException;

public class PetrobrMetaPetrogenesisServiceDao extends BaseDao implements MetaPetrogenesisDAO, MetaPetrogenesisD2D{

	private final IMetaPetrogenesisService service;
	
	/**
	 * Delegates with a null alternative connection, so BaseDao receives only the session.
	 */
	public PetrobrMetaPetrogenesisServiceDao(UUID sessionID)throws SQLException, NamingException {
	    this(null, sessionID);
    }
	
	
	public PetrobrMetaPetrogenesisServiceDao(DBAlternativeConnection dbAltConn, UUID sessionID) throws SQLException, NamingException{
		super(dbAltConn, sessionID);
		service = ServiceFactory.getInstance(sessionID).getMetaPetrogenesisService();
	}

	@Override
	public Collection<OntologyDefinedValueString> getProtoliths()throws SQLException, NamingException{
		Collection protoliths;
		try{
			protoliths = service.getProtoliths(sessionId);
		}
		catch (GenericException ex){
			ExceptionHandler.process(ex, null);
			// On failure the result is an empty list rather than null, so callers can iterate it
			// without a null check.
			protoliths = new ArrayList<OntologyDefinedValueString>(0);
		}
		return protoliths;
	}

	@Override
	public OntologyDefinedValueString getProtolithByID(int id) throws SQLException, NamingException{
		// Starts at null, so a failed lookup returns null and callers must check for it.
		OntologyDefinedValueString protolith = null;
		try{
			protolith = service.getProtolithByID(sessionId, id);
		}catch(GenericException ex){
			ExceptionHandler.process(ex, null);
		}
		return protolith;
	}
	
	
}
