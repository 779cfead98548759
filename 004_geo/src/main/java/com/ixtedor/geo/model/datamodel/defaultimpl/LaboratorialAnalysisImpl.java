package com.ixtedor.geo.model.datamodel.defaultimpl;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.geo.model.datamodel.LaboratorialAnalysis;

/**
 * This class segregates the tips of geological analysis as a first level in the
 * classification of those analysis. Using an {@code OntologyDefinedValueString}
 * to define the tip, the context of this requirement can be explained by the
 * client and the services provider.
 *
 * @see LaboratorialAnalysis
 */
public class LaboratorialAnalysisImpl extends GeologicalObjectImpl
	implements LaboratorialAnalysis {

	/**
	 * Fixed serialization version. Changing it makes previously serialized instances fail to
	 * deserialize.
	 */
	static final long serialVersionUID = 1L;

	/**
	 * Name (abbreviation) of the {@code LaboratorialAnalysis}.
	 */
	private OntologyDefinedValueString odvsName = null;
	/**
	 * Tip of study.
	 */
	private OntologyDefinedValueString odvsTip = null;

	public OntologyDefinedValueString getName() {

		return this.odvsName;
	}

	public void setName(OntologyDefinedValueString name) {

		this.odvsName = name;
	}

	public OntologyDefinedValueString getTip() {

		return this.odvsTip;
	}

	public void setTip(OntologyDefinedValueString tip) {

		this.odvsTip = tip;
	}

	@Override
	public String toString() {

		// Requires a name whose value is a String. A null name gives NullPointerException, and any
		// other value type gives ClassCastException.
		return getName().getValue();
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

        // Only name and tip enter the hash, the same fields equals compares. With both null the
        // result is 23 * (23 * 5) = 2645.
        hash = 23 * hash + (this.odvsName != null ? this.odvsName.hashCode() : 0);
        hash = 23 * hash + (this.odvsTip != null ? this.odvsTip.hashCode() : 0);

        return hash;
    }

    /**
     * Convenience method to compare two objects of type
     * LaboratorialAnalysis without directly invoking the comparison
     * method
     * <code>java.lang.Object::equals(Object)</code>.
     * Unlike the method <code>java.lang.Object::equals(Object)</code>, this
     * method checks the two objects following a value-based comparison. Two
     * objects of type LaboratorialAnalysis will be equal if their
     * name and tip can be considered equal one by one.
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
        if (!(other instanceof LaboratorialAnalysisImpl)) {

        	return false;
        }

        LaboratorialAnalysisImpl o = (LaboratorialAnalysisImpl)other;
        boolean isEqual = true;

        // Null-safe comparison: two missing names match, while one missing name does not.
        isEqual &= this.odvsName != null ?
        	this.odvsName.equals(o.getName()) : o.getName() == null;
        isEqual &= this.odvsTip != null ?
        	this.odvsTip.equals(o.getTip()) : o.getTip() == null;

        return isEqual;
	}
}
