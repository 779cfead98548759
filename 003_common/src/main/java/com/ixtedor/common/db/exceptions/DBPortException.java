package com.ixtedor.common.db.exceptions;

/**
 * Declared by newConnection for port problems. The shown connectors report host and port failures
 * as DBHostException.
 */
public class DBPortException extends Exception {

    /**
     * Constructor of this class.
     *
     * @param msg exception message
     */
    public DBPortException(String msg) {
        super(msg);
    }

    /**
     * Constructor of this class.
     *
     * @param msg exception message
     * @param cause the cause of the exception
     */
    public DBPortException(String msg, Throwable cause) {
        super(msg, cause);
    }
}
