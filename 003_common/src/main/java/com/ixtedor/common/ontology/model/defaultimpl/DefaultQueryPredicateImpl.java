/*
 * Pairs an ontology attribute with two forms of one condition: text to show on screen and text for
 * SQL. toSave writes the attribute's full name and both texts, each preceded by one of the marker
 * constants PREDICATE, SCREEN and SQL reached through ItfQueryPredicate. DefaultOntologyQueryImpl
 * joins these strings to save a whole query.
 */
package com.ixtedor.common.ontology.model.defaultimpl;

import com.ixtedor.common.ontology.model.ItfOntologyAttribute;
import com.ixtedor.common.ontology.model.ItfQueryPredicate;

public class DefaultQueryPredicateImpl implements ItfQueryPredicate {

	static final long serialVersionUID = 1L;

	private ItfOntologyAttribute otAttribute = null;

	private String strScreenPredicate = null;

	private String strSQLPredicate = null;

	public DefaultQueryPredicateImpl(ItfOntologyAttribute attribute, String screenPredicate,
			String sqlPredicate) {
		this.setAttribute(attribute);
		this.setScreenPredicate(screenPredicate);
		this.setSQLPredicate(sqlPredicate);
	}

	public ItfOntologyAttribute getAttribute() {
		return otAttribute;
	}

	public void setAttribute(ItfOntologyAttribute attribute) {
		this.otAttribute = attribute;
	}

	public String getScreenPredicate() {
		return strScreenPredicate;
	}

	public void setScreenPredicate(String screenPredicate) {
		this.strScreenPredicate = screenPredicate;
	}

	public String getSQLPredicate() {
		return strSQLPredicate;
	}

	public void setSQLPredicate(String sqlPredicate) {
		this.strSQLPredicate = sqlPredicate;
	}

	@Override
	public String toString() {
		// Shows the screen form of the condition.
		return strScreenPredicate;
	}

	/**
	 * For attribute "Well.Depth", screen text "Depth > 10" and SQL text "DEPTH > 10", the result
	 * is PREDICATE, "Well.Depth", SCREEN, "Depth > 10", SQL and "DEPTH > 10" joined; the attribute
	 * must be non-null, and a null text is appended as "null".
	 */
	public String toSave() {
		StringBuilder stbResult = new StringBuilder();
		stbResult.append(PREDICATE.toString());
		stbResult.append(this.getAttribute().getFullName());
		stbResult.append(SCREEN.toString());
		stbResult.append(this.getScreenPredicate());
		stbResult.append(SQL.toString());
		stbResult.append(this.getSQLPredicate());
		return stbResult.toString();
	}

	@Override
	public Object clone() {
		// The copy shares the same attribute object, while both texts are immutable strings.
		DefaultQueryPredicateImpl copy = new DefaultQueryPredicateImpl(this.getAttribute(),
				this.getScreenPredicate(), this.getSQLPredicate());
		return copy;
	}

}
