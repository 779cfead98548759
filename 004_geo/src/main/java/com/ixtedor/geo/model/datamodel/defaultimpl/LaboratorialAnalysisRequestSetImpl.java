package com.ixtedor.geo.model.datamodel.defaultimpl;

import com.ixtedor.geo.model.datamodel.LaboratorialAnalysisRequest;
import com.ixtedor.geo.model.datamodel.LaboratorialAnalysisRequestSet;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;
import com.ixtedor.geo.model.datamodel.part.Parent;

import java.util.ArrayList;
import java.util.List;

/**
 * Technically, {@code LaboratorialAnalysisRequestSet} keeps a cardinality
 * relationship with {@code LaboratorialAnalysisRequest}.
 *
 * @see LaboratorialAnalysisRequestSet
 */
public class LaboratorialAnalysisRequestSetImpl extends GeologicalObjectImpl
	implements LaboratorialAnalysisRequestSet {

	/**
	 * Fixed serialization version. Changing it makes previously serialized instances fail to
	 * deserialize.
	 */
	static final long serialVersionUID = 1L;
	/**
	 * Laboratorial analysis request {@code lstRequests}.
	 */
	private List<LaboratorialAnalysisRequest> lstRequests = null;
	/**
	 * Description of a lab geoentity which array over the container
	 * {@code PetrographicDescription}.
	 */
	private transient PetrographicDescription pdParent = null;
	/**
	 * No NULL parameters allowed error. The exception is thrown because the
	 * parameter has no valid value (a valid value must be supplied because NULL
	 * parameters are not allowed).
	 */
	private static final String MSG_NULL_PARAMETER_NOT_ALLOWED =
		"This attribute can never be NULL.";
	
	/**
	 * The parent is registered before the request list is created, so during that registration
	 * getRequests() still returns null.
	 */
	public LaboratorialAnalysisRequestSetImpl(PetrographicDescription petrdescr) {
		
		// Init analysis parent
		this.setParent(petrdescr);

		// Init lists
		this.lstRequests = new ArrayList<LaboratorialAnalysisRequest>();
	}
	
	public void setParent(Parent parent) {

		// Detaching: the current parent is told to clear its request set first, and the reference
		// is dropped afterwards. If there is no current parent, nothing happens.
		if (parent == null) {

			if (this.pdParent != null) {

				this.pdParent.setLaboratorialAnalysisRequestSet(null);
				this.pdParent = null;
			}

		} else {

			// The cast throws ClassCastException for a Parent that is not a
			// PetrographicDescription. A different current parent is detached first,
			// then the new parent is told about this object.
			PetrographicDescription newParent = (PetrographicDescription)parent;
			if (this.pdParent != null && this.pdParent != newParent) {

				PetrographicDescription previous = this.pdParent;
				this.pdParent = null;
				previous.setLaboratorialAnalysisRequestSet(null);
			}
			this.pdParent = newParent;
			this.pdParent.setLaboratorialAnalysisRequestSet(this);
		}
	}

	public List<LaboratorialAnalysisRequest> getRequests() {

		return this.lstRequests;
	}

	public void setRequests(List<LaboratorialAnalysisRequest> requests) {

		// Null is rejected with IllegalArgumentException, while an empty list is accepted and kept
		// by reference.
		if (requests == null) {

			throw new IllegalArgumentException(MSG_NULL_PARAMETER_NOT_ALLOWED);
		}

		this.lstRequests = requests;
	}

	public Parent getParent() {

		return this.pdParent;
	}

	/**
	 * This is a convenience method to add an {@code LaboratorialAnalysisRequest}
	 * avoiding repeated ones.
	 *
	 * @param request
	 *			  Request to be added.
	 */
	public void addRequest(LaboratorialAnalysisRequest request) {

		// Creates the list if it is still missing.
		if (this.lstRequests == null) {

			this.lstRequests = new ArrayList<LaboratorialAnalysisRequest>();
		}

		int index = 0;
		boolean found = false;

		for (LaboratorialAnalysisRequest labReq: this.lstRequests) {

			// Requests are matched by the name of their analysis, not by equals. Every stored
			// request needs an analysis with a name, and the new request needs an analysis, or
			// this throws NullPointerException.
			if (labReq.getLaboratorialAnalysis().getName().equals(request.getLaboratorialAnalysis().getName())) {

				// Replaces in place and keeps the position. For example, with [A, B] and a new B2
				// named like B, the list becomes [A, B2]. Since set does not change the size and
				// the loop stops at once, iteration is not disturbed.
				this.lstRequests.set(index, request);
				found = true;
				break;
			}

			index++;
		}

		if (!found) {

			// With no match, the request is appended at the end, so existing requests keep their
			// positions.
			this.lstRequests.add(request);
		}
	}

	/**
     * Returns a numeric code for this object that is used by other data
     * structures to store and classify it. To get a valid hash value this
     * method should be delegated by any hash-code-driven implementation of
     * a data structure that uses this class as key/element.
     *
     * @return Hashcode with a numeric value.
     */
    @Override
    public final int hashCode() {

        int hash = 5;

        // Relies on the list being non-null, which the constructor and setRequests ensure.
        hash = 23 * hash + this.lstRequests.hashCode();

        return hash;
    }

    /**
     * Convenience method to compare two objects of type
     * LaboratorialAnalysisRequestSet without directly invoking the comparison
     * method
     * <code>java.lang.Object::equals(Object)</code>.
     * Unlike the method <code>java.lang.Object::equals(Object)</code>, this
     * method checks the two objects following a value-based comparison. Two
     * objects of type LaboratorialAnalysisRequestSet will be equal if their
     * attributes can be considered equal one by one (see overridden method of
     * each attribute to know the basis used to determine the equality).
     * The list of <i>LaboratorialAnalysisRequest</i> is validated for equality
     * using the corresponding method <code>equals(Object)</code> individually
     * on each <i>LaboratorialAnalysisRequestImpl</i>.
     * <b>Attention</b>: this method does not check if there are two or more
     * objects of type LaboratorialAnalysisRequest apparently different within
     * the same list but same in the applied dimensions of value.
     *
     * @param other Another object for comparison with this object.
     * @return <code>true</code> if both objects are equivalent, <code>false</code>
     * otherwise.
     */
    @Override
    public final boolean equals(Object other) {

    	if (this == other) {

        	return true;
        }

        if (other == null) {

        	return false;
        }

        if (!(other instanceof LaboratorialAnalysisRequestSetImpl)) {

        	return false;
        }

        LaboratorialAnalysisRequestSetImpl o = (LaboratorialAnalysisRequestSetImpl)other;

        boolean isEqual = true;

        // List equality is order-sensitive and uses each request's own equals. The same requests
        // in a different order are therefore not equal, and the parent is not compared.
        isEqual &= this.lstRequests.equals(o.lstRequests);

        return isEqual;
    }
}
