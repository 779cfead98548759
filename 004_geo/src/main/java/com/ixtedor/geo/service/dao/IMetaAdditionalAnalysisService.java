package com.ixtedor.geo.service.dao;

import com.ixtedor.common.exception.GenericException;

import java.util.Collection;
import java.util.UUID;

/**
 * Returns plain String type names, not ontology values.
 */
public interface IMetaAdditionalAnalysisService {
	/**
	 * Get the additional analysis from the database
	 *
	 * @param serverID External system ID
	 * @return Collection of additional analysis trype
	 */
	public Collection<String> getAnalysisTypes(final UUID serverID) throws GenericException;
}
