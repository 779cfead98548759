/*
 * Holds one diagenetic composition entry: eight ontology-defined values (constituent, constituent
 * set, habit, the ParagRelation group of four, and modifier) on top of the state kept by
 * DefaultCompositionItemImpl, plus a link to its owning DiageneticComposition. The parent is fixed
 * through setParent at construction and must be a non-null DiageneticComposition. The value
 * accessors store and return plain references with no checks, so any of them may be null. equals,
 * hashCode and clone each start from the superclass result and then fold in the eight value
 * fields, with the parent left out of equality.
 */
package com.ixtedor.geo.model.datamodel.defaultimpl;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.geo.model.datamodel.DiageneticComposition;
import com.ixtedor.geo.model.datamodel.DiageneticCompositionItem;
import com.ixtedor.geo.model.datamodel.part.Parent;
import com.ixtedor.geo.model.datamodel.part.Part;

import java.util.Collection;

public class DiageneticCompositionItemImpl extends DefaultCompositionItemImpl implements DiageneticCompositionItem {

	/**
	 * Owning composition, typed narrower than Parent so the cast in setParent rejects any other
	 * kind of parent; it takes no part in equals or hashCode.
	 */
	private DiageneticComposition dcParent;
	private OntologyDefinedValueString odvConstituent = null;
	private OntologyDefinedValueString odvConstituentSet = null;
	private OntologyDefinedValueString odvHabit = null;
	private OntologyDefinedValueString odvParagRelation = null;
	private OntologyDefinedValueString odvParagRelationConstituent = null;
	private OntologyDefinedValueString odvParagRelationConstituentSet = null;
	private OntologyDefinedValueString odvParagRelationConstituentLoc = null;
	private OntologyDefinedValueString odvModifier = null;

	static final long serialVersionUID = 1L;

	/**
	 * Goes through setParent, so a null parent throws IllegalArgumentException and no item is
	 * built without an owner.
	 */
	public DiageneticCompositionItemImpl(DiageneticComposition parent){
		setParent(parent);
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

	@Override
	public void setParent(Parent parent) {
		// Null is refused here; a Parent that is not a DiageneticComposition fails on the cast
		// below with ClassCastException, and the previous parent stays in place.
		if (parent == null) throw new IllegalArgumentException();
		this.dcParent = (DiageneticComposition) parent;
	}

	@Override
	public boolean equals(Object other){
		if (this == other) return true;
		if (other == null) return false;
		// The instanceof test lets subclass instances compare equal to this class; the parent is
		// not compared, so items with equal values match even under different compositions.
		if (!(other instanceof DiageneticCompositionItemImpl)) return false;

		DiageneticCompositionItemImpl o = (DiageneticCompositionItemImpl) other;

		// The non-short-circuit & runs every field comparison even after a mismatch; each line
		// treats two nulls as equal and null against non-null as unequal.
		boolean isEqual = super.equals(other);
		isEqual = isEqual & (this.odvConstituent != null ? this.odvConstituent.equals(o.odvConstituent) : o.odvConstituent == null);
		isEqual = isEqual & (this.odvConstituentSet != null ? this.odvConstituentSet.equals(o.odvConstituentSet) : o.odvConstituentSet == null);
		isEqual = isEqual & (this.odvHabit != null ? this.odvHabit.equals(o.odvHabit) : o.odvHabit == null);
		isEqual = isEqual & (this.odvParagRelation != null ? this.odvParagRelation.equals(o.odvParagRelation) : o.odvParagRelation == null);
		isEqual = isEqual & (this.odvParagRelationConstituent != null ? this.odvParagRelationConstituent.equals(o.odvParagRelationConstituent) : o.odvParagRelationConstituent == null);
		isEqual = isEqual & (this.odvParagRelationConstituentSet != null ? this.odvParagRelationConstituentSet.equals(o.odvParagRelationConstituentSet) : o.odvParagRelationConstituentSet == null);
		isEqual = isEqual & (this.odvParagRelationConstituentLoc != null ? this.odvParagRelationConstituentLoc.equals(o.odvParagRelationConstituentLoc) : o.odvParagRelationConstituentLoc == null);
		isEqual = isEqual & (this.odvModifier != null ? this.odvModifier.equals(o.odvModifier) : o.odvModifier == null);

		return isEqual;
	}

	@Override
	public int hashCode(){
		// Starts from the superclass hash and mixes in the same eight fields that equals checks,
		// with 0 for null and multiplier 89, so equal items get equal hashes.
		int hash = super.hashCode();

		hash = 89 * hash + (this.odvConstituent != null ? this.odvConstituent.hashCode() : 0);
		hash = 89 * hash + (this.odvConstituentSet != null ? this.odvConstituentSet.hashCode() : 0);
		hash = 89 * hash + (this.odvHabit != null ? this.odvHabit.hashCode() : 0);
		hash = 89 * hash + (this.odvParagRelation != null ? this.odvParagRelation.hashCode() : 0);
		hash = 89 * hash + (this.odvParagRelationConstituent != null ? this.odvParagRelationConstituent.hashCode() : 0);
		hash = 89 * hash + (this.odvParagRelationConstituentSet != null ? this.odvParagRelationConstituentSet.hashCode() : 0);
		hash = 89 * hash + (this.odvParagRelationConstituentLoc != null ? this.odvParagRelationConstituentLoc.hashCode() : 0);
		hash = 89 * hash + (this.odvModifier != null ? this.odvModifier.hashCode() : 0);

		return hash;
	}

	@Override
	public DiageneticCompositionItemImpl clone() {

		// The superclass clone supplies the copy; the assignments below then share every value
		// reference and the parent with this item, and nothing here registers the clone with that
		// parent.
		DiageneticCompositionItemImpl clone = (DiageneticCompositionItemImpl) super.clone();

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
