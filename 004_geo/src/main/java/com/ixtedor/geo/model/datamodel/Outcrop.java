/*
 * An origin that holds outcrop samples, added one at a time and read back as a collection.
 */
package com.ixtedor.geo.model.datamodel;

import java.util.Collection;

public interface Outcrop extends Origin {
	
	public void addSample(OutcropSample sample);
	
	public Collection<OutcropSample> getSamples();
}
