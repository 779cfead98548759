/*
 * Petrobr adapter over the Oracle laboratorial-analysis DAO. Loading calls the superclass
 * two-argument loader with null as its first argument and the description ID as its second. Saving
 * and request lookup pass their arguments through unchanged.
 */
package com.ixtedor.geo.dao.datamodel.petrobr.impl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.geo.dao.datamodel.oracleimpl.OracleLaboratorialAnalysisDAO;
import com.ixtedor.geo.dao.datamodel.petrobr.IPetrobrLaboratorialAnalysisDao;
import com.ixtedor.geo.model.datamodel.LaboratorialAnalysisRequest;
import com.ixtedor.geo.model.datamodel.LaboratorialAnalysisRequestSet;

import java.sql.SQLException;
import java.util.UUID;

import javax.naming.NamingException;

public class PetrobrLaboratorialAnalysisDao extends OracleLaboratorialAnalysisDAO implements  IPetrobrLaboratorialAnalysisDao {	

	/**
	 * Delegates to the superclass constructor with a null alternate connection.
	 */
	public PetrobrLaboratorialAnalysisDao(UUID sessionId) throws SQLException,
	NamingException, SessionException {
		this(null, sessionId);
	}
	
	public PetrobrLaboratorialAnalysisDao(DBAlternativeConnection dbAlternativeConnection, UUID sessionId) throws SQLException,
			NamingException, SessionException {
		super(dbAlternativeConnection, sessionId);
	}
	
	@Override
	public LaboratorialAnalysisRequestSet loadLaboratorialAnalysis(Double idDescr) throws GenericException, SQLException, NamingException, SessionException{

		// Callers of this form supply only a description ID, and the null fills the superclass
		// parameter that this interface does not expose.
		return super.loadLaboratorialAnalysis(null, idDescr);
		
	}
	
	
	@Override
	public void saveLaboratorialAnalysis(LaboratorialAnalysisRequestSet anlys, Double idDescription) throws SQLException, NamingException{
		super.saveLaboratorialAnalysis(anlys, idDescription);
	}

	@Override
	public LaboratorialAnalysisRequest getLaboratorialAnalysisRequest(
			Double descrId, Double sampleId, Integer laboratorialAnalysisTypeId)
			throws GenericException, SQLException, NamingException,
			SessionException {
		
		// The description, sample and analysis type IDs reach the superclass exactly as received.
		return super.getLaboratorialAnalysisRequest(descrId, sampleId, laboratorialAnalysisTypeId);
	}

}
