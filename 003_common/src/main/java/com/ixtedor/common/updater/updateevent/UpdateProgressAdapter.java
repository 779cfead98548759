package com.ixtedor.common.updater.updateevent;

/**
 * A class built for the sole purpose of allowing the invoker to extend this class and just override
 * the minimum number of methods required. This class implements the UpdateProgressListener.
 *
 */
public class UpdateProgressAdapter implements UpdateProgressListener {

    /**
     * Every callback is an empty no-op, so a subclass overrides only the events it cares about.
     */
    public void updateCompleted() {
    }

    public void updateStarted() {
    }

    public void updatePaused() {
    }

    public void updateResumed() {
    }

    public void updateStopped() {
    }

    /**
     * Exceptions passed to this and exceptionRaised are dropped unless a subclass overrides them.
     */
    public void updateInterrupted(Exception e) {
    }

    public void exceptionRaised(Exception e) {
    }

    public void addMessage(String message) {
    }


}
