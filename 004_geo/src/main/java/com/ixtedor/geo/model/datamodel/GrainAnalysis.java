/*
 * A Part holding a list of Grain objects that is set and read as a whole.
 */
package com.ixtedor.geo.model.datamodel;

import com.ixtedor.geo.model.datamodel.part.Part;

import java.util.List;

public interface GrainAnalysis extends GeologicalObject, Part {
	public void setGrains(List<Grain> list);
	
	public List<Grain> getGrains();
}
