package com.ixtedor.common.db.exceptions;

/**
 * Thrown by newConnection when the SQL state is mapped to a rejected user name or password.
 */
public class DBWrongUserPassException extends Exception {

    /**
     * Constructor of this class.
     *
     * @param e exception message
     */
    public DBWrongUserPassException(String e) {
        super(e);
    }

    /**
     * Constructor of this class.
     *
     * @param e exception message
     * @param cause the cause of the exception
     */
    public DBWrongUserPassException(String e, Throwable cause) {
        super(e, cause);
    }
}
