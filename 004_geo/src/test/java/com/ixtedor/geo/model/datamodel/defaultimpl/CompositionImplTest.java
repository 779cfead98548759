/*
 * Tests that clone gives a composition's copy its own items and its own CompositionalPoints, for
 * the plain and the igneous-metamorphic kinds. Each test counts one item at 5 of 10 points,
 * clones, and sets the copy's total to 20. The copy's item must read 25 percent while the original
 * stays at 50. Cloning the copy must leave the original's points object in place.
 */
package com.ixtedor.geo.model.datamodel.defaultimpl;

import com.ixtedor.geo.model.datamodel.Composition;
import com.ixtedor.geo.model.datamodel.CompositionalPoints;
import com.ixtedor.geo.model.datamodel.defaultimpl.igneousmetamorphic.GenericIgneousMetamorphicCompositionItemImpl;
import com.ixtedor.geo.model.datamodel.defaultimpl.igneousmetamorphic.IgneousMetamorphicCompositionImpl;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

/**
 * A cloned composition owns its cloned parts and points: its items count against its own points,
 * and cloning the clone leaves the original's points alone.
 */
public class CompositionImplTest {

    @Test
    public void cloneOwnsItsPartsAndPoints() {
        CompositionImpl original = new CompositionImpl(null);
        // The item is created with the primary composition as its parent and then added to it.
        PrimaryCompositionItemImpl quartz = new PrimaryCompositionItemImpl(original.getPrimaryComposition());
        original.getPrimaryComposition().addPart(quartz);
        quartz.setPointsAmount(5);
        original.getCompositionalPoints().setTotalPoints(10);
        CompositionalPoints originalPoints = original.getCompositionalPoints();

        Composition copy = original.clone();
        copy.getCompositionalPoints().setTotalPoints(20);
        // 5 of 20 points is 25 percent. Had the copied item kept counting against the original's
        // points, it would read 50.
        assertEquals(25f, copy.getPrimaryComposition().getParts().iterator().next().getPercentAmount(), 0.001f);
        // The original still counts 5 of 10, which is 50 percent.
        assertEquals(50f, quartz.getPercentAmount(), 0.001f);

        copy.clone();
        // assertSame compares identity, so replacing the original's points object fails here even
        // if the values match.
        assertSame(originalPoints, original.getCompositionalPoints());
    }

    @Test
    public void igneousMetamorphicCloneOwnsItsPartsAndPoints() {
        IgneousMetamorphicCompositionImpl original = new IgneousMetamorphicCompositionImpl(null);
        GenericIgneousMetamorphicCompositionItemImpl quartz =
                new GenericIgneousMetamorphicCompositionItemImpl(original.getIgneousMetamorphicComposition());
        original.getIgneousMetamorphicComposition().addPart(quartz);
        quartz.setPointsAmount(5);
        original.getCompositionalPoints().setTotalPoints(10);
        CompositionalPoints originalPoints = original.getCompositionalPoints();

        Composition copy = original.clone();
        copy.getCompositionalPoints().setTotalPoints(20);
        // Same check as the plain case, reached through getAllItems: 5 of 20 is 25 percent.
        assertEquals(25f, copy.getIgneousMetamorphicComposition().getAllItems().iterator().next().getPercentAmount(), 0.001f);
        assertEquals(50f, quartz.getPercentAmount(), 0.001f);

        copy.clone();
        assertSame(originalPoints, original.getCompositionalPoints());
    }
}
