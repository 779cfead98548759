/*
 * Holds the extrabasinal constituent amounts recorded for a total: two summary values plus quartz,
 * feldspar, the kinds of rock fragment and detrital matrix, each a nullable Float. Accessors read
 * and write their own field with no range check and no change event, and nothing here derives the
 * summary values from the detailed ones. The object must have a non-null parent, but the link runs
 * one way only, because setParent does not register the object on its parent. equals and hashCode
 * cover the ten amounts but not the parent. clone makes a field-by-field copy that keeps the same
 * parent.
 */
package com.ixtedor.geo.model.datamodel.defaultimpl;

import com.ixtedor.geo.model.datamodel.Total;
import com.ixtedor.geo.model.datamodel.part.Parent;
import com.ixtedor.geo.model.datamodel.total.TotalExtrabasinalConstituents;

public class TotalExtrabasinalConstituentsImpl
        extends GeologicalObjectImpl
        implements TotalExtrabasinalConstituents, Cloneable {

    
    static final long serialVersionUID = 1L;
    /**
     * Typed as the general Parent, so any parent passes once it is non-null. The field is not
     * transient, so serialization carries the parent along.
     */
    private Parent ttParent = null;
    /**
     * All amounts start null, meaning not set, and the getters return null until a setter runs.
     */
    private Float fltExtrabasinalConstituents = null;
    /**
     * Kept apart from fltExtrabasinalConstituents; neither is computed from the other or from the
     * detailed amounts below.
     */
    private Float fltExtrabasinalGrains = null;
    private Float fltDetritalQuartz = null;
    private Float fltDetritalFeldspar = null;
    private Float fltPlutonicRockFragments = null;
    private Float fltVolcanicRockFragments = null;
    private Float fltSedimentaryRockFragments = null;
    private Float fltCarbonaticRockFragments = null;
    private Float fltMetamorphicRockFragments = null;
    private Float fltDetritalMatrix = null;
    

    
    /**
     * Calls the final setParent, so a null total throws IllegalArgumentException and no subclass
     * can change what this step does.
     */
    public TotalExtrabasinalConstituentsImpl(final Total parent) {
        setParent(parent);
    }
    
    @Override
    public Parent getParent() {
        return this.ttParent;
    }

    /**
     * @return Returns the fltExtrabasinalConstituents.
     */
    @Override
    public Float getExtrabasinalConstituents() {
        // Returns the stored object itself, which may be null; a caller that unboxes it to float
        // gets a NullPointerException on null.
        return fltExtrabasinalConstituents;
    }

    /**
     * @param totalExtrabasinalConstituents The fltExtrabasinalConstituents to set.
     */
    @Override
    public void setExtrabasinalConstituents(Float totalExtrabasinalConstituents) {
        // Setters accept null and any value, negatives included, and no sum across the amounts is
        // checked.
        this.fltExtrabasinalConstituents = totalExtrabasinalConstituents;
    }

    /**
     * @return Returns the fltExtrabasinalGrains.
     */
    @Override
    public Float getExtrabasinalGrains() {
        return fltExtrabasinalGrains;
    }

    /**
     * @param extrabasinalGrains The fltExtrabasinalGrains to set.
     */
    @Override
    public void setExtrabasinalGrains(Float extrabasinalGrains) {
        this.fltExtrabasinalGrains = extrabasinalGrains;
    }

    /**
     * @return Returns the fltDetritalQuartz.
     */
    @Override
    public Float getDetritalQuartz() {
        return fltDetritalQuartz;
    }

    /**
     * @param detritalQuartz The fltDetritalQuartz to set.
     */
    @Override
    public void setDetritalQuartz(Float detritalQuartz) {
        this.fltDetritalQuartz = detritalQuartz;
    }

    /**
     * @return Returns the fltDetritalFeldspar.
     */
    @Override
    public Float getDetritalFeldspar() {
        return fltDetritalFeldspar;
    }

    /**
     * @param detritalFeldspar The fltDetritalFeldspar to set.
     */
    @Override
    public void setDetritalFeldspar(Float detritalFeldspar) {
        this.fltDetritalFeldspar = detritalFeldspar;
    }

    /**
     * @return Returns the fltPlutonicRockFragments.
     */
    @Override
    public Float getPlutonicRockFragments() {
        return fltPlutonicRockFragments;
    }

    /**
     * @param plutonicRockFragments The fltPlutonicRockFragments to set.
     */
    @Override
    public void setPlutonicRockFragments(Float plutonicRockFragments) {
        this.fltPlutonicRockFragments = plutonicRockFragments;
    }

    /**
     * @return Returns the fltVolcanicRockFragments.
     */
    @Override
    public Float getVolcanicRockFragments() {
        return fltVolcanicRockFragments;
    }

    /**
     * @param volcanicRockFragments The fltVolcanicRockFragments to set.
     */
    @Override
    public void setVolcanicRockFragments(Float volcanicRockFragments) {
        this.fltVolcanicRockFragments = volcanicRockFragments;
    }

    /**
     * @return Returns the fltSedimentaryRockFragments.
     */
    @Override
    public Float getSedimentaryRockFragments() {
        return fltSedimentaryRockFragments;
    }

    /**
     * @param sedimentaryRockFragments The fltSedimentaryRockFragments to set.
     */
    @Override
    public void setSedimentaryRockFragments(Float sedimentaryRockFragments) {
        this.fltSedimentaryRockFragments = sedimentaryRockFragments;
    }

    /**
     * @return Returns the fltCarbonaticRockFragments.
     */
    @Override
    public Float getCarbonaticRockFragments() {
        return fltCarbonaticRockFragments;
    }

    /**
     * @param carbonateRockFragments The fltCarbonaticRockFragments to set.
     */
    @Override
    public void setCarbonaticRockFragments(Float carbonateRockFragments) {
        this.fltCarbonaticRockFragments = carbonateRockFragments;
    }

    /**
     * @return Returns the fltMetamorphicRockFragments.
     */
    @Override
    public Float getMetamorphicRockFragments() {
        return fltMetamorphicRockFragments;
    }

    /**
     * @param metamorphicRockFragments The fltMetamorphicRockFragments to set.
     */
    @Override
    public void setMetamorphicRockFragments(Float metamorphicRockFragments) {
        this.fltMetamorphicRockFragments = metamorphicRockFragments;
    }

    /**
     * @return Returns the fltDetritalMatrix.
     */
    @Override
    public Float getDetritalMatrix() {
        return fltDetritalMatrix;
    }

    /**
     * @param detritalMatrix The fltDetritalMatrix to set.
     */
    @Override
    public void setDetritalMatrix(Float detritalMatrix) {
        this.fltDetritalMatrix = detritalMatrix;
    }

    /**
     * Final because the constructor calls it. A null parent throws IllegalArgumentException and
     * leaves the old parent in place.
     */
    @Override
    public final void setParent(final Parent parent) {
        if (parent == null) {
            throw new IllegalArgumentException();
        }
        this.ttParent = parent;
    }

    @Override
    public TotalExtrabasinalConstituents clone() {
        try {
            // super.clone copies every field as it is. Sharing the Float values is harmless
            // because Float is immutable, and the copy keeps the same parent.
            TotalExtrabasinalConstituentsImpl clone = (TotalExtrabasinalConstituentsImpl) super.clone();            
            return clone;
        } catch (CloneNotSupportedException e) {
            // The class implements Cloneable, so this branch is treated as unreachable and
            // surfaces as an AssertionError if it is ever hit.
            throw new AssertionError(); 
        }
    }
    
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (other == null) {
            return false;
        }

        if (!(other instanceof TotalExtrabasinalConstituentsImpl)) {
            return false;
        }

        TotalExtrabasinalConstituentsImpl o = (TotalExtrabasinalConstituentsImpl) other;

        // Each amount must match, and two nulls count as equal. Float.equals compares bit
        // patterns, so 0.0f differs from -0.0f and NaN matches NaN. The parent is not compared, so
        // equal amounts under different totals are equal objects.
        boolean isEqual = true;
        isEqual &= this.fltExtrabasinalConstituents != null ? this.fltExtrabasinalConstituents.equals(o.fltExtrabasinalConstituents) : o.fltExtrabasinalConstituents == null;
        isEqual &= this.fltExtrabasinalGrains != null ? this.fltExtrabasinalGrains.equals(o.fltExtrabasinalGrains) : o.fltExtrabasinalGrains == null;
        isEqual &= this.fltDetritalQuartz != null ? this.fltDetritalQuartz.equals(o.fltDetritalQuartz) : o.fltDetritalQuartz == null;
        isEqual &= this.fltDetritalFeldspar != null ? this.fltDetritalFeldspar.equals(o.fltDetritalFeldspar) : o.fltDetritalFeldspar == null;
        isEqual &= this.fltPlutonicRockFragments != null ? this.fltPlutonicRockFragments.equals(o.fltPlutonicRockFragments) : o.fltPlutonicRockFragments == null;
        isEqual &= this.fltVolcanicRockFragments != null ? this.fltVolcanicRockFragments.equals(o.fltVolcanicRockFragments) : o.fltVolcanicRockFragments == null;
        isEqual &= this.fltSedimentaryRockFragments != null ? this.fltSedimentaryRockFragments.equals(o.fltSedimentaryRockFragments) : o.fltSedimentaryRockFragments == null;
        isEqual &= this.fltCarbonaticRockFragments != null ? this.fltCarbonaticRockFragments.equals(o.fltCarbonaticRockFragments) : o.fltCarbonaticRockFragments == null;
        isEqual &= this.fltMetamorphicRockFragments != null ? this.fltMetamorphicRockFragments.equals(o.fltMetamorphicRockFragments) : o.fltMetamorphicRockFragments == null;
        isEqual &= this.fltDetritalMatrix != null ? this.fltDetritalMatrix.equals(o.fltDetritalMatrix) : o.fltDetritalMatrix == null;

        return isEqual;
    }

    @Override
    public int hashCode() {
        // Hashes the same ten fields as equals, so equal objects hash alike. With every field
        // null, each step multiplies by 67 and adds 0, giving 3 times 67 to the tenth power
        // wrapped to 32 bits. The overflow is silent and does no harm to a hash.
        int hash = 3;
        hash = 67 * hash + (this.fltExtrabasinalConstituents != null ? this.fltExtrabasinalConstituents.hashCode() : 0);
        hash = 67 * hash + (this.fltExtrabasinalGrains != null ? this.fltExtrabasinalGrains.hashCode() : 0);
        hash = 67 * hash + (this.fltDetritalQuartz != null ? this.fltDetritalQuartz.hashCode() : 0);
        hash = 67 * hash + (this.fltDetritalFeldspar != null ? this.fltDetritalFeldspar.hashCode() : 0);
        hash = 67 * hash + (this.fltPlutonicRockFragments != null ? this.fltPlutonicRockFragments.hashCode() : 0);
        hash = 67 * hash + (this.fltVolcanicRockFragments != null ? this.fltVolcanicRockFragments.hashCode() : 0);
        hash = 67 * hash + (this.fltSedimentaryRockFragments != null ? this.fltSedimentaryRockFragments.hashCode() : 0);
        hash = 67 * hash + (this.fltCarbonaticRockFragments != null ? this.fltCarbonaticRockFragments.hashCode() : 0);
        hash = 67 * hash + (this.fltMetamorphicRockFragments != null ? this.fltMetamorphicRockFragments.hashCode() : 0);
        hash = 67 * hash + (this.fltDetritalMatrix != null ? this.fltDetritalMatrix.hashCode() : 0);
        return hash;
    }

    

    
}
