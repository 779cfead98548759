/*
 * Builds a volcaniclastic classification engine. The base engine is set up with the connection and
 * session first. Its controller field is then replaced with the volcaniclastic controller from the
 * shared factory.
 */
package com.ixtedor.geo.model.inferencemodel.graphinference.defaultimpl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.geo.controller.ControllerFactory;

import java.util.UUID;

public class VolcaniclasticClassificationEngineImpl
    extends ClassificationEngineImpl {
    public VolcaniclasticClassificationEngineImpl(UUID sessionID) throws
        GenericException {
        // Without a connection, null is passed on to both the base constructor and the factory.
        this(null, sessionID);
    }

    public VolcaniclasticClassificationEngineImpl(DBAlternativeConnection dbAltConn,
                                                  UUID sessionID) throws
        GenericException {
        super(dbAltConn, sessionID);

        ccControl =
            ControllerFactory.getInstance().
            getControllerVolcaniclasticClassification(dbAltConn, sessionID);
    }
}
