package com.ixtedor.geo.model.datamodel.defaultimpl;

import com.ixtedor.geo.model.datamodel.Grain;
import com.ixtedor.geo.model.datamodel.GrainAnalysis;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;
import com.ixtedor.geo.model.datamodel.part.Parent;

import java.util.ArrayList;
import java.util.List;

/**
 * This class implements a <code>GrainAnalysis</code> as an specialization of
 * a <code>GeologicalObject</code>.
 *
 * @see GrainAnalysis
 * @see GeologicalObject
 */
public class GrainAnalysisImpl extends GeologicalObjectImpl
        implements GrainAnalysis {
    
    /**
     * List of grain samples.
     */
    private List<Grain> lstGrains = new ArrayList<Grain>();
    
    /**
     * Parent of this grain analysis.
     */
    private PetrographicDescription pdParent;
    
    /**
     * Constructor that provides the parental relationship with an existing
     * <code>PetrographicDescription</code>.
     *
     * @param parent <code>PetrographicDescription</code> that encloses this
     * grain analysis.
     */
    public GrainAnalysisImpl(PetrographicDescription parent) {
        
        // The parent must be non-null, or construction fails with IllegalArgumentException. The
        // grain list field is already initialized at this point, so the parent receives this
        // object with an empty, non-null list.
        setParent(parent);
    }
    
    /**
     * Method to access to the list of grain samples.
     *
     * @return List of grain samples of this grain analysis.
     */
    public List<Grain> getGrains() {
        
        // Returns the live list, not a copy. Changes made through it alter this object's equals
        // and hashCode.
        return lstGrains;
    }
    
    /**
     * Method to establish a new list of grain samples.
     *
     * @param grains List of grain samples that is going to replace the
     * existing list of grain samples.
     */
    public void setGrains(List<Grain> grains) {
        
        // The list is kept by reference, so later changes made by the caller show up here.
        lstGrains = grains;
    }
    
    /**
     * Method to access to the parent of this grain analysis.
     *
     * @return Parent of this grain analysis as a <code>PetrographicDescription</code>.
     */
    public Parent getParent() {
        
        return pdParent;
    }
    
    /**
     * Method to establish the parental relationship between this grain
     * analysis and a <code>PetrographicDescription</code>.
     *
     * @param parent <code>PetrographicDescription</code> that is established
     * as the direct parent.
     */
    public void setParent(Parent parent) {
        
        if (parent != null) {
            
            // The cast throws ClassCastException for a Parent that is not a
            // PetrographicDescription. It fails before the field is assigned.
            pdParent = (PetrographicDescription)parent;
            // Registers this analysis with its parent so the link holds in both directions. It
            // runs only after the field has been set.
            pdParent.setGrainAnalysis(this);
            
        } else {
            
            throw new IllegalArgumentException();
        }
    }
    
    /**
     * Convenience method to compare two objects of type GrainAnalysis without
     * directly invoking the comparison method
     * <code>java.lang.Object::equals(Object)</code>.
     * Unlike the method <code>java.lang.Object::equals(Object)</code>, this
     * method checks the two objects following a value-based comparison. Two
     * objects of type GrainAnalysis will be equal if their list of grains have
     * the same value.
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
        
        if (!(other instanceof GrainAnalysisImpl)) {
            
            return false;
        }
        
        GrainAnalysisImpl o = (GrainAnalysisImpl)other;
        
        boolean isEqual = true;
        
        // Equality rests only on the grain lists, compared element by element and in order. The
        // parent is not compared.
        isEqual &= (this.lstGrains != null ? this.lstGrains.equals(o.lstGrains) : o.lstGrains == null);
        
        return isEqual;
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
        
        // Worked example: an empty list hashes to 1, so the result is 23 * 5 + 1 = 116.
        hash = 23 * hash + (this.lstGrains != null ? this.lstGrains.hashCode() : 0);
        
        return hash;
    }
}
