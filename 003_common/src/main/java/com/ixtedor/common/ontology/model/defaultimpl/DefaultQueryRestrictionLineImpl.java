/*
 * Holds one query restriction: an attribute and its ordered, duplicate-free list of predicates.
 * toString prints the attribute's full name followed by the predicates joined with AND. toSave
 * concatenates each predicate's saved form. Two lines are equal when their toString output
 * matches, so the same attribute name and the same predicate texts make them equal.
 */
package com.ixtedor.common.ontology.model.defaultimpl;

import com.ixtedor.common.ontology.model.ItfOntologyAttribute;
import com.ixtedor.common.ontology.model.ItfQueryPredicate;
import com.ixtedor.common.ontology.model.ItfQueryRestrictionLine;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DefaultQueryRestrictionLineImpl implements ItfQueryRestrictionLine
{
	static final long serialVersionUID = 1L;
	private ItfOntologyAttribute oaAttribute = null;
	private List<ItfQueryPredicate> lstPredicates = new ArrayList<ItfQueryPredicate>();
	
	public DefaultQueryRestrictionLineImpl() { }
	
	public DefaultQueryRestrictionLineImpl(ItfOntologyAttribute attribute)
	{
		this();
		
		setAttribute(attribute);
	}
	
	public void setAttribute(ItfOntologyAttribute attribute)
	{
		oaAttribute = attribute;
	}
	
	public boolean addPredicate(ItfQueryPredicate predicate)
	{
		// contains uses the predicates' equals, so an equal but distinct object is rejected and
		// false is returned.
		if (lstPredicates.contains(predicate) == false)
		{
			lstPredicates.add(predicate);
			
			return true;
		}
		
		return false;
	}

	public boolean addPredicates(List<ItfQueryPredicate> lstPredicates)
	{
		boolean success = true;
		
		for (ItfQueryPredicate pred : lstPredicates)
		{
			// Every predicate is tried, even after a rejected one. The result is true only if
			// every predicate was new.
			success = addPredicate(pred) && success;
		}
		
		return success;
	}

	/**
	 * Matches on the attribute's full name rather than on the predicate object; the loop stops at
	 * the first match, so only the first predicate on that attribute is removed.
	 */
	public void removePredicate(ItfOntologyAttribute attribute)
	{
		boolean bFound = false;
		
		Iterator<ItfQueryPredicate> it = lstPredicates.iterator();
		
		ItfQueryPredicate predicate = null;
		
		while (it.hasNext() && !bFound)
		{
			predicate = it.next();
			
			String strAttribName = attribute.getFullName();
			
			if (strAttribName.equals(predicate.getAttribute().getFullName()))
			{
				ItfQueryPredicate qpRemove = predicate;
				
				bFound = true;
			}
		}
		
		
		if (bFound)
		{
			lstPredicates.remove(predicate);
		}
	}

	public void removePredicate(ItfQueryPredicate predicate)
	{
		boolean bFound = false;
		
		Iterator<ItfQueryPredicate> it = lstPredicates.iterator();
		
		ItfQueryPredicate pred = null;
		
		while (it.hasNext() && !bFound)
		{
			pred = it.next();
			
			if (pred.equals(predicate))
			{
				bFound = true;
			}
		}
		
		
		if (bFound)
		{
			lstPredicates.remove(predicate);
		}
	}
	
	public ItfOntologyAttribute getAttribute()
	{
		return oaAttribute;
	}
	
	public List<ItfQueryPredicate> getPredicates()
	{
		// The backing list itself is returned, so additions made through it skip the duplicate
		// check in addPredicate.
		return lstPredicates;
	}
	
	/**
	 * Needs an attribute to be set, since getFullName is called on it without a check. Example:
	 * attribute "A.B" with predicates shown as "X > 1" and "Y = 2" builds " WHERE X > 1 AND Y = 2
	 * AND "; deleting from the last "AND" leaves "A.B WHERE X > 1 AND Y = 2 " with one trailing
	 * space.
	 */
	public String toString()
	{
		String strAttribute = oaAttribute.getFullName();
		
		if (lstPredicates.isEmpty() == false)
		{
			StringBuilder stbWhere = new StringBuilder(" WHERE ");
			
			for (ItfQueryPredicate predicate : lstPredicates)
			{
				stbWhere.append(predicate.getScreenPredicate());
				stbWhere.append(" AND ");
			}
			
			int intDelete = stbWhere.lastIndexOf("AND");
			
			if (intDelete > -1)
			{
				stbWhere.delete(intDelete, stbWhere.length());
			}
			
			return strAttribute + stbWhere.toString();
		}
		else
		{
			return strAttribute;
		}
	}
	
	/**
	 * The attribute is not written, and no separator is put between the predicates' saved forms.
	 */
	public String toSave()
	{
		StringBuilder stbResult = new StringBuilder();
		
		for (ItfQueryPredicate predicate : lstPredicates)
		{
			stbResult.append(predicate.toSave());
		}
		
		return stbResult.toString();
	}
	
	@Override
	public boolean equals(Object obj)
	{
		boolean b = false;
		
		if (obj instanceof ItfQueryRestrictionLine)
		{
			ItfQueryRestrictionLine other = (ItfQueryRestrictionLine) obj;
			
			if (other != null)
			{
				b = toString().equals(other.toString());
			}
		}
		else
		{
			// Objects that are not restriction lines are compared with Object.equals, which is
			// identity.
			b = super.equals(obj);
		}
		
		return b;
	}
}
