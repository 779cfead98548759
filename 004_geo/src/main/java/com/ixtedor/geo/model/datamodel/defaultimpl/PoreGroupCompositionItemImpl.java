/*
 * Represents one pore group entry built from a list of original composition items. It carries the
 * same six pore ontology values as a single pore item, plus the fields from
 * DefaultCompositionItemImpl. Callers add or remove originals and then call setData, which takes
 * the first original's values, clears each value that any later original does not share, and sums
 * the points of all originals. Adding or removing originals does not refresh the derived values,
 * so setData has to run again after each change. equals and hashCode cover the inherited fields
 * and the six values but not the originals or the parent.
 */
package com.ixtedor.geo.model.datamodel.defaultimpl;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.geo.model.datamodel.PoreCompositionItem;
import com.ixtedor.geo.model.datamodel.PoreGroupComposition;
import com.ixtedor.geo.model.datamodel.PoreGroupCompositionItem;
import com.ixtedor.geo.model.datamodel.composition.CompositionItem;
import com.ixtedor.geo.model.datamodel.part.Parent;
import com.ixtedor.geo.model.datamodel.part.Part;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class PoreGroupCompositionItemImpl extends DefaultCompositionItemImpl implements PoreGroupCompositionItem {

    /**
     * The constructor replaces the null start value with an empty list, so every method here can
     * use it without a null check.
     */
    private List<CompositionItem> originalItems = null;
    /**
     * This is the owning group composition. The constructor sets it, and
     * PoreGroupCompositionImpl.addPart sets it again.
     */
    private PoreGroupComposition poreParent;
    private OntologyDefinedValueString odvPorosity = null;
    private OntologyDefinedValueString odvParagRelation = null;
    private OntologyDefinedValueString odvParagRelationConstituent = null;
    private OntologyDefinedValueString odvParagRelationConstituentSet = null;
    private OntologyDefinedValueString odvParagRelationConstituentLoc = null;
    private OntologyDefinedValueString odvModifier = null;
    private List composDataListFormat;

    /**
     * A null parent throws IllegalArgumentException before the originals list is created.
     */
    public PoreGroupCompositionItemImpl(PoreGroupComposition parent) {
        setParent(parent);
        originalItems = new ArrayList<CompositionItem>();
    }

    @Override
    public OntologyDefinedValueString getModifier() {
        return odvModifier;
    }

    @Override
    public void setModifier(OntologyDefinedValueString modifier) {
        this.odvModifier = modifier;
    }

    @Override
    public void setPorosity(OntologyDefinedValueString porosity) {
        odvPorosity = porosity;
    }

    @Override
    public OntologyDefinedValueString getPorosity() {
        return odvPorosity;
    }

    @Override
    public void setParagRelation(OntologyDefinedValueString paragRelation) {
        odvParagRelation = paragRelation;
    }

    @Override
    public OntologyDefinedValueString getParagRelation() {
        return odvParagRelation;
    }

    @Override
    public void setParagRelationConstituent(OntologyDefinedValueString paragRelationConstituent) {
        odvParagRelationConstituent = paragRelationConstituent;
    }

    @Override
    public OntologyDefinedValueString getParagRelationConstituent() {
        return odvParagRelationConstituent;
    }

    @Override
    public void setParagRelationConstituentSet(OntologyDefinedValueString paragRelationConstituentSet) {
        odvParagRelationConstituentSet = paragRelationConstituentSet;
    }

    @Override
    public OntologyDefinedValueString getParagRelationConstituentSet() {
        return odvParagRelationConstituentSet;
    }

    @Override
    public void setParagRelationConstituentLoc(OntologyDefinedValueString paragRelationConstituentLoc) {
        odvParagRelationConstituentLoc = paragRelationConstituentLoc;
    }

    @Override
    public OntologyDefinedValueString getParagRelationConstituentLoc() {
        return odvParagRelationConstituentLoc;
    }

    @Override
    public Parent getParent() {
        return poreParent;
    }

    public void addPart(Part part) {
        throw new RuntimeException("Not implemented");
    }

    public Collection<Part> getParts() {
        throw new RuntimeException("Not implemented");
    }

    public void removeAllParts() {
        throw new RuntimeException("Not implemented");
    }

    @Override
    public List<CompositionItem> getOriginalItens() {
        // The live list is returned, so changes made through it take effect here but are not
        // reflected in the derived values until setData runs.
        return originalItems;
    }

    @Override
    public void addOriginalItem(CompositionItem item) {
        // The item is appended without a type check. setData later casts every original to
        // PoreCompositionItem and throws ClassCastException for any other type.
        originalItems.add(item);
    }

    @Override
    public void setData() {
        // With no originals, the method returns and leaves every current value unchanged,
        // including any values from an earlier call.
        if (originalItems.size() < 1) {
            return;
        }
        // The first original is the reference. All later originals are compared with it, not with
        // the running result.
        PoreCompositionItem firstItem = (PoreCompositionItem) originalItems.get(0);
        // Ordering and percent amount are copied from the first original only, and the loop below
        // never clears them.
        this.setOrdering(firstItem.getOrdering());
        this.setColor(firstItem.getColor());
        this.setDescription(firstItem.getDescription());
        this.setLocation(firstItem.getLocation());
        this.setModifier(firstItem.getModifier());
        this.setNominalAmount(firstItem.getNominalAmount());
        this.setParagRelation(firstItem.getParagRelation());
        this.setParagRelationConstituent(firstItem.getParagRelationConstituent());
        this.setParagRelationConstituentLoc(firstItem.getParagRelationConstituentLoc());
        this.setParagRelationConstituentSet(firstItem.getParagRelationConstituentSet());
        this.setPercentAmount(firstItem.getPercentAmount());
        this.setPointsAmount(firstItem.getPointsAmount());
        this.setPorosity(firstItem.getPorosity());
        // The loop starts at index 1, so a single original yields its values unchanged. For
        // example, with colors red, red and blue, the color is red after the first, stays red at
        // index 1, and becomes null at index 2.
        for (int i = 1; i < originalItems.size(); i++) {
            PoreCompositionItem currentItem = (PoreCompositionItem) originalItems.get(i);
            // A null on either side counts as a mismatch, so the shared value is cleared even when
            // both items are null. Once a value is cleared, a later match cannot restore it,
            // because the comparison uses the first item rather than the current value.
            if (currentItem.getColor() == null || firstItem.getColor() == null || !currentItem.getColor().equals(firstItem.getColor())) {
                this.setColor(null);
            }
            if (currentItem.getDescription() == null || firstItem.getDescription() == null || !currentItem.getDescription().equals(firstItem.getDescription())) {
                this.setDescription(null);
            }
            if (currentItem.getLocation() == null || firstItem.getLocation() == null || !currentItem.getLocation().equals(firstItem.getLocation())) {
                this.setLocation(null);
            }
            if (currentItem.getModifier() == null || firstItem.getModifier() == null || !currentItem.getModifier().equals(firstItem.getModifier())) {
                this.setModifier(null);
            }
            if (currentItem.getNominalAmount() == null || firstItem.getNominalAmount() == null || !currentItem.getNominalAmount().equals(firstItem.getNominalAmount())) {
                this.setNominalAmount(null);
            }
            if (currentItem.getParagRelation() == null || firstItem.getParagRelation() == null || !currentItem.getParagRelation().equals(firstItem.getParagRelation())) {
                this.setParagRelation(null);
            }
            if (currentItem.getParagRelationConstituent() == null || firstItem.getParagRelationConstituent() == null || !currentItem.getParagRelationConstituent().equals(firstItem.getParagRelationConstituent())) {
                this.setParagRelationConstituent(null);
            }
            if (currentItem.getParagRelationConstituentLoc() == null || firstItem.getParagRelationConstituentLoc() == null || !currentItem.getParagRelationConstituentLoc().equals(firstItem.getParagRelationConstituentLoc())) {
                this.setParagRelationConstituentLoc(null);
            }
            if (currentItem.getParagRelationConstituentSet() == null || firstItem.getParagRelationConstituentSet() == null || !currentItem.getParagRelationConstituentSet().equals(firstItem.getParagRelationConstituentSet())) {
                this.setParagRelationConstituentSet(null);
            }
            if (currentItem.getPorosity() == null || firstItem.getPorosity() == null || !currentItem.getPorosity().equals(firstItem.getPorosity())) {
                this.setPorosity(null);
            }

            // Points are added to the running total, so originals with 3, 4 and 5 points give 3
            // after the copy, then 7, then 12.
            this.setPointsAmount(this.getPointsAmount() + currentItem.getPointsAmount());
        }
    }

    @Override
    public void removeOriginalItem(CompositionItem item) {
        // List.remove(Object) removes the first element that is equal by value. This can be a
        // different instance from the one passed in when two originals compare equal.
        originalItems.remove(item);
    }

    @Override
    public void setParent(Parent parent) {
        if (parent == null) {
            throw new IllegalArgumentException();
        }
        // A Parent that is not a PoreGroupComposition fails here with a ClassCastException.
        poreParent = (PoreGroupComposition) parent;
    }

    /*
     * Compara por valor
     * @param other outro objeto
     */
    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (other == null) {
            return false;
        }

        if (!(other instanceof PoreGroupCompositionItemImpl)) {
            return false;
        }

        PoreGroupCompositionItemImpl o = (PoreGroupCompositionItemImpl) other;

        // The comparison starts from the superclass equals over the inherited fields and then adds
        // the six pore values. Originals and parent are not compared, so groups built from
        // different originals can still be equal.
        boolean isEqual = super.equals(other);
        isEqual &= (odvPorosity != null ? odvPorosity.equals(o.odvPorosity) : o.odvPorosity == null);
        isEqual &= (odvParagRelation != null ? odvParagRelation.equals(o.odvParagRelation) : o.odvParagRelation == null);
        isEqual &= (odvParagRelationConstituent != null ? odvParagRelationConstituent.equals(o.odvParagRelationConstituent) : o.odvParagRelationConstituent == null);
        isEqual &= (odvParagRelationConstituentSet != null ? odvParagRelationConstituentSet.equals(o.odvParagRelationConstituentSet) : o.odvParagRelationConstituentSet == null);
        isEqual &= (odvParagRelationConstituentLoc != null ? odvParagRelationConstituentLoc.equals(o.odvParagRelationConstituentLoc) : o.odvParagRelationConstituentLoc == null);
        isEqual &= (odvModifier != null ? odvModifier.equals(o.odvModifier) : o.odvModifier == null);

        return isEqual;
    }

    @Override
    public int hashCode() {
        // The hash folds each value in as 53 * hash + fieldHash, with null adding 0. The originals
        // are left out, which keeps hashCode consistent with equals.
        int hash = super.hashCode();
        hash = 53 * hash + (this.odvPorosity != null ? this.odvPorosity.hashCode() : 0);
        hash = 53 * hash + (this.odvParagRelation != null ? this.odvParagRelation.hashCode() : 0);
        hash = 53 * hash + (this.odvParagRelationConstituent != null ? this.odvParagRelationConstituent.hashCode() : 0);
        hash = 53 * hash + (this.odvParagRelationConstituentSet != null ? this.odvParagRelationConstituentSet.hashCode() : 0);
        hash = 53 * hash + (this.odvParagRelationConstituentLoc != null ? this.odvParagRelationConstituentLoc.hashCode() : 0);
        hash = 53 * hash + (this.odvModifier != null ? this.odvModifier.hashCode() : 0);
        return hash;
    }

    @Override
    public PoreGroupCompositionItemImpl clone() {
        // The inherited fields come from super.clone. The six values below are copied by reference
        // and stay shared with the original.
        PoreGroupCompositionItemImpl clone = (PoreGroupCompositionItemImpl) super.clone();
        clone.odvModifier = odvModifier;
        clone.odvParagRelation = odvParagRelation;
        clone.odvParagRelationConstituent = odvParagRelationConstituent;
        clone.odvParagRelationConstituentLoc = odvParagRelationConstituentLoc;
        clone.odvParagRelationConstituentSet = odvParagRelationConstituentSet;
        clone.odvPorosity = odvPorosity;
        // The originals get a new list holding a clone of each item, so changing the copy's
        // originals does not affect this object's list.
        clone.originalItems = new ArrayList<CompositionItem>();
        for (CompositionItem compositionItem : originalItems) {
            clone.originalItems.add((CompositionItem) compositionItem.clone());
        }
        // The parent reference is shared until PoreGroupCompositionImpl.clone reassigns it through
        // addPart.
        clone.poreParent = poreParent;
        return clone;
    }
}
