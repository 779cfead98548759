/*
 * Metamorphic classification controller: it runs the shared graph evaluation and DAO delegation
 * against the metamorphic classification DAO and applies no warning condition of its own.
 */
package com.ixtedor.geo.controller.inference.impl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.geo.dao.inference.graphinference.GraphInferenceDAOFactory;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;

import java.sql.SQLException;
import java.util.UUID;

public class ControllerMetamorphicClassificationImpl extends AbstractControllerClassificationGraph {

    public ControllerMetamorphicClassificationImpl(UUID sessionID) throws GenericException {
        this(null, sessionID);
    }

    /**
     * The base class leaves the DAO fields null, so they are filled here from the factory; a
     * SQLException is rethrown as GenericException.
     */
    public ControllerMetamorphicClassificationImpl(DBAlternativeConnection dbAltConn, UUID sessionID) throws GenericException {
        super(dbAltConn, sessionID);
        try {
            dao = GraphInferenceDAOFactory.getDAOFactory(dbAltConn, sessionID);
            classificationDAO = dao.getMetamorphicClassificationDAO(sessionID);
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    /**
     * Always true, so reclassifyAllPreviousResults saves every recomputed metamorphic result with
     * the warning flag turned off.
     */
    @Override
    public boolean checkWarning(PetrographicDescription pgdDescr) {
        return true;
    }
}
