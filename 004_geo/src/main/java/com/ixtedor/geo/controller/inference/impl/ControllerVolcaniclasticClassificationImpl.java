package com.ixtedor.geo.controller.inference.impl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.geo.dao.inference.graphinference.GraphInferenceDAOFactory;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;

import java.sql.SQLException;
import java.util.UUID;

/**
 * This implementation sets up the abstract graph classification with the
 * volcaniclastic classification DAO.
 */
public class ControllerVolcaniclasticClassificationImpl extends AbstractControllerClassificationGraph {

    /**
     * Builds the controller using a default database connection.
     *
     * @param sessionID The user session.
     * @throws GenericException if any SQL error occur.
     */
    public ControllerVolcaniclasticClassificationImpl(UUID sessionID) throws GenericException {
        this(null, sessionID);
    }

    /**
     * Builds the controller with a defined alternative database connection to
     * use in relational operations.
     *
     * @param dbAltConn Preset or alternative database connection to use during
     * relational operation. Set to null if the default should be used.
     * @param sessionID The user session.
     * @throws GenericException if any SQL error occur.
     */
    public ControllerVolcaniclasticClassificationImpl(DBAlternativeConnection dbAltConn, UUID sessionID) throws GenericException {
        // The superclass constructor must run first. The inherited dao and classificationDAO
        // fields are assigned only after it returns.
        super(dbAltConn, sessionID);

        try {
            dao = GraphInferenceDAOFactory.getDAOFactory(dbAltConn, sessionID);
            // Choosing the volcaniclastic DAO is the only thing that sets this controller apart
            // from other graph classifications.
            classificationDAO = dao.getVolcaniclasticClassificationDAO(sessionID);
        } catch (SQLException ex) {
            // A SQLException while obtaining the DAOs fails construction as a GenericException
            // with the cause kept.
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    @Override
    public boolean checkWarning(PetrographicDescription description) {
        // Always true, whatever the description holds. The argument is ignored.
        return true;
    }
}
