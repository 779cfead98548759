/*
 * Creates classification engines and graph collections tied to one optional alternative database
 * connection. Both constructors are private, so callers go through getModelFactoryImpl, and each
 * call returns a new factory. Each newXxxClassification method builds a fresh engine of that rock
 * type with the stored connection and the given session ID, so all engines from one factory share
 * its connection.
 */
package com.ixtedor.geo.model.inferencemodel.graphinference.defaultimpl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.security.ItfSessionUser;
import com.ixtedor.geo.model.inferencemodel.graphinference.ClassificationEngine;
import com.ixtedor.geo.model.inferencemodel.graphinference.ClassificationGraphs;
import com.ixtedor.geo.model.inferencemodel.graphinference.GraphInferenceModelFactory;

import java.util.UUID;

/**
 * Factory for creating graph inference engine
 *
 */
public class GraphInferenceFactoryImpl extends GraphInferenceModelFactory {
    /**
     * Alternative database connection.
     */
    private DBAlternativeConnection dbAltConn = null;

    /**
     * Constructs a GraphInferenceFactoryImpl without an
     * alternative database connection.
     *
     * @param usrCurrent The current user.
     */
    private GraphInferenceFactoryImpl( ItfSessionUser usrCurrent ) {
    	// A null connection is handed on to every engine this factory creates.
    	this(null, usrCurrent);
    }

    private GraphInferenceFactoryImpl( DBAlternativeConnection dbAltConn, ItfSessionUser usrCurrent ) {
        super( usrCurrent );
        this.dbAltConn = dbAltConn;
    }

    /**
     * Any GenericException from the engine constructor reaches the caller unchanged.
     */
    public ClassificationEngine newCarbonateClassification( UUID sessionID ) throws GenericException {
        return new CarbonateClassificationEngineImpl( dbAltConn, sessionID );
    }

    public ClassificationEngine newVolcaniclasticClassification( UUID sessionID ) throws GenericException {
        return new VolcaniclasticClassificationEngineImpl( dbAltConn, sessionID );
    }

    public ClassificationEngine newMetamorphicClassification( UUID sessionID ) throws GenericException {
        return new MetamorphicClassificationEngineImpl( dbAltConn, sessionID );
    }

    /**
     * Returns a new ClassificationGraphsImpl whose graph list starts empty.
     */
    public ClassificationGraphs newClassificationEngineFull() {
        return new ClassificationGraphsImpl();
    }

    /**
     * Builds a new factory on each call; no instance is cached or shared.
     */
    public static GraphInferenceFactoryImpl getModelFactoryImpl(ItfSessionUser usrCurrent) {
    	return getModelFactoryImpl(null, usrCurrent);
    }

    public static GraphInferenceFactoryImpl getModelFactoryImpl( DBAlternativeConnection dbAltConnection, ItfSessionUser usrCurrent ) {
	    return new GraphInferenceFactoryImpl(dbAltConnection, usrCurrent);
    }
}
