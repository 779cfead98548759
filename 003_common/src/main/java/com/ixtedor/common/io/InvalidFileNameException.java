package com.ixtedor.common.io;

/**
 * Invalid name exception.
 *
 */
public class InvalidFileNameException extends Exception {

    /**
     * Creates a new instance with a new message.
     * @param msg Message.
     */
    public InvalidFileNameException(String msg) {
        // Checked exception that keeps the message unchanged.
        super(msg);
    }
}
