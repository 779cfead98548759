/*
 * Callback contract for an export's lifecycle: start, percentage increments, completion, stop,
 * interruption with its exception, and raised exceptions. ProgressAdapter implements every
 * callback as a no-op.
 */
package com.ixtedor.common.exportevent;

import java.util.EventListener;

/**
 * 
 * <p>Title: ProgressListener</p>
 *
 */
public interface ProgressListener extends EventListener {

	void exportCompleted(Object directory);
	void exportIncrement(Object object, float percentageDone);
	void exportStarted();
	void exportStoped(Object obj);
	void exportInterrupted(Object obj, Exception ex);
	void exceptionRaised(Exception ex);

}
