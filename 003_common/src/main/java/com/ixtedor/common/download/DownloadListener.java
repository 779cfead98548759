package com.ixtedor.common.download;

/**
 * The interface describing the methods to be triggered on a download events.
 *
 */
public interface DownloadListener {

    /**
     * The method fired when the process download is interrupted.
     *
     * @param ex The exception that interrupted the download.
     */
    void downloadInterrupted(Exception ex);

    /**
     * The method fired when the process download is started.
     *
     * @param dps The process state.
     */
    void downloadStarted(DownloadProcessState dps);

    /**
     * The method fired when the process download is finished.
     *
     * @param dps The process state.
     */
    void downloadFinished(DownloadProcessState dps);

    /**
     * The method fired when the process download state is updated.
     *
     * @param dps The process state.
     */
    void downloadUpdated(DownloadProcessState dps);

    /**
     * The method fired when the process download is failed.
     */
    void downloadFailed();
}
