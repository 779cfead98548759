package com.ixtedor.geo.controller.data.impl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.ontology.metamodel.OntologyTotalCustom;
import com.ixtedor.geo.controller.data.IControllerTotal;
import com.ixtedor.geo.dao.datamodel.DataModelDAOFactory;
import com.ixtedor.geo.dao.datamodel.TotalDAO;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;
import com.ixtedor.geo.model.datamodel.Total;

import java.sql.SQLException;
import java.util.UUID;

import javax.naming.NamingException;

/**
 * The ControllerTotalImpl implements a Java class that corresponds to a
 * Controller Pattern used to implement the feature Total.
 * <p>
 * This controller executes the DAO and interfaces the View with the Data Base.
 * 
 */
public class ControllerTotalImpl implements IControllerTotal {

	private final TotalDAO dao;
	private final DBAlternativeConnection dbAltConnect;
	private final UUID sessionID;
	
	/**
	 * <b>ControllerTotalImpl</b> is the default constructor method.
     * @throws GenericException 
	 */
	public ControllerTotalImpl(Integer rockClass, UUID sessionID) throws GenericException {
		// Passing null for the connection leaves the choice of connection to the DAO factory. The
		// rock class is passed on unchanged.
		this(rockClass, null, sessionID);
    }

	/**
	 * <b>ControllerTotalImpl</b> is the constructor method with a parameter.
	 * 
	 * @param dbAltConnect
	 *            object used to receive a database connection.
     * @throws GenericException 
	 */
	public ControllerTotalImpl(Integer rockClass, DBAlternativeConnection dbAltConnect, UUID sessionID) throws GenericException {
		this.dbAltConnect = dbAltConnect;
		this.sessionID = sessionID;
		try {
			// The caller's rock class selects the DAO factory, where the other controllers use a
			// fixed selector. Only SQLException is wrapped here.
			this.dao = DataModelDAOFactory.getDAOFactory(rockClass, this.dbAltConnect, this.sessionID).getTotalDAO(this.sessionID);
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
	}

	/**
	 * <b>saveTotal</b> is the method that executes the DAO responsible for
	 * making a persistence o the Total.
	 * 
	 * @param total
	 *            Total object used to represent the Total in database.
	 * @see com.ixtedor.geo.model.datamodel.Total
	 * @see com.ixtedor.geo.dao.datamodel.TotalDAO#saveTotal(Total)
     * @throws GenericException 
     * @throws SessionException 
	 */
    @Override
    public void saveTotal(Total total) throws GenericException, SessionException {
        try {
            // SessionException is declared and not caught, so any SessionException from the DAO
            // reaches the caller unchanged.
            dao.saveTotal(total);
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
	}

	/**
	 * <b>getTotal</b> is the method that executes the DAO responsible for
	 * determining the total (several types and inclunding custom) object
	 * related to a PetrographicDescription object.
	 * 
	 * @param description
	 *            descriptor to be worked with.
	 * @see com.ixtedor.geo.model.datamodel.Total
	 * @see com.ixtedor.geo.dao.datamodel.TotalDAO#getTotal(PetrographicDescription)
     * @throws GenericException 
     * @throws SessionException 
	 */
    @Override
    public Total getTotal(PetrographicDescription description) throws GenericException, SessionException {
        try {
            Total total = dao.getTotal(description);
			// A description with no total returns null. Only a loaded total is linked to the
			// description.
			if (total != null) {
				total.setParent(description);
			}
			return total;
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
	}

	/**
	 * <b>saveCustomTotal</b> is the method that executes the DAO responsible
	 * for makings a persistence o the Custom Total object.
	 * 
	 * @param description
	 *            Petrographic Description to be worked with.
	 * @param otc
	 *            OntologyTotalCustom object used for saving the total in
	 *            database.
	 * @param value
	 *            object used for a value in database.
	 * @see com.ixtedor.geo.model.datamodel.Total
	 * @see com.ixtedor.geo.dao.datamodel.TotalDAO#saveCustomTotal(OntologyTotalCustom,Double,PetrographicDescription)
     * @throws GenericException 
	 */
    @Override
    public boolean saveCustomTotal(PetrographicDescription description, OntologyTotalCustom otc, Double value) throws GenericException {
        try {
			// The DAO takes the arguments in a different order: definition, value, description.
			// This method returns true whenever it completes. A failure shows up only as
			// GenericException, never as false.
			dao.saveCustomTotal(otc, value, description);
			return true;
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
	}

	/**
	 * <b>removeCustomTotal</b> is the method that executes the DAO responsible
	 * for removing the Total (several types and including custom) object
	 * related to a PetrographicDescription object.
	 * 
	 * @param description
	 *            Petrographic Description to be worked with.
	 * @param otc
	 *            OntologyTotalCustom object used for removing the total in
	 *            database.
	 * @see com.ixtedor.geo.model.datamodel.Total
	 * @see com.ixtedor.geo.dao.datamodel.TotalDAO#removeCustomTotal(OntologyTotalCustom,PetrographicDescription)
     * @throws GenericException 
	 */
    @Override
    public void removeCustomTotal(PetrographicDescription description, OntologyTotalCustom otc) throws GenericException {
        try {
            // The DAO takes the definition first and the description second, the reverse of this
            // method's parameters.
            dao.removeCustomTotal(otc, description);
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }
}
