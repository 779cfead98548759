/*
 * Gives access to laboratorial analysis metadata through one DAO, obtained at construction from
 * MetaModelDAOFactory with selector 9. The single query method returns the DAO's collection and
 * wraps its SQLException and NamingException in GenericException.
 */
package com.ixtedor.geo.controller.meta.impl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.geo.controller.meta.IControllerMetaLaboratorialAnalysis;
import com.ixtedor.geo.dao.metamodel.MetaLaboratorialAnalysisDAO;
import com.ixtedor.geo.dao.metamodel.MetaModelDAOFactory;
import com.ixtedor.geo.model.datamodel.LaboratorialAnalysis;

import java.sql.SQLException;
import java.util.Collection;
import java.util.UUID;

import javax.naming.NamingException;

public class ControllerMetaLaboratorialAnalysisImpl implements IControllerMetaLaboratorialAnalysis {
	private final MetaLaboratorialAnalysisDAO metaDAO;
	private final UUID sessionID;
	
	public ControllerMetaLaboratorialAnalysisImpl(UUID sessionID) throws GenericException{
		// Delegates with a null alternative connection.
		this(null, sessionID);
	}
	
	/**
	 * SessionException from the factory is wrapped as well, so both constructors declare only
	 * GenericException; dbAltConn is passed to the factory unchanged, null included.
	 */
	public ControllerMetaLaboratorialAnalysisImpl(DBAlternativeConnection dbAltConn, UUID sessionID) throws GenericException{
		try {
			this.sessionID = sessionID;
			metaDAO = MetaModelDAOFactory.getDAOFactory(Integer.valueOf(9), dbAltConn, sessionID).getLaboratorialAnalysisDAO();
	    } catch (SQLException ex) {
	        throw new GenericException(ex.getMessage(), ex);
	    } catch (SessionException ex) {
	    	throw new GenericException(ex.getMessage(), ex);
		}
	}
	
	@Override
	public Collection<LaboratorialAnalysis> getLaboratorialAnalysis () throws GenericException {
		try {
			return metaDAO.getLaboratorialAnalysis();
		} catch (SQLException ex) {
			throw new GenericException(ex.getMessage(), ex);
		} catch (NamingException ex) {
			throw new GenericException(ex.getMessage(), ex);
		}
	}
}
