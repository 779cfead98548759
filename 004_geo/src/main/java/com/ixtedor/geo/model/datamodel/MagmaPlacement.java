/*
 * A part that holds the magma placement environment, read and written as a single
 * MagmaPlacementEnvironments value.
 */
package com.ixtedor.geo.model.datamodel;

import com.ixtedor.geo.model.datamodel.part.Part;

public interface MagmaPlacement extends GeologicalObject, Part {
	
	public MagmaPlacementEnvironments getEnvironment();
	
	public void setEnvironment(MagmaPlacementEnvironments environments);

}
