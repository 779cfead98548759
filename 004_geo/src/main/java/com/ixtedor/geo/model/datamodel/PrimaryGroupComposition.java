/*
 * Complete composition over PrimaryGroupCompositionItem entries, with clone narrowed to
 * PrimaryGroupComposition.
 */
package com.ixtedor.geo.model.datamodel;

import com.ixtedor.geo.model.datamodel.composition.CompositionComplete;

import java.util.List;

public interface PrimaryGroupComposition extends
        CompositionComplete<PrimaryGroupCompositionItem> {

    public List<PrimaryGroupCompositionItem> getAllItems();

    public PrimaryGroupComposition clone();
}
