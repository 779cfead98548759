/*
 * Reads and writes environment interpretations of petrographic descriptions through a
 * session-scoped interpretation service obtained in the constructor. Each method turns the
 * description into its numeric id, when there is one, and forwards it with the session id. Except
 * for the two getGraphs methods, every method catches GenericException, passes it to
 * ExceptionHandler.process and then returns a fallback value (null or false) or returns nothing.
 * Callers therefore see only SQLException and NamingException from these methods.
 */
package com.ixtedor.geo.dao.inference.graphinference.petrobr.service;

import com.ixtedor.common.beans.IDObject;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.ExceptionHandler;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.geo.dao.BaseDao;
import com.ixtedor.geo.dao.inference.graphinference.EnvironmentInterpretationDAO;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;
import com.ixtedor.geo.model.inferencemodel.graphinference.EnvironmentInterpretation;
import com.ixtedor.geo.model.inferencemodel.graphinference.IEnvironmentInterpretationResult;
import com.ixtedor.geo.model.inferencemodel.graphinference.nodes.Concept;
import com.ixtedor.geo.model.inferencemodel.graphinference.nodes.Graph;
import com.ixtedor.geo.service.ServiceFactory;
import com.ixtedor.geo.service.dao.IEnvironmentInterpretationService;

import java.sql.SQLException;
import java.util.List;
import java.util.UUID;

import javax.naming.NamingException;

public class PetrobrEnvironmentInterpretationServiceDao extends BaseDao
		implements EnvironmentInterpretationDAO {

	/**
	 * Assigned once in the constructor from the ServiceFactory instance for this session.
	 */
	public IEnvironmentInterpretationService service;

	public PetrobrEnvironmentInterpretationServiceDao(
			DBAlternativeConnection dbAltConn, UUID sessionId)
			throws SQLException {

		super(dbAltConn, sessionId);

		service = ServiceFactory.getInstance(sessionId)
				.getEnvironmentInterpretationService();
	}

	@Override
	public List<Graph> getGraphs(boolean loadStrings) throws GenericException {
		// Unlike the methods below, a GenericException from the service reaches the caller here.
		return service.getGraphs(sessionId, loadStrings);
	}

	@Override
	public List<Graph> getGraphs() throws GenericException {
		return service.getGraphs(sessionId);
	}

	@Override
	public String getObservations(IDObject descriptionID) throws SQLException,
			NamingException {
		try {
			return this.service.getObservations(sessionId, descriptionID);
		} catch (GenericException ex) {
			ExceptionHandler.process(ex, null);
		}
		// Reached only after a GenericException has been handled, so a failure reads the same as
		// having no observations.
		return null;
	}

	@Override
	public boolean validateConcept(Concept concept,
			PetrographicDescription description) throws SQLException,
			NamingException {

		Double idDescr;
		// The description itself must be non-null; only its id is optional and becomes a null key.
		if (description.getPetrographicDescriptionID() != null) {
			idDescr = description.getPetrographicDescriptionID().getCode();
		} else {
			idDescr = null;
		}

		try {
			return service.validateConcept(sessionId, concept, idDescr);
		} catch (GenericException ex) {
			ExceptionHandler.process(ex, null);
		}

		// A handled failure returns false, the same value as a concept that does not validate.
		return false;
	}


	
	@Override
	public EnvironmentInterpretation getInterpretations(
			PetrographicDescription description) throws SQLException,
			NamingException {
		
		Double idDescr;
		if (description.getPetrographicDescriptionID() != null) {
			idDescr = description.getPetrographicDescriptionID().getCode();
		} else {
			idDescr = null;
		}
		
		EnvironmentInterpretation result = null;
		try {
			// setParent runs only if the service call succeeds; after a GenericException, result
			// stays null and null is returned.
			result = service.getInterpretations(sessionId, idDescr);
			result.setParent(description);
			
		} catch (GenericException ex) {
			ExceptionHandler.process(ex, null);
		}
		return result;
	}

	
	@Override
	public void saveInterpretations(IEnvironmentInterpretationResult interpretationResult)
			throws SQLException, NamingException {
		
		try {
			Double idDescr;
			// interpretationResult and its description must be non-null; only the description id
			// may be missing.
			if (interpretationResult.getPetrographicDescription().getPetrographicDescriptionID() != null) {
				idDescr = interpretationResult.getPetrographicDescription().getPetrographicDescriptionID().getCode();
			} else {
				idDescr = null;
			}
			
			List<Graph> lstValidatedGraphs = interpretationResult.getValidatedGraphs();
			
			List<Graph> lstPartiallyValidatedGraphs = interpretationResult.getPartiallyValidatedGraphs();
			
			// Validated and partially validated graphs are stored together in one call under the
			// same description id.
			service.saveInterpretations(sessionId, idDescr, lstValidatedGraphs, lstPartiallyValidatedGraphs);
			
		} catch (GenericException ex) {
			ExceptionHandler.process(ex, null);
		}
		
	}

	
	@Override
	public void saveObservations(IEnvironmentInterpretationResult interpretationResult) throws SQLException, NamingException {
		
		try {
			Double idDescr;
			if (interpretationResult.getPetrographicDescription().getPetrographicDescriptionID() != null) {
				idDescr = interpretationResult.getPetrographicDescription().getPetrographicDescriptionID().getCode();
			} else {
				idDescr = null;
			}
			
			// May be null; it is forwarded unchanged to the service.
			String strObservations = interpretationResult.getObservations(); 
			
			service.saveObservations(sessionId, idDescr, strObservations);
			
		} catch (GenericException ex) {
			ExceptionHandler.process(ex, null);
		}
		
	}
	
	
	@Override
	public void copyObservations(Double fromDescr, Double toDescr)
			throws SQLException, NamingException {
		
		try {
			// Failures are handled by ExceptionHandler and not signalled to the caller, who cannot
			// tell whether the copy happened.
			this.service.copyObservations(sessionId, fromDescr, toDescr);
		} catch (GenericException ex) {
			ExceptionHandler.process(ex, null);
		}
		
	}	
}
