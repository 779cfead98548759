package com.ixtedor.common.download;

import java.util.LinkedList;
import java.util.Queue;

/**
 * The thread-safe download queue.
 *
 */
public class DownloadQueue {

    /**
     * The download queue.
     */
    private Queue<DownloadModel> queDownloads;
    /**
     * The total queue size.
     */
    private long lTotalSize;

    /**
     * Default constructor.
     */
    public DownloadQueue() {
        this.queDownloads = new LinkedList<DownloadModel>();

        // The total is the sum of sizes read when each model was added; unknown sizes count as -1.
        this.lTotalSize = 0;
    }

    /**
     * Adds a download file to the queue.
     *
     * @param download The download file.
     */
    public synchronized void addDownload(DownloadModel download) {
        this.queDownloads.add(download);

        this.lTotalSize += download.getSize();
    }

    public synchronized long getTotalSize() {
        return this.lTotalSize;
    }

    /**
     * Removes the download file at the beginning of the queue.
     *
     * @return The download file at the beginning of the queue.
     */
    public synchronized DownloadModel remove() {
        // poll returns null on an empty queue, and the total is then left unchanged.
        DownloadModel download = this.queDownloads.poll();

        if (download != null) {
            this.lTotalSize -= download.getSize();
        }
        
        return download;
    }

    /**
     * Returns the download file at the beginning of the queue.
     *
     * @return The download file at the beginning of the queue.
     */
    public synchronized DownloadModel getCurrent() {
        // peek returns null when the queue is empty, without removing anything.
        return this.queDownloads.peek();
    }

    /**
     * Returns the count of the download files in the queue.
     *
     * @return The count of the download files in the queue.
     */
    public synchronized int getFileCount() {
        return this.queDownloads.size();
    }
}
