package com.ixtedor.docbase.ws;

import com.ixtedor.common.exception.ExceptionHandler;
import com.ixtedor.common.exception.GenericException;

import java.util.UUID;

import javax.swing.JFrame;

/**
 * Reports the failures of operations that may go through web services. The reporting itself is
 * ExceptionHandler's: a dialog over the parent frame, a stack trace, and for a lost application
 * server System.exit(1).
 */
public class WSProcessException {

    /**
     * Same handling with no caller message, so the resource bundle texts are shown.
     */
    public static void process(UUID sessionID, Exception ex, JFrame parent) {
        process(sessionID, ex, parent, null);
    }

    public static void process(UUID sessionID, Exception ex, JFrame parent, String message) {
        ExceptionHandler.process(ex, parent, message);
    }

    /**
     * True for the failures of the web service itself (HTTP, remote call, service and operation
     * errors, interruption), which callers may show with their own message.
     */
    public static boolean isWebServiceException(GenericException ex) {
        return ExceptionHandler.isWebServiceException(ex);
    }

    /**
     * True when the service failed with a NullPointerException on its side, which is how a missing
     * file shows.
     */
    public static boolean isAxisFaultNullPointerException(GenericException ex) {
        return ExceptionHandler.isAxisFaultNullPointerException(ex);
    }
}
