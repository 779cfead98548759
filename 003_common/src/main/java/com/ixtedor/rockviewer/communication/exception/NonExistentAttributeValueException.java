package com.ixtedor.rockviewer.communication.exception;

/**
 * Thrown when a query parameter gives a value that the attribute does not have in the atlas.
 */
public class NonExistentAttributeValueException extends Exception {

    public NonExistentAttributeValueException() {
        super();
    }

    public NonExistentAttributeValueException(String msg) {
        super(msg);
    }
}
