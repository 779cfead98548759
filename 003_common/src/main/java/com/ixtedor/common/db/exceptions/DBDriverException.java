package com.ixtedor.common.db.exceptions;

/**
 * Thrown by the connectors' loadDriver when the JDBC driver class cannot be loaded or
 * instantiated.
 */
public class DBDriverException extends Exception {

    /**
     * Constructor of this class.
     *
     * @param msg exception message
     */
    public DBDriverException(String msg) {
        super(msg);
    }

    /**
     * Constructor of this class.
     *
     * @param msg exception message
     * @param cause the cause of the exception
     */
    public DBDriverException(String msg, Throwable cause) {
        super(msg, cause);
    }
}
