package com.ixtedor.common.exception;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InvalidClassException;
import java.nio.BufferOverflowException;
import java.rmi.RemoteException;
import java.sql.SQLException;

import javax.xml.rpc.ServiceException;

import org.apache.commons.httpclient.HttpException;
import org.springframework.remoting.RemoteAccessException;
import org.springframework.remoting.RemoteConnectFailureException;

/**
 * This class is used in the client part of our modules as kind of "wrapper": for checked exceptions that could be
 * thrown from the web service they cannot be declared (as @throws), and further unpacking needs to be performed.
 * This class internally maintains an instance of the original exception cause (which can be obtained with
 * getCause()) and the type of this exception, so the processing can be performed (if needed).
 *
 */
public class GenericException extends Exception {

    /**
     * Codes are never stored: getType derives one from the cause on every call. EXCEPTION (0)
     * covers a null or unmatched cause.
     */
    public static final int EXCEPTION_SQL = 1;
    public static final int EXCEPTION_BUFFER_OVERFLOW = 2;
    public static final int EXCEPTION_FILE_NOT_FOUND = 3;
    public static final int EXCEPTION_REMOTE = 4;
    public static final int EXCEPTION_HTTP = 5;
    public static final int EXCEPTION_IO = 6;
    public static final int EXCEPTION_INTERRUPTED = 7;
    public static final int EXCEPTION_SERVICE = 8;
    public static final int EXCEPTION_SERVICE_FAILURE = 9;
    public static final int EXCEPTION_SERVICE_OPERATION = 10;
    public static final int EXCEPTION_INVALID_CLASS = 11;
    public static final int EXCEPTION_ILLEGAL_STATE = 12;
    public static final int EXCEPTION_CONNECT = 13;
    public static final int EXCEPTION = 0;

    /**
     * The cause passed here decides the type later reported by getType.
     */
    public GenericException(String msg, Exception ex) {
        super(msg, ex);
    }

    public int getType() {
        int type = GenericException.EXCEPTION;

        // A null cause yields EXCEPTION.
        if (this.getCause() == null) {
            type = GenericException.EXCEPTION;
            return type;
        }

        // The first matching test wins, so order matters. FileNotFoundException,
        // java.rmi.RemoteException, the httpclient HttpException and InvalidClassException are
        // IOException subtypes, so they are tested before IOException to keep their own codes.
        if (getCause() instanceof SQLException) {
            type = GenericException.EXCEPTION_SQL;
        } else if (getCause() instanceof BufferOverflowException) {
            type = GenericException.EXCEPTION_BUFFER_OVERFLOW;
        } else if (getCause() instanceof FileNotFoundException) {
            type = GenericException.EXCEPTION_FILE_NOT_FOUND;
        } else if (getCause() instanceof RemoteException) {
            type = GenericException.EXCEPTION_REMOTE;
        } else if (getCause() instanceof HttpException) {
            type = GenericException.EXCEPTION_HTTP;
        } else if (getCause() instanceof InvalidClassException) {
            type = GenericException.EXCEPTION_INVALID_CLASS;
        } else if (getCause() instanceof IOException) {
            type = GenericException.EXCEPTION_IO;
        } else if (getCause() instanceof InterruptedException) {
            type = GenericException.EXCEPTION_INTERRUPTED;
        } else if (getCause() instanceof ServiceException) {
            type = GenericException.EXCEPTION_SERVICE;
        } else if (getCause().getClass().getName().contains("ServiceFailureException")) {
            type = GenericException.EXCEPTION_SERVICE_FAILURE;
        } else if (getCause() instanceof WebServiceOperationException) {
            type = GenericException.EXCEPTION_SERVICE_OPERATION;
        } else if (getCause() instanceof IllegalStateException) {
            type = GenericException.EXCEPTION_ILLEGAL_STATE;
        } else if ((getCause() instanceof RemoteException)
                || (getCause() instanceof RemoteConnectFailureException)
                || (getCause() instanceof RemoteAccessException)) {
            type = GenericException.EXCEPTION_CONNECT;
        }
        else {
            type = GenericException.EXCEPTION;
        }

        return type;
    }
}
