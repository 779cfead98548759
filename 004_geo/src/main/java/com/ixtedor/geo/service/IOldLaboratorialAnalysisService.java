/*
 * Declares loading and saving of a LaboratorialAnalysisRequestSet for a petrographic description
 * and fetching one LaboratorialAnalysisRequest by project, sample and analysis IDs. It also
 * declares transferTemplate between two descriptions. Every method takes a DBAlternativeConnection
 * and a UUID session id and declares GenericException, PropertyFileMissingException and
 * SessionException.
 */
package com.ixtedor.geo.service;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.PropertyFileMissingException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.geo.model.datamodel.LaboratorialAnalysisRequest;
import com.ixtedor.geo.model.datamodel.LaboratorialAnalysisRequestSet;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;

import java.util.UUID;

public interface IOldLaboratorialAnalysisService {
	public LaboratorialAnalysisRequestSet loadLaboratorialAnalysisRequestSet(PetrographicDescription petrographicDescription, DBAlternativeConnection connection, UUID interfaceSessionId) throws GenericException, PropertyFileMissingException, SessionException;
	
	/**
	 * projectId and sampleId are both Double, so the compiler does not catch them swapped; the
	 * analysis ID is an Integer.
	 */
	public LaboratorialAnalysisRequest getLaboratorialAnalysisRequest(Double projectId, Double sampleId, Integer laboratorialAnalysisID, DBAlternativeConnection connection, UUID interfaceSessionId) throws GenericException, PropertyFileMissingException, SessionException;
	
	public void saveLaboratorialAnalysisRequestSet(LaboratorialAnalysisRequestSet laboratorialAnalysisRequestSet, DBAlternativeConnection connection, UUID interfaceSessionId) throws GenericException, PropertyFileMissingException, SessionException;
	
	/**
	 * Same two-description shape as the identification transferTemplate, but without a
	 * petrographer ID; the two descriptions can be swapped without a compile error.
	 */
	public void transferTemplate(PetrographicDescription oldPetrographicDescription, PetrographicDescription newPetrographicDescription, DBAlternativeConnection connection, UUID interfaceSessionId) throws GenericException, PropertyFileMissingException, SessionException;
}
