/*
 * A complete composition of igneous and metamorphic group items that lists every item and clones
 * to its own type.
 */
package com.ixtedor.geo.model.datamodel;

import com.ixtedor.geo.model.datamodel.composition.CompositionComplete;

import java.util.List;

public interface IgneousMetamorphicGroupComposition extends
		CompositionComplete<IgneousMetamorphicGroupCompositionItem> {

	public List<IgneousMetamorphicGroupCompositionItem> getAllItems();

	public IgneousMetamorphicGroupComposition clone();
}
