/*
 * ExceptionHandler treats this type, or a direct cause of it, as a server failure.
 */
package com.ixtedor.common.exception;

public class SessionException extends Exception {

    public SessionException(String msg) {
        super(msg);
    }
}
