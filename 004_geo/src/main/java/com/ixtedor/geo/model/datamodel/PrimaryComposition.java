/*
 * Complete composition over PrimaryCompositionItem entries, listing them through getAllItems.
 */
package com.ixtedor.geo.model.datamodel;

import com.ixtedor.geo.model.datamodel.composition.CompositionComplete;
import com.ixtedor.geo.model.datamodel.defaultimpl.PrimaryCompositionImpl;

import java.util.List;

public interface PrimaryComposition extends
        CompositionComplete<PrimaryCompositionItem> {

    public List<PrimaryCompositionItem> getAllItems();

    /**
     * Returns the concrete PrimaryCompositionImpl and not the interface type.
     */
    public PrimaryCompositionImpl clone();
}
