/*
 * Builds the classification engine for carbonate rocks: the base engine stores the optional
 * database connection and session ID and reads the debug flag, then the constructor looks up the
 * carbonate classification controller and keeps it in the inherited ccControl field.
 */
package com.ixtedor.geo.model.inferencemodel.graphinference.defaultimpl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.geo.controller.ControllerFactory;

import java.util.UUID;

/**
 * Implements the carbonate classification engine.
 *
 */
public class CarbonateClassificationEngineImpl extends ClassificationEngineImpl {

    /**
     * Passes a null alternative connection, so the controller lookup also gets null for it.
     */
    public CarbonateClassificationEngineImpl(UUID sessionID) throws GenericException {
        this(null, sessionID );
    }

    /**
     * Constructs the CarbonateClassificationEngine.
     *
     * @throws GenericException
     */
    public CarbonateClassificationEngineImpl( DBAlternativeConnection dbAltConn, UUID sessionID ) throws GenericException {
        super( dbAltConn, sessionID );
        // Uses the same connection and session as the base engine, so both work against the same
        // database.
        ccControl = ControllerFactory.getInstance().getControllerCarbonateClassification( dbAltConn, sessionID );
    }
}
