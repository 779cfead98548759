package com.ixtedor.common.xml;

/**
 * A problem found while an XMLObjectReader turns XML data into an object.
 */
public class XMLReaderError extends Exception {

    public XMLReaderError() {
        super();
    }

    public XMLReaderError(String message) {
        super(message);
    }

    public XMLReaderError(String message, Throwable cause) {
        super(message, cause);
    }
}
