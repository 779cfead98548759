/*
 * Checked exception that carries only a message.
 */
package com.ixtedor.common.exception;

public class NotEmptyException extends Exception {
    
    public NotEmptyException(String msg) {
        super(msg);
    }
}
