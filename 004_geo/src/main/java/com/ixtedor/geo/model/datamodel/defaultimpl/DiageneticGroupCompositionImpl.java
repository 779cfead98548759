/*
 * Keeps an ordered list of DiageneticGroupCompositionItem entries under a parent Composition.
 * addPart ties each item back to this object before storing it, and clone rebuilds the list
 * through addPart so every copied item points at the new owner. Equality and hashing look only at
 * the item list.
 */
package com.ixtedor.geo.model.datamodel.defaultimpl;

import com.ixtedor.geo.model.datamodel.Composition;
import com.ixtedor.geo.model.datamodel.DiageneticGroupComposition;
import com.ixtedor.geo.model.datamodel.DiageneticGroupCompositionItem;
import com.ixtedor.geo.model.datamodel.composition.CompositionComplete;
import com.ixtedor.geo.model.datamodel.part.Parent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class DiageneticGroupCompositionImpl extends GeologicalObjectImpl implements DiageneticGroupComposition {

	private List<DiageneticGroupCompositionItem> arrDiageneticItems;
	private Composition ccdParent;

	public DiageneticGroupCompositionImpl(Composition parent){
		// setParent runs before the list is created, so a null parent throws before any state
		// exists.
		setParent(parent);
		this.arrDiageneticItems = new ArrayList<DiageneticGroupCompositionItem>();
	}

	public void addPart(DiageneticGroupCompositionItem part) {
		// Null parts are ignored without error; any other part is reparented to this object and
		// appended, duplicates included.
		if (part != null) {
			part.setParent(this);
			this.arrDiageneticItems.add(part);
		}
	}

	public void removeAllParts() {
		this.arrDiageneticItems.clear();
	}

	public List<DiageneticGroupCompositionItem> getParts() {
		// Returns the live list, so changes made by callers alter this composition; getAllItems
		// hands out the same list.
		return this.arrDiageneticItems;
	}

	public Parent getParent() {
		return this.ccdParent;
	}

	public Collection<CompositionComplete> getAllSubDescriptions() {
		// A new empty list on each call, so callers may change it without affecting this object.
		return new ArrayList<CompositionComplete>();
	}

	public List<DiageneticGroupCompositionItem> getAllItems() {
		return this.getParts();
	}

	@Override
	public void setParent(Parent parent) {
		if (parent == null) throw new IllegalArgumentException();
		this.ccdParent = (Composition) parent;
	}

	@Override
	public boolean equals(Object other){
		if (this == other) return true;
		if (other == null) return false;
		if (!(other instanceof DiageneticGroupCompositionImpl)) return false;

		// The parent is ignored: two compositions match when their item lists hold equal items in
		// the same order.
		DiageneticGroupCompositionImpl o = (DiageneticGroupCompositionImpl) other;

		boolean isEqual = true;
		isEqual = isEqual & (this.arrDiageneticItems != null ? this.arrDiageneticItems.equals(o.arrDiageneticItems) : o.arrDiageneticItems == null);

		return isEqual;
	}

	@Override
	public int hashCode(){
		int hash = 7;
		hash = 97 * hash + (this.arrDiageneticItems != null ? this.arrDiageneticItems.hashCode() : 0);
		return hash;
	}

	@Override
	public DiageneticGroupCompositionImpl clone() {
		try{
			DiageneticGroupCompositionImpl clone = (DiageneticGroupCompositionImpl) super.clone();

			// A fresh list keeps the clone from sharing items with this object; addPart sets each
			// cloned item's parent to the clone.
			clone.arrDiageneticItems = new ArrayList<DiageneticGroupCompositionItem>();
			for(DiageneticGroupCompositionItem diageneticGroupCompositionItem : this.arrDiageneticItems){
				clone.addPart((DiageneticGroupCompositionItem) diageneticGroupCompositionItem.clone());
			}


			clone.ccdParent = this.ccdParent;
			return clone;
		}
		catch(CloneNotSupportedException e){
			// Turns the checked exception from super.clone into an error, so callers of clone need
			// not catch it.
			throw new AssertionError();
		}
	}
}
