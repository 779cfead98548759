/*
 * Declares an existence check, a load and a save for the Composition tied to a laboratorial
 * analysis on a given server.
 */
package com.ixtedor.geo.service.dao;

import com.ixtedor.common.exception.GenericException;
import com.ixtedor.geo.model.datamodel.Composition;

import java.util.UUID;

public interface ICompositionService {
	boolean existsComposition(UUID serverID, Double laboratorialAnalysisId) throws GenericException;
	
	/**
	 * The Integer nominalAmountSquantity is passed on load only; save takes just the composition.
	 */
	Composition loadComposition(UUID serverID, Double laboratorialAnalysisId, Integer nominalAmountSquantity) throws GenericException;
	
	void saveComposition(UUID serverID, Double laboratorialAnalysisId, Composition composition) throws GenericException;
}
