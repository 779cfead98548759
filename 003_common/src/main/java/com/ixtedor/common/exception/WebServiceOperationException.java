package com.ixtedor.common.exception;

/**
 * This exception is thrown if the operation performed by the webservice is not completed successfully.
 *
 */
public class WebServiceOperationException extends Exception {

    /**
     * As a GenericException cause it maps to EXCEPTION_SERVICE_OPERATION, a web service failure.
     */
    public WebServiceOperationException() {
        super();
    }

    public WebServiceOperationException(String msg) {
        super(msg);
    }
}
