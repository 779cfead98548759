package com.ixtedor.geo.service.dao;

import com.ixtedor.common.exception.GenericException;
import com.ixtedor.geo.model.datamodel.LaboratorialAnalysisRequest;
import com.ixtedor.geo.model.datamodel.LaboratorialAnalysisRequestSet;

import java.util.UUID;

/**
 * Unlike the other services in this package, serverID is the last parameter here, not the first;
 * watch the argument order.
 */
public interface ILaboratorialAnalysisService {
	/**
	 * Load a set of laboratorial analysis
	 * @param illustrationId
	 * @param serverID
	 * @return
	 * @throws GenericException
	 */
	public LaboratorialAnalysisRequestSet loadLaboratorialAnalysis( final Double illustrationId, final UUID serverID) throws GenericException;
	
	/**
	 * Save a sample collection to request laboratorial analysis. New samples collection and previous samples can be modified.
	 * @param laboratorialAnalysisRequestSet 
	 * @param illustrationId
	 * @param serverID
	 * @throws GenericException
	 */
	public void saveLaboratorialAnalysis(final LaboratorialAnalysisRequestSet laboratorialAnalysisRequestSet,final Double illustrationId, final UUID serverID) throws GenericException;
	
	/**
	 * return the laboratorial analysis request id and name to load additional data
	 * @param laboratorialAnalysisId
	 * @param observationId
	 * @param realizedId
	 * @param serverID
	 * @return
	 * @throws GenericException
	 */
	public LaboratorialAnalysisRequest getLaboratorialAnalysisRequest(final Double laboratorialAnalysisId,final Double observationId,final Integer realizedId,final UUID serverID) throws GenericException;
	
}
