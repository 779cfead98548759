/*
 * Loads and saves petrogenesis data through a session-scoped service. Each call reduces the owning
 * petrographic description to its numeric ID code, or null when it has none, and passes it with
 * the session ID to a service looked up once at construction. Loading also sends the rock class
 * index and links the result back to its description. A GenericException from the service goes to
 * ExceptionHandler instead of propagating.
 */
package com.ixtedor.geo.dao.datamodel.petrobr.service.igneousmetamorphic;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.ExceptionHandler;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueIndex;
import com.ixtedor.geo.dao.BaseDao;
import com.ixtedor.geo.dao.datamodel.PetrogenesisDAO;
import com.ixtedor.geo.model.datamodel.Petrogenesis;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;
import com.ixtedor.geo.service.ServiceFactory;
import com.ixtedor.geo.service.dao.IPetrogenesisService;

import java.sql.SQLException;
import java.util.UUID;

import javax.naming.NamingException;

public class PetrobrPetrogenesisServiceDao extends BaseDao implements PetrogenesisDAO {

	/**
	 * Service bound to this DAO's session, taken from the per-session ServiceFactory in the
	 * constructor.
	 */
	private final IPetrogenesisService service;

	public PetrobrPetrogenesisServiceDao(DBAlternativeConnection dbAltConn, UUID sessionId) throws SQLException {
		super(dbAltConn, sessionId);
		service = ServiceFactory.getInstance(sessionId).getPetrogenesisService();
	}

	@Override
	public Petrogenesis getPetrogenesis(PetrographicDescription petrDescr) throws SQLException, NamingException {
		Double idDescr = null;
		if (petrDescr.getPetrographicDescriptionID() != null) {
			idDescr = petrDescr.getPetrographicDescriptionID().getCode();
		}
		// The rock class is treated as an ontology value, and only its integer index is sent; this
		// line needs both the identification and its rock class to be set.
		Integer intRockClass = ((OntologyDefinedValueIndex) petrDescr.getIdentification().getRockClass()).getIndex();
		Petrogenesis result = null;
		try {
			result = service.loadPetrogenesis(sessionId, idDescr, intRockClass);
			// Setting the parent lets savePetrogenesis later recover the description ID from this
			// same object.
			result.setParent(petrDescr);
		} catch (GenericException ex) {
			// After a handled service failure, result is still null and that is what the method
			// returns.
			ExceptionHandler.process(ex, null);
		}
		return result;
	}

	@Override
	public void savePetrogenesis(Petrogenesis petrogenesis) throws SQLException, NamingException {
		try {
			PetrographicDescription petrDescr = (PetrographicDescription) petrogenesis.getParent();
			Double idDescr = null;
			// A petrogenesis with no parent, or whose parent has no ID, is saved with a null
			// description ID.
			if (petrDescr != null && petrDescr.getPetrographicDescriptionID() != null) {
				idDescr = petrDescr.getPetrographicDescriptionID().getCode();
			}
			service.savePetrogenesis(sessionId, idDescr, petrogenesis);
		} catch (GenericException ex) {
			ExceptionHandler.process(ex, null);
		}
	}
}
