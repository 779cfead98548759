/*
 * Holds the diagenetic items of one composition in insertion order and links each added item back
 * to this object. It has no sub-descriptions, so getAllItems is simply the item list. Cloning
 * deep-copies the items and re-parents the copies to the clone while keeping the same composition.
 */
package com.ixtedor.geo.model.datamodel.defaultimpl;

import com.ixtedor.geo.model.datamodel.Composition;
import com.ixtedor.geo.model.datamodel.DiageneticComposition;
import com.ixtedor.geo.model.datamodel.DiageneticCompositionItem;
import com.ixtedor.geo.model.datamodel.composition.CompositionComplete;
import com.ixtedor.geo.model.datamodel.part.Parent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class DiageneticCompositionImpl extends GeologicalObjectImpl
        implements DiageneticComposition {

    private List<DiageneticCompositionItem> arrDiageneticItems;
    private Composition ccdParent;
    static final long serialVersionUID = 1L;

    public DiageneticCompositionImpl(Composition parent) {
        setParent(parent);
        arrDiageneticItems = new ArrayList<DiageneticCompositionItem>();
    }

    @Override
    public void addPart(DiageneticCompositionItem part) {
        // A null item is ignored silently instead of being rejected.
        if (part == null) {
            return;
        }

        // The item's parent is set before it is stored, so every stored item points back to this
        // object.
        part.setParent(this);
        arrDiageneticItems.add(part);
    }

    @Override
    public void removeAllParts() {
        arrDiageneticItems.clear();
    }

    @Override
    public List<DiageneticCompositionItem> getParts() {
        // Returns the live list, so changes made through it change this object, and removeAllParts
        // clears the same list.
        return arrDiageneticItems;
    }

   @Override
    public Parent getParent() {
        return ccdParent;
    }

   @Override
    public Collection<CompositionComplete> getAllSubDescriptions() {
        // Returns a new empty list on each call, so adding to it has no effect here.
        return new ArrayList<CompositionComplete>();
    }

   @Override
    public List<DiageneticCompositionItem> getAllItems() {
        return getParts();
    }

    @Override
    public void setParent(Parent parent) {
        if (parent == null) {
            throw new IllegalArgumentException();
        } else {
            // Unlike the point-set class, this does not register itself with the composition, so
            // the composition's own reference is not changed here. A non-Composition parent throws
            // ClassCastException.
            this.ccdParent = (Composition) parent;
        }
    }

    @Override
    @SuppressWarnings("ReturnOfBooleanLiteral")
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other == null) {
            return false;
        } else if (!(other instanceof DiageneticCompositionImpl)) {
            return false;
        }

        DiageneticCompositionImpl o = (DiageneticCompositionImpl) other;
        boolean isEqual = true;
        // Only the items are compared, in order; the parent composition does not take part.
        isEqual &= (arrDiageneticItems != null ? (arrDiageneticItems.equals(o.arrDiageneticItems)) : (o.arrDiageneticItems == null));
        return isEqual;
    }

    @Override
    public int hashCode() {
        int hash = 5;
        hash = 73 * hash + (arrDiageneticItems != null ? arrDiageneticItems.hashCode() : 0);
        return hash;
    }

    @Override
    public DiageneticCompositionImpl clone() {
        try {
            // super.clone copies the fields shallowly, so the item list must be replaced before
            // items are added, or clone and original would share one list.
            DiageneticCompositionImpl clone = (DiageneticCompositionImpl) super.clone();
            clone.arrDiageneticItems = new ArrayList<DiageneticCompositionItem>();
            for (DiageneticCompositionItem item : this.arrDiageneticItems) {
                // addPart re-parents each cloned item to the clone, so the copies do not point
                // back at the original.
                clone.addPart((DiageneticCompositionItem) item.clone());
            }
            // The parent is shared rather than copied, and the composition keeps referring to the
            // original.
            clone.ccdParent = this.ccdParent;
            return clone;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError();
        }
    }
}
