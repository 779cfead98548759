/*
 * Implements a group composition item for igneous and metamorphic compositions that merges several
 * source composition items into one summary row. Callers add items with addOriginalItem or remove
 * them with removeOriginalItem, then call setData. setData copies every field from the first item,
 * clears each descriptive field that any other item leaves null or sets differently, and sums the
 * point counts. The eight ontology-valued descriptive fields live here, while ordering, color,
 * description, location and the amounts go through setters inherited from
 * DefaultCompositionItemImpl. Equality, hashing and cloning combine the inherited state with these
 * eight fields, and a clone gets its own copies of the source items.
 */
package com.ixtedor.geo.model.datamodel.defaultimpl.igneousmetamorphic;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.geo.model.datamodel.IgneousMetamorphicCompositionItem;
import com.ixtedor.geo.model.datamodel.IgneousMetamorphicGroupComposition;
import com.ixtedor.geo.model.datamodel.IgneousMetamorphicGroupCompositionItem;
import com.ixtedor.geo.model.datamodel.composition.CompositionItem;
import com.ixtedor.geo.model.datamodel.defaultimpl.DefaultCompositionItemImpl;
import com.ixtedor.geo.model.datamodel.part.Parent;
import com.ixtedor.geo.model.datamodel.part.Part;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class GenericIgneousMetamorphicGroupCompositionItemImpl extends DefaultCompositionItemImpl implements
        IgneousMetamorphicGroupCompositionItem {

    /**
     * Source items merged by setData. The list is created empty in the constructor and replaced
     * only in clone, so getOriginalItens hands out the live list, and changes made through it show
     * up at the next setData.
     */
    private List<CompositionItem> originalItems = null;
    /**
     * Never null: the constructor passes the parent to setParent, which rejects null and accepts
     * only an IgneousMetamorphicGroupComposition, so getParent always returns that type.
     */
    private IgneousMetamorphicGroupComposition dcParent;
    /**
     * All eight start null and are filled either through their setters or by setData from the
     * first source item.
     */
    private OntologyDefinedValueString odvConstituent = null, odvConstituentSet = null,
            odvHabit = null, odvParagRelation = null, odvParagRelationConstituent = null,
            odvParagRelationConstituentSet = null, odvParagRelationConstituentLoc = null, odvModifier = null;
    private List composDataListFormat;

    /**
     * The parent must be non-null, since setParent throws IllegalArgumentException on null. The
     * item starts with no source items.
     */
    public GenericIgneousMetamorphicGroupCompositionItemImpl(IgneousMetamorphicGroupComposition parent) {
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
    public void setConstituent(OntologyDefinedValueString constituent) {
        odvConstituent = constituent;
    }

    @Override
    public OntologyDefinedValueString getConstituent() {
        return odvConstituent;
    }

    @Override
    public void setConstituentSet(OntologyDefinedValueString constituentSet) {
        odvConstituentSet = constituentSet;
    }

    @Override
    public OntologyDefinedValueString getConstituentSet() {
        return odvConstituentSet;
    }

    @Override
    public void setHabit(OntologyDefinedValueString habit) {
        this.odvHabit = habit;
    }

    @Override
    public OntologyDefinedValueString getHabit() {
        return odvHabit;
    }

    @Override
    public void setParagRelation(OntologyDefinedValueString paragRelation) {
        this.odvParagRelation = paragRelation;
    }

    @Override
    public OntologyDefinedValueString getParagRelation() {
        return odvParagRelation;
    }

    @Override
    public void setParagRelationConstituent(OntologyDefinedValueString paragRelationConstituent) {
        this.odvParagRelationConstituent = paragRelationConstituent;
    }

    @Override
    public OntologyDefinedValueString getParagRelationConstituent() {
        return odvParagRelationConstituent;
    }

    @Override
    public void setParagRelationConstituentSet(OntologyDefinedValueString paragRelationConstituentSet) {
        this.odvParagRelationConstituentSet = paragRelationConstituentSet;
    }

    @Override
    public OntologyDefinedValueString getParagRelationConstituentSet() {
        return odvParagRelationConstituentSet;
    }

    @Override
    public void setParagRelationConstituentLoc(OntologyDefinedValueString paragRelationConstituentLoc) {
        this.odvParagRelationConstituentLoc = paragRelationConstituentLoc;
    }

    @Override
    public OntologyDefinedValueString getParagRelationConstituentLoc() {
        return odvParagRelationConstituentLoc;
    }

    @Override
    public Parent getParent() {
        return dcParent;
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
        return originalItems;
    }

    @Override
    public void addOriginalItem(CompositionItem item) {
        originalItems.add(item);
    }

    /**
     * With no source items this returns at once and leaves every field as it was. Every source
     * item must be an IgneousMetamorphicCompositionItem, otherwise the casts throw
     * ClassCastException.
     */
    @Override
    public void setData() {
        if (originalItems.size() < 1) {
            return;
        }
        // Seeds every field from the first item. Ordering and percent amount are taken from this
        // item alone, since the loop below neither compares nor clears them, and points amount
        // becomes the starting total.
        IgneousMetamorphicCompositionItem firstItem = (IgneousMetamorphicCompositionItem) originalItems.get(0);
        setOrdering(firstItem.getOrdering());
        setColor(firstItem.getColor());
        setConstituent(firstItem.getConstituent());
        setConstituentSet(firstItem.getConstituentSet());
        setDescription(firstItem.getDescription());
        setHabit(firstItem.getHabit());
        setLocation(firstItem.getLocation());
        setModifier(firstItem.getModifier());
        setNominalAmount(firstItem.getNominalAmount());
        setParagRelation(firstItem.getParagRelation());
        setParagRelationConstituent(firstItem.getParagRelationConstituent());
        setParagRelationConstituentLoc(firstItem.getParagRelationConstituentLoc());
        setParagRelationConstituentSet(firstItem.getParagRelationConstituentSet());
        setPercentAmount(firstItem.getPercentAmount());
        setPointsAmount(firstItem.getPointsAmount());

        // Each later item is compared with the first item, not with the current value, so a
        // cleared field stays null. For example, colors red, red, blue give red after the second
        // item and null after the third. A field is also cleared whenever either side is null,
        // including when both are.
        for (int i = 1; i < originalItems.size(); i++) {
            IgneousMetamorphicCompositionItem currentItem = (IgneousMetamorphicCompositionItem) originalItems.get(i);
            if (currentItem.getColor() == null
                    || firstItem.getColor() == null || !currentItem.getColor().equals(firstItem.getColor())) {
                setColor(null);
            }
            if (currentItem.getConstituent() == null
                    || firstItem.getConstituent() == null || !currentItem.getConstituent().equals(firstItem.getConstituent())) {
                setConstituent(null);
            }
            if (currentItem.getConstituentSet() == null
                    || firstItem.getConstituentSet() == null || !currentItem.getConstituentSet().equals(firstItem.getConstituentSet())) {
                setConstituentSet(null);
            }
            if (currentItem.getDescription() == null
                    || firstItem.getDescription() == null || !currentItem.getDescription().equals(firstItem.getDescription())) {
                setDescription(null);
            }
            if (currentItem.getHabit() == null
                    || firstItem.getHabit() == null || !currentItem.getHabit().equals(firstItem.getHabit())) {
                setHabit(null);
            }
            if (currentItem.getLocation() == null
                    || firstItem.getLocation() == null || !currentItem.getLocation().equals(firstItem.getLocation())) {
                setLocation(null);
            }
            if (currentItem.getModifier() == null
                    || firstItem.getModifier() == null || !currentItem.getModifier().equals(firstItem.getModifier())) {
                setModifier(null);
            }
            if (currentItem.getNominalAmount() == null
                    || firstItem.getNominalAmount() == null || !currentItem.getNominalAmount().equals(firstItem.getNominalAmount())) {
                setNominalAmount(null);
            }
            if (currentItem.getParagRelation() == null
                    || firstItem.getParagRelation() == null || !currentItem.getParagRelation().equals(firstItem.getParagRelation())) {
                setParagRelation(null);
            }
            if (currentItem.getParagRelationConstituent() == null
                    || firstItem.getParagRelationConstituent() == null || !currentItem.getParagRelationConstituent().equals(firstItem.getParagRelationConstituent())) {
                setParagRelationConstituent(null);
            }
            if (currentItem.getParagRelationConstituentLoc() == null
                    || firstItem.getParagRelationConstituentLoc() == null || !currentItem.getParagRelationConstituentLoc().equals(firstItem.getParagRelationConstituentLoc())) {
                setParagRelationConstituentLoc(null);
            }
            if (currentItem.getParagRelationConstituentSet() == null
                    || firstItem.getParagRelationConstituentSet() == null || !currentItem.getParagRelationConstituentSet().equals(firstItem.getParagRelationConstituentSet())) {
                setParagRelationConstituentSet(null);
            }
            // Points are summed as ints over all items, so 5, 3 and 2 give 10. A null points
            // amount on the first or current item makes this call throw NullPointerException.
            setPointsAmount(getPointsAmount().intValue() + currentItem.getPointsAmount().intValue());
        }
    }

    /**
     * Removes the first element equal to item, if any. The merged fields change only at the next
     * setData.
     */
    @Override
    public void removeOriginalItem(CompositionItem item) {
        originalItems.remove(item);
    }

    /**
     * Besides rejecting null, the cast throws ClassCastException for any Parent that is not an
     * IgneousMetamorphicGroupComposition. The parent is only stored and is not told about this
     * item.
     */
    @Override
    public void setParent(Parent parent) {
        if (parent == null) {
            throw new IllegalArgumentException();
        }
        this.dcParent = (IgneousMetamorphicGroupComposition) parent;
    }

    /**
     * Combines super.equals with the eight ontology fields. The parent and the source-item list
     * held here are not compared.
     */
    @Override
    public boolean equals(Object other) {

        if (this == other) {
            return true;
        }

        if (other == null) {
            return false;
        }

        if (!(other instanceof GenericIgneousMetamorphicGroupCompositionItemImpl)) {
            return false;
        }

        GenericIgneousMetamorphicGroupCompositionItemImpl o = (GenericIgneousMetamorphicGroupCompositionItemImpl) other;
        boolean isEqual = super.equals(other);

        // Each of these lines counts both sides null as a match and a null on only one side as a
        // mismatch.
        isEqual &= odvConstituent != null ? odvConstituent.equals(o.odvConstituent) : (o.odvConstituent == null);
        isEqual &= odvConstituentSet != null ? odvConstituentSet.equals(o.odvConstituentSet) : (o.odvConstituentSet == null);
        isEqual &= odvHabit != null ? odvHabit.equals(o.odvHabit) : (o.odvHabit == null);
        isEqual &= odvParagRelation != null ? odvParagRelation.equals(o.odvParagRelation) : (o.odvParagRelation == null);
        isEqual &= odvParagRelationConstituent != null ? odvParagRelationConstituent.equals(o.odvParagRelationConstituent) : (o.odvParagRelationConstituent == null);
        isEqual &= odvParagRelationConstituentLoc != null ? odvParagRelationConstituentLoc.equals(o.odvParagRelationConstituentLoc) : (o.odvParagRelationConstituentLoc == null);
        isEqual &= odvParagRelationConstituentSet != null ? odvParagRelationConstituentSet.equals(o.odvParagRelationConstituentSet) : (o.odvParagRelationConstituentSet == null);
        isEqual &= odvModifier != null ? odvModifier.equals(o.odvModifier) : (o.odvModifier == null);
        
        return isEqual;
    }

    /**
     * Mixes the same eight fields as equals into super.hashCode with multiplier 23, keeping equal
     * objects hashed alike as long as the superclass pair agrees too.
     */
    @Override
    public int hashCode() {
        int hash = super.hashCode();
        hash = 23 * hash + (odvConstituent != null ? odvConstituent.hashCode() : 0);
        hash = 23 * hash + (odvConstituentSet != null ? odvConstituentSet.hashCode() : 0);
        hash = 23 * hash + (odvHabit != null ? odvHabit.hashCode() : 0);
        hash = 23 * hash + (odvParagRelation != null ? odvParagRelation.hashCode() : 0);
        hash = 23 * hash + (odvParagRelationConstituent != null ? odvParagRelationConstituent.hashCode() : 0);
        hash = 23 * hash + (odvParagRelationConstituentSet != null ? odvParagRelationConstituentSet.hashCode() : 0);
        hash = 23 * hash + (odvParagRelationConstituentLoc != null ? odvParagRelationConstituentLoc.hashCode() : 0);
        hash = 23 * hash + (odvModifier != null ? odvModifier.hashCode() : 0);
        return hash;
    }

    /**
     * The ontology values and the parent are shared by reference. The source items are cloned one
     * by one into a new list, so adding or removing source items on the clone leaves this item's
     * list untouched.
     */
    @Override
    public GenericIgneousMetamorphicGroupCompositionItemImpl clone() {
        GenericIgneousMetamorphicGroupCompositionItemImpl clone = (GenericIgneousMetamorphicGroupCompositionItemImpl) super.clone();
        clone.dcParent = this.dcParent;
        clone.odvConstituent = this.odvConstituent;
        clone.odvConstituentSet = this.odvConstituentSet;
        clone.odvHabit = this.odvHabit;
        clone.odvModifier = this.odvModifier;
        clone.odvParagRelation = this.odvParagRelation;
        clone.odvParagRelationConstituent = this.odvParagRelationConstituent;
        clone.odvParagRelationConstituentLoc = this.odvParagRelationConstituentLoc;
        clone.odvParagRelationConstituentSet = this.odvParagRelationConstituentSet;
        clone.originalItems = new ArrayList<CompositionItem>();
        for (CompositionItem compositionItem : originalItems) {
            clone.originalItems.add((CompositionItem) compositionItem.clone());
        }
        return clone;
    }
}
