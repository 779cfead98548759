package com.ixtedor.common.io;

import java.io.File;
import java.io.FileFilter;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.List;

/**
 * Class used to find new files periodically, and notify by a listener.
 */
public class FileWatcher extends Thread {

    private static final long SLEEP_MILIS = 400;
    /**
     * Accepts every entry, subdirectories included.
     */
    private static final FileFilter DEFAULT_FILTER = new FileFilter() {

        public boolean accept(File pathname) {
            return true;
        }
    };
    private File fDir = null;
    /**
     * Files already reported, compared by path through File.equals. Entries are never removed, so
     * a file deleted and recreated under the same path is not reported again.
     */
    private List<File> lstDetectedFiles = new ArrayList<File>();
    private List<FileDetectedListener> arListeners = new ArrayList<FileDetectedListener>();
    private long lngSleepMilis = SLEEP_MILIS;
    private FileFilter fFilter = DEFAULT_FILTER;
    /**
     * If true, the thread stops at the end.
     */
    private volatile boolean bEnd = false;

    /**
     * Creates a FileWatcher which ignores files filter and scans time.
     * @param directory Path of directory monitored.
     */
    public FileWatcher(String directory) {
        this(DEFAULT_FILTER, directory, SLEEP_MILIS);
    }

    /**
     * Creates a FileWatcher on the given directory, with scans of SLEEP_MILIS time.
     * @param filter Files filter.
     * @param directory Path of directory monitored.
     */
    public FileWatcher(FileFilter filter, String directory) {
        this(filter, directory, SLEEP_MILIS);
    }

    /**
     * Creates a FileWatcher on the given directory.
     * @param filter Files filter.
     * @param directory Path of directory monitored.
     * @param sleepMilis Time spent between scanning.
     */
    public FileWatcher(FileFilter filter, String directory, long sleepMilis) {
        fDir = new File(directory);
        lngSleepMilis = sleepMilis;
        fFilter = filter;
        // The fields are set before this check, but a path that is not a directory makes the
        // constructor throw.
        if (!fDir.isDirectory()) {
            throw new InvalidParameterException(directory + " not a directory");
        }
    }

    @Override
    public void run() {
        // Runs until end() is called. An interrupt only cuts the current sleep short and scanning
        // goes on.
        while (!bEnd) {
            check();
            try {
                sleep(lngSleepMilis);
            } catch (InterruptedException ex) {
            }
        }
    }

    /**
     * Scans a directory to found new files.
     * If exists any new file that match with the filter, is notified the listening objects.
     */
    public void check() {
        List<File> lstNewFiles = new ArrayList<File>();

        File[] arFiles = fDir.listFiles(fFilter);
        if (arFiles == null) {
            return;
        }
        // Check if there if some new file
        for (int i = 0; i < arFiles.length; i++) {
            if (!lstDetectedFiles.contains(arFiles[i])) {
                lstNewFiles.add(arFiles[i]);
            }
        }
        // Notify (if exists at least one new file)
        if (lstNewFiles.size() > 0) {
            // Recorded before listeners run, so a listener that calls check() itself sees these
            // files as known.
            lstDetectedFiles.addAll(lstNewFiles);
            fireFileDetected(lstNewFiles);
        }

    }

    /**
     * Stops the Watcher thread.
     */
    public void end() {
        // The loop sees this only after the current scan and sleep, up to one sleep interval
        // later.
        bEnd = true;

    }

    /**
     * Fires prominent event to register listeners.
     * @param file The new files found in directory.
     */
    private void fireFileDetected(List<File> file) {
        // Called on the scanning thread in registration order. A listener must not add or remove
        // listeners here, because the ArrayList iterator would throw
        // ConcurrentModificationException.
        for (FileDetectedListener listener : arListeners) {
            listener.fileFound(file);
        }
    }

    /**
     * Removes a object from listening object. A listening object must be
     * instance of FileWatcherDetectedListener.
     * @param listener A implementation of FileWatcherDetectedListener.
     */
    public void removeFileDetectedListener(FileDetectedListener listener) {
        arListeners.remove(listener);
    }

    /**
     * Adds a object in listening object. A listening object must be
     * instance of FileWatcherDetectedListener.
     * @param listener A implementation of FileWatcherDetectedListener.
     */
    public void addFileDetectedListener(FileDetectedListener listener) {
        arListeners.add(listener);
    }

    /**
     * Interface used to be notified by the FileWatcher object, when some new file is found.
     */
    public interface FileDetectedListener {

        /**
         * Method called when the FileWatcher found some new file.
         * @param file New file found.
         */
        void fileFound(List<File> file);
    }
}
