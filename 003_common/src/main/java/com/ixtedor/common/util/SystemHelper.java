package com.ixtedor.common.util;

/**
 * Contains functions about the running system
 */
public class SystemHelper {

    /**
     * Holds only static helpers and is never instantiated.
     */
    private SystemHelper() {
    }

    /**
     * Tells whether the program runs on Windows.
     * @return
     */
    public static boolean isWindows() {
        String os = System.getProperty("os.name");
        return os != null && os.toLowerCase().startsWith("windows");
    }
}
