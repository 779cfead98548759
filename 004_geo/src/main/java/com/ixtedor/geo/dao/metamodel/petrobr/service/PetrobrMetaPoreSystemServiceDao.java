/*
 * Exposes six pore-system vocabularies (orientation, throat, sorting, distribution, coordination,
 * pore) by forwarding to an IMetaPoreSystemService obtained from ServiceFactory for the session.
 * Each list getter calls the matching service method with the inherited sessionId. If that call
 * throws GenericException, the getter passes the exception to ExceptionHandler.process and returns
 * a new empty list. Each by-ID getter works the same way but starts from null, so a failed lookup
 * returns null. Service errors never reach callers as exceptions; only the declared SQLException
 * and NamingException can.
 */
package com.ixtedor.geo.dao.metamodel.petrobr.service;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.ExceptionHandler;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.geo.dao.BaseDao;
import com.ixtedor.geo.dao.metamodel.MetaPoreSystemD2D;
import com.ixtedor.geo.dao.metamodel.MetaPoreSystemDAO;
import com.ixtedor.geo.service.ServiceFactory;
import com.ixtedor.geo.service.dao.IMetaPoreSystemService;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.UUID;

import javax.naming.NamingException;

public class PetrobrMetaPoreSystemServiceDao extends BaseDao implements MetaPoreSystemDAO, MetaPoreSystemD2D {
	
	/**
	 * Bound once in the constructor to the service for this session; every method below reuses it.
	 */
	private IMetaPoreSystemService service;

	
	public PetrobrMetaPoreSystemServiceDao(DBAlternativeConnection dbAltConn, UUID sessionId) throws SQLException  { 
	    super(dbAltConn, sessionId);
	    // The constructor's sessionId argument picks the service, while the methods pass the
	    // inherited sessionId field to each call.
	    service = ServiceFactory.getInstance(sessionId).getMetaPoreSystemService();
    }

	
	@Override
	public Collection<OntologyDefinedValueString> getOrientation() throws SQLException, NamingException {
		Collection<OntologyDefinedValueString> orientation ;
		try {
	          orientation = service.getOrientation(sessionId);
        } catch (GenericException ex) {
			ExceptionHandler.process(ex, null);
			// Capacity 0, because this list only stands in for a failed fetch and is never filled
			// here.
			orientation = new ArrayList<OntologyDefinedValueString>(0);
        }
		
	    return orientation;
    }
	
	
	@Override
	public Collection<OntologyDefinedValueString> getThroat() throws SQLException, NamingException {
		Collection<OntologyDefinedValueString> throat ;
		try {
	          throat = service.getThroat(sessionId);
        } catch (GenericException ex) {
			ExceptionHandler.process(ex, null);
			throat = new ArrayList<OntologyDefinedValueString>(0);
        }
		
	    return throat;
    }


	/**
	 * Uses the same fallback as getOrientation: an empty list rather than null, so callers
	 * iterating sortings need no null check.
	 */
	@Override
	public Collection<OntologyDefinedValueString> getSorting() throws SQLException, NamingException {
		Collection<OntologyDefinedValueString> sorting ;
		try {
	          sorting = service.getSorting(sessionId);
        } catch (GenericException ex) {
			ExceptionHandler.process(ex, null);
			sorting = new ArrayList<OntologyDefinedValueString>(0);
        }
		
	    return sorting;
    }


	@Override
	public Collection<OntologyDefinedValueString> getDistribution() throws SQLException, NamingException {
		Collection<OntologyDefinedValueString> distribution ;
		try {
	          distribution = service.getDistribution(sessionId);
        } catch (GenericException ex) {
			ExceptionHandler.process(ex, null);
			distribution = new ArrayList<OntologyDefinedValueString>(0);
        }
		
	    return distribution;
    }


	/**
	 * Coordination values follow the same try/catch shape as the other list getters; a change to
	 * error handling here should be mirrored in the other five.
	 */
	@Override
	public Collection<OntologyDefinedValueString> getCoordination() throws SQLException, NamingException {
		Collection<OntologyDefinedValueString> coordination ;
		try {
	          coordination = service.getCoordination(sessionId);
        } catch (GenericException ex) {
			ExceptionHandler.process(ex, null);
			coordination = new ArrayList<OntologyDefinedValueString>(0);
        }
		
	    return coordination;
    }


	@Override
	public Collection<OntologyDefinedValueString> getPore() throws SQLException, NamingException {
		Collection<OntologyDefinedValueString> pore ;
		try {
	          pore = service.getPore(sessionId);
        } catch (GenericException ex) {
			ExceptionHandler.process(ex, null);
			pore = new ArrayList<OntologyDefinedValueString>(0);
        }
		
	    return pore;
    }


	@Override
	public OntologyDefinedValueString getOrientationByID(int id) throws SQLException, NamingException {
		// Initialized to null so that a GenericException leaves null as the result; callers must
		// null-check, unlike with the list getters.
		OntologyDefinedValueString orientation = null;
		try {
	          orientation = service.getOrientationByID(sessionId, id);
        } catch (GenericException ex) {
			ExceptionHandler.process(ex, null);
        }
		
	    return orientation;
    }


	/**
	 * The int id goes to the service unchanged and is not range-checked here, so what an unknown
	 * id returns depends on the service.
	 */
	@Override
	public OntologyDefinedValueString getThroatByID(int id) throws SQLException, NamingException {
		OntologyDefinedValueString throat = null;
		try {
	          throat = service.getThroatByID(sessionId, id);
        } catch (GenericException ex) {
			ExceptionHandler.process(ex, null);
        }
		
	    return throat;
    }


	@Override
	public OntologyDefinedValueString getSortingByID(int id) throws SQLException, NamingException {
		OntologyDefinedValueString sorting = null;
		try {
	          sorting = service.getSortingByID(sessionId, id);
        } catch (GenericException ex) {
			ExceptionHandler.process(ex, null);
        }
		
	    return sorting;
    }


	@Override
	public OntologyDefinedValueString getDistributionByID(int id) throws SQLException, NamingException {
		// Returns null on service failure, like the other by-ID lookups.
		OntologyDefinedValueString distribution = null;
		try {
	          distribution = service.getDistributionByID(sessionId, id);
        } catch (GenericException ex) {
			ExceptionHandler.process(ex, null);
        }
		
	    return distribution;
    }


	@Override
	public OntologyDefinedValueString getCoordinationByID(int id) throws SQLException, NamingException {
		OntologyDefinedValueString coordination = null;
		try {
	          coordination = service.getCoordinationByID(sessionId, id);
        } catch (GenericException ex) {
			ExceptionHandler.process(ex, null);
        }
		
	    return coordination;
    }


	@Override
	public OntologyDefinedValueString getPoreByID(int id) throws SQLException, NamingException {
		// The last of the six by-ID getters, with the same null-on-failure rule as
		// getOrientationByID.
		OntologyDefinedValueString pore = null;
		try {
	          pore = service.getPoreByID(sessionId, id);
        } catch (GenericException ex) {
			ExceptionHandler.process(ex, null);
        }
		
	    return pore;
    }


}
