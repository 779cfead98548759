/*
 * Keeps an outcrop's ID and the samples taken from it in an ArrayList that starts empty;
 * OutcropSampleImpl adds itself here through addSample when its parent is set. The Part methods
 * throw RuntimeException.
 */
package com.ixtedor.geo.model.datamodel.defaultimpl;

import com.ixtedor.common.beans.IDObject;
import com.ixtedor.geo.model.datamodel.Outcrop;
import com.ixtedor.geo.model.datamodel.OutcropSample;
import com.ixtedor.geo.model.datamodel.part.Part;

import java.util.ArrayList;
import java.util.Collection;

public class OutcropImpl extends GeologicalObjectImpl implements Outcrop {

	static final long serialVersionUID = 3947238976030898807L;
	private IDObject id;
	private Collection<OutcropSample> colSample = null;

	/**
	 * Constructor.
	 * @param id id field.
	 */
	public OutcropImpl(IDObject id) {
		setID(id);
		colSample = new ArrayList<>();
	}

	@Override
	public IDObject getID() {
		return id;
	}

	@Override
	public void setID(IDObject id) {
		this.id = id;
	}

	@Override
	public void addPart(Part part) {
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

	@Override
	public void addSample(OutcropSample sample) {
		colSample.add(sample);
	}

	@Override
	public Collection<OutcropSample> getSamples() {
		// Returns the live list, so changes the caller makes alter this outcrop's samples; adding
		// the same sample twice keeps both entries.
		return colSample;
	}
}
