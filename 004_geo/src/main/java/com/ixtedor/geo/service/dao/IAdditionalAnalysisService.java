package com.ixtedor.geo.service.dao;

import com.ixtedor.common.exception.GenericException;
import com.ixtedor.geo.model.datamodel.AdditionalAnalysis;

import java.util.UUID;

/**
 * Service to manage Additional Analyses objects.
 * 
 *
 */
public interface IAdditionalAnalysisService {
	/**
	 * Save an Additional Analyses object
	 * 
	 * @param serverID External system ID
	 * @param laboratorialAnalysisId Laboratorial Analysis Id
	 * @param additionalAnalysis object to be saved
	 * @throws GenericException 
	 */
	public void saveAdditionalAnalysis(final UUID serverID, final Double laboratorialAnalysisId, final AdditionalAnalysis additionalAnalysis) throws GenericException;
	
	/**
	 * Load Additional Analyses object
	 * 
	 * @param serverID External System Id
	 * @param laboratorialAnalysisId Laboratorial Analysis Id
	 * @throws GenericException 
	 */
	public AdditionalAnalysis loadAdditionalAnalysis(final UUID serverID, final Double laboratorialAnalysisId) throws GenericException;
}
