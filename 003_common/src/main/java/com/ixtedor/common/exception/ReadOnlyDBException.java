/*
 * Checked exception with no message; only its type identifies it.
 */
package com.ixtedor.common.exception;

public class ReadOnlyDBException extends Exception {
}
