package com.ixtedor.geo.model.inferencemodel.graphinference.defaultimpl;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;
import com.ixtedor.geo.model.datamodel.defaultimpl.GeologicalObjectImpl;
import com.ixtedor.geo.model.datamodel.part.Parent;
import com.ixtedor.geo.model.inferencemodel.graphinference.EnvironmentInterpretation;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Environment interpretation implementation.
 *
 */
public class EnvironmentInterpretationImpl extends GeologicalObjectImpl implements EnvironmentInterpretation {
    static final long serialVersionUID = 1L;

    /**
     * Parent petrographic description.
     */
    private transient PetrographicDescription pgdParent = null;

    /**
     * Reference to the collection of the interpretations.
     */
    private Collection<OntologyDefinedValueString> colInterpretations = null;

    /**
     * Reference to the collection of the interpretations
     * that have been partially made.
     */
    private Collection<OntologyDefinedValueString> colPartialInterpretations = null;

    /**
     * Observations.
     */
    private String strObservations = null;

    /**
     * Generates an EnvironmentInterpretationImpl.
     *
     * @param pgdParent Parent petrographic description.
     */
    public EnvironmentInterpretationImpl(PetrographicDescription pgdParent) {
        super();
        // A non-null parent gets this object registered as its environment interpretation.
        setParent( pgdParent );
    }

    /**
     * Gets the parent petrographic description.
     *
     * @return Parent petrographic description.
     */
    public Parent getParent() {
        return pgdParent;
    }

    /**
     * Sets the collection of the interpretations.
     *
     * @param interpretations Interpretations.
     */
    public void setInterpretations(Collection<OntologyDefinedValueString> interpretations) {
        colInterpretations = interpretations;
    }

    /**
     * Gets the collection of the interpretations.
     *
     * @return Interpretations.
     */
    public Collection<OntologyDefinedValueString> getInterpretations() {
        return colInterpretations;
    }

    /**
     * Sets the collection of the interpretations
     * that have been partially made.
     *
     * @param interpretations Partial interpretations.
     */
    public void setPartialInterpretations(Collection<OntologyDefinedValueString> interpretations) {
        colPartialInterpretations = interpretations;
    }

    /**
     * Gets the collection of the interpretations
     * that have been partially made.
     *
     * @return Partial interpretations.
     */
    public Collection<OntologyDefinedValueString> getPartialInterpretations() {
        return colPartialInterpretations;
    }

    /**
     * Sets the observations.
     *
     * @param observations Observations about the
     * environment interpretation.
     */
    public void setObservations(String observations) {
        strObservations = observations;
    }

    /**
     * Gets the observations.
     *
     * @return Observations about the
     * environment interpretation.
     */
    public String getObservations() {
        return strObservations;
    }

    /**
     * Sets the parent petrographic description.
     *
     * @param parent Parent petrographic description.
     */
    public void setParent( Parent parent ) {
        // A null parent detaches: the parent's link is cleared before the reference is dropped. If
        // there is no parent, nothing happens.
        if (parent == null) {
            if (pgdParent != null) {
                pgdParent.setEnvironmentInterpretation(null);
                pgdParent = null;
            }
        } else {
            // A non-null parent must be a PetrographicDescription or the cast throws
            // ClassCastException.
            PetrographicDescription newParent = (PetrographicDescription) parent;
            // Detach from a previous, different parent first.
            if (pgdParent != null && pgdParent != newParent) {
                pgdParent.setEnvironmentInterpretation(null);
            }
            pgdParent = newParent;
            // Set the inverse relationship.
            pgdParent.setEnvironmentInterpretation(this);
        }
    }

    /**
     * Equality uses only the two interpretation collections and the observations. The parent and
     * inherited state are ignored.
     */
    public boolean equals(Object other) {
	
	if( this == other ) return true;

	if( other == null ) return false;

	if( !( other instanceof EnvironmentInterpretationImpl ) )
	    return false;
    
	EnvironmentInterpretationImpl o = (EnvironmentInterpretationImpl)other;
    
	boolean isEqual = true;
    
	// Check each field value
	isEqual &= this.colInterpretations != null ? this.colInterpretations.equals(o.colInterpretations) : o.colInterpretations == null;
	// Collection equality follows the stored collections' own equals. For lists, order matters,
	// and a List never equals a Set holding the same elements.
	isEqual &= this.colPartialInterpretations != null ? this.colPartialInterpretations.equals(o.colPartialInterpretations) : o.colPartialInterpretations == null;
	isEqual &= this.strObservations != null ? this.strObservations.equals(o.strObservations) : o.strObservations == null;
    
	return isEqual;
    }

    public int hashCode() {
	// Hashes the same three fields as equals, so equal objects hash alike. With all three null:
	// 3*97=291, 291*97=28227, 28227*97=2738019. Larger values wrap silently in int.
	int hash = 3;
	hash = 97 * hash + ( this.colInterpretations != null ? this.colInterpretations.hashCode() : 0 );
	hash = 97 * hash + ( this.colPartialInterpretations != null ? this.colPartialInterpretations.hashCode() : 0 );
	hash = 97 * hash + ( this.strObservations != null ? this.strObservations.hashCode() : 0 );
	return hash;
    }

    public EnvironmentInterpretation clone()
    {
        try
        {
            // super.clone gives a shallow copy that shares the parent and the element objects.
            final EnvironmentInterpretationImpl clone = (EnvironmentInterpretationImpl) super.clone();
            // The collections are copied into new ArrayLists, so adding to or removing from the
            // clone does not touch the original. The copies are always ArrayList, whatever the
            // source type was, and that can change what equals returns against the original. The
            // clone is not registered with the parent.
            if( this.getInterpretations() != null )
                clone.setInterpretations( new ArrayList<OntologyDefinedValueString>( this.getInterpretations() ) );
            if( this.getPartialInterpretations() != null )
                clone.setPartialInterpretations( new ArrayList<OntologyDefinedValueString>( this.getPartialInterpretations() ) );
            return clone;
        }
        catch( CloneNotSupportedException e )
        {
            // CloneNotSupportedException is treated as impossible here, so it becomes an unchecked
            // AssertionError.
            throw new AssertionError();
        }
    }

}
