package com.ixtedor.geo.controller.data;

import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.ontology.metamodel.OntologyTotalCustom;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;
import com.ixtedor.geo.model.datamodel.Total;

/**
 * Utility functionalities for total custom
 */
public interface IControllerTotal 
{
	/**
	 * These two declare SessionException, while the custom-record methods below declare only
	 * GenericException.
	 */
	void saveTotal(Total total) throws GenericException, SessionException;
	/**
	 * Read per description; the custom total methods also key by description plus an
	 * OntologyTotalCustom record.
	 */
	Total getTotal( PetrographicDescription value ) throws GenericException, SessionException;
	
	/**
	 * Save a custom record on a description total
	 * @param data Description which is liked to the custom record
	 * @param record Custom record to be saved/edited
	 * @param total Custom value to set
	 */
	public boolean saveCustomTotal(PetrographicDescription data, OntologyTotalCustom record , Double total) throws GenericException;
	
	/**
	 * Remove a custom record from a description
	 * @param data Description which is linked to the record
	 * @param record Custom record to remove
	 */
	public void removeCustomTotal(PetrographicDescription data , OntologyTotalCustom record) throws GenericException;
}
