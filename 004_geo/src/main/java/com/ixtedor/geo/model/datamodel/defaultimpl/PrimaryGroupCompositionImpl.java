/*
 * Groups primary group composition items in insertion order under a parent composition. Items join
 * through addPart, which sets their parent to this object before appending; clone rebuilds the
 * list from cloned items through addPart, so the copies are attached to the new object while both
 * objects share one parent. Only the item list takes part in equals and hashCode.
 */
package com.ixtedor.geo.model.datamodel.defaultimpl;

import com.ixtedor.geo.model.datamodel.Composition;
import com.ixtedor.geo.model.datamodel.PrimaryGroupComposition;
import com.ixtedor.geo.model.datamodel.PrimaryGroupCompositionItem;
import com.ixtedor.geo.model.datamodel.composition.CompositionComplete;
import com.ixtedor.geo.model.datamodel.part.Parent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Implementation of a PrimaryGroupComposition which doesnt support
 * undo/redo.
 *
 * @see PrimaryGroupComposition
 */
public class PrimaryGroupCompositionImpl extends GeologicalObjectImpl
                                         implements  PrimaryGroupComposition
{
    /**
     * Set up in the constructor after the parent check and swapped for a new list only in clone;
     * getParts and getAllItems return this very list, so callers can change it directly.
     */
    private   List<PrimaryGroupCompositionItem>   arrPrimaryItems;
    private   Composition                         ccdParent;

    /**
     * Throws IllegalArgumentException through setParent when parent is null.
     */
    public PrimaryGroupCompositionImpl(Composition parent)
    {
        setParent(parent);
        arrPrimaryItems = new ArrayList<PrimaryGroupCompositionItem>();
    }
    /**
     * Adds the given part to collection of parts.
     */
    public void addPart(PrimaryGroupCompositionItem part)
    {
        // A null item is dropped without error; the same item can be added more than once.
        if (part == null) return;
        part.setParent(this);
	    arrPrimaryItems.add(part);
    }


    public void removeAllParts()
    {
        // Empties the list but leaves the removed items' parent links as they were.
        arrPrimaryItems.clear();
    }

    /**
     * Return all PrimaryGroupCompositionItem objects available on the PrimaryGroupComposition
     */
    public List<PrimaryGroupCompositionItem> getParts()
    {
        return arrPrimaryItems;
    }

    public Parent getParent()
    {
        return ccdParent;
    }
    /**
     * Each call builds a new, empty collection.
     */
    public Collection<CompositionComplete> getAllSubDescriptions()
    {
        Collection<CompositionComplete> colTmp = new ArrayList<CompositionComplete>();
        return colTmp;
    }

    public List<PrimaryGroupCompositionItem> getAllItems()
    {
        return getParts();
    }
    /**
     *set the Composite its parent
     */
    public void setParent(Parent parent)
    {
        // Null is refused with IllegalArgumentException; a Parent that is not a Composition fails
        // the cast with ClassCastException.
        if (parent==null){
            throw new IllegalArgumentException();
        }else{
            this.ccdParent = (Composition) parent;
        }
    }

    public boolean equals(Object other) {
        if (this == other)
            return true;
        if (other == null)
            return false;
        if (!(other instanceof PrimaryGroupCompositionImpl))
            return false;

        PrimaryGroupCompositionImpl o = (PrimaryGroupCompositionImpl) other;
        boolean isEqual = true; /// and: the result
        // ArrayList equality checks size and then each pair of items in order, so the same items
        // in a different order are not equal.
        isEqual &= (this.arrPrimaryItems != null ? this.arrPrimaryItems.equals(o.arrPrimaryItems) : o.arrPrimaryItems == null);

        return isEqual;
    }

    public int hashCode() {
        // With an empty list, whose hash is 1, this gives 7 * 59 + 1 = 414.
        int hash = 7;
        hash = 59 * hash + (this.arrPrimaryItems != null ? this.arrPrimaryItems.hashCode() : 0);
        return hash;
    }

    public PrimaryGroupCompositionImpl clone()
    {
        try {
            // Call clone in superclass.
            PrimaryGroupCompositionImpl clone = (PrimaryGroupCompositionImpl) super.clone();

            // Create deep copy of instance variables
            clone.arrPrimaryItems = new ArrayList<PrimaryGroupCompositionItem>();
            for (PrimaryGroupCompositionItem primaryGroupCompositionItem : this.arrPrimaryItems) {
                // Cloned items go through addPart so their parent becomes the clone.
                clone.addPart((PrimaryGroupCompositionItem) primaryGroupCompositionItem.clone());
            }
            // The clone keeps a reference to the same parent composition.
            clone.ccdParent = this.ccdParent;

            return clone;
        }
        catch (CloneNotSupportedException e) {
            // can't happen
            throw new AssertionError();
        }
    }

}
