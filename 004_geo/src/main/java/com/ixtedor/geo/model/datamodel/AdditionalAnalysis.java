/*
 * Interface for a geological object that is both a Parent and a Part, holding free-text
 * observations and one Petrophysics value.
 */
package com.ixtedor.geo.model.datamodel;

import com.ixtedor.geo.model.datamodel.part.Parent;
import com.ixtedor.geo.model.datamodel.part.Part;

public interface AdditionalAnalysis extends GeologicalObject,Parent, Part {

	String getObservations();
	
	Petrophysics getPetrophysics();
	
	void setObservations(String observations);
	
	void setPetrophysics(Petrophysics petrophysics);
}
