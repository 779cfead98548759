/*
 * Describes one constituent entry of an igneous/metamorphic composition through eight optional
 * ontology-defined string values plus a required parent composition, on top of what
 * DefaultCompositionItemImpl holds. The setters store any value, null included, without checks.
 * Setting the parent here does not add the item to the parent's list;
 * GenericIgneousMetamorphicCompositionImpl.addPart does that and calls setParent itself. equals,
 * hashCode and clone each start from the superclass result and then handle the eight values, and
 * equality here adds no check of the parent.
 */
package com.ixtedor.geo.model.datamodel.defaultimpl.igneousmetamorphic;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.geo.model.datamodel.IgneousMetamorphicComposition;
import com.ixtedor.geo.model.datamodel.IgneousMetamorphicCompositionItem;
import com.ixtedor.geo.model.datamodel.defaultimpl.DefaultCompositionItemImpl;
import com.ixtedor.geo.model.datamodel.part.Parent;
import com.ixtedor.geo.model.datamodel.part.Part;

import java.util.Collection;

public class GenericIgneousMetamorphicCompositionItemImpl extends DefaultCompositionItemImpl
        implements IgneousMetamorphicCompositionItem {
    
    /**
     * Parent object where this part belongs
     */
    private IgneousMetamorphicComposition dcParent;
    /**
     * Each of these eight values stays null until set; null matches only null in equals and adds 0
     * to hashCode.
     */
    private OntologyDefinedValueString odvConstituent = null;
    private OntologyDefinedValueString odvConstituentSet = null;
    private OntologyDefinedValueString odvHabit = null;
    private OntologyDefinedValueString odvParagRelation = null;
    private OntologyDefinedValueString odvParagRelationConstituent = null;
    private OntologyDefinedValueString odvParagRelationConstituentSet = null;
    private OntologyDefinedValueString odvParagRelationConstituentLoc = null;
    private OntologyDefinedValueString odvModifier = null;
    
    /**
     * Constructor.
     */
    public GenericIgneousMetamorphicCompositionItemImpl(IgneousMetamorphicComposition parent) {
        // The superclass is set up before the parent is assigned; a null parent aborts
        // construction with IllegalArgumentException.
        super();
        setParent(parent);
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public OntologyDefinedValueString getModifier() {
        return odvModifier;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void setModifier(OntologyDefinedValueString modifier) {
        // Stored as given with no check, as in every setter below.
        odvModifier = modifier;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void setConstituent(OntologyDefinedValueString constituent) {
        odvConstituent = constituent;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public OntologyDefinedValueString getConstituent() {
        return odvConstituent;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void setConstituentSet(OntologyDefinedValueString constituentSet) {
        this.odvConstituentSet = constituentSet;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public OntologyDefinedValueString getConstituentSet() {
        return odvConstituentSet;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void setHabit(OntologyDefinedValueString habit) {
        odvHabit = habit;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public OntologyDefinedValueString getHabit() {
        return odvHabit;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void setParagRelation(OntologyDefinedValueString paragRelation) {
        odvParagRelation = paragRelation;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public OntologyDefinedValueString getParagRelation() {
        return odvParagRelation;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void setParagRelationConstituent(OntologyDefinedValueString paragRelationConstituent) {
        odvParagRelationConstituent = paragRelationConstituent;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public OntologyDefinedValueString getParagRelationConstituent() {
        return odvParagRelationConstituent;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void setParagRelationConstituentSet(OntologyDefinedValueString paragRelationConstituentSet) {
        odvParagRelationConstituentSet = paragRelationConstituentSet;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public OntologyDefinedValueString getParagRelationConstituentSet() {
        return odvParagRelationConstituentSet;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void setParagRelationConstituentLoc(OntologyDefinedValueString paragRelationConstituentLoc) {
        odvParagRelationConstituentLoc = paragRelationConstituentLoc;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public OntologyDefinedValueString getParagRelationConstituentLoc() {
        return odvParagRelationConstituentLoc;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public Parent getParent() {
        // Returns the composition set last through setParent; it is never null after construction,
        // because setParent rejects null.
        return dcParent;
    }
    
    public void addPart(Part part) {
        throw new java.lang.RuntimeException("Not implemented");
    }
    
    public Collection<Part> getParts() {
        throw new java.lang.RuntimeException("Not implemented");
    }
    
    public void removeAllParts() {
        throw new java.lang.RuntimeException("Not implemented");
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void setParent(Parent parent) {
        // The null check runs before the cast, so null throws IllegalArgumentException while a
        // Parent of another type throws ClassCastException; in both cases the old parent stays.
        if (parent == null) {
            throw new IllegalArgumentException();
        }        
        // Only the back reference is stored; the composition's own item list is not touched.
        this.dcParent = (IgneousMetamorphicComposition)parent;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null) {
            return false;
        }
        if (!(other instanceof GenericIgneousMetamorphicCompositionItemImpl)) {
            return false;
        }
        GenericIgneousMetamorphicCompositionItemImpl o = (GenericIgneousMetamorphicCompositionItemImpl) other;
        // Equality starts from the superclass comparison, which receives other itself. instanceof
        // above accepts subclasses, and each following line ANDs in a null-safe comparison of one
        // value.
        boolean isEqual = super.equals(other);
        isEqual &= odvConstituent != null ? odvConstituent.equals(o.odvConstituent) : o.odvConstituent == null;
        isEqual &= odvConstituentSet != null ? odvConstituentSet.equals(o.odvConstituentSet) : o.odvConstituentSet == null;
        isEqual &= odvHabit != null ? odvHabit.equals(o.odvHabit) : o.odvHabit == null;
        isEqual &= odvParagRelation != null ? odvParagRelation.equals(o.odvParagRelation) : o.odvParagRelation == null;
        isEqual &= odvParagRelationConstituent != null ? odvParagRelationConstituent.equals(o.odvParagRelationConstituent) : o.odvParagRelationConstituent == null;
        isEqual &= odvParagRelationConstituentLoc != null ? odvParagRelationConstituentLoc.equals(o.odvParagRelationConstituentLoc) : o.odvParagRelationConstituentLoc == null;
        isEqual &= odvParagRelationConstituentSet != null ? odvParagRelationConstituentSet.equals(o.odvParagRelationConstituentSet) : o.odvParagRelationConstituentSet == null;
        isEqual &= odvModifier != null ? odvModifier.equals(o.odvModifier) : o.odvModifier == null;
        return isEqual;
    }

    @Override
    public int hashCode() {
        // Starts from the superclass hash and folds in the eight values with multiplier 73, each
        // null counting as 0. If super.hashCode() is h and all eight values are null, the result
        // is h*73^8 in wrapping int arithmetic. The field order differs from equals, which changes
        // only the hash value, not its agreement with equals.
        int hash = super.hashCode();
        hash = 73 * hash + (this.odvConstituent != null ? this.odvConstituent.hashCode() : 0);
        hash = 73 * hash + (this.odvConstituentSet != null ? this.odvConstituentSet.hashCode() : 0);
        hash = 73 * hash + (this.odvHabit != null ? this.odvHabit.hashCode() : 0);
        hash = 73 * hash + (this.odvParagRelation != null ? this.odvParagRelation.hashCode() : 0);
        hash = 73 * hash + (this.odvParagRelationConstituent != null ? this.odvParagRelationConstituent.hashCode() : 0);
        hash = 73 * hash + (this.odvParagRelationConstituentSet != null ? this.odvParagRelationConstituentSet.hashCode() : 0);
        hash = 73 * hash + (this.odvParagRelationConstituentLoc != null ? this.odvParagRelationConstituentLoc.hashCode() : 0);
        hash = 73 * hash + (this.odvModifier != null ? this.odvModifier.hashCode() : 0);
        return hash;
    }

    @Override
    public GenericIgneousMetamorphicCompositionItemImpl clone() {
        // No try block is needed, because this superclass clone throws no checked exception.
        GenericIgneousMetamorphicCompositionItemImpl clone = (GenericIgneousMetamorphicCompositionItemImpl)super.clone();
        // Each field is reassigned from this object, so the clone shares the same parent and value
        // references no matter how super.clone built it; the ontology values are shared, not
        // copied. When a composition clones its items, its addPart then replaces this shared
        // parent with the new composition.
        clone.dcParent = this.dcParent;
        clone.odvConstituent = this.odvConstituent;
        clone.odvConstituentSet = this.odvConstituentSet;
        clone.odvHabit = this.odvHabit;
        clone.odvModifier = this.odvModifier;
        clone.odvParagRelation = this.odvParagRelation;
        clone.odvParagRelationConstituent = this.odvParagRelationConstituent;
        clone.odvParagRelationConstituentLoc = this.odvParagRelationConstituentLoc;
        clone.odvParagRelationConstituentSet = this.odvParagRelationConstituentSet;
        return clone;
    }
}
