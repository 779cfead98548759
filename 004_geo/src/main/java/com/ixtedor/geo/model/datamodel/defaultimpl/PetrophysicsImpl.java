/*
 * Holds the petrophysics values of one additional analysis: two porosity percentages, three
 * permeabilities and a density, each a nullable Float. Every setter except the density one asks
 * the validator first, throwing IllegalArgumentException and leaving the field unchanged on
 * rejection, and otherwise stores the value and fires a property change event under a fixed name.
 * The parent link is two-way: setParent stores the AdditionalAnalysis and calls its
 * setPetrophysics with this instance, or with null when detaching. Equality and hashing use the
 * six values and the validator but not the parent.
 */
package com.ixtedor.geo.model.datamodel.defaultimpl;

import com.ixtedor.geo.model.datamodel.AdditionalAnalysis;
import com.ixtedor.geo.model.datamodel.Petrophysics;
import com.ixtedor.geo.model.datamodel.part.Parent;
import com.ixtedor.geo.model.datamodel.validators.PetrophysicsValidator;
import com.ixtedor.geo.model.datamodel.validators.VoidDataModelValidatorFactory;

/**
 * <p>This class represents the default implementation of the {@link Petrophysics} interface.</p>
 * 
 */
public class PetrophysicsImpl extends GeologicalObjectImpl implements Petrophysics {

    /**
     * <p>{@link AdditionalAnalysis} object that contains the instance.</p>
     */
    private transient AdditionalAnalysis aaParent;
    /**
     * <p>Value in percentage of the horizontal porosityPercentage.</p>
     */
    private Float fltHorizontalPorosityPercentage = null;
    /**
     * <p>Value in percentage of the vertical porosityPercentage.</p>
     */
    private Float fltVerticalPorosityPercentage = null;
    /**
     * <p>The horizontal permeability.</p>
     */
    private Float fltHorizontalPermeability = null;
    /**
     * <p>The vertical permeability.</p>
     */
    private Float fltVerticalPermeability = null;
    /**
     * <p>The abs. permeability perpendicular to the bedding or Transverse Absolute Permeability.</p>
     */
    private Float fltTransverseAbsolutePermeability = null;
    /**
     * <p>The density.</p>
     */
    private Float fltDensity = null;
    /**
     * <p>{@link PetrophysicsValidator} object that allows to validate each field.</p>
     */
    private PetrophysicsValidator pvValidator = null;
    /**
     * <p>Constructor which initializes each instance field and link the parent.</p>
     * @param parent {@link AdditionalAnalysis} parent for the instance.
     * @param validator {@link PetrophysicsValidator} object that allows to validate each field.
     */
    public PetrophysicsImpl(AdditionalAnalysis parent, PetrophysicsValidator validator) {
        // setParent runs before the validator is chosen, so while the parent's setPetrophysics
        // handles this instance the validator field is still null; a null parent simply leaves the
        // instance unattached.
        setParent(parent);
        if (validator != null) {
            this.pvValidator = validator;
        } else {
            // A null validator is replaced by the one the void factory supplies, because every
            // validated setter calls the validator without a null check of its own.
            this.pvValidator = VoidDataModelValidatorFactory.newInstance().getPetrophysicsValidator();
        }
    }

    /* (non-Javadoc)
     * @see com.ixtedor.geo.model.datamodel.Petrophysics#getParent()
     */
    public AdditionalAnalysis getParent() {
        // The parent field is transient, so it is skipped by Java serialization and reads null
        // after a round-trip until setParent is called again.
        return aaParent;
    }

    /* (non-Javadoc)
     * @see com.ixtedor.geo.model.datamodel.Petrophysics#getHorizontalPorosityPercentage()
     */
    public Float getHorizontalPorosityPercentage() {
        return fltHorizontalPorosityPercentage;
    }

    /* (non-Javadoc)
     * @see com.ixtedor.geo.model.datamodel.Petrophysics#getVerticalPorosityPercentage()
     */
    public Float getVerticalPorosityPercentage() {
        return fltVerticalPorosityPercentage;
    }

    /* (non-Javadoc)
     * @see com.ixtedor.geo.model.datamodel.Petrophysics#getHorizontalPermeability()
     */
    public Float getHorizontalPermeability() {
        return fltHorizontalPermeability;
    }

    /* (non-Javadoc)
     * @see com.ixtedor.geo.model.datamodel.Petrophysics#getVerticalPermeability()
     */
    public Float getVerticalPermeability() {
        return fltVerticalPermeability;
    }

    /* (non-Javadoc)
     * @see com.ixtedor.geo.model.datamodel.Petrophysics#getTransverseAbsolutePermeability()
     */
    public Float getTransverseAbsolutePermeability() {
        return fltTransverseAbsolutePermeability;
    }

    /* (non-Javadoc)
     * @see com.ixtedor.geo.model.datamodel.Petrophysics#getDensity()
     */
    public Float getDensity() {
        return fltDensity;
    }

    /* (non-Javadoc)
     * @see com.ixtedor.geo.model.datamodel.Petrophysics#getValidator()
     */
    public PetrophysicsValidator getValidator() {
        return pvValidator;
    }

    /* (non-Javadoc)
     * @see com.ixtedor.geo.model.datamodel.Petrophysics#setHorizontalPorosityPercentage(java.lang.Float)
     */
    public void setHorizontalPorosityPercentage(Float percentage) {
        // The validator is consulted before anything changes: on rejection the old value stays and
        // no event fires, and whether null is accepted is left to the validator.
        if (this.pvValidator.validateHorizontalPorosityPercentage(percentage)) {
            Float oldValue = fltHorizontalPorosityPercentage;
            fltHorizontalPorosityPercentage = percentage;
            // The event name omits the word horizontal, so listeners for this field must register
            // exactly this string, while the vertical porosity uses its own distinct name.
            firePropertyChange("additionalanalysis.petrophysics.porositypercentage", oldValue, fltHorizontalPorosityPercentage);
        } else {
            throw new IllegalArgumentException();
        }
    }

    /* (non-Javadoc)
     * @see com.ixtedor.geo.model.datamodel.Petrophysics#setVerticalPorosityPercentage(java.lang.Float)
     */
    public void setVerticalPorosityPercentage(Float percentage) {
        if (this.pvValidator.validateVerticalPorosityPercentage(percentage)) {
            // The old value is captured before assignment so the event carries both the previous
            // and the new value; the permeability setters below follow the same validate, store,
            // notify order.
            Float oldValue = fltVerticalPorosityPercentage;
            fltVerticalPorosityPercentage = percentage;
            firePropertyChange("additionalanalysis.petrophysics.verticalporositypercentage", oldValue, fltVerticalPorosityPercentage);
        } else {
            throw new IllegalArgumentException();
        }
    }

    /* (non-Javadoc)
     * @see com.ixtedor.geo.model.datamodel.Petrophysics#setHorizontalPermeability(java.lang.Float)
     */
    public void setHorizontalPermeability(Float value) {
        if (this.pvValidator.validateHorizontalPermeability(value)) {
            Float oldValue = fltHorizontalPermeability;
            fltHorizontalPermeability = value;
            firePropertyChange("additionalanalysis.petrophysics.horizontalpermeability", oldValue, fltHorizontalPermeability);
        } else {
            throw new IllegalArgumentException();
        }
    }

    /* (non-Javadoc)
     * @see com.ixtedor.geo.model.datamodel.Petrophysics#setVerticalPermeability(java.lang.Float)
     */
    public void setVerticalPermeability(Float value) {
        if (this.pvValidator.validateVerticalPermeability(value)) {
            Float oldValue = fltVerticalPermeability;
            fltVerticalPermeability = value;
            firePropertyChange("additionalanalysis.petrophysics.verticalpermeability", oldValue, fltVerticalPermeability);
        } else {
            throw new IllegalArgumentException();
        }
    }

    /* (non-Javadoc)
     * @see com.ixtedor.geo.model.datamodel.Petrophysics#setTransverseAbsolutePermeability(java.lang.Float)
     */
    public void setTransverseAbsolutePermeability(Float value) {
        // The transverse permeability has its own validator method, separate from the horizontal
        // and vertical checks.
        if (this.pvValidator.validateTransverseAbsolutePermeability(value)) {
            Float oldValue = fltTransverseAbsolutePermeability;
            fltTransverseAbsolutePermeability = value;
            firePropertyChange("additionalanalysis.petrophysics.transverseabsolutepermeability", oldValue, fltTransverseAbsolutePermeability);
        } else {
            throw new IllegalArgumentException();
        }
    }

    /* (non-Javadoc)
     * @see com.ixtedor.geo.model.datamodel.Petrophysics#setDensity(java.lang.Float)
     */
    public void setDensity(Float value) {
        // Density is stored without consulting the validator, so any value, null included, is
        // accepted and announced.
        Float oldValue = fltDensity;
        fltDensity = value;
        firePropertyChange("additionalanalysis.petrophysics.density", oldValue, fltDensity);
    }

    /* (non-Javadoc)
     * @see com.ixtedor.geo.model.datamodel.Petrophysics#setValidator(com.ixtedor.geo.model.datamodel.validators.PetrophysicsValidator)
     */
    public void setValidator(PetrophysicsValidator validator) {
        // Null is refused because the setters dereference the validator; values already stored are
        // not re-checked against the new one.
        if (validator != null) {
            PetrophysicsValidator oldValue = this.pvValidator;
            this.pvValidator = validator;
            firePropertyChange("additionalanalysis.petrophysics.validator", oldValue, this.pvValidator);
        } else {
            throw new IllegalArgumentException();
        }
    }

    /* (non-Javadoc)
     * @see com.ixtedor.geo.model.datamodel.Petrophysics#setParent(com.ixtedor.geo.model.datamodel.part.Parent)
     */
    public void setParent(Parent parent) {
        // Detaching with null only acts when a parent is set; with no parent the call does
        // nothing.
        if (parent == null) {
            if (aaParent != null) {
                // The old parent is told to drop this instance before the reference is cleared,
                // since once it is cleared there is no way left to reach that parent.
                this.aaParent.setPetrophysics(null);
                this.aaParent = null;
            }
        } else {
            // Any Parent other than an AdditionalAnalysis fails here with ClassCastException
            // before the reverse link is made.
            this.aaParent = (AdditionalAnalysis) parent;
            this.aaParent.setPetrophysics(this);
        }
    }

    /* (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    public int hashCode() {
        // Each step multiplies by 23 and adds the next field's hash, or 0 for null. With all six
        // values null, the hash after the six Float steps is 5 times 23 to the sixth, 740179445,
        // and the final multiplication for the validator overflows and wraps in int arithmetic.
        int hash = 5;
        hash = 23 * hash + (this.fltHorizontalPorosityPercentage != null ? this.fltHorizontalPorosityPercentage.hashCode() : 0);
        hash = 23 * hash + (this.fltVerticalPorosityPercentage != null ? this.fltVerticalPorosityPercentage.hashCode() : 0);
        hash = 23 * hash + (this.fltHorizontalPermeability != null ? this.fltHorizontalPermeability.hashCode() : 0);
        hash = 23 * hash + (this.fltVerticalPermeability != null ? this.fltVerticalPermeability.hashCode() : 0);
        hash = 23 * hash + (this.fltTransverseAbsolutePermeability != null ? this.fltTransverseAbsolutePermeability.hashCode() : 0);
        hash = 23 * hash + (this.fltDensity != null ? this.fltDensity.hashCode() : 0);
        // Including the validator means two records with identical values but unequal validators
        // hash and compare differently.
        hash = 23 * hash + (this.pvValidator != null ? this.pvValidator.hashCode() : 0);
        return hash;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null) {
            return false;
        }
        if (!(other instanceof PetrophysicsImpl)) {
            return false;
        }
        PetrophysicsImpl o = (PetrophysicsImpl) other;
        // The &= chain evaluates every comparison without short-circuiting; the result stays true
        // only if all seven hold.
        boolean isEqual = true;
        // Float.equals compares bit patterns, so NaN equals NaN while 0.0f and -0.0f differ;
        // hashCode uses Float.hashCode on the same fields, which keeps the two consistent.
        isEqual &= (this.fltHorizontalPorosityPercentage != null ? this.fltHorizontalPorosityPercentage.equals(o.getHorizontalPorosityPercentage()) : o.getHorizontalPorosityPercentage() == null);
        isEqual &= (this.fltVerticalPorosityPercentage != null ? this.fltVerticalPorosityPercentage.equals(o.getVerticalPorosityPercentage()) : o.getVerticalPorosityPercentage() == null);
        isEqual &= (this.fltHorizontalPermeability != null ? this.fltHorizontalPermeability.equals(o.getHorizontalPermeability()) : o.getHorizontalPermeability() == null);
        isEqual &= (this.fltVerticalPermeability != null ? this.fltVerticalPermeability.equals(o.getVerticalPermeability()) : o.getVerticalPermeability() == null);
        isEqual &= (this.fltTransverseAbsolutePermeability != null ? this.fltTransverseAbsolutePermeability.equals(o.getTransverseAbsolutePermeability()) : o.getTransverseAbsolutePermeability() == null);
        isEqual &= (this.fltDensity != null ? this.fltDensity.equals(o.getDensity()) : o.getDensity() == null);
        isEqual &= (this.pvValidator != null ? this.pvValidator.equals(o.pvValidator) : o.pvValidator == null);
        return isEqual;
    }
}
