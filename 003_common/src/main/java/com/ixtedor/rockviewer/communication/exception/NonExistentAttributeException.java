package com.ixtedor.rockviewer.communication.exception;

/**
 * Thrown when a query parameter names an attribute that the atlas does not know.
 */
public class NonExistentAttributeException extends Exception {

    public NonExistentAttributeException() {
        super();
    }

    public NonExistentAttributeException(String msg) {
        super(msg);
    }
}
