/*
 * Extends the default ontology with five names that are set once at construction: the initial
 * concept, the join attribute, and the central table with its key and id key. There are no
 * setters, so these names stay as given for the object's life. The ontology name is passed to the
 * superclass constructor.
 */
package com.ixtedor.common.ontology.model.queryimpl;

import com.ixtedor.common.ontology.model.ItfPetroQueryOntology;
import com.ixtedor.common.ontology.model.defaultimpl.DefaultOntologyImpl;

public class DefaultPetroQueryOntologyImpl extends DefaultOntologyImpl implements ItfPetroQueryOntology {

	private String
	strInitialConcept = null,
	strJoinAttribute = null,
	strCentralKey = null,
	strCentralIdKey = null,
	strCentralTable= null; 

	/**
	 * In this parameter list centralTable comes before centralKey and centralIdKey.
	 */
	public DefaultPetroQueryOntologyImpl(String name, String initialConcept, String joinAttribute, String centralTable, String centralKey, String centralIdKey)
	{
		super(name);
		
		strInitialConcept = initialConcept;
		strJoinAttribute = joinAttribute;
		strCentralTable = centralTable;
		strCentralKey = centralKey;
		strCentralIdKey = centralIdKey;
	}
	
	public String getJoinAttributeName() 
	{
		return strJoinAttribute;
	}

	public String getInitialConceptName() 
	{
		return strInitialConcept;
	}
	
	public String getCentralKey()
	{
		return strCentralKey;
	}

	public String getCentralTable()
	{
		return strCentralTable;
	}

	public String getCentralIdKey()
	{
		return strCentralIdKey;
	}
}
