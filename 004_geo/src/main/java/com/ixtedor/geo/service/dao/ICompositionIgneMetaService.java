/*
 * Declares an existence check, a load and a save for the Composition of a laboratorial analysis,
 * with final parameters.
 */
package com.ixtedor.geo.service.dao;

import com.ixtedor.common.exception.GenericException;
import com.ixtedor.geo.model.datamodel.Composition;

import java.util.UUID;

public interface ICompositionIgneMetaService {
	boolean existsComposition(final UUID serverID, final Double laboratorialAnalysisId) throws GenericException;
	
	/**
	 * Load takes nominalAmountSquantity as an extra Integer that the save does not take.
	 */
	Composition loadComposition(final UUID serverID, final Double laboratorialAnalysisId, final Integer nominalAmountSquantity) throws GenericException;
	
	void saveComposition(final UUID serverID, final Double laboratorialAnalysisId, final Composition composition) throws GenericException;
}
