/*
 * Builds the classification engine for metamorphic rocks, in the same way as the carbonate engine,
 * but it fetches the metamorphic classification controller into the inherited ccControl field.
 */
package com.ixtedor.geo.model.inferencemodel.graphinference.defaultimpl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.geo.controller.ControllerFactory;

import java.util.UUID;

public class MetamorphicClassificationEngineImpl extends ClassificationEngineImpl {

    public MetamorphicClassificationEngineImpl( UUID sessionID ) throws GenericException {
        this(null, sessionID);
    }

    public MetamorphicClassificationEngineImpl( DBAlternativeConnection dbAltConn, UUID sessionID ) throws GenericException {
        super( dbAltConn, sessionID );
        // The controller lookup gets the same, possibly null, connection and session as the base
        // engine.
        ccControl = ControllerFactory.getInstance().getControllerMetamorphicClassification( dbAltConn, sessionID );
    }
}
