/*
 * Holds a named query made of predicates, at most one per attribute when they are added through
 * addPredicate, plus an optional locale. addPredicate first removes any predicate on the same
 * attribute and then appends the new one. toSave joins each predicate's saved form in list order,
 * and equality compares names only.
 */
package com.ixtedor.common.ontology.model.defaultimpl;

import com.ixtedor.common.ontology.model.ItfOntologyAttribute;
import com.ixtedor.common.ontology.model.ItfOntologyQuery;
import com.ixtedor.common.ontology.model.ItfQueryPredicate;

import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public class DefaultOntologyQueryImpl implements ItfOntologyQuery {

	private String strName = "";
	private int intID = -1;
	private List<ItfQueryPredicate> lstPredicates = new LinkedList<ItfQueryPredicate>();
	private Locale locOriginal = null;

	public DefaultOntologyQueryImpl() {
		super();
	}

	public DefaultOntologyQueryImpl(String name) {
		this.strName = name;
	}

	public DefaultOntologyQueryImpl(String name, int id) {
		this(name);
		this.intID = id;
	}

	public DefaultOntologyQueryImpl(String name, int id, Locale locale) {
		this(name, id);
		// Records the locale the query was written in, readable through getLocale.
		this.locOriginal = locale;
	}

	// Replaces any existing predicate on the same attribute
	@Override
	public void addPredicate(ItfQueryPredicate predicate) {
		this.removePredicate(predicate);
		// The new predicate goes to the end, so replacing a predicate moves it to the last
		// position.
		lstPredicates.add(predicate);
	}

	@Override
	public void removePredicate(ItfQueryPredicate predicate) {
		// Removes the predicate that getPredicate finds for the same attribute, if there is one.
		lstPredicates.remove(getPredicate(predicate.getAttribute()));
	}

	@Override
	public void removePredicate(ItfOntologyAttribute attribute) {
		lstPredicates.remove(getPredicate(attribute));
	}

	@Override
	public List<ItfQueryPredicate> getPredicates() {
		return lstPredicates;
	}

	/**
	 * Attributes are matched with equals, which is the full name for DefaultOntologyAttributeImpl;
	 * the scan stops at the first match and returns null when there is none.
	 */
	private ItfQueryPredicate getPredicate(ItfOntologyAttribute attribute) {
		boolean bFound = false;
		ItfQueryPredicate predicate = null;
		for (int i = 0; predicate == null && i < lstPredicates.size(); i++) {
			ItfQueryPredicate temp = lstPredicates.get(i);
			bFound = temp.getAttribute().equals(attribute);
			if (bFound) {
				predicate = temp;
			}
		}
		return predicate;
	}

	/**
	 * With no predicates this returns an empty string.
	 */
	public String toSave() {
		StringBuilder stbResult = new StringBuilder();
		for (ItfQueryPredicate predicate : lstPredicates) {
			stbResult.append(predicate.toSave());
		}
		return stbResult.toString();
	}

	public String getName() {
		return strName;
	}

	public void setName(String name) {
		this.strName = name;
	}

	public int getID() {
		return intID;
	}

	public String toString() {
		return strName;
	}

	/**
	 * Two queries with the same name, compared case-sensitively, are equal whatever their
	 * predicates.
	 */
	public boolean equals(Object o) {
		boolean b = false;
		if (o instanceof ItfOntologyQuery) {
			ItfOntologyQuery att = (ItfOntologyQuery) o;
			if (att != null) {
				b = att.getName().equals(strName);
			}
		} else {
			b = super.equals(o);
		}
		return b;
	}

	@Override
	public Locale getLocale() {
		return locOriginal;
	}

	@Override
	public void setLocale(Locale locale) {
		this.locOriginal = locale;
	}

}
