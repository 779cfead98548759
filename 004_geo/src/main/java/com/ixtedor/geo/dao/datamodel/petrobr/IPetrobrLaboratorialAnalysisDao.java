package com.ixtedor.geo.dao.datamodel.petrobr;

import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.geo.model.datamodel.LaboratorialAnalysisRequest;
import com.ixtedor.geo.model.datamodel.LaboratorialAnalysisRequestSet;

import java.sql.SQLException;

import javax.naming.NamingException;

public interface IPetrobrLaboratorialAnalysisDao {
	/**
	 * Returns all analysis requests of one description as a set, and
	 * getLaboratorialAnalysisRequest narrows that to one analysis type and item. The save method
	 * takes the set first and the description ID second.
	 */
	LaboratorialAnalysisRequestSet loadLaboratorialAnalysis(Double idDescription)
			throws GenericException, SQLException, NamingException, SessionException;

	/**
	 * @param idDescription
	 *            do thin
	 */
	void saveLaboratorialAnalysis(LaboratorialAnalysisRequestSet las,
			Double idDescription) throws GenericException, SQLException,
			NamingException;

	/**
	 * Recupera a análise laboratorial de descrições normais ou templates
	 * @param idDescription
	 * @param idAnalysisType
	 * @param idAnalysisItem
	 * @throws GenericException
	 * @throws SQLException
	 * @throws NamingException
	 * @throws SessionException
	 */
	LaboratorialAnalysisRequest getLaboratorialAnalysisRequest(Double idDescription, 
			Double idAnalysisType, Integer idAnalysisItem)
		throws GenericException, SQLException, NamingException, SessionException;
}
