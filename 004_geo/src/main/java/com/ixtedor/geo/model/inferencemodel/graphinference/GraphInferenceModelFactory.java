package com.ixtedor.geo.model.inferencemodel.graphinference;

import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.security.ItfSessionUser;
import com.ixtedor.geo.model.inferencemodel.graphinference.defaultimpl.GraphInferenceFactoryImpl;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public abstract class GraphInferenceModelFactory {

    /**
     * Static, so one user value is shared by all factories, and each constructor call overwrites
     * it.
     */
    protected static ItfSessionUser usrCurrent;

    protected GraphInferenceModelFactory(final ItfSessionUser usrCurrent) {

        GraphInferenceModelFactory.usrCurrent = usrCurrent;
    }

    public abstract ClassificationEngine newCarbonateClassification(final UUID USessionId) throws GenericException;

    public abstract ClassificationEngine newVolcaniclasticClassification(final UUID USessionId) throws GenericException;

    public abstract ClassificationEngine newMetamorphicClassification(final UUID USessionId) throws GenericException;

    public abstract ClassificationGraphs newClassificationEngineFull();
    // Singleton pattern - one factory per session
    private static Map<UUID, GraphInferenceModelFactory> mapMfSingletonFactory = new ConcurrentHashMap<UUID, GraphInferenceModelFactory>();

    /**
     * Returns a Graph Inference Model Factory for a given session
     *
     * @param uuidSessId the session ID
     * @return a unique singleton factory per session according to specified ID
     */
    public static GraphInferenceModelFactory getModelFactory(final UUID uuidSessId) {

        // get Singleton Factory setted for the current session
        GraphInferenceModelFactory mfSingletonFactory = mapMfSingletonFactory.get(uuidSessId);
        // The first request for a session ID builds a factory and caches it until destroyInstance.
        // The map is a ConcurrentHashMap, so a null ID throws NullPointerException.
        if (mfSingletonFactory == null) {
            // instantiates new instance
            mfSingletonFactory = GraphInferenceFactoryImpl.getModelFactoryImpl(usrCurrent);
            final GraphInferenceModelFactory mfPrevFactory = mapMfSingletonFactory.putIfAbsent(uuidSessId, mfSingletonFactory);
            if (mfPrevFactory != null) {
                mfSingletonFactory = mfPrevFactory;
            }
        }

        return mfSingletonFactory;
    }

    /**
     * Drops the cached factory, so the next getModelFactory call for this ID builds a new one.
     * Removing an unknown ID does nothing.
     */
    public static void destroyInstance(final UUID uuidSessId) {

        mapMfSingletonFactory.remove(uuidSessId);
    }
}
