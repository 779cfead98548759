package com.ixtedor.common.updater.updateevent;

import java.util.EventListener;

/**
 * this listener listen to update events, some of these events are useful when running update on.
 */
public interface UpdateProgressListener extends EventListener {

    /**
     * This method is called when the update has been completed 
     */
    public void updateCompleted();

    /**
     * This method is called when the update has been started.
     */
    public void updateStarted();

    /**
     * This method is called when the update has been paused.
     */
    public void updatePaused();

    /**
     * This method is called when an update which was paused has been resumed.
     */
    public void updateResumed();

    /**
     * This method is called when an update has been stopped (before fully completing
     * the operation a terminal condition was reached, and the update was stopped,
     * but did not complete successfully)
     */
    public void updateStopped();

    /**
     * This method is called when an update was interrupted by an exception that resulted
     * in the update not being able to complete.
     * @param e The exception as a result of which the update was interrupted.
     */
    public void updateInterrupted(Exception e);

    /**
     * This method is called when a new exception is raised.
     * @param e the exception, in case it signals a bad state.
     */
    public void exceptionRaised(Exception e);

    /**
     * This method is useful in informing the caller of what is happening during the update.
     * @param message the message to be added to the list of messages.
     */
    public void addMessage(String message);


}
