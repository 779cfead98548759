package com.ixtedor.geo.model.datamodel;

import com.ixtedor.common.beans.IDObject;
import com.ixtedor.geo.model.datamodel.part.Parent;

/**
 * An origin is identified by an IDObject and acts as a Parent of parts.
 */
public interface Origin extends GeologicalObject, Parent {
	
	/**
	 * Gets the ID object
	 * @return The ID object
	 */
	public IDObject getID();
		
	/**
	 * Sets the ID object
	 * @param id The ID object
	 */
	public void setID(IDObject id);
	
}
