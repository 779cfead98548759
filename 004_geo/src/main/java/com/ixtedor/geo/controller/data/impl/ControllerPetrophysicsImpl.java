/*
 * Loads and saves the petrophysics data attached to an additional analysis. The constructor
 * obtains a DAO factory for a fixed rock class of 9 and takes a petrophysics DAO from it, turning
 * SQL, naming and session errors into GenericException. Loading sets the analysis as parent of a
 * non-null result, while saving passes the object straight to the DAO.
 */
package com.ixtedor.geo.controller.data.impl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.geo.controller.data.IControllerPetrophysics;
import com.ixtedor.geo.dao.datamodel.DataModelDAOFactory;
import com.ixtedor.geo.dao.datamodel.PetrophysicsDAO;
import com.ixtedor.geo.model.datamodel.AdditionalAnalysis;
import com.ixtedor.geo.model.datamodel.Petrophysics;

import java.sql.SQLException;
import java.util.UUID;

import javax.naming.NamingException;

public class ControllerPetrophysicsImpl implements IControllerPetrophysics {
	
	/**
	 * Used only in the constructor, to obtain petrophysicsDAO.
	 */
	private DataModelDAOFactory dao = null; // Data model DAO factory
	private PetrophysicsDAO petrophysicsDAO = null;
	
	/**
	 * Constructor.
	 * 
	 * @throws GenericException 
	 */
	public ControllerPetrophysicsImpl(
			UUID sessionID
			) throws GenericException {
    
    // Passes a null alternative connection, which is forwarded to the factory lookup.
    this(null, sessionID);
  }
  
  public ControllerPetrophysicsImpl(
      DBAlternativeConnection dbAltConn,
      UUID sessionID
      ) throws GenericException {
		try {
			// The rock class passed is always 9, whatever the caller's context.
			this.dao = DataModelDAOFactory
				.getDAOFactory(Integer.valueOf(9), dbAltConn, sessionID);
			this.petrophysicsDAO =
				this.dao.getPetrophysicsDAO(sessionID);
		} catch ( SQLException ex ) {
			throw new GenericException(ex.getMessage(), ex);
		} catch ( NamingException ex ) {
			throw new GenericException(ex.getMessage(), ex);
		} catch ( SessionException ex ) {
			throw new GenericException(ex.getMessage(), ex);
		}
	}
	 
	 /**
	 * Method that provides a petrophysics instance through datamodel DAO.
	 * 
	 * @param analysis
	 * @return petrophysics
	 * @throws GenericException
	 */
	@Override
	public Petrophysics getPetrophysics(
			AdditionalAnalysis analysis
			) throws GenericException {
		try {
			Petrophysics petrophysics = this.petrophysicsDAO.getPetrophysics(analysis);
			// A null result is returned as is; otherwise it is linked to the analysis it was
			// loaded for.
			if ( petrophysics != null ) {
				petrophysics.setParent(analysis);
			}
			return petrophysics;
		} catch ( SQLException ex ) {
			throw new GenericException(ex.getMessage(), ex);
		} catch ( NamingException ex ) {
			throw new GenericException(ex.getMessage(), ex);
		}
	}
	
	/**
	 * Common save method to describers.
	 * 
	 * @param petrophysics
	 * @throws GenericException
	 */
	@Override
	public void savePetrophysics(
			Petrophysics petrophysics
			) throws GenericException {
		try {
			// Unlike loading, no parent link is set here; the object is saved exactly as given.
			this.petrophysicsDAO.savePetrophysics(petrophysics);
		} catch ( SQLException ex ) {
			throw new GenericException(ex.getMessage(), ex);
		} catch ( NamingException ex ) {
			throw new GenericException(ex.getMessage(), ex);
		}
	}
}
