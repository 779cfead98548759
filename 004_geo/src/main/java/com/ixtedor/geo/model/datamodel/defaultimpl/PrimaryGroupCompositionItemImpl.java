/*
 * Represents one entry of a primary group composition that summarizes a set of underlying
 * composition items. Items are collected with addOriginalItem and removeOriginalItem, and setData
 * then derives this entry's values from them: the first item supplies every value, each later item
 * clears any value it does not share with the first, and points are added up. Adding or removing
 * items does not recompute anything, so setData has to be called again after the list changes. The
 * part methods throw, so an entry holds no sub-parts, and clone copies the underlying items one by
 * one.
 */
package com.ixtedor.geo.model.datamodel.defaultimpl;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.geo.model.datamodel.PrimaryCompositionItem;
import com.ixtedor.geo.model.datamodel.PrimaryGroupComposition;
import com.ixtedor.geo.model.datamodel.PrimaryGroupCompositionItem;
import com.ixtedor.geo.model.datamodel.composition.CompositionItem;
import com.ixtedor.geo.model.datamodel.part.Parent;
import com.ixtedor.geo.model.datamodel.part.Part;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Implementation of a PrimaryGroupCompositionItem which doesnt support
 * undo/redo.
 *
 * @see PrimaryGroupComposition
 */
public class PrimaryGroupCompositionItemImpl extends DefaultCompositionItemImpl
                                             implements PrimaryGroupCompositionItem
{
    /**
     * Underlying items that setData summarizes; set to an empty list in the constructor and
     * replaced only by clone.
     */
    private           List<CompositionItem>        originalItems = null;
    /**
     * Owning group composition; set through setParent, which refuses null.
     */
    private           PrimaryGroupComposition      pcParent;
    /**
     * Unset values are null; setData may also reset them to null when the underlying items
     * disagree.
     */
    private           OntologyDefinedValueString   odvConstituent    = null,
                                                   odvConstituentSet = null,
                                                   odvModifier       = null;
    private           List                         composDataListFormat;

    /**
     * setParent runs before the list exists and throws IllegalArgumentException for a null parent.
     */
    public PrimaryGroupCompositionItemImpl(PrimaryGroupComposition   parent){
        setParent(parent);
        originalItems = new ArrayList<CompositionItem>();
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
		// Always throws RuntimeException, as do getParts and removeAllParts below, so callers must
		// not treat this item as a container of parts.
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
	 * Returns the live list, so changes made through it affect what setData later reads.
	 */
	public List<CompositionItem> getOriginalItens() {
		return originalItems;
	}
	public void addOriginalItem(CompositionItem  item){
		// No null or duplicate check; an item added twice is summarized twice, and its points are
		// counted twice.
		originalItems.add(item);
	}
	
	/**
	 * With no underlying items it returns at once and leaves all values as they were. Otherwise
	 * every item must be a PrimaryCompositionItem, or the cast throws ClassCastException.
	 */
	public void setData(){
		if(originalItems.size()<1){return;}
		
		PrimaryCompositionItem firstItem = (PrimaryCompositionItem)originalItems.get(0);
		
		// Ordering and percent amount are taken from the first item only and are never cleared by
		// the loop below.
		setOrdering(firstItem.getOrdering());
		
		setColor(         firstItem.getColor()        );
        setConstituent(   firstItem.getConstituent()  );
        setConstituentSet(firstItem.getConstituentSet());
        setDescription(   firstItem.getDescription()  );
        setLocation(      firstItem.getLocation()     );
        setModifier(      firstItem.getModifier()     );
        setNominalAmount( firstItem.getNominalAmount());
        setPercentAmount( firstItem.getPercentAmount());
        setPointsAmount(  firstItem.getPointsAmount() );

		// Each later item is compared with the first item, not with the current value, and a
		// cleared value is never restored, so a value survives only if every item has it non-null
		// and equal to the first's. For example, colors A, A, B end as null, colors A, A, A stay
		// A, and a null color in any item clears it.
		for (int i=1; i<originalItems.size(); i++) {
			PrimaryCompositionItem currentItem = (PrimaryCompositionItem)originalItems.get(i);
			if(currentItem.getColor()==null 		|| 
					firstItem.getColor()==null 		|| 
					!currentItem.getColor().equals(firstItem.getColor()))                     {setColor(null);}
			if(currentItem.getConstituent()==null 	|| 
					firstItem.getConstituent()==null|| 
					!currentItem.getConstituent().equals(firstItem.getConstituent()))         {setConstituent(null);}
			if(currentItem.getConstituentSet()==null|| 
					firstItem.getConstituentSet()==null|| 
					!currentItem.getConstituentSet().equals(firstItem.getConstituentSet()))   {setConstituentSet(null);}
			if(currentItem.getDescription()==null 	|| 
					firstItem.getDescription()==null|| 
					!currentItem.getDescription().equals(firstItem.getDescription()))         {setDescription(null);}
			if(currentItem.getLocation()==null 		|| 
					firstItem.getLocation()==null 	|| 
					!currentItem.getLocation().equals(firstItem.getLocation()))               {setLocation(null);}
			if(currentItem.getModifier()==null 		|| 
					firstItem.getModifier()==null 	|| 
					!currentItem.getModifier().equals(firstItem.getModifier()))               {setModifier(null);}
			if(currentItem.getNominalAmount()==null || 
					firstItem.getNominalAmount()==null|| 
					!currentItem.getNominalAmount().equals(firstItem.getNominalAmount()))     {setNominalAmount(null);}
			
			// Points accumulate on top of the first item's count: items with 2, 3 and 5 points
			// give 10.
			setPointsAmount(getPointsAmount()+currentItem.getPointsAmount());
		}
	}
	public void removeOriginalItem(CompositionItem  item){
		// List.remove drops only the first element equal to the item; values already derived stay
		// until setData runs again.
		originalItems.remove(item);
	}
    /**
     *set the Composite its parent
     */
    public void setParent(Parent parent){
        // Null is refused with IllegalArgumentException; any other Parent must be a
        // PrimaryGroupComposition or the cast throws ClassCastException.
        if (parent == null ){
            throw new IllegalArgumentException();
        }else{
            this.pcParent = (PrimaryGroupComposition) parent;
            }
        }

    public boolean equals(Object other) {
        if (this == other)
            return true;
        if (other == null)
            return false;
        if (!(other instanceof PrimaryGroupCompositionItemImpl))
            return false;

        PrimaryGroupCompositionItemImpl o = (PrimaryGroupCompositionItemImpl) other;
        // Starts from the inherited comparison and adds the three ontology values; the underlying
        // items and the parent do not take part.
        boolean isEqual = super.equals(other); /// and: the result
        isEqual &= (this.odvConstituent != null ? this.odvConstituent.equals(o.odvConstituent) : o.odvConstituent == null);
        isEqual &= (this.odvConstituentSet != null ? this.odvConstituentSet.equals(o.odvConstituentSet) : o.odvConstituentSet == null);
        isEqual &= (this.odvModifier != null ? this.odvModifier.equals(o.odvModifier) : o.odvModifier == null);

        return isEqual;
    }

    public int hashCode() {
        // Extends the inherited hash with the three values at multiplier 47, using 0 for null,
        // matching the fields compared in equals.
        int hash = super.hashCode();
        hash = 47 * hash + (this.odvConstituent != null ? this.odvConstituent.hashCode() : 0);
        hash = 47 * hash + (this.odvConstituentSet != null ? this.odvConstituentSet.hashCode() : 0);
        hash = 47 * hash + (this.odvModifier != null ? this.odvModifier.hashCode() : 0);
        return hash;
    }

    public PrimaryGroupCompositionItemImpl clone() {
        PrimaryGroupCompositionItemImpl clone = (PrimaryGroupCompositionItemImpl) super.clone();

        // Copy instance variables; original items are cloned
        clone.odvConstituent = this.odvConstituent;
        clone.odvConstituentSet = this.odvConstituentSet;
        clone.odvModifier = this.odvModifier;
        // The clone gets its own list holding clones of each underlying item, so adding or
        // removing items on one list does not affect the other.
        clone.originalItems = new ArrayList<CompositionItem>();
        for (CompositionItem compositionItem : this.originalItems) {
            clone.originalItems.add((CompositionItem) compositionItem.clone());
        }
        // The parent is shared between the original and the clone.
        clone.pcParent = this.pcParent;

        return clone;
    }

}
