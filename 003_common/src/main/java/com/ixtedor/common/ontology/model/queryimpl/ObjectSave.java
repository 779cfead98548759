/*
 * Serializable holder for a named query: a name, an ontology query and the owning user, set
 * through the constructors or the setters. The one-argument and empty constructors leave the query
 * and the owner null.
 */
package com.ixtedor.common.ontology.model.queryimpl;

import com.ixtedor.common.model.datamodel.DataUser;
import com.ixtedor.common.ontology.model.ItfOntologyQuery;

import java.io.Serializable;

public class ObjectSave implements Serializable
{
	/**
	 * Names are stored as given; no method in this class compares them with this limit.
	 */
	public static final int MAX_QUERY_NAME_LENGTH = 255;
	
	private ItfOntologyQuery strTemplate = null;
	private String strName = null;
	private DataUser owner = null;
	
	public ObjectSave(String name, ItfOntologyQuery queryTemplate, DataUser owner)
	{
		strName = name;
		strTemplate = queryTemplate;
		this.owner = owner;
	}
	
	public ObjectSave(String name)
	{
		strName = name;
	}
	
	public ObjectSave()
	{}
	
	public void setName(String str)
	{
		strName = str;
	}
	
	public String getName()
	{
		return strName;
	}
	
	public void setQuery(ItfOntologyQuery template)
	{
		strTemplate = template;
	}
	
	public ItfOntologyQuery getQuery()
	{
		return strTemplate;
	}

	public void setOwner(DataUser user) {
		owner = user;
	}
	
	public DataUser getOwner() {
		return owner;
	}
}
