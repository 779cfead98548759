/*
 * Builds the composition of a petrographic description from one IgneousMetamorphicComposition, one
 * IgneousMetamorphicGroupComposition and a CompositionalPoints object. The constructor attaches it
 * to the parent description through setParent, which also makes the description point back at it,
 * and then creates default sub-compositions. addPart swaps in a supplied sub-composition and
 * raises the manual-percent flag when its items carry a percentage without points. The primary,
 * diagenetic and pore getters return null, and getAllItems flattens the items of both
 * sub-compositions.
 */
package com.ixtedor.geo.model.datamodel.defaultimpl.igneousmetamorphic;

import com.ixtedor.geo.model.datamodel.Composition;
import com.ixtedor.geo.model.datamodel.CompositionalPoints;
import com.ixtedor.geo.model.datamodel.DiageneticComposition;
import com.ixtedor.geo.model.datamodel.DiageneticGroupComposition;
import com.ixtedor.geo.model.datamodel.IgneousMetamorphicComposition;
import com.ixtedor.geo.model.datamodel.IgneousMetamorphicGroupComposition;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;
import com.ixtedor.geo.model.datamodel.PoreComposition;
import com.ixtedor.geo.model.datamodel.PoreGroupComposition;
import com.ixtedor.geo.model.datamodel.PrimaryComposition;
import com.ixtedor.geo.model.datamodel.PrimaryGroupComposition;
import com.ixtedor.geo.model.datamodel.composition.CompositionComplete;
import com.ixtedor.geo.model.datamodel.composition.CompositionItem;
import com.ixtedor.geo.model.datamodel.defaultimpl.CompositionalPointsImpl;
import com.ixtedor.geo.model.datamodel.defaultimpl.GeologicalObjectImpl;
import com.ixtedor.geo.model.datamodel.part.Parent;

import java.util.ArrayList;
import java.util.Collection;

public class IgneousMetamorphicCompositionImpl extends GeologicalObjectImpl implements Composition {

    private IgneousMetamorphicComposition compos;
    private IgneousMetamorphicGroupComposition composGroup;
    private CompositionalPoints compPoints;
    /**
     * Marked transient, so Java serialization skips the link to the parent. equals and hashCode
     * also leave it out.
     */
    private transient PetrographicDescription pdParent;
    /**
     * Set to true only by setPointCountingMode, or copied in clone. No code here sets it back to
     * false, so once one added part counts as manual, the whole composition stays manual.
     */
    private boolean bolManualPercent = false;

    /**
     * A non-null parent is handed this composition through setComposition before the points and
     * sub-compositions below are created. Each default is built with this object as its parent.
     */
    public IgneousMetamorphicCompositionImpl(PetrographicDescription parent) {
        setParent(parent);
        compPoints = new CompositionalPointsImpl(this);
        compos = new GenericIgneousMetamorphicCompositionImpl(this);
        composGroup = new GenericIgneousMetamorphicGroupCompositionImpl(this);
    }

    /**
     * A part replaces compos or composGroup according to its type, and a part implementing both
     * interfaces replaces both. A part of neither type changes nothing but is still scanned for
     * manual percent.
     */
    public void addPart(CompositionComplete part) {

        if (part == null) {
            return;
        }
        if (part instanceof IgneousMetamorphicComposition) {
            this.compos = (IgneousMetamorphicComposition) part;
        }

        if (part instanceof IgneousMetamorphicGroupComposition) {
            this.composGroup = (IgneousMetamorphicGroupComposition) part;
        }

        setPointCountingMode(part);
    }

    /**
     * Each call returns a new two-element list with compos first, so getAllItems lists the plain
     * items before the group items.
     */
    public Collection<CompositionComplete> getAllSubDescriptions() {
        ArrayList<CompositionComplete> arrOut = new ArrayList<CompositionComplete>();
        arrOut.add(compos);
        arrOut.add(composGroup);
        return arrOut;
    }

    public Collection<? extends CompositionItem> getAllItems() {
        ArrayList<CompositionItem> arrOut = new ArrayList<CompositionItem>();
        Collection<CompositionComplete> cds = getAllSubDescriptions();
        for (CompositionComplete cd : cds) {
            Collection<CompositionItem> items = cd.getAllItems();
            for (CompositionItem item : items) {
                arrOut.add(item);
            }
        }
        return arrOut;
    }

    public Parent getParent() {
        return pdParent;
    }

    public void removeAllParts() {
        throw new RuntimeException("Not implemented");
    }

    public Collection<CompositionComplete> getParts() {
        throw new RuntimeException("Not implemented");
    }

    public CompositionalPoints getCompositionalPoints() {
        return this.compPoints;
    }

    public void setCompositionalPoints(CompositionalPoints compPoints) {
        this.compPoints = compPoints;
    }

    /**
     * Keeps both sides of the link in step. Null detaches from the current parent by clearing its
     * composition, and does nothing when there is none. A non-null parent must be a
     * PetrographicDescription, or the cast throws, and it is told to hold this composition.
     */
    public void setParent(Parent parent) {
        if (parent == null) {
            if (pdParent != null) {
                pdParent.setComposition(null);
                this.pdParent = null;
            }
        } else {
            this.pdParent = (PetrographicDescription) parent;
            this.pdParent.setComposition(this);
        }
    }

    /**
     * Only igneous and metamorphic parts are held here, so each of these six getters returns null.
     */
    public PrimaryComposition getPrimaryComposition() {
        return null;
    }

    public PrimaryGroupComposition getPrimaryGroupComposition() {
        return null;
    }

    public DiageneticComposition getDiageneticComposition() {
        return null;
    }

    public DiageneticGroupComposition getDiageneticGroupComposition() {
        return null;
    }

    public PoreComposition getPoreComposition() {
        return null;
    }

    public PoreGroupComposition getPoreGroupComposition() {
        return null;
    }

    public IgneousMetamorphicComposition getIgneousMetamorphicComposition() {
        return this.compos;
    }

    public IgneousMetamorphicGroupComposition getIgneousMetamorphicGroupComposition() {
        return this.composGroup;
    }

    public boolean isManualPercent() {
        return bolManualPercent;
    }

    // Percentages typed in without counted points mean manual percent mode
    private void setPointCountingMode(CompositionComplete part) {
        Collection<CompositionItem> itens = part.getAllItems();
        for (CompositionItem composItem : itens) {
            // An item with 0 points and 12.5 percent sets the flag. An item with 4 points and 12.5
            // percent, or with 0 and 0, does not. The loop stops at the first match.
            if (composItem.getPointsAmount().intValue() == 0 && composItem.getPercentAmount().floatValue() != 0.0) {
                bolManualPercent = true;
                break;
            }
        }
    }

    /**
     * Compares the two sub-compositions, the points and the manual flag. The parent is left out,
     * so compositions attached to different descriptions can still be equal.
     */
    @Override
    public boolean equals(Object other) {

        if (this == other) {
            return true;
        }

        if (other == null) {
            return false;
        }

        if (!(other instanceof IgneousMetamorphicCompositionImpl)) {
            return false;
        }

        IgneousMetamorphicCompositionImpl o = (IgneousMetamorphicCompositionImpl) other;
        boolean isEqual = true;
        
        isEqual &= compos != null ? compos.equals(o.compos) : (o.compos == null);
        isEqual &= composGroup != null ? composGroup.equals(o.composGroup) : (o.composGroup == null);
        isEqual &= compPoints != null ? compPoints.equals(o.compPoints) : (o.compPoints == null);
        isEqual &= (bolManualPercent == o.bolManualPercent);
        
        return isEqual;
    }

    @Override
    public int hashCode() {
        // Uses the same four values as equals, seeded with 3 and multiplier 53.
        int hash = 3;
        hash = 53 * hash + (this.compos != null ? this.compos.hashCode() : 0);
        hash = 53 * hash + (this.composGroup != null ? this.composGroup.hashCode() : 0);
        hash = 53 * hash + (this.compPoints != null ? this.compPoints.hashCode() : 0);
        hash = 53 * hash + (this.bolManualPercent ? 1 : 0);
        return hash;
    }

    /**
     * Deep-copies the points and both sub-compositions. The casts require compos and composGroup
     * to be the Generic implementations, so a part of another class installed by addPart makes
     * clone throw ClassCastException.
     */
    @Override
    public IgneousMetamorphicCompositionImpl clone() {
        try {
            IgneousMetamorphicCompositionImpl clone = (IgneousMetamorphicCompositionImpl) super.clone();
            clone.bolManualPercent = this.bolManualPercent;
            clone.compPoints = (CompositionalPoints) this.compPoints.clone();
            clone.compos = ((GenericIgneousMetamorphicCompositionImpl) compos).clone();
            clone.composGroup = ((GenericIgneousMetamorphicGroupCompositionImpl) composGroup).clone();
            // The cloned points and sub-compositions still name this composition as parent; they
            // belong to the clone.
            clone.compPoints.setParent(clone);
            clone.compos.setParent(clone);
            clone.composGroup.setParent(clone);
            // The parent is assigned directly rather than through setParent, so the description
            // keeps pointing at this object, not at the clone.
            clone.pdParent = this.pdParent;
            return clone;
        } catch (CloneNotSupportedException e) {
            // super.clone declares CloneNotSupportedException. It is not expected here, so it is
            // rethrown as an AssertionError.
            throw new AssertionError();
        }
    }
}
