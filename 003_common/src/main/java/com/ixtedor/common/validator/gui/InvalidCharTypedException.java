/*
 * Checked exception carrying a message, thrown when a typed character is rejected.
 */
package com.ixtedor.common.validator.gui;

public class InvalidCharTypedException extends Exception {

	public InvalidCharTypedException(String s) {
		super(s);
	}

}
