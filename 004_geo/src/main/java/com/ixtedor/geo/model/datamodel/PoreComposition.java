/*
 * Complete composition over PoreCompositionItem entries, with clone narrowed to return
 * PoreComposition.
 */
package com.ixtedor.geo.model.datamodel;

import com.ixtedor.geo.model.datamodel.composition.CompositionComplete;

import java.util.List;

public interface PoreComposition extends
        CompositionComplete<PoreCompositionItem> {

    public List<PoreCompositionItem> getAllItems();

    public PoreComposition clone();
}
