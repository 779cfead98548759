package com.ixtedor.common.db.exceptions;

/**
 * Fallback for connection failures whose SQL state is null or matches no known case.
 */
public class DBUnknowException extends Exception {

    /**
     * Constructor of this class.
     *
     * @param e exception message
     */
    public DBUnknowException(String e) {
        super(e);
    }

    /**
     * Constructor of this class.
     *
     * @param e exception message
     * @param cause the cause of the exception
     */
    public DBUnknowException(String e, Throwable cause) {
        super(e, cause);
    }
}
