/*
 * Extends the default classification method with a triangle and an untyped rules object. The
 * constructor only forwards type, method value and author to the superclass, so both fields stay
 * null until their setters run. ClassificationPointImpl's result lookup reads
 * getTriangle().getPolygons() on its method, so the triangle must be set before any point is built
 * that looks up its own result.
 */
package com.ixtedor.geo.model.inferencemodel.tclassification.impl;

import com.ixtedor.common.model.datamodel.DataUser;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.geo.model.inferencemodel.classification.EnumClassificationMethodType;
import com.ixtedor.geo.model.inferencemodel.classification.impl.DefaultClassificationMethod;
import com.ixtedor.geo.model.inferencemodel.tclassification.ITriangle;
import com.ixtedor.geo.model.inferencemodel.tclassification.ITriangleClassificationMethod;

public class ClassificationMethodImpl extends DefaultClassificationMethod implements
		ITriangleClassificationMethod {

	static final long serialVersionUID = 1L;

	/**
	 * Both fields are assigned only by the two setters below, so each reads null until its setter
	 * has been called.
	 */
	private ITriangle				trgMethodTriangle	= null;
	private Object					objRules			= null;

	// /////////////////////////////////////////// //
	// constructor //
	// /////////////////////////////////////////// //

	public ClassificationMethodImpl(EnumClassificationMethodType eType,
									OntologyDefinedValueString odvsMethod,
									DataUser duAuthor) {
		super(eType, odvsMethod, duAuthor);
	}

	// /////////////////////////////////////////// //
	// "private" methods //
	// /////////////////////////////////////////// //

	public void setClassificationRulesInternal(Object obj) {
		// Null is refused with an IllegalArgumentException, so once set the rules cannot be
		// cleared again; the object is stored as given, with no type check.
		if (obj == null) {
			throw new IllegalArgumentException();
		}
		this.objRules = obj;
	}

	/**
	 * Same null rule as the rules setter; a later call replaces the triangle.
	 */
	public void setTriangle(ITriangle trg) {
		if (trg == null) {
			throw new IllegalArgumentException();
		}
		trgMethodTriangle = trg;
	}

	// /////////////////////////////////////////// //
	// public methods //
	// /////////////////////////////////////////// //

	public ITriangle getTriangle() {
		return this.trgMethodTriangle;
	}

	public Object getClassificationRulesInternal() {
		return this.objRules;
	}

}
