package com.ixtedor.geo.model.inferencemodel;

import com.ixtedor.geo.model.datamodel.PetrographicDescription;
import com.ixtedor.geo.model.inferencemodel.graphinference.IEnvironmentInterpretationMethod;
import com.ixtedor.geo.model.inferencemodel.graphinference.IEnvironmentInterpretationResult;
import com.ixtedor.geo.model.inferencemodel.graphinference.defaultimpl.EnvironmentInterpretationMethodImpl;
import com.ixtedor.geo.model.inferencemodel.graphinference.defaultimpl.EnvironmentInterpretationResultImpl;

/**
 *
 * Inference Model Factory generating new instances of environment interpretation
 * methods and results.
 *
 */
public class InferenceModelFactory {

    // implement singleton Factory pattern - one factory per application since no state
    private static InferenceModelFactory instance = null;

    /**
     * Hidden singleton Factory constructor
     */
    private InferenceModelFactory() {
    }

    /**
     * Returns Singleton Instance of the Factory
     *
     * @return the Model Factory object
     */
    public static InferenceModelFactory getModelFactory() {
        // The instance is created lazily on the first call; every later call returns that same
        // object.
        if (instance == null) {
            instance = new InferenceModelFactory();
        }
        return instance;
    }

    /**
     * Each call returns a new method object, so graphs added to one are not seen by another.
     */
    public IEnvironmentInterpretationMethod newEnvironmentInterpretationMethod() {
        return new EnvironmentInterpretationMethodImpl();
    }

    /**
     * The description is handed to the new result's constructor; each call yields a separate
     * result.
     */
    public IEnvironmentInterpretationResult newEnvironmentInterpretationResult(PetrographicDescription pgDesc) {
        return new EnvironmentInterpretationResultImpl(pgDesc);
    }
}
