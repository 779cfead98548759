/*
 * Checked exception that carries an optional message.
 */
package com.ixtedor.common.swing;

public class BlankValueException extends Exception {

    public BlankValueException(String msg) {
        super(msg);
    }

    public BlankValueException() {
    }
}
