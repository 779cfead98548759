package com.ixtedor.geo.model.datamodel.defaultimpl;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.geo.model.datamodel.PrimaryComposition;
import com.ixtedor.geo.model.datamodel.PrimaryCompositionItem;
import com.ixtedor.geo.model.datamodel.part.Parent;
import com.ixtedor.geo.model.datamodel.part.Part;

import java.util.Collection;

/**
 * Implementation of a PrimaryCompositionItem which doesnt support
 * undo/redo.
 *
 * @see PrimaryComposition
 */
public class PrimaryCompositionItemImpl extends DefaultCompositionItemImpl
                                        implements PrimaryCompositionItem
{
    private   PrimaryComposition                pcParent;
    private   OntologyDefinedValueString        odvConstituent    = null,
													            odvConstituentSet = null,
													            odvModifier       = null;

	static final long serialVersionUID =1;

    /**
     * A null parent throws IllegalArgumentException, so every item has a parent from construction
     * on.
     */
    public PrimaryCompositionItemImpl(PrimaryComposition   parent){
        setParent(parent);
    }

    /**
     * @return the modifier
     */
    public OntologyDefinedValueString getModifier() {
		return odvModifier;
	}

	/**
     * @param modifier the modifier to set
     */
    public void setModifier(OntologyDefinedValueString modifier) {
		// Unlike PoreSystemImpl, these setters fire no property change.
		this.odvModifier = modifier;
	}

	/**
     * Set the constituent. The constituent is the primary part of the PrimaryComposition.
     *
     * @param constituent The odvConstituent to set
     */
    public void setConstituent (OntologyDefinedValueString constituent){
        this.odvConstituent = constituent;
    }

    /**
     * Return the Constituent
     */
    public OntologyDefinedValueString getConstituent() {return odvConstituent;}


    /**
     * Set the constituentset. The constituentset identifies the specific type
     * of data used.
     *
     * @param constituentSet The odvConstituentSet to set
     */
    public void setConstituentSet (OntologyDefinedValueString constituentSet){
        this.odvConstituentSet = constituentSet;
    }

    /**
     * Return the ConstituentSet
     */
    public OntologyDefinedValueString getConstituentSet() {return odvConstituentSet;}

    public Parent getParent()
    {
        return pcParent;
    }

    //Precondition: CompositionItem Objects dont know ANYTHING about subitems, neither should a PrimaryCompositionItem
    public void addPart(Part  part)
    {
		throw new RuntimeException("Not implemented");
    }

    //Precondition: CompositionItem Objects dont know ANYTHING about subitems, neither should a PrimaryCompositionItem
    public Collection<Part> getParts()
    {
		throw new RuntimeException("Not implemented");
    }

    //Precondition: CompositionItem Objects dont know ANYTHING about subitems, neither should a PrimaryCompositionItem
    public void removeAllParts()
    {
		throw new RuntimeException("Not implemented");
    }
    /**
     *set the Composite its parent
     */
    public void setParent(Parent parent){
        // A parent that is not a PrimaryComposition throws ClassCastException.
        if (parent == null ){
            throw new IllegalArgumentException();
        }else{
            this.pcParent = (PrimaryComposition) parent;
            }
        }

    public boolean equals(Object other) {
        if (this == other)
            return true;
        if (other == null)
            return false;
        // An exact class check. PrimaryGroupCompositionItemImpl is a sibling under
        // DefaultCompositionItemImpl, so the two kinds never compare equal.
        if (!(other instanceof PrimaryCompositionItemImpl))
            return false;

        PrimaryCompositionItemImpl o = (PrimaryCompositionItemImpl) other;
        // The superclass fields are compared first, then the three values here. Two nulls are
        // equal, and the parent is not compared.
        boolean isEqual = super.equals(other); /// and: the result
        isEqual &= (this.odvConstituent != null ? this.odvConstituent.equals(o.odvConstituent) : o.odvConstituent == null);
        isEqual &= (this.odvConstituentSet != null ? this.odvConstituentSet.equals(o.odvConstituentSet) : o.odvConstituentSet == null);
        isEqual &= (this.odvModifier != null ? this.odvModifier.equals(o.odvModifier) : o.odvModifier == null);

        return isEqual;
    }

    public int hashCode() {
        // Built on the superclass hash plus the same three values equals uses, so equal items hash
        // alike.
        int hash = super.hashCode();
        hash = 47 * hash + (this.odvConstituent != null ? this.odvConstituent.hashCode() : 0);
        hash = 47 * hash + (this.odvConstituentSet != null ? this.odvConstituentSet.hashCode() : 0);
        hash = 47 * hash + (this.odvModifier != null ? this.odvModifier.hashCode() : 0);
        return hash;
    }

    /**
     * The value objects and parent are shared, not copied. The clone sits in no parent's list
     * until someone adds it.
     */
    public PrimaryCompositionItemImpl clone()
    {

        PrimaryCompositionItemImpl clone = (PrimaryCompositionItemImpl) super.clone();

        // Copy instance variables
        clone.odvConstituent = this.odvConstituent;
        clone.odvConstituentSet = this.odvConstituentSet;
        clone.odvModifier = this.odvModifier;
        clone.pcParent = this.pcParent;
        
        return clone;
    }
}
