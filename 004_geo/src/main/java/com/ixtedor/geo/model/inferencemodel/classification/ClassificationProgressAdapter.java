/*
 * Gives every progress callback an empty body, so a listener can extend this class and override
 * only the events it needs.
 */
package com.ixtedor.geo.model.inferencemodel.classification;

public class ClassificationProgressAdapter implements IClassificationProgressListner {

    public ClassificationProgressAdapter() {
    }

    /**
     * Extra overload with a showResult flag; it is not in the listener interface, so code holding
     * the interface type never calls it.
     */
    public void classificationCompleted(IClassification tc, boolean showResult) {
    }

    @Override
    public void classificationIncrement(IClassification tc, float fltPercent) {
    }

    @Override
    public void classificationStarted(IClassification tc) {
    }

    @Override
    public void classificationStoped(IClassification tc) {
    }

    @Override
    public void classificationInterrupted(IClassification tc, Exception except) {
    }

    @Override
    public void exceptionRaised(Exception except) {
    }

    @Override
    public void classificationCompleted(IClassification tc) {
    }
}
