/*
 * Checked exception that carries only a message.
 */
package com.ixtedor.common.exception;

public class PreDefinedValueException extends Exception {

	public PreDefinedValueException(String msg) {
		super(msg);
	}
}
