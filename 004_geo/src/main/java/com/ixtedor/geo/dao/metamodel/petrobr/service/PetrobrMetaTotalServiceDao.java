/*
 * Forwards save, delete and load of custom totals (OntologyTotalCustom) to the session's
 * IMetaTotalService, passing the inherited sessionId. Every method catches GenericException and
 * hands it to ExceptionHandler.process. It then returns null, or just returns in the case of
 * delete, so a failure looks like a missing result. The list methods also return null on failure
 * rather than an empty list, which callers must check before iterating.
 */
package com.ixtedor.geo.dao.metamodel.petrobr.service;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.ExceptionHandler;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.PreDefinedValueException;
import com.ixtedor.common.model.datamodel.DataUser;
import com.ixtedor.common.ontology.metamodel.OntologyTotalCustom;
import com.ixtedor.geo.dao.BaseDao;
import com.ixtedor.geo.dao.metamodel.MetaTotalDAO;
import com.ixtedor.geo.service.ServiceFactory;
import com.ixtedor.geo.service.dao.IMetaTotalService;

import java.sql.SQLException;
import java.util.List;
import java.util.UUID;

import javax.naming.NamingException;

public class PetrobrMetaTotalServiceDao extends BaseDao implements MetaTotalDAO {
	
	/**
	 * Protected, so a subclass can read or replace the service these methods forward to.
	 */
	protected IMetaTotalService service;
	
	
	public PetrobrMetaTotalServiceDao(DBAlternativeConnection dbAltConn, UUID sessionId) throws SQLException {
		super(dbAltConn, sessionId);
	    service = ServiceFactory.getInstance(sessionId).getMetaTotalService();
    }
	
	
	/**
	 * Returns whatever the service hands back for the saved total, or null if the save failed.
	 */
	@Override
	public OntologyTotalCustom save(OntologyTotalCustom total) throws SQLException, NamingException {
		try {
	          return service.save(sessionId, total);
        } catch (GenericException ex) {
        	ExceptionHandler.process(ex, null);
        	return null;
        }
    }

	
	/**
	 * A failed delete is reported only through ExceptionHandler.process; the caller gets no return
	 * value showing that nothing was removed.
	 */
	@Override
	public void delete(String nameTotal) throws SQLException, PreDefinedValueException, NamingException {
		try {
	          service.delete(sessionId, nameTotal);
        } catch (GenericException ex) {
        	ExceptionHandler.process(ex, null);
        }
    }


	@Override
	public OntologyTotalCustom load(String nameTotal) throws SQLException, NamingException {
		try {
	          return service.load(sessionId, nameTotal);
        } catch (GenericException ex) {
        	ExceptionHandler.process(ex, null);
        	return null;
        }
    }

	/**
	 * Overload keyed by the numeric Double id instead of the name, with the same null-on-failure
	 * rule.
	 */
	@Override
	public OntologyTotalCustom load(Double idTotal) throws SQLException, NamingException {
		try {
	          return service.load(sessionId, idTotal);
        } catch (GenericException ex) {
        	ExceptionHandler.process(ex, null);
        	return null;
        }
    }
	
	
	@Override
	public List<OntologyTotalCustom> getAll() throws SQLException, NamingException {
		try {
	          return service.getAll(sessionId);
        } catch (GenericException ex) {
        	ExceptionHandler.process(ex, null);
        	return null;
        }
    }


	@Override
	public List<OntologyTotalCustom> getAllWithoutQueries() throws SQLException, NamingException {
		try {
	          return service.getAllWithoutQueries(sessionId);
        } catch (GenericException ex) {
        	ExceptionHandler.process(ex, null);
        	return null;
        }
    }


	/**
	 * The per-user variants pass the DataUser through unchanged alongside the session.
	 */
	@Override
	public List<OntologyTotalCustom> getAll(DataUser user) throws SQLException, NamingException {
		try {
	          return service.getAll(sessionId, user);
        } catch (GenericException ex) {
        	ExceptionHandler.process(ex, null);
        	return null;
        }
	}
	
	@Override
	public List<OntologyTotalCustom> getAllWithoutQueries(DataUser user) throws SQLException, NamingException {
		try {
	          return service.getAllWithoutQueries(sessionId, user);
        } catch (GenericException ex) {
        	ExceptionHandler.process(ex, null);
        	return null;
        }
	}
	
	
	/**
	 * Returns null, not an empty list, when the service fails.
	 */
	@Override
	public List<OntologyTotalCustom> getAllNotFromUser(DataUser user) throws SQLException, NamingException {
		try {
	          return service.getAllNotFromUser(sessionId, user);
        } catch (GenericException ex) {
        	ExceptionHandler.process(ex, null);
        	return null;
        }
    }
	
}
