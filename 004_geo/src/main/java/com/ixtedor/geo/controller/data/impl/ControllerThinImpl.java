package com.ixtedor.geo.controller.data.impl;

import com.ixtedor.common.beans.IDObject;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.geo.controller.data.IControllerThin;
import com.ixtedor.geo.dao.datamodel.DataModelDAOFactory;
import com.ixtedor.geo.dao.datamodel.ThinDAO;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;
import com.ixtedor.geo.model.datamodel.Thin;

import java.sql.SQLException;
import java.util.UUID;

import javax.naming.NamingException;

/**
 * The ControllerThinImpl implements a Java class that corresponds to a
 * Controller Pattern used to implement the feature Thin.
 * <p>
 * This controller executes the DAO and interfaces the View with the Data Base.
 * 
 */
public class ControllerThinImpl implements IControllerThin {

    private final ThinDAO thinDAO;

	/**
	 * <b>ControllerThinImpl</b> is the default constructor class.
	 * @throws GenericException 
	 */
	public ControllerThinImpl(UUID sessionID) throws GenericException {
		// Passing null for the connection leaves the choice of connection to the DAO factory.
		this(null, sessionID);
    }

	/**
	 * <b>ControllerThinImpl</b> is the constructor class with a parameter.
	 * 
	 * @param dbAltConn
	 *            object type <b>Connection</b> used to establish a database
	 *            connection.
	 * 
	 * @see com.ixtedor.geo.dao.datamodel.ThinDAO
	 * @throws GenericException 
	 */
	public ControllerThinImpl(DBAlternativeConnection dbAltConn, UUID sessionID) throws GenericException {
		try {
			// Only SQLException can arise from this chain. Because thinDAO is final, a failure
			// leaves no partly built controller.
			thinDAO = DataModelDAOFactory.getDAOFactory(Integer.valueOf(9), dbAltConn, sessionID).getThinDAO(sessionID);
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
		
    }

	/**
	 * <b>getThin</b> is the method that executes the DAO responsible for
	 * determining the Thin object related to a PetrographicDescription object.
	 * 
	 * @param id IDObject
	 *            object used to identifier the Thin of a petrographic
	 *            description.
	 * @throws GenericException 
	 * @see com.ixtedor.geo.dao.datamodel.ThinDAO#getThin(IDObject)
	 */
	@Override
	public Thin getThin(IDObject id) throws GenericException {
		try {
            // The DAO result is returned as it is, possibly null, and no parent is set on it.
            return thinDAO.getThin(id);
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

	/**
	 * <b>getThinRegister</b> is the method that executes the DAO responsible for
	 * determining the Thin register to a given
	 * PetrographicDescription object.
	 * 
	 * @param id IDObject
	 *            object used to identifier the Thin of a Petrographic
	 *            Description.
	 * @throws GenericException 
	 * 
	 * @see com.ixtedor.geo.dao.datamodel.ThinDAO#getThinRegister(IDObject)
	 */
    @Override
    public Double getThinRegister(IDObject id) throws GenericException {
        try {
            // The register value comes straight from the DAO and may be null.
            return thinDAO.getThinRegister(id);
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ixtedor.geo.controller.data.IControllerThin#transferTemplate(com
	 * .ixtedor.geo.model.datamodel.PetrographicDescription,
	 * com.ixtedor.geo.model.datamodel.PetrographicDescription)
	 */
	@Override
	public void transferTemplate(PetrographicDescription template,
			PetrographicDescription pd) throws GenericException {
		// The thin is looked up with the template description's ID. Unlike the other transfers, it
		// is pd that gets a new parent, not the loaded object.
		Thin thin = getThin(template.getPetrographicDescriptionID());
		pd.setParent(thin);
	}

}
