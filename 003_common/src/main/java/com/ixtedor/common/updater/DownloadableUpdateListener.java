package com.ixtedor.common.updater;

import com.ixtedor.common.download.DownloadListener;
import com.ixtedor.common.updater.updateevent.UpdateProgressListener;

/**
 * Interface for listening progress of the update process.
 */
public interface DownloadableUpdateListener extends UpdateProgressListener, DownloadListener {
       
}
