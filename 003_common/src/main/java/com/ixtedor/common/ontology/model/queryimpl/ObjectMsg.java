/*
 * Pairs a message with a line-feed string and returns the message either as given or passed
 * through StringHelper.insertLF with that line feed; the one-argument constructor leaves the line
 * feed null.
 */
package com.ixtedor.common.ontology.model.queryimpl;

import com.ixtedor.common.string.StringHelper;

public class ObjectMsg
{
	private String
	p_strMsg = null,
	p_strLF = null;
	
	public ObjectMsg(String msg, String lineFeed)
	{
		p_strMsg = msg;
		p_strLF = lineFeed;
	}
	
	public ObjectMsg(String msg)
	{		
		p_strMsg = msg;
	}
	
	public String getMsg()
	{
		return p_strMsg;
	}
	
	public String getLF()
	{
		return p_strLF;
	}
	
	public String getFormatted()
	{
		return StringHelper.insertLF(p_strLF, p_strMsg);
	}
}
