/*
 * Gives empty bodies for the update and download callbacks, so a subclass overrides only the
 * events it needs. ControllerUpdater uses a plain instance when it is given no listener, and that
 * instance discards every event.
 */
package com.ixtedor.common.updater;

import com.ixtedor.common.download.DownloadProcessState;

/**
 * Basic implementation for listening progress of the update and download process.
 */
public class DownloadableUpdateListenerAdapter implements DownloadableUpdateListener{
           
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

    public void exceptionRaised(Exception ex) {       
    }


    /**
     * Failures from ControllerUpdater arrive here or at downloadFailed.
     */
    public void updateInterrupted(Exception ex) {       
    }

    public void addMessage(String msg) {       
    }

    public void downloadStarted(DownloadProcessState state) {      
    }

    public void downloadUpdated(DownloadProcessState state) {     
    }

    public void downloadFailed() {  
    }

    public void downloadFinished(DownloadProcessState state) {  
    }

    public void downloadInterrupted(Exception ex) {    
    }
}
