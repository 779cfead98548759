/*
 * Diagenetic composition whose items are DiageneticCompositionItem objects, listed by getAllItems,
 * with clone narrowed to this type.
 */
package com.ixtedor.geo.model.datamodel;

import com.ixtedor.geo.model.datamodel.composition.CompositionComplete;

import java.util.List;

public interface DiageneticComposition extends CompositionComplete<DiageneticCompositionItem> {

	public List<DiageneticCompositionItem> getAllItems();
	
	public DiageneticComposition clone();
}
