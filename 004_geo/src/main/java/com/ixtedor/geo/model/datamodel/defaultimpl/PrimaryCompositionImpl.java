/*
 * Keeps an ordered list of primary composition items under a parent composition. addPart adopts an
 * item by setting its parent to this composition before appending it, and clone copies the items
 * one by one through addPart, so each copy points at the new composition while the parent
 * reference is shared. Equality and hashing depend only on the item list.
 */
package com.ixtedor.geo.model.datamodel.defaultimpl;

import com.ixtedor.geo.model.datamodel.Composition;
import com.ixtedor.geo.model.datamodel.PrimaryComposition;
import com.ixtedor.geo.model.datamodel.PrimaryCompositionItem;
import com.ixtedor.geo.model.datamodel.composition.CompositionComplete;
import com.ixtedor.geo.model.datamodel.part.Parent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Implementation of a PrimaryComposition which doesnt support
 * undo/redo.
 *
 * @see PrimaryComposition
 */
public class PrimaryCompositionImpl extends GeologicalObjectImpl
                                    implements  PrimaryComposition
{
    /**
     * Created in the constructor and replaced only in clone; getParts and getAllItems hand out
     * this same list object, so changes made through them show up here.
     */
    private   List<PrimaryCompositionItem>   arrPrimaryItems;
    private   Composition                    ccdParent;

	/**
	 * Fixed serialization version number for this class.
	 */
	static final long serialVersionUID =1;
        
    /**
     * setParent runs first and throws IllegalArgumentException for a null parent, so no object is
     * built without one.
     */
    public PrimaryCompositionImpl(Composition parent)
    {
        setParent(parent);
        arrPrimaryItems = new ArrayList<PrimaryCompositionItem>();
    }
    /**
     * Adds the given part to collection of parts.
     */
    public void addPart(PrimaryCompositionItem part)
    {
        	// Null items are ignored silently; an item added twice is appended twice, since the
        	// list does not check.
        	if(part==null){
        		return;
        	}
		part.setParent(this);
		arrPrimaryItems.add(part);
    }


    public void removeAllParts()
    {
        arrPrimaryItems.clear();
    }

    /**
     * Return all PrimaryCompositionItem objects available on the PrimaryComposition
     */
    public List<PrimaryCompositionItem> getParts()
    {
        return arrPrimaryItems;
    }

    public Parent getParent()
    {
        return ccdParent;
    }
    /**
     * Returns a fresh empty list on every call.
     */
    public Collection<CompositionComplete> getAllSubDescriptions()
    {
        Collection<CompositionComplete> colTmp = new ArrayList<CompositionComplete>();
        return colTmp;
    }

    public List<PrimaryCompositionItem> getAllItems()
    {
        return getParts();
    }
    /**
     *set the Composite its parent
     */
    public void setParent(Parent parent)
    {
        // A null parent is rejected; any other Parent must be a Composition or the cast throws
        // ClassCastException.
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
        if (!(other instanceof PrimaryCompositionImpl))
            return false;

        PrimaryCompositionImpl o = (PrimaryCompositionImpl) other;
        boolean isEqual = true; /// and: the result
        // List equality is positional: same size and pairwise equal items in the same order.
        isEqual &= (this.arrPrimaryItems != null ? this.arrPrimaryItems.equals(o.arrPrimaryItems) : o.arrPrimaryItems == null);

        return isEqual;
    }

    public int hashCode() {
        // Folds the list hash into 7 with multiplier 17; for an empty list, whose hash is 1, the
        // result is 7 * 17 + 1 = 120.
        int hash = 7;
        hash = 17 * hash + (this.arrPrimaryItems != null ? this.arrPrimaryItems.hashCode() : 0);
        return hash;
    }

    public PrimaryCompositionImpl clone()
    {
        try {
            // Call clone in superclass.
            PrimaryCompositionImpl clone = (PrimaryCompositionImpl) super.clone();

            // Create deep copy of instance variables
            clone.arrPrimaryItems = new ArrayList<PrimaryCompositionItem>();
            // Each item is cloned and added through addPart, which calls setParent on the copy
            // with the clone, so the copies belong to the clone rather than to this composition.
            for (PrimaryCompositionItem primaryCompositionItem : this.arrPrimaryItems) {
                clone.addPart((PrimaryCompositionItem) primaryCompositionItem.clone());
            }
            // The parent itself is shared, not copied.
            clone.ccdParent = this.ccdParent;
            
            return clone;
        }
        catch (CloneNotSupportedException e) {
            // can't happen
            throw new AssertionError();
        }
    }
}
