package com.ixtedor.geo.model.datamodel.defaultimpl;

import com.ixtedor.common.beans.IDObject;
import com.ixtedor.geo.model.datamodel.Outcrop;
import com.ixtedor.geo.model.datamodel.OutcropSample;
import com.ixtedor.geo.model.datamodel.Thin;
import com.ixtedor.geo.model.datamodel.part.Parent;
import com.ixtedor.geo.model.datamodel.part.Part;

import java.util.ArrayList;
import java.util.Collection;

public class OutcropSampleImpl extends GeologicalObjectImpl implements
	OutcropSample {

	static final long serialVersionUID = 9140401595351390272L;
	/** parent geological object. */
	private Outcrop parent = null;
	/** id object. */
	private IDObject id = null;
	/** thin samples that have been prepared from this outcrop sample. */
	private Collection<Thin> colThins = null;

	/**
	 * Constructor.
	 *
	 * @param parent parent object
	 * @param sampleID id
	 */
	public OutcropSampleImpl(Outcrop parent, IDObject sampleID) {
		// The parent receives this sample before the ID is set and before colThins exists.
		setParent(parent);
		setSampleID(sampleID);
		colThins = new ArrayList<>();
	}

	@Override
	public IDObject getSampleID() {
		return id;
	}

	@Override
	public void setSampleID(IDObject id) {
		this.id = id;
	}

	@Override
	public void addThin(Thin thin) {
		colThins.add(thin);
	}

	@Override
	public Collection<Thin> getThins() {
		// Returns the live list; changes by callers affect this sample.
		return colThins;
	}

	@Override
	public Parent getParent() {
		return parent;
	}

	@Override
	public void addPart(Part part) {
		// Overloads with a Part argument throw, while addPart(Object) below silently does nothing.
		// Which one runs depends on the argument's declared type.
		throw new RuntimeException("Not implemented");
	}

	@Override
	public Collection<Part> getParts() {
		throw new RuntimeException("Not implemented");
	}

	@Override
	public void removeAllParts() {
		throw new RuntimeException("Not implemented");
	}

	/**
	 * Sets the parent object. Adds this object as child.
	 *
	 * @param parent the parent geological object part.
	 * @throws java.lang.IllegalArgumentException if parent is null.
	 */
	@Override
	public void setParent(Parent parent) {
		if (parent != null) {
			// Non-Outcrop parents fail with ClassCastException. Calling this again adds the sample
			// to the new outcrop without removing it from the old one.
			this.parent = (Outcrop) parent;
			this.parent.addSample(this);
		} else {
			throw new IllegalArgumentException();
		}
	}

	/** Ignores the given part. */
	public void addPart(Object part) {}
}
