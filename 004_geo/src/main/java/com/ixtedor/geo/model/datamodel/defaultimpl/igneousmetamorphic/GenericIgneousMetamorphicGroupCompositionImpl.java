/*
 * Holds an ordered list of igneous/metamorphic group composition items under a required
 * Composition parent, following the same pattern as the non-group composition. addPart sets each
 * item's parent to this object before appending it, getParts and getAllItems hand out the same
 * live list, and equality and hashing look only at that list.
 */
package com.ixtedor.geo.model.datamodel.defaultimpl.igneousmetamorphic;

import com.ixtedor.geo.model.datamodel.Composition;
import com.ixtedor.geo.model.datamodel.IgneousMetamorphicGroupComposition;
import com.ixtedor.geo.model.datamodel.IgneousMetamorphicGroupCompositionItem;
import com.ixtedor.geo.model.datamodel.composition.CompositionComplete;
import com.ixtedor.geo.model.datamodel.defaultimpl.GeologicalObjectImpl;
import com.ixtedor.geo.model.datamodel.part.Parent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class GenericIgneousMetamorphicGroupCompositionImpl extends GeologicalObjectImpl 
        implements IgneousMetamorphicGroupComposition {

    private List<IgneousMetamorphicGroupCompositionItem> arrDiageneticItems;	
    private Composition         ccdParent;

    public GenericIgneousMetamorphicGroupCompositionImpl(Composition parent) {
        // The parent is validated before the list exists. setParent does not use the list, so this
        // order is harmless, and a null parent stops construction with IllegalArgumentException.
        setParent(parent);
        arrDiageneticItems = new ArrayList<IgneousMetamorphicGroupCompositionItem>();
    }

    public void addPart(IgneousMetamorphicGroupCompositionItem part) {
        // Null is ignored, and duplicates are appended again.
        if (part == null) {
            return;
        }
        part.setParent(this);
        arrDiageneticItems.add(part);
    }

    @Override
    public void removeAllParts() {
        arrDiageneticItems.clear();
    }

    public List<IgneousMetamorphicGroupCompositionItem> getParts() {
        return arrDiageneticItems;
    }

    @Override
    public Parent getParent() {
        return ccdParent;
    }
     
    @Override
    public Collection<CompositionComplete> getAllSubDescriptions() {
        return new ArrayList<CompositionComplete>(); // No more levels of sub description
    }

    @Override
    public List<IgneousMetamorphicGroupCompositionItem> getAllItems() {
        return getParts();
    }

    @Override
    public void setParent(Parent parent) {
        if (parent == null) {
            throw new IllegalArgumentException();
        }
        // A parent that is not a Composition fails here with ClassCastException after passing the
        // null check.
        this.ccdParent = (Composition)parent;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null) {
            return false;
        }
        if (!(other instanceof GenericIgneousMetamorphicGroupCompositionImpl)) {
            return false;
        }
        GenericIgneousMetamorphicGroupCompositionImpl o = (GenericIgneousMetamorphicGroupCompositionImpl) other;
        boolean isEqual = true;
        // Order-sensitive List.equals over the items; the parent is not compared, so compositions
        // under different parents with equal items are equal.
        isEqual &= arrDiageneticItems != null ? arrDiageneticItems.equals(o.arrDiageneticItems) : o.arrDiageneticItems == null;
        return isEqual;
    }

    @Override
    public int hashCode() {
        // With an empty list, whose List hashCode is 1, the result is 41*5+1 = 206.
        int hash = 5;
        hash = 41 * hash + (this.arrDiageneticItems != null ? this.arrDiageneticItems.hashCode() : 0);
        return hash;
    }

    @Override
    public GenericIgneousMetamorphicGroupCompositionImpl clone() {
        GenericIgneousMetamorphicGroupCompositionImpl clone;
        try {
            clone = (GenericIgneousMetamorphicGroupCompositionImpl) super.clone();
            // The copy gets its own list before items are added, so the original's list is left
            // untouched. Each item is cloned and addPart reparents that clone to the copy, while
            // the copy keeps the original's parent.
            clone.arrDiageneticItems = new ArrayList<IgneousMetamorphicGroupCompositionItem>();
            for (IgneousMetamorphicGroupCompositionItem igneousMetamorphicGroupCompositionItem : arrDiageneticItems) {
                clone.addPart((IgneousMetamorphicGroupCompositionItem) igneousMetamorphicGroupCompositionItem.clone());
            }
            clone.ccdParent = this.ccdParent;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError();
        }
        return clone;
    }
}
