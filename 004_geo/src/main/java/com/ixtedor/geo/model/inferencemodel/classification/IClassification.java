package com.ixtedor.geo.model.inferencemodel.classification;

import com.ixtedor.geo.model.datamodel.PetrographicDescription;

import java.io.Serializable;

/**
 * This interface defines the contract for objects that are classifications.
 *
 */
public interface IClassification extends Serializable {

    /**
     * Adds description as member of the classification.
     *
     * @param descr The description to be classified.
     */
    public abstract void addDescription(PetrographicDescription descr);

    /**
     * Registers the listener as one that requests classification
     * progress feedback.
     *
     * @param cpl The progress listener when an object is being classified
     */
    public abstract void addClassificationProgressListner(IClassificationProgressListner cpl);

    /**
     * Gets all the classification listners currently registered with this
     * classification object.
     *
     * @return The array of all objects listening for progress for this classification
     */
    public abstract IClassificationProgressListner[] getClassificationProgressListners();

    /**
     * Removes the provided classification progress listner as one that
     * requests classification progress feedback.
     *
     * @param cpl The progress listener to remove from the list
     */
    public abstract void removeClassificationProgressListner(IClassificationProgressListner cpl);

    /**
     * Begin the classification of the descriptions against the classification.
     */
    public abstract void startClassification();

    /**
     * Stop the current classification that may be running.
     */
    public abstract void stopClassification();

    /**
     * Gets method set for this classification
     *
     * @return the classification method associated by this classification
     */
    public abstract IClassificationMethod getClassificationMethod();

    /**
     * Reports whether this classification holds a result. startClassification returns nothing and
     * a run may be stopped, so callers check this instead of assuming a result exists.
     */
    public abstract boolean containsResult();
}
