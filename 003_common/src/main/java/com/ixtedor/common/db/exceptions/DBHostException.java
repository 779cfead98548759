package com.ixtedor.common.db.exceptions;

/**
 * Thrown by newConnection when the SQL state is mapped to a wrong host or port.
 */
public class DBHostException extends Exception {

    /**
     * Constructor of this class.
     *
     * @param msg exception message
     */
    public DBHostException(String msg) {
        super(msg);
    }

    /**
     * Constructor of this class.
     *
     * @param msg exception message
     * @param cause the cause of the exception
     */
    public DBHostException(String msg, Throwable cause) {
        super(msg, cause);
    }
}
