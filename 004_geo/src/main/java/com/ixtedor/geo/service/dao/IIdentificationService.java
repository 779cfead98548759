/*
 * Declares loading and saving an Identification for a laboratorial analysis on a given server.
 */
package com.ixtedor.geo.service.dao;

import com.ixtedor.common.exception.GenericException;
import com.ixtedor.geo.model.datamodel.Identification;

import java.util.Collection;
import java.util.UUID;

public interface IIdentificationService{
	public Identification getIdentification(final UUID serverID,final Double laboratorialAnalysisId) throws GenericException;
	/**
	 * Save also takes an illustration id, an overwriteClassification flag and a collection of
	 * Integer newRockNames, none of which the load takes.
	 */
	public void saveIdentification(final UUID serverID,final Double illustrationId,final Double laboratorialAnalysisId,final Identification identification,
			final Boolean overwriteClassification,final Collection<Integer> newRockNames) throws GenericException;
}
