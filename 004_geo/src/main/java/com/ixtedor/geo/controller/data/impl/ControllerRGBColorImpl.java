package com.ixtedor.geo.controller.data.impl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.ExceptionHandler;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.geo.controller.data.IControllerRGBColor;
import com.ixtedor.geo.dao.datamodel.DataModelDAOFactory;
import com.ixtedor.geo.dao.datamodel.RGBColorDAO;

import java.sql.SQLException;
import java.util.UUID;

import javax.naming.NamingException;

/**
 * The ControllerRGBColorImpl implements a Java class that corresponds to a
 * Controller Pattern used to implement the feature RGBColor.
 * <p>
 * This controller executes the DAO and interfaces the View with the Data Base.
 * 
 */
public class ControllerRGBColorImpl implements IControllerRGBColor {

    private final RGBColorDAO rgbColorDAO;

	/**
	 * <b>ControllerRGBColorImpl</b> is the constructor class with a parameter.
	 * 
	 * @param dbAltConn
	 *            object type <b>Connection</b> used to establish a database
	 *            connection.
	 * 
	 * @see com.ixtedor.geo.dao.datamodel.RGBColorDAO
	 */
	public ControllerRGBColorImpl(DBAlternativeConnection dbAltConn,
			UUID sessionID) {
        // If building the DAO fails, the SQLException goes to ExceptionHandler and the constructor
        // still completes, leaving rgbColorDAO null.
        RGBColorDAO colorDao = null;
        try {
            colorDao = DataModelDAOFactory.getDAOFactory(Integer.valueOf(9), dbAltConn, sessionID).getRGBColorDAO(sessionID);
        } catch (SQLException ex) {
			ExceptionHandler.process(ex, null);
        }
		rgbColorDAO = colorDao;
    }

	/**
	 * <b>getRGBColor</b> is the method that executes the DAO responsible for
	 * determining the RGBColor, received by parameter its identification.
	 * 
	 * @param colorId
	 *            object used to identify the color in database.
	 * @see com.ixtedor.geo.dao.datamodel.RGBColorDAO#getRGBColor(Double)
	 */
	@Override
	public OntologyDefinedValueString getRGBColor(Double colorId) {
        // This method returns null when the DAO throws. Both exception types are handed to
        // ExceptionHandler, not rethrown, so callers must handle a null color.
        OntologyDefinedValueString rgbColor = null;
        if (rgbColorDAO == null) {
            return rgbColor;
        }
        try {
            rgbColor = rgbColorDAO.getRGBColor(colorId);
        } catch (SQLException ex) {
			ExceptionHandler.process(ex, null);
        } catch (NamingException ex) {
			ExceptionHandler.process(ex, null);
        }
        return rgbColor;
    }

}
