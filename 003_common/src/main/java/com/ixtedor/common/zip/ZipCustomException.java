package com.ixtedor.common.zip;

// This class is created for handling custom exceptions. 
// When the exception is catched, then error code in integer  and message in string are generated 
// to know what happen actually during zip.

public class ZipCustomException extends Exception
{
	public static final int ERROR_NO_FILE_SPECIFIED_SOURCE = 1;
	/**
	 * The constructor always replaces this -1 with the caller's code.
	 */
	private int intCode = -1;

	public ZipCustomException(int code, String message)
	{
		super(message);
		this.intCode = code;
	}

	public int getCode()
	{
		return this.intCode;
	}
}
