package com.ixtedor.common.db.exceptions;

/**
 * Thrown by newConnection when the SQL state is mapped to a wrong database name.
 */
public class DBWrongDBNameException extends Exception {

    /**
     * Constructor of this class.
     *
     * @param e exception message
     */
    public DBWrongDBNameException(String e) {
        super(e);
    }

    /**
     * Constructor of this class.
     *
     * @param e exception message
     * @param cause the cause of the exception
     */
    public DBWrongDBNameException(String e, Throwable cause) {
        super(e, cause);
    }
}
