/*
 * Groups igneous/metamorphic composition items in an ordered list under a required Composition
 * parent. Items enter through addPart, which points each item's parent back to this object before
 * appending it, and getParts and getAllItems both return that same live list. Equality and hashing
 * depend only on the item list. clone builds a copy with its own list, whose items are cloned and
 * reparented to the copy.
 */
package com.ixtedor.geo.model.datamodel.defaultimpl.igneousmetamorphic;

import com.ixtedor.geo.model.datamodel.Composition;
import com.ixtedor.geo.model.datamodel.IgneousMetamorphicComposition;
import com.ixtedor.geo.model.datamodel.IgneousMetamorphicCompositionItem;
import com.ixtedor.geo.model.datamodel.composition.CompositionComplete;
import com.ixtedor.geo.model.datamodel.defaultimpl.GeologicalObjectImpl;
import com.ixtedor.geo.model.datamodel.part.Parent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class GenericIgneousMetamorphicCompositionImpl extends GeologicalObjectImpl
        implements IgneousMetamorphicComposition {

    private List<IgneousMetamorphicCompositionItem> arrComposItems;
    private Composition         ccdParent;

    public GenericIgneousMetamorphicCompositionImpl(Composition parent) {
        setParent(parent);
        arrComposItems = new ArrayList<IgneousMetamorphicCompositionItem>();
    }

    /**
     * Null is silently ignored, and duplicates are not checked, so adding the same item twice
     * lists it twice.
     */
    public void addPart(IgneousMetamorphicCompositionItem part) {
        if (part == null) {
            return;
        }
        part.setParent(this);
        arrComposItems.add(part);
    }

    @Override
    public void removeAllParts() {
        arrComposItems.clear();
    }

    public List<IgneousMetamorphicCompositionItem> getParts() {
        return arrComposItems;
    }

    @Override
    public Parent getParent() {
        return ccdParent;
    }
     
    @Override
    public Collection<CompositionComplete> getAllSubDescriptions() {
        // A new empty list is made on each call, so callers may modify it without affecting this
        // object.
        return new ArrayList<CompositionComplete>();
    }

    @Override
    public List<IgneousMetamorphicCompositionItem> getAllItems() {
        return getParts();
    }

    @Override
    public void setParent(Parent parent) {
        if (parent == null) {
            throw new IllegalArgumentException();
        }
        this.ccdParent = (Composition) parent;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null) {
            return false;
        }
        if (!(other instanceof GenericIgneousMetamorphicCompositionImpl)) {
            return false;
        }
        GenericIgneousMetamorphicCompositionImpl o = (GenericIgneousMetamorphicCompositionImpl) other;
        boolean isEqual = true;
        // List.equals compares items pairwise in order, so the same items in a different order are
        // not equal; the parent is ignored.
        isEqual &= arrComposItems != null ? arrComposItems.equals(o.arrComposItems) : o.arrComposItems == null;
        return isEqual;
    }

    @Override
    public int hashCode() {
        // With an empty list, whose List hashCode is 1, the result is 97*7+1 = 680.
        int hash = 7;
        hash = 97 * hash + (this.arrComposItems != null ? this.arrComposItems.hashCode() : 0);
        return hash;
    }

    @Override
    public GenericIgneousMetamorphicCompositionImpl clone() {
        GenericIgneousMetamorphicCompositionImpl clone;
        try {
            clone = (GenericIgneousMetamorphicCompositionImpl) super.clone();
            // A fresh list is installed before the loop, so addPart appends to the copy's list and
            // not to the list reference super.clone carried over. Each item is cloned, and addPart
            // reparents the cloned item to the new composition.
            clone.arrComposItems = new ArrayList<IgneousMetamorphicCompositionItem>();
            for (IgneousMetamorphicCompositionItem igneousMetamorphicCompositionItem : arrComposItems) {
                clone.addPart((IgneousMetamorphicCompositionItem) igneousMetamorphicCompositionItem.clone());
            }
            clone.ccdParent = this.ccdParent;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError();
        }
        return clone;
    }
}
