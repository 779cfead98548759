package com.ixtedor.common.download;

import java.net.URL;

/**
 * The class representing a download file.
 *
 */
public class DownloadModel {

    /**
     * The source URL of the file.
     */
    private URL urlSourceFile;
    /**
     * The size of the file
     */
    private long lFileSize;
    /**
     * The full path of the downloaded file.
     */
    private String strDestFilePath;

    /**
     * Constructor initializing the source and destination of the file.
     *
     * @param urlSourceFile The source of the file.
     * @param strDestFilePath The destination path of the file.
     */
    public DownloadModel(URL urlSourceFile, String strDestFilePath) {
        this.urlSourceFile = urlSourceFile;
        this.strDestFilePath = strDestFilePath;
        // -1 marks an unknown size; DownloadEngine.addDownload tries to fill it in from the
        // server.
        this.lFileSize = -1;
    }

    /**
     * Constructor initializing the source, destination and size of the file.
     *
     * @param urlSourceFile The source of the file.
     * @param strDestFilePath The destination path of the file.
     * @param lFileSize The size of the file.
     */
    public DownloadModel(URL urlSourceFile, String strDestFilePath, long lFileSize) {
        this(urlSourceFile, strDestFilePath);

        this.lFileSize = lFileSize;
    }

    /**
     * Sets the source URL of the file.
     *
     * @param url The source URL of the file.
     */
    protected void setUrl(URL url) {
        // Setters are protected, so only this package and subclasses can change a model.
        this.urlSourceFile = url;
    }

    /**
     * Sets the size of the file (in bytes).
     *
     * @param size The size of the file.
     */
    protected void setSize(long size) {
        // Changing the size after queuing unbalances DownloadQueue's total, because removal
        // subtracts the size current at that time.
        this.lFileSize = size;
    }

    /**
     * Sets the destination path of the file.
     *
     * @param dest The destination of the file.
     */
    protected void setDestination(String dest) {
        this.strDestFilePath = dest;
    }

    /**
     * Returns the size of the file.
     *
     * @return The size of the file.
     */
    public long getSize() {
        return this.lFileSize;
    }

    /**
     * Returns the destination path of the file.
     *
     * @return The destination path of the file.
     */
    public String getDestination() {
        return this.strDestFilePath;
    }

    /**
     * Returns the source URL of the file.
     *
     * @return The source URL of the file.
     */
    public URL getUrl() {
        return this.urlSourceFile;
    }
}
