/*
 * Holds a table name and an attribute name, and builds the dotted full name from them once in the
 * constructor; toString and getFullname both return that stored string.
 */
package com.ixtedor.common.ontology.model.defaultimpl;

import com.ixtedor.common.ontology.model.ItfTableAttribute;

public class DefaultTableAttributeImpl implements ItfTableAttribute
{
	static final long serialVersionUID = 491875575841488279L;
	
	private String
	strTable = null,
	strAttrib = null,
	strComplete = null;
	
	public DefaultTableAttributeImpl(String table, String attrib)
	{
		strTable = table;
		strAttrib = attrib;
		
		// For example, "WELL" and "DEPTH" give "WELL.DEPTH"; a null part is printed as "null".
		strComplete = strTable + "." + strAttrib;
	}
	
	public String getTable()
	{
		return strTable;
	}
	
	public String getAttribute()
	{
		return strAttrib;
	}
	
	@Override
    public String toString()
    {
		return strComplete;
    }

	public String getFullname()
	{
		return strComplete;
	}
}
