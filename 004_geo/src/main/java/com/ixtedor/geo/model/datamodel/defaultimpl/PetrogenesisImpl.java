/*
 * Holds the protolith of a petrographic description and keeps a two-way link with its
 * PetrographicDescription parent. setParent stores the parent and calls setPetrogenesis on it,
 * unlinking the previous parent when the parent changes or is cleared.
 */
package com.ixtedor.geo.model.datamodel.defaultimpl;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.geo.model.datamodel.Petrogenesis;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;
import com.ixtedor.geo.model.datamodel.part.Parent;

/**
 * Default implementation of {@link com.ixtedor.geo.model.datamodel.Petrogenesis}.
 */
public class PetrogenesisImpl extends GeologicalObjectImpl implements
		Petrogenesis {

	/** Parent PetrographicDescription. */
	private transient PetrographicDescription pdParent;
	/** Protolith. */
	private OntologyDefinedValueString odvProtolith = null;

	/**
	 * Constructor.
	 * 
	 * @param parent parent geological object.
	 */
	public PetrogenesisImpl(PetrographicDescription parent) {
		// Unlike MacroscopicImpl, a null parent does not throw here; the object is simply left
		// without a parent.
		setParent(parent);
	}

	@Override
	public Parent getParent() {
		return pdParent;
	}

	@Override
	public void setParent(Parent parent) {
		if (parent == null) {
			// Detaching clears the old parent's link to this object first. Assigning a different
			// parent below also clears the previous parent's link.
			if (pdParent != null) {
				pdParent.setPetrogenesis(null);
				pdParent = null;
			}
		} else {
			// Setting the same parent again skips the unlink and just registers this object on it
			// once more.
			if (pdParent != null && pdParent != parent) {
				pdParent.setPetrogenesis(null);
			}
			this.pdParent = (PetrographicDescription) parent;
			this.pdParent.setPetrogenesis(this);
		}
	}

	@Override
	public OntologyDefinedValueString getProtolith() {
		return odvProtolith;
	}

	@Override
	public void setProtolith(OntologyDefinedValueString protolith) {
		odvProtolith = protolith;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == null) {
			return false;
		}
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof PetrogenesisImpl)) {
			return false;
		}
		Petrogenesis otherPetrogenesis = (Petrogenesis) obj;
		boolean isEqual = true;
		// Only the protolith is compared, read from the other object through getProtolith; the
		// parent is ignored, so objects under different descriptions can be equal.
		isEqual &= (this.odvProtolith != null) ? this.odvProtolith.equals(otherPetrogenesis.getProtolith())
			: otherPetrogenesis.getProtolith() == null;
		return isEqual;
	}

	@Override
	public int hashCode() {
		int hash = 3;
		// Hashes the one field that equals compares, so equal objects hash alike.
		hash = 79 * hash + (this.odvProtolith != null ? this.odvProtolith.hashCode() : 0);
		return hash;
	}
}
