/*
 * Holds the ordered pore composition items that belong to one parent Composition. addPart links
 * each item back to this object and then stores it, and clone rebuilds the list through addPart so
 * that every copied item points at the copy. getParts and getAllItems return the same live list.
 * equals and hashCode look only at that list and ignore the parent.
 */
package com.ixtedor.geo.model.datamodel.defaultimpl;

import com.ixtedor.geo.model.datamodel.Composition;
import com.ixtedor.geo.model.datamodel.PoreComposition;
import com.ixtedor.geo.model.datamodel.PoreCompositionItem;
import com.ixtedor.geo.model.datamodel.composition.CompositionComplete;
import com.ixtedor.geo.model.datamodel.part.Parent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class PoreCompositionImpl extends GeologicalObjectImpl implements PoreComposition {

    /**
     * The list keeps insertion order and duplicates, and getParts returns it directly. An item
     * added through that returned list skips the parent link that addPart sets.
     */
    private List<PoreCompositionItem> arrPoreItems;
    private Composition ccdParent;
    static final long serialVersionUID = 1;

    /**
     * setParent runs first, so a null parent throws IllegalArgumentException and no object is
     * built.
     */
    public PoreCompositionImpl(Composition parent) {
        setParent(parent);
        arrPoreItems = new ArrayList<PoreCompositionItem>();
    }

    @Override
    public void addPart(PoreCompositionItem part) {
        // A null item is dropped without error, so the list never holds null through this method.
        if (part == null) {
            return;
        }
        part.setParent(this);
        arrPoreItems.add(part);
    }

    @Override
    public void removeAllParts() {
        // Clearing only drops the items from the list; each item's own parent reference still
        // points here.
        arrPoreItems.clear();
    }

    @Override
    public List<PoreCompositionItem> getParts() {
        return arrPoreItems;
    }

    @Override
    public Parent getParent() {
        return ccdParent;
    }

    @Override
    public Collection<CompositionComplete> getAllSubDescriptions() {
        // Each call returns a new empty list, so a caller that changes it does not alter this
        // composition.
        return new ArrayList<CompositionComplete>();
    }

    @Override
    public List<PoreCompositionItem> getAllItems() {
        return getParts();
    }

    @Override
    public void setParent(Parent parent) {
        if (parent == null) {
            throw new IllegalArgumentException();
        }
        // A parent that is not a Composition fails here with a ClassCastException.
        ccdParent = (Composition) parent;
    }

    /**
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

        if (!(other instanceof PoreCompositionImpl)) {
            return false;
        }

        PoreCompositionImpl o = (PoreCompositionImpl) other;

        boolean isEqual = true;
        
        isEqual &= (arrPoreItems != null ? arrPoreItems.equals(o.arrPoreItems) : o.arrPoreItems == null);

        return isEqual;
    }

    @Override
    public int hashCode() {
        int hash = 7;
        // With an empty list, whose List hash is 1, the result is 79 * 7 + 1 = 554.
        hash = 79 * hash + (this.arrPoreItems != null ? this.arrPoreItems.hashCode() : 0);
        return hash;
    }

    @Override
    public PoreCompositionImpl clone() {

        try {
            PoreCompositionImpl clone = (PoreCompositionImpl) super.clone();
            // The copy needs its own list before items are added. super.clone copies fields
            // shallowly, so without this line the clones would be appended to the original's list.
            clone.arrPoreItems = new ArrayList<PoreCompositionItem>();
            for (PoreCompositionItem primaryCompositionItem : arrPoreItems) {
                // addPart resets each cloned item's parent to the copy. This replaces the parent
                // reference that the item's own clone carried over from the original.
                clone.addPart((PoreCompositionItem) primaryCompositionItem.clone());
            }
            clone.ccdParent = ccdParent;
            return clone;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError();
        }
    }
}
