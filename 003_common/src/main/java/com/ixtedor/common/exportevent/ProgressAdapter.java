package com.ixtedor.common.exportevent;

/**
 * Every ProgressListener method is empty here; subclasses override only the events they need.
 */
public class ProgressAdapter implements ProgressListener {

	public void exportCompleted(Object directory) {
		// do nothing	
	}

	public void exportIncrement(Object object, float percentageDone) {
		// do nothing		
	}

	public void exportStarted() {
		// do nothing		
	}

	public void exportStoped(Object obj) {
		// do nothing		
	}
	
	public void exportInterrupted(Object obj, Exception ex){
		// do nothing
	}
	
	public void exceptionRaised(Exception ex){
		// do nothing
	}
}
