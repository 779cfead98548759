/*
 * Point group of SamplePoint values whose clone builds a fresh group, clones the coloured shape,
 * and hands the source's points and name to it.
 */
package com.ixtedor.geo.model.inferencemodel.tclassification.impl;

import com.ixtedor.common.swing.descriptionplotting.PointGroupImpl;
import com.ixtedor.geo.model.inferencemodel.tclassification.IClassificationPointGroup;
import com.ixtedor.geo.model.inferencemodel.tclassification.SamplePoint;

public class ClassificationPointGroup extends
		PointGroupImpl<SamplePoint> implements IClassificationPointGroup {

	static final long serialVersionUID = 1L;

	public Object clone() {
		ClassificationPointGroup cpg = new ClassificationPointGroup();
		cpg.setColoredShape(this.getColoredShape().clone());
		// Only the shape is cloned explicitly; the points go through addPoints as returned by
		// getPoints.
		cpg.addPoints(this.getPoints());
		cpg.setName(this.getName());

		return cpg;
	}

}
