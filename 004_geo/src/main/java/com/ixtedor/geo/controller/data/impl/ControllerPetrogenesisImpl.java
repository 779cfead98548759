/*
 * Loads and saves the petrogenesis data of a petrographic description through a PetrogenesisDAO
 * obtained once in the constructor. The DAO factory is chosen from the application name in the
 * session's system configuration. Checked SQL and naming failures are rethrown as GenericException
 * with the same message and cause.
 */
package com.ixtedor.geo.controller.data.impl;

import com.ixtedor.common.config.defaultimpl.SystemConfigImpl;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.geo.controller.data.IControllerPetrogenesis;
import com.ixtedor.geo.dao.datamodel.DataModelDAOFactory;
import com.ixtedor.geo.dao.datamodel.PetrogenesisDAO;
import com.ixtedor.geo.model.datamodel.Petrogenesis;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;

import java.sql.SQLException;
import java.util.UUID;

import javax.naming.NamingException;

public class ControllerPetrogenesisImpl implements IControllerPetrogenesis {

	private DataModelDAOFactory dao = null;
	private DBAlternativeConnection dbAltConn = null;
	private PetrogenesisDAO petrogenesisDAO = null;
	
	private UUID        sessionID;
	
	public ControllerPetrogenesisImpl(UUID sessionID) throws GenericException, SessionException{
		this(null,sessionID);		
	}
	
	public ControllerPetrogenesisImpl(DBAlternativeConnection dbAltConnect, UUID sessionID) throws GenericException, SessionException{
		dbAltConn = dbAltConnect;
		this.sessionID = sessionID;
		try{
			// the hardledge applications use data model 8, all others data model 3
			if(SystemConfigImpl.getInstance(this.sessionID).getAppName().equals("hardledge")
			   || SystemConfigImpl.getInstance(this.sessionID).getAppName().equals("hardledge-i")
			   || SystemConfigImpl.getInstance(this.sessionID).getAppName().equals("hardledge-m"))
			{
				// Any of the three listed names, for example hardledge-i, selects this branch. The
				// names are compared exactly and case-sensitively, so every other application name
				// falls through to the else branch.
				dao = DataModelDAOFactory.getDAOFactory(Integer.valueOf(8), dbAltConn,this.sessionID);
			} else{
				dao = DataModelDAOFactory.getDAOFactory(Integer.valueOf(3), dbAltConn, this.sessionID);
			}			
			petrogenesisDAO = dao.getPetrogenesisDAO(sessionID);
		} catch(SQLException e){
			throw new GenericException(e.getMessage(),e);
		}catch(NamingException e){
			throw new GenericException(e.getMessage(), e);
		}
	}
	
	@Override
	public Petrogenesis loadPetrogenesis(PetrographicDescription petrDescr) throws GenericException {
		try{
			Petrogenesis petrogenesis = petrogenesisDAO.getPetrogenesis(petrDescr);
			// A null DAO result is returned unchanged; otherwise it is linked to the description
			// it was read for.
			if(petrogenesis != null){
               petrogenesis.setParent(petrDescr);
            }
			return petrogenesis;
		}catch(SQLException e){
			throw new GenericException(e.getMessage(),e);
		}catch(NamingException e){
			throw new GenericException(e.getMessage(),e);
		}
	}

	@Override
	public void savePetrogenesis(Petrogenesis petrogenesis)
			throws GenericException {
		try{
			// The object is saved as given; its parent link is neither set nor checked here.
			petrogenesisDAO.savePetrogenesis(petrogenesis);
		}catch(SQLException e){
			throw new GenericException(e.getMessage(),e);
		}catch(NamingException e){
			throw new GenericException(e.getMessage(),e);
		}
	}
}
