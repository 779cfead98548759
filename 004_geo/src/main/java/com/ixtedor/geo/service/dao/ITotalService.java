/*
 * Declares session-scoped reads and writes of a thin section's totals, plus custom totals keyed by
 * an ontology entry and a thin id. Custom totals are saved with a value, removed one at a time, or
 * read back together as a map from ontology entry to value.
 */
package com.ixtedor.geo.service.dao;

import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.ontology.metamodel.OntologyTotalCustom;
import com.ixtedor.geo.model.datamodel.Total;

import java.util.Map;
import java.util.UUID;

public interface ITotalService
{
	Total getTotal(UUID idSession, Double thinId, Integer userId) throws GenericException;

	void saveTotal(UUID idSession, Total total, Double user) throws GenericException;

	void saveCustomTotal(UUID idSession, OntologyTotalCustom idOntoTotalCus, Double idboThin, Double userValue)
			throws GenericException;

	void removeCustomTotal(UUID idSession, OntologyTotalCustom idOntoTotalCus, Double idboThin)
			throws GenericException;

	Map<OntologyTotalCustom, Double> getCustomTotals(UUID sessionId, Double idboThin) throws GenericException;

}
