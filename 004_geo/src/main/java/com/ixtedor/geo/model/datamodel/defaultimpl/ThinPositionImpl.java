/*
 * Stores the four coordinates of a thin's position and ties the object to its owning thin. Setting
 * a coordinate fires a property change with the old and new value. Equality and hashing look only
 * at the four coordinates and never at the thin. setParent registers this object on the thin
 * through setThinPosition, which ThinImpl keeps in its parts map. clone builds a copy with equal
 * coordinates that is not registered on any thin.
 */
package com.ixtedor.geo.model.datamodel.defaultimpl;

import com.ixtedor.geo.model.datamodel.Thin;
import com.ixtedor.geo.model.datamodel.ThinPosition;
import com.ixtedor.geo.model.datamodel.part.Parent;

/**
 * Represents a thin's position in a well (md, tvd and east-west / north-south
 * displacement).
 */
public class ThinPositionImpl extends GeologicalObjectImpl implements ThinPosition {

   
    private Float md;
    private Float tvd;
    private Float dispEw;
    private Float dispNs;
    /**
     * Transient, so Java serialization leaves the owning thin out.
     */
    private transient Thin thinParent = null;
    
    
    /**
     * The thin is registered before the coordinates are set to zero, so setThinPosition runs while
     * all four are still null.
     */
    public ThinPositionImpl(final Thin parent, final ThinPosition validator) {
        setParent(parent);
        this.md = new Float(0);
        this.tvd = new Float(0);
        this.dispEw = new Float(0);
        this.dispNs = new Float(0);
    }

    @Override
    public Parent getParent() {
        return thinParent;
    }

    /**
     * A null parent unregisters this object from the current thin, if there is one. A non-null
     * parent is stored and registered, and no call clears this object from a thin it was attached
     * to before.
     */
    @Override
    public void setParent(Parent parent) {
        
        if (parent == null) {
            if (thinParent != null) {
                this.thinParent.setThinPosition(null);
                this.thinParent = null;
            }
        } else {
            this.thinParent = (Thin) parent;
            this.thinParent.setThinPosition(this);
        }
    }

    /**
     * @return the md
     */
    public Float getMd() {
        return md;
    }

   /**
     * @return the tvd
     */
    @Override
    public Float getTvd() {
        return tvd;
    }

    /**
     * @return the dispEw
     */
    @Override
    public Float getDispEw() {
        return dispEw;
    }

    /**
     * @return the dispNs
     */
    @Override
    public Float getDispNs() {
        return dispNs;
    }

    /**
     * Each setter fires under "thinposition." plus the property name, passing the old value before
     * the new one.
     */
    public void setMd(Float md) {
        Float oldValue = this.md;
        this.md = md;
        firePropertyChange("thinposition.md", oldValue, md);
    }

    @Override
    public void setTvd(Float tvd) {
        Float oldValue = this.tvd;
        this.tvd = tvd;
        firePropertyChange("thinposition.tvd", oldValue, tvd);
    }

    @Override
    public void setDispEw(Float dispEw) {
        Float oldValue = this.dispEw;
        this.dispEw = dispEw;
        firePropertyChange("thinposition.dispEw", oldValue, dispEw);
    }

    @Override
    public void setDispNs(Float dispNs) {
        Float oldValue = this.dispNs;
        this.dispNs = dispNs;
        firePropertyChange("thinposition.dispNs", oldValue, dispNs);
    }
    
    ////////////////////////////////////////////////////////
    //                 Overrides Object                   //
    ////////////////////////////////////////////////////////
    
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (other == null) {
            return false;
        }

        if (!(other instanceof ThinPositionImpl)) {
            return false;
        }
        

        ThinPositionImpl o = (ThinPositionImpl) other;

        // Float.equals compares bit patterns, so 0.0f and -0.0f count as different while two NaN
        // values match; two nulls also match.
        boolean isEqual = true;
        isEqual &= this.dispEw != null ? this.dispEw.equals(o.dispEw) : o.dispEw == null;
        isEqual &= this.dispNs != null ? this.dispNs.equals(o.dispNs) : o.dispNs == null;
        isEqual &= this.tvd != null ? this.tvd.equals(o.tvd) : o.tvd == null;
        isEqual &= this.md != null ? this.md.equals(o.md) : o.md == null;

        return isEqual;
    }
    
     @Override
    public int hashCode() {
        // Uses the same four fields as equals, so equal positions hash alike. With every
        // coordinate at 0f each Float hash is 0, giving 7 times 97 to the fourth power, 619704967.
        int hash = 7;
        hash = 97 * hash + (this.tvd != null ? this.tvd.hashCode() : 0);
        hash = 97 * hash + (this.dispEw != null ? this.dispEw.hashCode() : 0);
        hash = 97 * hash + (this.dispNs != null ? this.dispNs.hashCode() : 0);
        hash = 97 * hash + (this.md != null ? this.md.hashCode() : 0);
        return hash;
    }
     

    @Override
    public ThinPosition clone() {
        // The clone refers to the same thin but is not registered as its position, so this one
        // stays attached. A null coordinate makes floatValue throw NullPointerException.
        ThinPositionImpl clone = new ThinPositionImpl(null, this);
        // Because equals ignores the thin, the returned copy is equal to this position.
        clone.thinParent = thinParent;
        clone.dispEw = new Float(this.dispEw.floatValue());
        clone.dispNs = new Float(this.dispNs.floatValue());
        clone.tvd = new Float(this.tvd.floatValue());
        clone.md = new Float(this.md.floatValue());
        return clone;
    }


}
