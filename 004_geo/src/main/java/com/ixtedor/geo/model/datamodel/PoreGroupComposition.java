/*
 * Complete composition over PoreGroupCompositionItem entries, with clone narrowed to
 * PoreGroupComposition.
 */
package com.ixtedor.geo.model.datamodel;

import com.ixtedor.geo.model.datamodel.composition.CompositionComplete;

import java.util.List;

public interface PoreGroupComposition extends
        CompositionComplete<PoreGroupCompositionItem> {

    public List<PoreGroupCompositionItem> getAllItems();

    public PoreGroupComposition clone();
}
