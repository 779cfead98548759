/*
 * Holds two raw lists, regular rules and exception rules, stored as given (null included) and
 * returned by the getters uncopied.
 */
package com.ixtedor.geo.model.inferencemodel.tclassification.impl;

import com.ixtedor.geo.model.inferencemodel.tclassification.IClassificationRules;

import java.util.List;

public class ClassificationRules implements IClassificationRules {

	static final long serialVersionUID = 1L;

	private List	lstRegular		= null;
	private List	lstException	= null;

	public ClassificationRules(List lstRegular, List lstException) {
		this.lstRegular = lstRegular;
		this.lstException = lstException;
	}

	public List getRegularRules() {
		return this.lstRegular;
	}

	public List getExceptionRules() {
		return this.lstException;
	}

}
