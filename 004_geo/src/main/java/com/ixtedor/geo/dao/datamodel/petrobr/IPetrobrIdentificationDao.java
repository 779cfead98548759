package com.ixtedor.geo.dao.datamodel.petrobr;

import com.ixtedor.common.exception.GenericException;
import com.ixtedor.geo.model.datamodel.Identification;

import java.util.Collection;
import java.util.UUID;

/**
 * Both methods report every failure as GenericException, so callers never handle SQL or naming
 * exceptions directly here.
 */
public interface IPetrobrIdentificationDao {
	/**
	 * Load the Identification by the description's ID
	 * @param idDescription
	 */
	Identification loadIdentification(Double idDescription) throws GenericException;
	
	/**
	 * Save the identification
	 * @param version
	 * @param idDescription
	 * @param loadedId the current identification 'version'
	 * @param identification
	 */
	void saveIdentification(UUID version, Double idDescription, Double loadedId, 
		Identification identification, Boolean lock, Collection<Integer> classList) throws GenericException;
}
