package com.ixtedor.geo.model.inferencemodel.classification;

import com.ixtedor.common.exception.GenericException;

import java.util.EventListener;

/**
 * Implemented by objects who are interested in the progress of
 * an object classification (e.g. textural classification).
 *
 */
public interface IClassificationProgressListner extends EventListener {

    /** Called to notify of classification completion.
     *
     * @param source The classifcation object generating the event
     * @throws com.ixtedor.common.exception.GenericException
     */
    public void classificationCompleted(IClassification source) throws GenericException;

    /**
     * Called to notify listener of smaller incremental progress.
     * Can be ignored if not needed.
     *
     * @param fltPercentage Percent of classification completed when called.
     * @param source The  object generating the event
     */
    public void classificationIncrement(IClassification source, float fltPercentage);

    /**
     * Called to signal the start of the classification process.
     *
     * @param source The  object generating the event
     */
    public void classificationStarted(IClassification source);

    /**
     * Called to signal that classification was stopped or cancelled.
     *
     * @param source The classifcation  object generating the event
     */
    public void classificationStoped(IClassification source);

    /**
     * Called to notify the listener that the classification operation was interrupted
     * due to an exception.
     *
     * @param source The classification object that is reporting an exception
     * @param except The exception raised during classification
     */
    public void classificationInterrupted(IClassification source, Exception except);

    /**
     * Called to notify the listener that an exception occured during the classification.
     *
     * @param except The  Exception raised during the classification
     */
    public void exceptionRaised(Exception except);

}
