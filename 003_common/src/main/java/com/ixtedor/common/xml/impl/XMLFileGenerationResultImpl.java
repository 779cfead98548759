/*
 * Records the outcome of producing an XML file: a result code that starts at SUCCESS, the
 * exceptions collected along the way, and the file path. Adding a non-null exception is the only
 * way the result becomes ERROR.
 */
package com.ixtedor.common.xml.impl;

import com.ixtedor.common.xml.XMLFileGenerationResult;

import java.util.ArrayList;
import java.util.List;

public class XMLFileGenerationResultImpl implements XMLFileGenerationResult
{
	public static int SUCCESS = 0;
	public static int ERROR = 1;
	private int intResult = XMLFileGenerationResultImpl.SUCCESS;
	private List<Exception> lstExceptions = new ArrayList<Exception>();
	private String strFile = null;

	public XMLFileGenerationResultImpl()
	{

	}

	public boolean isSuccess()
	{
		return (this.intResult == XMLFileGenerationResultImpl.SUCCESS);
	}

	public int getResult()
	{
		return this.intResult;
	}

	public List<Exception> getExceptions()
	{
		return this.lstExceptions;
	}

	/**
	 * Null is ignored; once any exception is added the result stays ERROR, since nothing resets
	 * it.
	 */
	public void addException(Exception e)
	{
		if(e != null)
		{
			this.lstExceptions.add(e);
			this.intResult = XMLFileGenerationResultImpl.ERROR;
		}
	}

	public String getFile()
	{
		return this.strFile;
	}

	public void setFile(String file)
	{
		this.strFile = file;
	}
}
