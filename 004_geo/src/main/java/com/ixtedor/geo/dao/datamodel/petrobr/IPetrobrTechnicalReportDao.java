package com.ixtedor.geo.dao.datamodel.petrobr;

import com.ixtedor.common.exception.GenericException;
import com.ixtedor.geo.model.datamodel.TechnicalReport;

/**
 * Keeps one technical report per description ID. All failures surface as GenericException.
 */
public interface IPetrobrTechnicalReportDao {
	/**
	 * 
	 * @param descriptionId
	 * @throws GenericException
	 */
	TechnicalReport getTechnicalReport(Double descriptionId) throws GenericException;

	/**
	 * 
	 * @param descriptionId
	 * @param report
	 * @throws GenericException
	 */

	void saveTechnicalReport(Double descriptionId,
			TechnicalReport report) throws GenericException;

}
