/*
 * A complete composition of igneous and metamorphic items that lists every item and clones to its
 * own type.
 */
package com.ixtedor.geo.model.datamodel;

import com.ixtedor.geo.model.datamodel.composition.CompositionComplete;

import java.util.List;

public interface IgneousMetamorphicComposition extends
		CompositionComplete<IgneousMetamorphicCompositionItem> {

	public List<IgneousMetamorphicCompositionItem> getAllItems();
	
	public IgneousMetamorphicComposition clone();
}
