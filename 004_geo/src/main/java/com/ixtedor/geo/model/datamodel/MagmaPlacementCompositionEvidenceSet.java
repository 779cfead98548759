/*
 * A geological object and part that adds no members of its own.
 */
package com.ixtedor.geo.model.datamodel;

import com.ixtedor.geo.model.datamodel.part.Part;

public interface MagmaPlacementCompositionEvidenceSet extends
		GeologicalObject, Part {

}
