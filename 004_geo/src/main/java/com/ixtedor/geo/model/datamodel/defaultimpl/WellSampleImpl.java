/*
 * Represents a sample that belongs to one well and holds a list of thin sections. Construction
 * wires the sample into its well at once: setParent casts the parent to Well and calls its
 * addSample with this object.
 */
package com.ixtedor.geo.model.datamodel.defaultimpl;

import com.ixtedor.common.beans.IDObject;
import com.ixtedor.geo.model.datamodel.Thin;
import com.ixtedor.geo.model.datamodel.Well;
import com.ixtedor.geo.model.datamodel.WellSample;
import com.ixtedor.geo.model.datamodel.part.Parent;
import com.ixtedor.geo.model.datamodel.part.Part;

import java.util.Collection;

public class WellSampleImpl extends GeologicalObjectImpl implements WellSample {
    
    static final long serialVersionUID = -6751511709338828143L;
    
    /**
     * Parent object where this part belongs
     */
    private Well parent = null;

    /**
     * Id in the repositioty
     */
    private IDObject id = null;

    /**
     * Collection of Thin sections on the part of sample
     */
    private Collection<Thin> colThins = null;
    
    /**
     * Constructor.
     *
     * @param parent
     * @param sampleID
     */
    public WellSampleImpl(Well parent, IDObject sampleID) {
        // setParent runs first, so the well receives this sample through addSample while its
        // sample ID and thin list are still null.
        setParent(parent);
        setSampleID(sampleID);
        colThins = new java.util.ArrayList<Thin>();
    }
    
    /**
     * {@inheritDoc}
     */
    public IDObject getSampleID() {
        return this.id;
    }
    
    /**
     * {@inheritDoc}
     */
    public void setSampleID(IDObject id) {
        this.id = id;
    }

    /**
     * {@inheritDoc}
     */    
    public void addThin(Thin thin) {
        colThins.add(thin);
    }
 
    /**
     * {@inheritDoc}
     */      
    public Collection<Thin> getThins() {
        // Returns the internal list itself, so changes made by callers show up in this sample.
        return colThins;
    }

    public void addPart(Part part) {
        throw new java.lang.RuntimeException("Not implemented");
    }
    

    public Collection<Part> getParts() {
        throw new java.lang.RuntimeException("Not implemented");
    }

    /**
     * Remove all parts.
     */
    public void removeAllParts() {
        throw new java.lang.RuntimeException("Not implemented");
    }
    
    
    /**
     * {@inheritDoc}
     */
    public Parent getParent() {
        return this.parent;
    }
    
    /**
     * {@inheritDoc}
     */
    public void setParent(Parent p) {
        // Each successful call registers the sample with the given well again and does not remove
        // it from an earlier one. A null parent throws IllegalArgumentException, and a parent that
        // is not a Well throws ClassCastException.
        if (p != null) {
            this.parent = (Well)p;
            this.parent.addSample(this);
                        
        } else {
            throw new IllegalArgumentException();
        }
    }   

    public void addPart(Object part) {
    }
}
