/*
 * PrintStream that writes to an output.log file in a given directory, or in the user's home by
 * default. Each new instance appends to the existing log, or starts a new file when the old one is
 * over the size limit. It then writes a line with the current date and time before returning.
 */
package com.ixtedor.common.log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.Calendar;
import java.util.regex.Pattern;

public class PetroExceptionLogger extends PrintStream {

    /**
     * Size limit in bytes, checked only when an instance is created, so the file can grow past it
     * while in use.
     */
    private static final int MAX_LOGFILE_SIZE = 2128520;
    /**
     * Matches text that begins like the timestamp line newInstance writes: a four-digit year,
     * month and day separated by slashes, then a hyphen.
     */
    public static final Pattern PATTERN_DATE = Pattern.compile("[0-9]{4}/[0-9]+/[0-9]+-.*");

    private PetroExceptionLogger(OutputStream os) {
        super(os);
    }

    public static PetroExceptionLogger newInstance() throws Exception {
        return newInstance(System.getProperty("user.home"));
    }

    public static PetroExceptionLogger newInstance(String path) throws Exception {
        FileOutputStream fot = null;
        String strPath = path;
        File flPath = new File(strPath);
        if (!flPath.exists()) {
            flPath.mkdir();
        }
        File logFile = new File(flPath, "output.log");
        // createNewFile returns false when the file already exists, so exists is true for an
        // existing log and selects append mode below.
        boolean exists = !logFile.createNewFile();

        // An oversized log is deleted and recreated empty, so exists becomes false and the stream
        // starts a fresh file.
        if (exists && logFile.length() > MAX_LOGFILE_SIZE) {
            logFile.delete();
            exists = !logFile.createNewFile();
        }
        fot = new FileOutputStream(logFile, exists);

        Calendar todayCal = Calendar.getInstance();
        StringBuilder today = new StringBuilder();
        today.append("\r\n");
        today.append(todayCal.get(Calendar.YEAR));
        today.append('/');
        // Calendar months are zero-based, hence the +1, and no field is zero-padded.
        today.append(todayCal.get(Calendar.MONTH) + 1);
        today.append('/');
        today.append(todayCal.get(Calendar.DAY_OF_MONTH));
        today.append('-');
        today.append(todayCal.get(Calendar.HOUR_OF_DAY));
        today.append(':');
        today.append(todayCal.get(Calendar.MINUTE));
        today.append(':');
        today.append(todayCal.get(Calendar.SECOND));
        today.append("\r\n");
        fot.write(today.toString().getBytes());
        fot.flush();

        return new PetroExceptionLogger(fot);
    }
}
