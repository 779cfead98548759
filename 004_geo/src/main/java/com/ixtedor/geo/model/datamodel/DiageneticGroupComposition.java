/*
 * Group-level counterpart of DiageneticComposition, holding DiageneticGroupCompositionItem entries
 * listed by getAllItems and cloned to the same type.
 */
package com.ixtedor.geo.model.datamodel;

import com.ixtedor.geo.model.datamodel.composition.CompositionComplete;

import java.util.List;

public interface DiageneticGroupComposition extends CompositionComplete<DiageneticGroupCompositionItem> {

	public List<DiageneticGroupCompositionItem> getAllItems();
	
	public DiageneticGroupComposition clone();
}
