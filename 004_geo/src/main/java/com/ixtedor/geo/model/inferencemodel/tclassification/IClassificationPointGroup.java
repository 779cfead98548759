package com.ixtedor.geo.model.inferencemodel.tclassification;

import com.ixtedor.common.swing.descriptionplotting.IPointGroup;

/**
 * A group of classification points
 */
public interface IClassificationPointGroup extends IPointGroup<SamplePoint> {
}
