/*
 * Holds a volume breakdown of ten optional Float measurements tied to a required parent, with
 * plain getters and setters that store or return each value unchecked, null included. The parent
 * is fixed at construction through setParent, which rejects null, and can be replaced later the
 * same way. Equality and hashing look only at the ten measurements, so two objects under different
 * parents with the same values are equal and hash alike. clone returns an object of this class
 * built by the superclass clone.
 */
package com.ixtedor.geo.model.datamodel.defaultimpl;

import com.ixtedor.geo.model.datamodel.Total;
import com.ixtedor.geo.model.datamodel.part.Parent;
import com.ixtedor.geo.model.datamodel.total.TotalVolume;

public class TotalVolumeImpl extends GeologicalObjectImpl implements TotalVolume, Cloneable {
    
    static final long serialVersionUID = 1L;
    /**
     * Stays non-null once the constructor returns, because setParent throws on null before it
     * assigns anything.
     */
    private Parent ttParent = null;
    
    /**
     * Each measurement stays null until its setter is called; equals and hashCode treat null as a
     * value of its own that matches only another null.
     */
    private Float fltFramework = null;
    private Float fltIntergranular = null;
    private Float fltCement = null;
    private Float fltMatrix = null;
    private Float fltPorosity = null;
    private Float fltMicroporosity = null;
    private Float fltTotalDiageneticConstituents = null;
    private Float fltTotalPrimaryConstituents = null;
    private Float fltRigidGrains = null;
    private Float fltDuctileGrains = null;
    
    /**
     * Constructor
     */
    public TotalVolumeImpl(Total parent) {
        // A Total is passed on as a Parent here; a null argument makes construction fail with
        // IllegalArgumentException.
        setParent(parent);
    }
    
    
    /**
     * {@inheritDoc}
     */
    public Float getFramework() {
        return fltFramework;
    }
    
    /**
     * {@inheritDoc}
     */
    public void setFramework(Float framework) {
        this.fltFramework = framework;
    }
    
    /**
     * {@inheritDoc}
     */
    public Float getIntergranular() {
        return fltIntergranular;
    }
    
    /**
     * {@inheritDoc}
     */
    public void setIntergranular(Float intergranular) {
        this.fltIntergranular = intergranular;
    }
    
    /**
     * {@inheritDoc}
     */
    public Float getCement() {
        return fltCement;
    }
    
    /**
     * {@inheritDoc}
     */
    public void setCement(Float cement) {
        this.fltCement = cement;
    }
    
    /**
     * {@inheritDoc}
     */    
    public Float getMatrix() {
        return fltMatrix;
    }

    /**
     * {@inheritDoc}
     */   
    public void setMatrix(Float matrix) {
        this.fltMatrix = matrix;
    }
    
    /**
     * {@inheritDoc}
     */
    public Float getPorosity() {
        return fltPorosity;
    }
    
    /**
     * {@inheritDoc}
     */
    public void setPorosity(Float porosity) {
        this.fltPorosity = porosity;
    }
    
    /**
     * {@inheritDoc}
     */
    public Float getMicroporosity() {
        return fltMicroporosity;
    }
    
    /**
     * {@inheritDoc}
     */
    public void setMicroporosity(Float microporosity) {
        this.fltMicroporosity = microporosity;
    }
    
    /**
     * {@inheritDoc}
     */
    public Float getTotalDiageneticConstituents() {
        return fltTotalDiageneticConstituents;
    }
    
    /**
     * {@inheritDoc}
     */
    public void setTotalDiageneticConstituents(Float totalDiageneticConstituents) {
        this.fltTotalDiageneticConstituents = totalDiageneticConstituents;
    }
    
    /**
     * {@inheritDoc}
     */
    public Float getTotalPrimaryConstituents() {
        return fltTotalPrimaryConstituents;
    }
    
    /**
     * {@inheritDoc}
     */
    public void setTotalPrimaryConstituents(Float totalPrimaryConstituents) {
        this.fltTotalPrimaryConstituents = totalPrimaryConstituents;
    }
    
    /**
     * {@inheritDoc}
     */
    public Float getRigidGrains() {
        return fltRigidGrains;
    }
    
    /**
     * {@inheritDoc}
     */
    public Float getDuctileGrains() {
        return fltDuctileGrains;
    }

    /**
     * {@inheritDoc}
     */
    public void setRigidGrains(Float rigid) {
        this.fltRigidGrains = rigid;
    }

    /**
     * {@inheritDoc}
     */
    public void setDuctileGrains(Float ductile) {
        this.fltDuctileGrains = ductile;
    }
    
    /**
     * {@inheritDoc}
     */
    public Parent getParent() {
        return this.ttParent;
    }
    
    /**
     * {@inheritDoc}
     */
    public final void setParent(Parent parent) {
        // Being final, this method cannot be overridden, so the constructor's call to it cannot
        // reach subclass code whose fields are not yet initialized. The null check runs before the
        // assignment, so a failed call leaves the previous parent in place.
        if (parent == null) {
            throw new IllegalArgumentException();
        }
        ttParent = parent;
    }
    
    
    /**
     * {@inheritDoc}
     */
    public TotalVolume clone() {
        TotalVolumeImpl clone = null;
        try {
            // No field is reassigned after the cast, so the clone holds whatever parent and Float
            // references super.clone leaves in it; Float values are immutable, so shared ones
            // cannot carry changes between the two objects.
            clone = (TotalVolumeImpl)super.clone();
        } catch (CloneNotSupportedException e) {
            // The checked exception is treated as impossible for a Cloneable class and turned into
            // an unchecked AssertionError, so clone need not declare it.
            throw new AssertionError();
        }
        return clone;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null) {
            return false;
        }
        // instanceof also accepts subclass instances, which are then compared on these same ten
        // fields only.
        if (!(other instanceof TotalVolumeImpl)) {
            return false;
        }
        TotalVolumeImpl o = (TotalVolumeImpl)other;
        boolean isEqual = true;
        // Each line is null-safe: null matches only null, otherwise Float.equals decides, which
        // compares bit patterns, so NaN equals NaN but 0.0f and -0.0f differ. The parent is not
        // compared.
        isEqual &= fltFramework != null ? fltFramework.equals(o.fltFramework) : o.fltFramework == null;
        isEqual &= fltIntergranular != null ? fltIntergranular.equals(o.fltIntergranular) : o.fltIntergranular == null;
        isEqual &= fltCement != null ? fltCement.equals(o.fltCement) : o.fltCement == null;
        isEqual &= fltMatrix != null ? fltMatrix.equals(o.fltMatrix) : o.fltMatrix == null;
        isEqual &= fltPorosity != null ? fltPorosity.equals(o.fltPorosity) : o.fltPorosity == null;
        isEqual &= fltMicroporosity != null ? fltMicroporosity.equals(o.fltMicroporosity) : o.fltMicroporosity == null;
        isEqual &= fltTotalDiageneticConstituents != null ? fltTotalDiageneticConstituents.equals(o.fltTotalDiageneticConstituents) : o.fltTotalDiageneticConstituents == null;
        isEqual &= fltTotalPrimaryConstituents != null ? fltTotalPrimaryConstituents.equals(o.fltTotalPrimaryConstituents) : o.fltTotalPrimaryConstituents == null;
        isEqual &= fltRigidGrains != null ? fltRigidGrains.equals(o.fltRigidGrains) : o.fltRigidGrains == null;
        isEqual &= fltDuctileGrains != null ? fltDuctileGrains.equals(o.fltDuctileGrains) : o.fltDuctileGrains == null;
        return isEqual;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public int hashCode() {
        // Starts at 3, and for each measurement multiplies by 73 and adds its Float.hashCode, or 0
        // for null. It uses the same fields as equals, so equal objects hash alike. With framework
        // unset, the first step gives 73*3+0 = 219; int overflow on later steps wraps silently.
        int hash = 3;
        hash = 73 * hash + (this.fltFramework != null ? this.fltFramework.hashCode() : 0);
        hash = 73 * hash + (this.fltIntergranular != null ? this.fltIntergranular.hashCode() : 0);
        hash = 73 * hash + (this.fltCement != null ? this.fltCement.hashCode() : 0);
        hash = 73 * hash + (this.fltMatrix != null ? this.fltMatrix.hashCode() : 0);
        hash = 73 * hash + (this.fltPorosity != null ? this.fltPorosity.hashCode() : 0);
        hash = 73 * hash + (this.fltMicroporosity != null ? this.fltMicroporosity.hashCode() : 0);
        hash = 73 * hash + (this.fltTotalDiageneticConstituents != null ? this.fltTotalDiageneticConstituents.hashCode() : 0);
        hash = 73 * hash + (this.fltTotalPrimaryConstituents != null ? this.fltTotalPrimaryConstituents.hashCode() : 0);
        hash = 73 * hash + (this.fltRigidGrains != null ? this.fltRigidGrains.hashCode() : 0);
        hash = 73 * hash + (this.fltDuctileGrains != null ? this.fltDuctileGrains.hashCode() : 0);
        return hash;
    }
}
