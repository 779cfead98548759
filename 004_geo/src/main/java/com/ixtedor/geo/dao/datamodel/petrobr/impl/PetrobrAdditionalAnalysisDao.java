/*
 * Petrobr variant of the default additional-analysis DAO that changes only two paths. A null
 * description ID yields a freshly built AdditionalAnalysis instead of a database read.
 * Petrophysics are saved through a DAO obtained from the factory for ROCK_CLASS_ALL. Saving the
 * analysis itself passes straight to the superclass.
 */
package com.ixtedor.geo.dao.datamodel.petrobr.impl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.dictionary.IKnowledgeBase;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.geo.dao.datamodel.DataModelDAOFactory;
import com.ixtedor.geo.dao.datamodel.PetrophysicsDAO;
import com.ixtedor.geo.dao.datamodel.defaultimpl.DefaultAdditionalAnalysisDAO;
import com.ixtedor.geo.dao.datamodel.petrobr.IPetrobrAdditionalAnalysisDao;
import com.ixtedor.geo.dao.datamodel.petrobr.IPetrobrPetrophysicsDao;
import com.ixtedor.geo.model.datamodel.AdditionalAnalysis;
import com.ixtedor.geo.model.datamodel.Petrophysics;

import java.sql.SQLException;
import java.util.UUID;

import javax.naming.NamingException;

/**
 * Implementação do DAO para recuperar informações adicionais (análises realizadas) sobre as amostras/lâminas  do modelo petrobr
 */
public class PetrobrAdditionalAnalysisDao extends DefaultAdditionalAnalysisDAO implements IPetrobrAdditionalAnalysisDao {

	/**
	 * Delegates to the two-argument constructor with a null alternate connection.
	 */
	public PetrobrAdditionalAnalysisDao(UUID sessionId) throws SQLException {
		this(null, sessionId);
	}
	
	public PetrobrAdditionalAnalysisDao(DBAlternativeConnection dbAtlConn, UUID sessionId) throws SQLException {
		super(dbAtlConn, sessionId);
	}

	@Override
	public AdditionalAnalysis getAdditionalAnalysis(Double idDescription) throws SQLException, NamingException, SessionException {
		AdditionalAnalysis analysis = null;
		
		if (idDescription == null) {
			// The null ID is still passed to getPetrophysics, so the new analysis gets whatever
			// petrophysics that DAO returns when there is no description.
			analysis = dmFactory.newAdditionalAnalysis();
			PetrophysicsDAO petroDAO = DataModelDAOFactory.getDAOFactory(IKnowledgeBase.ROCK_CLASS_ALL, dbAltConn, sessionId).getPetrophysicsDAO(sessionId);
			Petrophysics petrophysics = petroDAO.getPetrophysics(idDescription); 
			analysis.setPetrophysics(petrophysics);
		} else {		
			analysis = super.getAdditionalAnalysis(idDescription);
		}
		
		return analysis;
	}
	
	@Override
	public void saveAdditionalAnalysis(Double idDescription, AdditionalAnalysis analysis) 
				throws SQLException, NamingException, SessionException {
		super.saveAdditionalAnalysis(idDescription, analysis);
	}
	
	@Override
	protected void savePetrophysics(Double idDescr, Petrophysics petrophysics) throws SQLException, NamingException, SessionException {
		// The factory uses this DAO's alternate connection and session, and its result is cast to
		// IPetrobrPetrophysicsDao; any other PetrophysicsDAO implementation throws
		// ClassCastException here.
		IPetrobrPetrophysicsDao petroDao = (IPetrobrPetrophysicsDao) DataModelDAOFactory.getDAOFactory(IKnowledgeBase.ROCK_CLASS_ALL, dbAltConn, sessionId).getPetrophysicsDAO(sessionId);
		petroDao.savePetrophysics(idDescr, petrophysics);
	}
}
