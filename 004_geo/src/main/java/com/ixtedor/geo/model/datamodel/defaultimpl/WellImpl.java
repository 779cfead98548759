package com.ixtedor.geo.model.datamodel.defaultimpl;

import com.ixtedor.common.beans.IDObject;
import com.ixtedor.geo.model.datamodel.Well;
import com.ixtedor.geo.model.datamodel.WellSample;
import com.ixtedor.geo.model.datamodel.part.Part;

import java.util.Collection;

/**
 * A well owning a list of its samples. The id may be null.
 */
public class WellImpl extends GeologicalObjectImpl implements Well {
    
    static final long serialVersionUID = 677532609786394295L;
    private IDObject id;

    /**
     * Collection of Well samples on the part of this well
     */
    private Collection<WellSample> colSample = null;
    
    /**
     * Constructor.
     *
     * @param id
     */
    public WellImpl(IDObject id) {
        setID(id);
        // The list starts empty, so getSamples never returns null.
        colSample = new java.util.ArrayList<WellSample>();
    }
    

    /**
     * Get unique id.
     *
     * @return unique id of the object or <code>null</code> if no id specified.
     */
    public IDObject getID() {
        return id;
    }

    /**
     * Set unique id
     */
    public void setID(IDObject id) {
        this.id = id;
    }

    public void addPart(Part part) {
        throw new java.lang.RuntimeException("Not implemented");
    }

    public Collection<Part> getParts() {
        throw new java.lang.RuntimeException("Not implemented");
    }

    public void removeAllParts() {
        throw new java.lang.RuntimeException("Not implemented");
    }
    
    /**
     * {@inheritDoc}
     */
    public void addSample(WellSample sample) {
        // No null or duplicate check. WellSampleImpl.setParent calls this, so setting the same
        // well twice lists that sample twice.
        colSample.add(sample);
    }
    
    /**
     * {@inheritDoc}
     */  
    public Collection<WellSample> getSamples() {
        // Returns the live list, so changes made by the caller change this well.
        return colSample;
    }
    
}
