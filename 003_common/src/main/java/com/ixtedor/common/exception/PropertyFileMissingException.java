/*
 * Checked exception that carries only a message.
 */
package com.ixtedor.common.exception;

public class PropertyFileMissingException extends Exception {

	public PropertyFileMissingException(String msg) {
		super(msg);
	}
}
