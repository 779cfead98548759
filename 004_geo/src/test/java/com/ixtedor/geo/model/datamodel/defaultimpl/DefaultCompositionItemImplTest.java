package com.ixtedor.geo.model.datamodel.defaultimpl;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * Items with equal counts show equal percentages whatever percentage was stored before counting,
 * so they are equal and hash alike.
 */
public class DefaultCompositionItemImplTest {

    @Test
    public void equalCountedItemsHashAlike() {
        CompositionImpl composition = new CompositionImpl(null);
        composition.getCompositionalPoints().setTotalPoints(10);
        PrimaryCompositionItemImpl first = new PrimaryCompositionItemImpl(composition.getPrimaryComposition());
        PrimaryCompositionItemImpl second = new PrimaryCompositionItemImpl(composition.getPrimaryComposition());
        first.setPointsAmount(5);
        second.setPointsAmount(5);
        first.setPercentAmount(12f);
        second.setPercentAmount(40f);

        assertEquals(first, second);
        assertEquals(first.hashCode(), second.hashCode());
    }
}
