package com.ixtedor.geo.controller.data.impl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.geo.controller.data.IControllerPoreSystem;
import com.ixtedor.geo.dao.datamodel.DataModelDAOFactory;
import com.ixtedor.geo.dao.datamodel.PoreSystemDAO;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;
import com.ixtedor.geo.model.datamodel.PoreSystem;

import java.sql.SQLException;
import java.util.UUID;

import javax.naming.NamingException;

/**
 * The ControllerPoreSystemImpl implements a Java class that corresponds to a
 * Controller Pattern used to implement the feature Pore System.
 * <p>
 * This controller executes the DAO and interfaces the View with the Data Base.
 * 
 */
public class ControllerPoreSystemImpl implements IControllerPoreSystem {

	private DataModelDAOFactory dao					= null;
	private PoreSystemDAO poreDAO					= null;
	private UUID sessionID							= null;

	/**
	 * <b>ControllerPoreSystemImpl</b> is the default constructor class.
	 * @throws GenericException 
	 * @throws SessionException 
	 */
	public ControllerPoreSystemImpl(UUID sessionID) throws GenericException, SessionException {
		// Passing null for the connection leaves the choice of connection to
		// DataModelDAOFactory.getDAOFactory for this session.
		this(null, sessionID);
    }

	/**
	 * <b>ControllerPoreSystemImpl</b> is the constructor class with a
	 * parameter.
	 * 
	 * @param dbAltConnect
	 *            object used to receive a database connection.
	 * @throws SessionException 
	 * 
	 * @see com.ixtedor.geo.dao.datamodel.PoreSystemDAO
	 * @throws GenericException 
	 */
	public ControllerPoreSystemImpl(DBAlternativeConnection dbAltConnect, UUID sessionID) throws GenericException, SessionException {
		try {
			this.sessionID = sessionID;
			// The factory and the pore system DAO are built once here and reused by every call.
			// SQLException and NamingException are both rethrown as GenericException, keeping the
			// message and the cause.
			dao = DataModelDAOFactory.getDAOFactory(Integer.valueOf(9), dbAltConnect, sessionID);
			poreDAO = dao.getPoreSystemDAO(this.sessionID);
        } catch (SQLException ex) {
        	throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
        	throw new GenericException(ex.getMessage(), ex);
		}
	}

	/**
	 * <b>getPoreSystem</b> is the method that executes the DAO responsible for
	 * determining the Pore System object related to a
	 * PetrographicDescription object.
	 * 
	 * @param petrDescr
	 *            object used to identifier the Pore System associated to a
	 *            petrographic description.
	 * @see com.ixtedor.geo.model.datamodel.PoreSystem
	 * @see com.ixtedor.geo.dao.datamodel.PoreSystemDAO#getPoreSystem(PetrographicDescription).
	 * @throws GenericException 
	 */
    @Override
    public PoreSystem getPoreSystem(PetrographicDescription petrDescr) throws GenericException {
        try {
        	PoreSystem poreSystem = poreDAO.getPoreSystem(petrDescr);
            // The loaded pore system is linked back to the description it was requested for. The
            // DAO result is used without a null check.
            poreSystem.setParent(petrDescr);
			return poreSystem;
        } catch (SQLException ex) {
        	throw new GenericException(ex.getMessage(), ex);
		} catch (NamingException ex) {
        	throw new GenericException(ex.getMessage(), ex);
		}
	}

	/**
	 * <b>savePoreSystem</b> is the method that executes the DAO responsible for
	 * making a persistence of the Pore System.
	 * 
	 * @param poresystem
	 *            object used to represent the Pore System in database.
	 * @see com.ixtedor.geo.model.datamodel.PoreSystem
	 * @see com.ixtedor.geo.dao.datamodel.PoreSystemDAO#savePoreSystem(PoreSystem)
	 * @throws GenericException 
	 */
    @Override
    public void savePoreSystem(PoreSystem poresystem) throws GenericException {
        try {
            poreDAO.savePoreSystem(poresystem);
        } catch (SQLException ex) {
        	throw new GenericException(ex.getMessage(), ex);
		} catch (NamingException ex) {
			throw new GenericException(ex.getMessage(), ex);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ixtedor.geo.controller.data.IControllerPoreSystem#transferTemplate(com.ixtedor
	 * .geo.model.datamodel.PetrographicDescription,
	 * com.ixtedor.geo.model.datamodel.PetrographicDescription)
	 */
	@Override
	public void transferTemplate(PetrographicDescription template,
			PetrographicDescription pd) throws GenericException {
		// The template's pore system is loaded and re-parented to pd. Nothing is saved here, so
		// persisting the copy needs a later savePoreSystem call.
		PoreSystem poresystem = getPoreSystem(template);
		poresystem.setParent(pd);
	}

}
