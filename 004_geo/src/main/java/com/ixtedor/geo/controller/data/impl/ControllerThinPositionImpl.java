package com.ixtedor.geo.controller.data.impl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.geo.controller.data.IControllerThinPosition;
import com.ixtedor.geo.dao.datamodel.DataModelDAOFactory;
import com.ixtedor.geo.dao.datamodel.ThinPositionDAO;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;
import com.ixtedor.geo.model.datamodel.Thin;
import com.ixtedor.geo.model.datamodel.ThinPosition;

import java.sql.SQLException;
import java.util.UUID;

import javax.naming.NamingException;

/**
 * The ControllerThinPositionImpl implements a Java class that corresponds to a
 * Controller Pattern used to implement the feature Thin Position.
 * <p>
 * This controller executes the DAO and interfaces the View with the Data Base.
 * 
 */
public class ControllerThinPositionImpl implements IControllerThinPosition {

	private final DataModelDAOFactory dao;
    private final ThinPositionDAO thinPositionDAO;

	/**
	 * <b>ControllerThinPositionImpl</b> is the default constructor class.
	 * @throws GenericException 
	 */
	public ControllerThinPositionImpl(UUID sessionID) throws GenericException {
		// Passing null for the connection leaves the choice of connection to the DAO factory.
		this(null, sessionID);
    }

	/**
	 * <b>ControllerThinPositionImpl</b> is the constructor class with a parameter.
	 * 
	 * @param dbAltConn
	 *            object type <b>Connection</b> used to establish a database
	 *            connection.
	 * 
	 * @see com.ixtedor.geo.dao.datamodel.ThinPositionDAO
	 * @throws GenericException 
	 */
	public ControllerThinPositionImpl(DBAlternativeConnection dbAltConn, UUID sessionID) throws GenericException {
		try {
            dao = DataModelDAOFactory.getDAOFactory(Integer.valueOf(9), dbAltConn, sessionID);
            // The factory and DAO are final and built once. Both exception types are rethrown as
            // GenericException.
            thinPositionDAO = dao.getThinPositionDAO(sessionID);
        } catch (SQLException ex) {
        	throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
		
    }

	/**
	 * <b>loadThinPosition</b> is the method that executes the DAO responsible
	 * for determining the Thin Position object related to a Thin object.
	 * 
	 * @param thin
	 *            object used to a Thin information on Well.
	 * @see com.ixtedor.geo.model.datamodel.ThinPosition
	 * @throws GenericException 
	 * @see com.ixtedor.geo.dao.datamodel.ThinPositionDAO#loadThinPosition(Thin)
	 */
    @Override
    public ThinPosition loadThinPosition(Thin thin) throws GenericException {
        try {
            ThinPosition thinPosition = thinPositionDAO.loadThinPosition(thin);
			// A null thin is still passed to the DAO. The parent link is set only when a thin is
			// given.
			if (thin != null)
				thinPosition.setParent(thin);
            return thinPosition;
        } catch (SQLException ex) {
        	throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
        	throw new GenericException(ex.getMessage(), ex);
        }
    }

	/**
	 * <b>saveThinPosition</b> is the method that executes the DAO responsible
	 * for making a persistence of the Thin Position object.
	 * 
	 * @param thinpos
	 *            object used to Thin Position information.
	 * @see com.ixtedor.geo.model.datamodel.ThinPosition
	 * @see com.ixtedor.geo.dao.datamodel.ThinPositionDAO#saveThinPosition(ThinPosition)
	 * 
	 * @throws GenericException 
	 */
    @Override
    public void saveThinPosition(ThinPosition thinpos) throws GenericException {
        try {        
            thinPositionDAO.saveThinPosition(thinpos);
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
	 * com.ixtedor.geo.controller.data.IControllerThinPosition#transferTemplate(com.ixtedor
	 * .geo.model.datamodel.PetrographicDescription,
	 * com.ixtedor.geo.model.datamodel.PetrographicDescription)
	 */
	@Override
	public void transferTemplate(PetrographicDescription template,
			PetrographicDescription pd) throws GenericException {
		// The template's parent must be a Thin, or the cast throws ClassCastException. The loaded
		// position is re-parented to pd's parent and is not saved here.
		ThinPosition thinpos = loadThinPosition((Thin) template.getParent());
		thinpos.setParent(pd.getParent());
	}

}
