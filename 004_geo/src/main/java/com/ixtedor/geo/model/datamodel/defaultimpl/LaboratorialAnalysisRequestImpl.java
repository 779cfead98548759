package com.ixtedor.geo.model.datamodel.defaultimpl;

import com.ixtedor.geo.model.datamodel.LaboratorialAnalysis;
import com.ixtedor.geo.model.datamodel.LaboratorialAnalysisRequest;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;
import com.ixtedor.geo.model.datamodel.Picture;
import com.ixtedor.geo.model.datamodel.part.Parent;

import java.util.ArrayList;
import java.util.List;

/**
 * In this class three fundamental aspects of the analysis requirement are
 * described:
 * <ul>
 *   <li>
 *     First, the specific analysis itself (geochemical, isotope geology,
 *     densitometry, etc.) -attribute {@code labAnalysis}-.
 *   </li>
 *   <li>
 *     Then, the concrete reason to perform the previous pondered
 *     {@code LaboratorialAnalysis} requires an interpretation open to the adopted
 *     context: number (field, hand sample, thin section, etc.), diagram,
 *     minimum purity, etc. -attribute {@code purpose}-.
 *   </li>
 *   <li>
 *     Finally, the user of the GIS project system can illustrate the main
 *     requirement of the analysis attaching the due images of those respective
 *     geological entities -attribute {@code pictures}-.
 *   </li>
 * </ul>
 * It is important to point out that these three components define an
 * information structure that allows a good understanding of the goal responding
 * to a specific applied requirement. Therefore, an immediate and unambiguous
 * set of parameters it defines, then, affecting clearly on this way of how the
 * involved geological entities are related and used into a client-service
 * scenario.
 *
 * @see LaboratorialAnalysisRequest
 * @see LaboratorialAnalysis
 */
public class LaboratorialAnalysisRequestImpl extends GeologicalObjectImpl implements LaboratorialAnalysisRequest {
	
	/**
	 * Fixed serialization version. Changing it makes previously serialized instances fail to
	 * deserialize.
	 */
	static final long serialVersionUID = 1L;
	/**
	 * Parent of this {@code LaboratorialAnalysisRequest}.
	 */
	private transient PetrographicDescription pdParent = null;
	/**
	 * Type of analysis to perform.
	 */
	private LaboratorialAnalysis labAnalysis = null;
	/**
	 * Purpose of the analysis.
	 */
	private String strPurpose = null;
	/**
	 * Petrographic pictures related with the requested laboratorial analysis.
	 */
	private List<Picture> psPictures = null;
	/**
	 * For client, it simply defines priorities and/or simply ordering of the
	 * defined laboratorial analysis requests.
	 */
	private Integer intOrdering = 0;
	/**
	 * Usually to identify uniquely the laboratorial analysis requested.
	 */
	private Double dblID = null;
	
	/**
	 * Message used when a setter rejects a null argument.
	 */
	private static final String MSG_NULL_PARAMETER_NOT_ALLOWED =
		"This attribute can never be NULL.";

	/**
	 * Starts with an empty picture list, ordering 0 and no ID. Since setPictures rejects null, the
	 * list is never null afterwards.
	 */
	public LaboratorialAnalysisRequestImpl() {
		
		// Init lists
		this.psPictures = new ArrayList<Picture>();
	}

	public LaboratorialAnalysis getLaboratorialAnalysis() {

		return labAnalysis;
	}

	public String getPurpose() {

		return strPurpose;
	}

	public List<Picture> getPictures() {

		// Returns the live list, not a copy.
		return psPictures;
	}

	public Parent getParent() {

		return this.pdParent;
	}

	/** Gets the ordering number for a {@code LaboratorialAnalysisRequest}.
	 *
	 * @return The ordering of this {@code LaboratorialAnalysisRequest}, which is
	 *         set and meaningful just in the usage-context defined by the
	 *         client.
	 */
	public Integer getOrdering() {

		// Defaults to 0 rather than null. setOrdering can still store null, which equals and
		// hashCode both handle.
		return this.intOrdering;
	}

	public void setLaboratorialAnalysis(LaboratorialAnalysis analysis) {

		this.labAnalysis = analysis;
	}

	public void setPurpose(String purpose) {

		this.strPurpose = purpose;
	}

	public void setPictures(List<Picture> pictures) {

		// Null is rejected with IllegalArgumentException, while an empty list is accepted.
		if (pictures == null) {

			throw new IllegalArgumentException(MSG_NULL_PARAMETER_NOT_ALLOWED);
		}

		// The list is kept by reference, so later changes made by the caller show up here.
		this.psPictures = pictures;
	}

	/**
	 * Sets the ordering number for a {@code LaboratorialAnalysisRequest}.
	 *
	 * @param ordering
	 *			   The ordering of this {@code LaboratorialAnalysisRequest}, which is
	 *             set and meaningful just in the usage-context defined by the
	 *             client.
	 */
	public void setOrdering(Integer ordering) {

		this.intOrdering = ordering;
	}

	/**
	 * Retrieves a unequivocal ID for {@code LaboratorialAnalysisRequest}.
	 * 
	 * @return  The ID of {@code LaboratorialAnalysisRequest}
	 */
	public Double getID() {

		return dblID;
	}

	/**
	 * Sets a unequivocal ID for {@code LaboratorialAnalysisRequest}.
	 * 
	 * @param id 
	 * 			 The ID of this {@code LaboratorialAnalysisRequest}.
	 */
	public void setID(Double id) {

		this.dblID = id;
	}

	@Override
	public String toString() {

		// Requires a laboratorial analysis, or this throws NullPointerException. The text comes
		// from the analysis, whose toString in LaboratorialAnalysisImpl returns its name value.
		return this.labAnalysis.toString();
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

        hash = 23 * hash + (this.labAnalysis != null ? this.labAnalysis.hashCode() : 0);
        hash = 23 * hash + (this.strPurpose != null ? this.strPurpose.hashCode() : 0);
        // The pictures are left out, as equals leaves them out.
        hash = 23 * hash + (this.intOrdering != null ? this.intOrdering.hashCode() : 0);
        hash = 23 * hash + (this.dblID != null ? this.dblID.hashCode() : 0);

        return hash;
    }

    /**
     * Convenience method to compare two objects of type
     * LaboratorialAnalysisRequest without directly invoking the comparison
     * method
     * <code>java.lang.Object::equals(Object)</code>.
     * Unlike the method <code>java.lang.Object::equals(Object)</code>, this
     * method checks the two objects following a value-based comparison. Two
     * objects of type LaboratorialAnalysisRequest will be equal if their
     * attributes can be considered equal one by one (see overridden method of
     * each attribute to know the basis used to determine the equality).
     * <b>Attention</b>: this method does not process lists of objects as part
     * of the collection of attributes to check. The method
     * {@link LaboratorialAnalysisRequestSetImpl#equals(java.lang.Object)}
     * invokes individually the method {@link #equals(java.lang.Object)} on
     * each of the entities that take part of the {@code LaboratorialAnalysisRequestSet}.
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

        // The instanceof check also accepts subclasses; equals is final, so they compare the same
        // way.
        if (!(other instanceof LaboratorialAnalysisRequestImpl)) {

        	return false;
        }

        LaboratorialAnalysisRequestImpl o = (LaboratorialAnalysisRequestImpl)other;

        boolean isEqual = true;

        // Compared null-safely, field by field: analysis, purpose, ordering and ID. Pictures and
        // the parent are not part of the comparison.
        isEqual &= this.labAnalysis != null ?
        	this.labAnalysis.equals(o.getLaboratorialAnalysis()) :
        		o.getLaboratorialAnalysis() == null;
        isEqual &= this.strPurpose != null ?
            this.strPurpose.equals(o.getPurpose()) : o.getPurpose() == null;
        isEqual &= this.intOrdering != null ?
                this.intOrdering.equals(o.getOrdering()) :
                	o.getOrdering() == null;
        // Double.equals compares bit patterns, so NaN equals NaN while 0.0 and -0.0 differ.
        isEqual &= this.dblID != null ?
            this.dblID.equals(o.getID()) : o.getID() == null;

        return isEqual;
    }
}
