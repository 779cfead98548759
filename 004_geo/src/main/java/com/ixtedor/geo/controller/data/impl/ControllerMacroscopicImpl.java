/*
 * Serves the macroscopic data of a petrographic description by delegating to a MacroscopicDAO,
 * which is fetched once from the DataModelDAOFactory for the given rock class, optional
 * alternative connection and session. Every public method rethrows SQLException and
 * NamingException as a GenericException with the same message and cause, so callers handle a
 * single checked type.
 */
package com.ixtedor.geo.controller.data.impl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.geo.controller.data.IControllerMacroscopic;
import com.ixtedor.geo.dao.datamodel.DataModelDAOFactory;
import com.ixtedor.geo.dao.datamodel.MacroscopicDAO;
import com.ixtedor.geo.model.datamodel.Macroscopic;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;

import java.sql.SQLException;
import java.util.UUID;

import javax.naming.NamingException;

public class ControllerMacroscopicImpl implements IControllerMacroscopic {

	private DataModelDAOFactory dao = null;
	private MacroscopicDAO macroDAO = null;
	
	private UUID         sessionID;
	
	public ControllerMacroscopicImpl(Integer rockClass, UUID sessionID) throws GenericException, SessionException{
		this(rockClass, null,sessionID);		
	}
	
	public ControllerMacroscopicImpl(Integer rockClass, DBAlternativeConnection dbAltConnect,
			      UUID sessionID) throws GenericException, SessionException{
		this.sessionID = sessionID;
		try{
			// The session ID goes to both the factory lookup and the DAO lookup. A failure in
			// either one ends construction with a GenericException, so no half-built controller is
			// returned.
			dao = DataModelDAOFactory.getDAOFactory(rockClass, dbAltConnect,this.sessionID);	
			macroDAO = dao.getMacroscopicDAO(this.sessionID);
		}catch(SQLException ex){
			throw new GenericException(ex.getMessage(),ex);
		}catch(NamingException ex){
			throw new GenericException(ex.getMessage(),ex);
		}
	}
	
	public Macroscopic loadMacroscopic(PetrographicDescription id) throws GenericException{
		try{
			return macroDAO.loadMacroscopic(id);
		}catch(SQLException ex){
			throw new GenericException(ex.getMessage(),ex);
		}catch(NamingException ex){
			throw new GenericException(ex.getMessage(),ex);
		}
	}
	
	public void saveMacroscopic(Macroscopic macroscopic) throws GenericException{
		try{
		   macroDAO.saveMacroscopic(macroscopic);
		}catch(SQLException ex){
			throw new GenericException(ex.getMessage(),ex);
		}catch(NamingException ex){
			throw new GenericException(ex.getMessage(),ex);
		}
	}
	
	/**
	 * Loads the template's macroscopic record through loadMacroscopic and points that in-memory
	 * object at pd as its parent. A load failure surfaces as the GenericException thrown by
	 * loadMacroscopic.
	 */
	public void transferTemplate(PetrographicDescription template, PetrographicDescription pd) throws GenericException{
		Macroscopic macro = loadMacroscopic(template);
		macro.setParent(pd);
	}
}
