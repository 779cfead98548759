package com.ixtedor.common.db.exceptions;

/**
 * Thrown by the Derby connector when another instance has already booted the database.
 */
public class DBSimultaneousConnectionException extends Exception {

    /**
     * Constructor of this class.
     *
     * @param e exception message
     */
    public DBSimultaneousConnectionException(String e) {
        super(e);
    }

    /**
     * Constructor of this class.
     *
     * @param e exception message
     * @param cause the cause of the exception
     */
    public DBSimultaneousConnectionException(String e, Throwable cause) {
        super(e, cause);
    }
}
