package com.ixtedor.common.download;

import java.util.List;

/**
 * The class describing the state of the download process. It is intentional to be an immutable, that is all
 * objects containing information about the process will be passed to the client code. The class also features
 * setter methods, but their usage should be granted only to the engine.
 */
public class DownloadProcessState {
    /** Current process download item. */
    private DownloadModel dmCurrentDownload;
    
    /** Amount of the downloads. */
    private int intDownloadCount;
    
    /** The index of the current download. */
    private int intCurrentDownloadIndex;
    
    /** The amount of downloaded bytes for the current download. */
    private long lCurrentDownloadedBytes;
    
    /** The amount of total downloaded bytes. */
    private long lTotalDownloadedBytes;
    
    /** The size of the download process. */
    private long lTotalDownloadSize;    
    
    /** The finished downloads list. */
    private List<DownloadModel> lstFinished;
    
    /**
     * Constructor initializing the process state description.
     * 
     * @param model The current download model.
     * @param count The count of the downloads in the process.
     * @param currentIndex The index of the current download.
     * @param currentDownloaded The downloaded bytes for the current download.
     * @param totalDownloaded The total downloaded bytes.
     * @param totalProcessDownloaded The size of the whole download process.
     * @param finished The finished downloads.
     */
    public DownloadProcessState(DownloadModel model, int count, int currentIndex, 
                                long currentDownloaded, long totalDownloaded, long totalProcessDownloaded,
                                List<DownloadModel> finished) {
        // Scalar values are copied here, but the finished list is the same object the engine keeps
        // adding to. It therefore keeps changing after this state is built.
        this.dmCurrentDownload = model;
        this.intDownloadCount = count;
        this.intCurrentDownloadIndex = currentIndex;
        this.lCurrentDownloadedBytes = currentDownloaded;
        this.lTotalDownloadedBytes = totalDownloaded;
        this.lTotalDownloadSize = totalProcessDownloaded;
        this.lstFinished = finished;
    }
    
    /**
     * Returns the current download.
     * 
     * @return The current download.
     */
    public DownloadModel getCurrentDownload() {
        // This is the queue head at construction time; it is null when the queue was empty.
        return this.dmCurrentDownload;
    }

    /**
     * The amount of the downloads in the process.
     * 
     * @return The amount of the downloads in the process.
     */
    public int getDownloadCount() {
        return this.intDownloadCount;
    }

    /**
     * Returns the index of the current download.
     * 
     * @return The index of the current download.
     */
    public int getCurrentDownloadIndex() {
        // 1-based as set by DownloadEngine; after the last file it is one past the download count.
        return this.intCurrentDownloadIndex;
    }

    /**
     * Returns the amount of downloaded bytes for the current download.
     * 
     * @return The amount of downloaded bytes for the current download.
     */
    public long getCurrentDownloadedBytes() {
        // Includes bytes already on disk when a download resumes, so it can exceed what this run
        // has read.
        return this.lCurrentDownloadedBytes;
    }

    /**
     * Return the amount of the total downloaded bytes.
     * 
     * @return The amount of the total downloaded bytes.
     */
    public long getTotalDownloadedBytes() {
        // Counts only bytes read from the network in this run.
        return this.lTotalDownloadedBytes;
    }

    /**
     * Returns the size of the download process.
     * 
     * @return The size of the download process.
     */
    public long getTotalDownloadProcessBytes() {
        // Sum of the sizes known when files were queued; each unknown size contributes -1.
        return this.lTotalDownloadSize;
    }

    /**
     * Returns the finished downloads list.
     * 
     * @return The finished downloads list.
     */
    public List<DownloadModel> getFinishedDownloads() {
        return this.lstFinished;
    }
    
    /**
     * Sets the current download model.
     * 
     * @param model The current download model.
     */
    protected void setCurrentDownload(DownloadModel model) {
        // Setters are protected, so code outside this package and its subclasses can only read the
        // state.
        this.dmCurrentDownload = model;
    }

    /**
     * Sets the count of the downloads.
     * 
     * @param count The count of the downloads.
     */    
    protected void setDownloadCount(int count) {
        this.intDownloadCount = count;
    }

    /**
     * Sets the index of the current download.
     * 
     * @param currentIndex The index of the current download.
     */    
    protected void setCurrentDownloadIndex(int currentIndex) {
        this.intCurrentDownloadIndex = currentIndex;
    }

    /**
     * Sets the amount of downloaded bytes for the current download.
     * 
     * @param currentDownloaded The amount of downloaded bytes for the current download.
     */
    protected void setCurrentDownloadedBytes(long currentDownloaded) {
        this.lCurrentDownloadedBytes = currentDownloaded;
    }

    /**
     * Sets the amount of the total downloaded bytes.
     * 
     * @param totalDownloaded The amount of the total downloaded bytes.
     */
    protected void setTotalDownloadedBytes(long totalDownloaded) {
        this.lTotalDownloadedBytes = totalDownloaded;
    }

    /**
     * Sets the size of the download process.
     * 
     * @param totalProcessDownloaded The size of the download process.
     */
    protected void setTotalDownloadProcessBytes(long totalProcessDownloaded) {
        this.lTotalDownloadSize = totalProcessDownloaded;
    }

    /**
     * Sets the list with finished downloads.
     * 
     * @param finished The list with finished downloads.
     */
    protected void setFinishedDownloads(List<DownloadModel> finished) {
        this.lstFinished = finished;
    }
}
