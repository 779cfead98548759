package com.ixtedor.common.download;

import java.awt.EventQueue;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

/**
 * The class representing the downloading engine. It holds a process queue and
 * sequentially processes this queue. The engine can be registered to a listener
 * witch will be notified when there are changes in the engine state.
 *
 */
public class DownloadEngine implements Runnable {

    /**
     * A enum representing the current download status.
     *
     */
    private enum DownloadStatus {

        NOT_STARTED, IN_PROGRESS, ERROR, FINISHED
    };
    /**
     * Maximal buffer size for the reader.
     */
    private final int MAX_BUFFER_SIZE = 1024;
    /**
     * The download files.
     */
    private DownloadQueue dqDownloads;
    /**
     * The current download status.
     */
    private DownloadStatus eStatus;
    /**
     * The listener registered for event notifications.
     */
    private DownloadListener dlListener;
    /**
     * The count downloads.
     */
    private int intDownloadCount;
    /**
     * The current downloading index.
     */
    private int intCurrentDownloadIndex;
    /**
     * The current downloading file byte count.
     */
    private long lCurrentDownloadedBytes;
    /**
     * The total downloaded bytes.
     */
    private long lTotalDownloadedBytes;
    /**
     * The current process total downloading bytes.
     */
    private long lTotalDownloadSize;
    /**
     * The finished downloads list.
     */
    private List<DownloadModel> lstFinished;
    /**
     * Flag indicating a download error.
     */
    private boolean downloadFailed = false;

    /**
     * Default constructor. Initializes the engine queue.
     */
    public DownloadEngine() {
        init();
    }

    /**
     * Constructor taking a listener for event notification.
     *
     * @param listener The event listener.
     */
    public DownloadEngine(DownloadListener listener) {
        this();

        dlListener = listener;
    }

    /**
     * Initializes the engine queue.
     */
    private void init() {
        dqDownloads = new DownloadQueue();
        eStatus = DownloadStatus.NOT_STARTED;
        intDownloadCount = 0;
        intCurrentDownloadIndex = 0;
        lCurrentDownloadedBytes = 0;
        lTotalDownloadedBytes = 0;
        lTotalDownloadSize = 0;

        lstFinished = new ArrayList<DownloadModel>();
    }

    /**
     * Adds a file to the download queue. If the download process is already
     * started an adding will not be allowed and will return false.
     *
     * @param model The file to add to the queue.
     * @return True if the download is added or false if the download process is
     * started.
     */
    public boolean addDownload(DownloadModel model) {
        boolean blnReturn = false;

        // Adding is accepted only while eStatus is NOT_STARTED. eStatus leaves that value when the
        // download thread begins, not when start() is called.
        if (this.eStatus == DownloadStatus.NOT_STARTED) {
            // -1 means the size is unknown, so a request to the URL is made here to learn it.
            // getContentLength returns -1 when the server sends no length, and an IOException
            // leaves the size at -1.
            if (model.getSize() == -1) {
                try {
                    URLConnection oConnection = model.getUrl().openConnection();

                    model.setSize(((HttpURLConnection) oConnection).getContentLength());
                    ((HttpURLConnection) oConnection).disconnect();
                } catch (IOException e) {
                }
            }

            this.dqDownloads.addDownload(model);
            // This total is never reduced, so it stays the sum of every size queued, with unknown
            // sizes counting as -1.
            this.lTotalDownloadSize += model.getSize();

            ++this.intDownloadCount;
            // The index is 1-based: it becomes 1 once anything is queued and run() raises it after
            // each file, so three files end at 4.
            this.intCurrentDownloadIndex = 1;

            blnReturn = true;
        }

        return blnReturn;
    }

    /**
     * Returns the current process state.
     *
     * @return The current download process state.
     */
    public DownloadProcessState getState() {
        // The finished list is passed by reference, so every state shares the engine's live list.
        DownloadProcessState dps = new DownloadProcessState(
                dqDownloads.getCurrent(), this.intDownloadCount,
                this.intCurrentDownloadIndex, this.lCurrentDownloadedBytes,
                this.lTotalDownloadedBytes, this.lTotalDownloadSize,
                this.lstFinished);

        return dps;
    }

    /**
     * Start the download process.
     */
    public void start() {
        // Each call starts a new download thread; listener callbacks are posted to the event
        // dispatch thread.
        new Thread(this).start();
    }

    /**
     * The thread run method.
     */
    @Override
    public void run() {
        if (this.dqDownloads.getFileCount() > 0) {
            // Set on this thread before the first read, since downloadFile reads only while that
            // status holds.
            this.eStatus = DownloadStatus.IN_PROGRESS;
            this.fireDownloadStarted(getState());

            while (this.dqDownloads.getFileCount() > 0
                    && this.downloadFailed == false) {
                DownloadModel dmModel = this.dqDownloads.getCurrent();

                // A timeout fires the failed event without setting downloadFailed, so the loop
                // goes on to the next file. In every case the model is moved to the finished list.
                try {
                    this.downloadFile(dmModel);
                } catch (SocketTimeoutException stex) {
                    fireDownloadFailed();
                }

                this.lstFinished.add(dmModel);
                this.dqDownloads.remove();
                this.intCurrentDownloadIndex++;
            }

            // Finished is not fired after a failure other than a timeout.
            if (!downloadFailed) {
                fireDownloadFinished(getState());
            }
        }
    }

    /**
     * Downloads a file described by a given model.
     *
     * @param model The download file model.
     */
    private void downloadFile(DownloadModel model) throws SocketTimeoutException {
        InputStream isInputStream = null;
        RandomAccessFile raf = null;

        this.lCurrentDownloadedBytes = 0;

        try {
            raf = new RandomAccessFile(model.getDestination(), "rw");

            // Resume at the current file length: seek there and ask for the rest with a Range
            // header. For example, a 4096-byte partial file sends bytes=4096-. A file already at its
            // full, non-zero size is left as it is and counts as fetched.
            long fileLength = raf.length();

            if (fileLength == model.getSize() && fileLength > 0) {
                return;
            } else if (this.lCurrentDownloadedBytes == 0) {
                this.lCurrentDownloadedBytes = fileLength;
            }

            raf.seek(this.lCurrentDownloadedBytes);

            HttpURLConnection con = (HttpURLConnection) model.getUrl().openConnection();
            // Both timeouts are 5000 ms; a read timeout arrives as SocketTimeoutException and is
            // rethrown to run().
            con.setConnectTimeout(5000);
            con.setReadTimeout(5000);

            con.setRequestProperty("Range", "bytes=" + this.lCurrentDownloadedBytes + "-");
            con.connect();

            // Positive response (2xx)
            if (con.getResponseCode() / 100 != 2) {
                // Reached for any non-2xx code; 200 and 206 both pass.
                throw new Exception();
            }

            // A full body (not 206) replaces the partial file from the start.
            if (con.getResponseCode() != HttpURLConnection.HTTP_PARTIAL
                    && this.lCurrentDownloadedBytes > 0) {
                raf.setLength(0);
                raf.seek(0);
                this.lCurrentDownloadedBytes = 0;
            }

            // getContentLength returns -1 when the length is unknown, so a response without
            // Content-Length counts as a failure, as does an empty body.
            int intSize = con.getContentLength();

            // Check for valid content length.
            if (intSize < 1) {
                throw new Exception();
            }

            // Download content
            isInputStream = con.getInputStream();
            // Each read returns at most 1024 bytes and fires one update, so a 10,485,760-byte file
            // gives at least 10,240 update events.
            byte[] arrBuffer = new byte[MAX_BUFFER_SIZE];
            int iIntSize = 0;

            while (this.eStatus == DownloadStatus.IN_PROGRESS
                    && (iIntSize = isInputStream.read(arrBuffer)) != -1) {
                raf.write(arrBuffer, 0, iIntSize);
                this.lCurrentDownloadedBytes += iIntSize;
                this.lTotalDownloadedBytes += iIntSize;

                fireDownloadUpdated(getState());
            }
        } catch (SocketTimeoutException socketTimeoutException) {
            throw socketTimeoutException;
        } catch (Exception excptn) {
            // Any other exception stops the whole queue, because run() checks downloadFailed
            // before taking the next file.
            this.downloadFailed = true;
            fireDownloadFailed();
        } finally {
            // Each close swallows its IOException, so a failing close does not skip the other.
            if (raf != null) {
                try {
                    raf.close();
                } catch (IOException ex) {
                }
            }
            if (isInputStream != null) {
                try {
                    isInputStream.close();
                } catch (IOException ex) {
                }
            }
        }
    }

    /**
     * Fires a download interrupted event.
     */
    private void fireDownloadInterrupted(Exception ex) {
        this.dlListener.downloadInterrupted(ex);
    }

    /**
     * Fires a download started event.
     */
    private void fireDownloadStarted(final DownloadProcessState state) {
        EventQueue.invokeLater(new Runnable() {
            @Override
            public void run() {
                if (dlListener != null) {
                    dlListener.downloadStarted(state);
                }
            }
        });
    }

    /**
     * Fires a download finished event.
     */
    private void fireDownloadFinished(final DownloadProcessState state) {
        EventQueue.invokeLater(new Runnable() {
            @Override
            public void run() {
                eStatus = DownloadStatus.FINISHED;
                if (dlListener != null) {
                    dlListener.downloadFinished(state);
                }
            }
        });
    }

    /**
     * Fires a download updated event.
     */
    private void fireDownloadUpdated(final DownloadProcessState state) {
        EventQueue.invokeLater(new Runnable() {
            @Override
            public void run() {
                if (dlListener != null) {
                    dlListener.downloadUpdated(state);
                }
            }
        });
    }

    /**
     * Fires a download failed event.
     */
    private void fireDownloadFailed() {
        EventQueue.invokeLater(new Runnable() {
            @Override
            public void run() {
                if (dlListener != null) {
                    dlListener.downloadFailed();
                }
            }
        });
    }
}
