/*
 * Checked exception holding a message and an integer code, intended as one of the three constants
 * below.
 */
package com.ixtedor.common.exception;

public class InitializationException extends Exception {

    public final static int ERROR_CONSISTENCY = 0;
    public final static int ERROR_NOMENCLATURE = 1;
    public final static int ERROR_POINTCOUNTER = 2;
    private int errorCode = -1;

    public InitializationException(String msg, int code) {
        super(msg);
        this.errorCode = code;
    }
}
