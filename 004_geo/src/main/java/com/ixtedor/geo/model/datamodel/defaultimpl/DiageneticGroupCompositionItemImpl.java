/*
 * Represents one grouped diagenetic entry derived from a list of original composition items,
 * carrying the same eight ontology-defined values as a single diagenetic item. Callers fill the
 * list with addOriginalItem or removeOriginalItem and then call setData, which copies values from
 * the first original, clears each value that a later original does not share, and adds up the
 * points amounts. The list is not watched, so the fields reflect it only as of the last setData
 * call. The parent must be a non-null DiageneticGroupComposition; equals and hashCode cover the
 * superclass state and the eight value fields, but neither the parent nor the originals.
 */
package com.ixtedor.geo.model.datamodel.defaultimpl;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.geo.model.datamodel.DiageneticCompositionItem;
import com.ixtedor.geo.model.datamodel.DiageneticGroupComposition;
import com.ixtedor.geo.model.datamodel.DiageneticGroupCompositionItem;
import com.ixtedor.geo.model.datamodel.composition.CompositionItem;
import com.ixtedor.geo.model.datamodel.part.Parent;
import com.ixtedor.geo.model.datamodel.part.Part;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class DiageneticGroupCompositionItemImpl extends DefaultCompositionItemImpl implements DiageneticGroupCompositionItem {

	/**
	 * Source items read by setData; the constructor replaces the null with an empty list, and
	 * clone copies it entry by entry.
	 */
	private List<CompositionItem> originalItems = null;
	private DiageneticGroupComposition dcParent;
	private OntologyDefinedValueString odvConstituent = null;
	private OntologyDefinedValueString odvConstituentSet = null;
	private OntologyDefinedValueString odvHabit = null;
	private OntologyDefinedValueString odvParagRelation = null;
	private OntologyDefinedValueString odvParagRelationConstituent = null;
	private OntologyDefinedValueString odvParagRelationConstituentSet = null;
	private OntologyDefinedValueString odvParagRelationConstituentLoc = null;
	private OntologyDefinedValueString odvModifier = null;

	private List composDataListFormat;


	/**
	 * setParent runs first, so a null parent throws before the originals list exists.
	 */
	public DiageneticGroupCompositionItemImpl(DiageneticGroupComposition parent){
		setParent(parent);
		this.originalItems = new ArrayList<CompositionItem>();
	}

	public OntologyDefinedValueString getModifier() {
		return this.odvModifier;
	}

	public void setModifier(OntologyDefinedValueString modifier) {
		this.odvModifier = modifier;

	}

	public void setConstituent(OntologyDefinedValueString constituent) {

		this.odvConstituent = constituent;
	}

	public OntologyDefinedValueString getConstituent() {
		return this.odvConstituent;
	}

	public void setConstituentSet(OntologyDefinedValueString constituentSet) {
		this.odvConstituentSet = constituentSet;
	}

	public OntologyDefinedValueString getConstituentSet() {
		return this.odvConstituentSet;
	}

	public void setHabit(OntologyDefinedValueString habit) {
		this.odvHabit = habit;
	}

	public OntologyDefinedValueString getHabit() {
		return this.odvHabit;
	}

	public void setParagRelation(OntologyDefinedValueString paragRelation) {
		this.odvParagRelation = paragRelation;
	}

	public OntologyDefinedValueString getParagRelation() {
		return this.odvParagRelation;
	}

	public void setParagRelationConstituent(OntologyDefinedValueString paragRelationConstituent) {
		this.odvParagRelationConstituent = paragRelationConstituent;
	}

	public OntologyDefinedValueString getParagRelationConstituent() {
		return this.odvParagRelationConstituent;
	}

	public void setParagRelationConstituentSet(OntologyDefinedValueString paragRelationConstituentSet) {
		this.odvParagRelationConstituentSet = paragRelationConstituentSet;
	}

	public OntologyDefinedValueString getParagRelationConstituentSet() {
		return this.odvParagRelationConstituentSet;
	}

	public void setParagRelationConstituentLoc(OntologyDefinedValueString paragRelationConstituentLoc) {
		this.odvParagRelationConstituentLoc = paragRelationConstituentLoc;
	}

	public OntologyDefinedValueString getParagRelationConstituentLoc() {
		return this.odvParagRelationConstituentLoc;
	}

	public Parent getParent() {
		return this.dcParent;
	}

	public void addPart(Part part){
		throw new RuntimeException("Not implemented");
	}

	public Collection<Part> getParts(){
		throw new RuntimeException("Not implemented");
	}


	public void removeAllParts() {
		throw new RuntimeException("Not implemented");
	}


	public List<CompositionItem> getOriginalItens() {
		// Returns the live list, so adding or removing through it changes what the next setData
		// call reads.
		return this.originalItems;
	}

	public void addOriginalItem(CompositionItem item) {
		// No checks: a duplicate is kept and its points are counted again by setData, and a null
		// entry makes setData throw when it reaches that entry.
		this.originalItems.add(item);
	}

	/**
	 * Fills this item from the original items: values shared by all of them are kept,
	 * differing ones are cleared, and points amounts are summed.
	 */
	public void setData() {
		// With no originals the method returns at once and every field keeps its earlier value;
		// nothing is reset.
		if (this.originalItems.size() < 1) return;


		// Each original must be a DiageneticCompositionItem or the cast throws ClassCastException;
		// the first one seeds every field, and ordering and percent amount are never revisited by
		// the loop, so they always come from the first item.
		DiageneticCompositionItem firstItem = (DiageneticCompositionItem) this.originalItems.get(0);

		this.setOrdering(firstItem.getOrdering());
		this.setColor(firstItem.getColor());
		this.setConstituent(firstItem.getConstituent());
		this.setConstituentSet(firstItem.getConstituentSet());
		this.setDescription(firstItem.getDescription());
		this.setHabit(firstItem.getHabit());
		this.setLocation(firstItem.getLocation());
		this.setModifier(firstItem.getModifier());
		this.setNominalAmount(firstItem.getNominalAmount());
		this.setParagRelation(firstItem.getParagRelation());
		this.setParagRelationConstituent(firstItem.getParagRelationConstituent());
		this.setParagRelationConstituentLoc(firstItem.getParagRelationConstituentLoc());
		this.setParagRelationConstituentSet(firstItem.getParagRelationConstituentSet());
		this.setPercentAmount(firstItem.getPercentAmount());
		this.setPointsAmount(firstItem.getPointsAmount());
		// Each later item is compared with the first item, not with the running result, and a
		// field is only ever set to null here, so once cleared it stays cleared; a null on either
		// side also clears. Example: habits H, H, null with points 3, 5, 2 give habit null
		// (cleared at the third item) and points 3 + 5 + 2 = 10.
		for (int i = 1; i < this.originalItems.size(); i++) {
			DiageneticCompositionItem currentItem = (DiageneticCompositionItem) this.originalItems.get(i);
			if ( (currentItem.getColor() == null) || (firstItem.getColor() == null) || ( !currentItem.getColor().equals(firstItem.getColor())) ) {
				this.setColor(null);
			}
			if ( (currentItem.getConstituent() == null) || (firstItem.getConstituent() == null) || ( !currentItem.getConstituent().equals(firstItem.getConstituent())) ) {
				this.setConstituent(null);
			}
			if ( (currentItem.getConstituentSet() == null) || (firstItem.getConstituentSet() == null) || ( !currentItem.getConstituentSet().equals(firstItem.getConstituentSet())) ) {
				this.setConstituentSet(null);
			}
			if ( (currentItem.getDescription() == null) || (firstItem.getDescription() == null) || ( !currentItem.getDescription().equals(firstItem.getDescription())) ) {
				this.setDescription(null);
			}
			if ( (currentItem.getHabit() == null) || (firstItem.getHabit() == null) || ( !currentItem.getHabit().equals(firstItem.getHabit())) ) {
				this.setHabit(null);
			}
			if ( (currentItem.getLocation() == null) || (firstItem.getLocation() == null) || ( !currentItem.getLocation().equals(firstItem.getLocation())) ) {
				this.setLocation(null);
			}
			if ( (currentItem.getModifier() == null) || (firstItem.getModifier() == null) || ( !currentItem.getModifier().equals(firstItem.getModifier())) ) {
				this.setModifier(null);
			}
			if ( (currentItem.getNominalAmount() == null) || (firstItem.getNominalAmount() == null) || ( !currentItem.getNominalAmount().equals(firstItem.getNominalAmount())) ) {
				this.setNominalAmount(null);
			}
			if ( (currentItem.getParagRelation() == null) || (firstItem.getParagRelation() == null) || ( !currentItem.getParagRelation().equals(firstItem.getParagRelation())) ) {
				this.setParagRelation(null);
			}
			if ( (currentItem.getParagRelationConstituent() == null) || (firstItem.getParagRelationConstituent() == null) || ( !currentItem.getParagRelationConstituent().equals(firstItem.getParagRelationConstituent())) ) {
				this.setParagRelationConstituent(null);
			}
			if ( (currentItem.getParagRelationConstituentLoc() == null) || (firstItem.getParagRelationConstituentLoc() == null) || ( !currentItem.getParagRelationConstituentLoc().equals(firstItem.getParagRelationConstituentLoc())) ) {
				this.setParagRelationConstituentLoc(null);
			}
			if ( (currentItem.getParagRelationConstituentSet() == null) || (firstItem.getParagRelationConstituentSet() == null) || ( !currentItem.getParagRelationConstituentSet().equals(firstItem.getParagRelationConstituentSet())) ) {
				this.setParagRelationConstituentSet(null);
			}

			// Points build on the value seeded from the first item; each original's points amount
			// must be non-null, since intValue is called on it.
			this.setPointsAmount(this.getPointsAmount().intValue() + currentItem.getPointsAmount().intValue());
		}


	}

	public void removeOriginalItem(CompositionItem item) {
		// List.remove drops the first element equal to the argument, and equals here compares
		// values, so a distinct but equal item can be the one removed; an absent item leaves the
		// list unchanged. The derived fields stay as they were until setData runs again.
		this.originalItems.remove(item);
	}

	@Override
	public void setParent(Parent parent) {
		// Null is refused with IllegalArgumentException; any Parent that is not a
		// DiageneticGroupComposition fails the cast with ClassCastException.
		if (parent == null) throw new IllegalArgumentException();
		this.dcParent = (DiageneticGroupComposition) parent;
	}

	@Override
	public boolean equals(Object other){
		if (this == other) return true;
		if (other == null) return false;
		if (!(other instanceof DiageneticGroupCompositionItemImpl)) return false;

		DiageneticGroupCompositionItemImpl o = (DiageneticGroupCompositionItemImpl) other;

		// The compound &= keeps testing every field after a mismatch, and two nulls count as
		// equal. Originals and parent are left out, so groups with the same derived values match
		// even when built from different originals.
		boolean isEqual = super.equals(other);
		isEqual &= (this.odvConstituent != null ? this.odvConstituent.equals(o.odvConstituent) : o.odvConstituent == null);
		isEqual &= (this.odvConstituentSet != null ? this.odvConstituentSet.equals(o.odvConstituentSet) : o.odvConstituentSet == null);
		isEqual &= (this.odvHabit != null ? this.odvHabit.equals(o.odvHabit) : o.odvHabit == null);
		isEqual &= (this.odvParagRelation != null ? this.odvParagRelation.equals(o.odvParagRelation) : o.odvParagRelation == null);
		isEqual &= (this.odvParagRelationConstituent != null ? this.odvParagRelationConstituent.equals(o.odvParagRelationConstituent) : o.odvParagRelationConstituent == null);
		isEqual &= (this.odvParagRelationConstituentSet != null ? this.odvParagRelationConstituentSet.equals(o.odvParagRelationConstituentSet) : o.odvParagRelationConstituentSet == null);
		isEqual &= (this.odvParagRelationConstituentLoc != null ? this.odvParagRelationConstituentLoc.equals(o.odvParagRelationConstituentLoc) : o.odvParagRelationConstituentLoc == null);
		isEqual &= (this.odvModifier != null ? this.odvModifier.equals(o.odvModifier) : o.odvModifier == null);

		return isEqual;
	}

	@Override
	public int hashCode(){
		// Mixes the superclass hash with the same eight fields as equals, using 0 for null and
		// multiplier 11, so equal objects hash the same.
		int hash = super.hashCode();
		hash = 11 * hash + (this.odvConstituent != null ? this.odvConstituent.hashCode() : 0);
		hash = 11 * hash + (this.odvConstituentSet != null ? this.odvConstituentSet.hashCode() : 0);
		hash = 11 * hash + (this.odvHabit != null ? this.odvHabit.hashCode() : 0);
		hash = 11 * hash + (this.odvParagRelation != null ? this.odvParagRelation.hashCode() : 0);
		hash = 11 * hash + (this.odvParagRelationConstituent != null ? this.odvParagRelationConstituent.hashCode() : 0);
		hash = 11 * hash + (this.odvParagRelationConstituentSet != null ? this.odvParagRelationConstituentSet.hashCode() : 0);
		hash = 11 * hash + (this.odvParagRelationConstituentLoc != null ? this.odvParagRelationConstituentLoc.hashCode() : 0);
		hash = 11 * hash + (this.odvModifier != null ? this.odvModifier.hashCode() : 0);
		return hash;
	}

	@Override
	public DiageneticGroupCompositionItemImpl clone() {
		// Value references and the parent are shared with this item; only the originals list is
		// rebuilt, holding a clone of each entry, so later edits to the clone's originals leave
		// this item's list untouched.
		DiageneticGroupCompositionItemImpl clone = (DiageneticGroupCompositionItemImpl) super.clone();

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
		for (CompositionItem compositionItem : this.originalItems) {
			clone.originalItems.add((CompositionItem) compositionItem.clone());
		}

		return clone;
	}
}
