/*
 * Reads and writes the microscopic data of a petrographic description through a MicroscopicDAO.
 * The DAO is fetched once from the DataModelDAOFactory for the given rock class, optional
 * alternative connection and session. Checked DAO failures are rethrown as GenericException with
 * the original message and cause.
 */
package com.ixtedor.geo.controller.data.impl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.geo.controller.data.IControllerMicroscopic;
import com.ixtedor.geo.dao.datamodel.DataModelDAOFactory;
import com.ixtedor.geo.dao.datamodel.MicroscopicDAO;
import com.ixtedor.geo.model.datamodel.Microscopic;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;

import java.sql.SQLException;
import java.util.UUID;

import javax.naming.NamingException;

public class ControllerMicroscopicImpl implements IControllerMicroscopic { 
	
	private final MicroscopicDAO microDAO; 
	
	private final UUID sessionID;
	
	public ControllerMicroscopicImpl(Integer rockClass, UUID sessionID) 
	                                    throws GenericException, SessionException{
	    this(rockClass, null, sessionID);
	}
	
	public ControllerMicroscopicImpl(Integer rockClass, DBAlternativeConnection dbAltConnect,
			                           UUID sessionID)
	                                   throws GenericException, SessionException{
		this.sessionID = sessionID;		
	    try{
		    // Only the DAO is stored, not the factory that produced it. Because the field is
		    // final, any lookup failure must end construction, and it does so by throwing a
		    // GenericException.
		    microDAO = DataModelDAOFactory.getDAOFactory(rockClass, dbAltConnect,this.sessionID).getMicroscopicDAO(this.sessionID);
	    }catch(SQLException e){
	    	throw new GenericException(e.getMessage(),e);
	    }catch(NamingException e){
	    	throw new GenericException(e.getMessage(),e);
	    }
	}
	
	public Microscopic getMicroscopic(PetrographicDescription pDesc)
	throws GenericException {
		try{
			Microscopic mic = microDAO.getMicroscopic(pDesc);
			// A null DAO result is returned as is, with no parent set.
			if(mic!=null)
				mic.setParent(pDesc);
			return mic;
		}catch(SQLException e){
			throw new GenericException(e.getMessage(),e);
		}catch(NamingException e){
			throw new GenericException(e.getMessage(),e);
		}catch(SessionException e){
			throw new GenericException(e.getMessage(),e);
		}
	}
	
	public void saveMicroscopic(Microscopic micro)
	throws GenericException {
		try{
			microDAO.saveMicroscopic(micro);
		}catch(SQLException e){
			throw new GenericException(e.getMessage(), e);
		}catch(NamingException e){
			throw new GenericException(e.getMessage(), e);
		}
	}
	
	/**
	 * Reads the template's microscopic data through getMicroscopic, including its null handling,
	 * and then points that in-memory object at pd as its parent.
	 */
	public void transferTemplate(PetrographicDescription template, PetrographicDescription pd)  throws GenericException{
		Microscopic micro = getMicroscopic(template);
		micro.setParent(pd);
	}
}
