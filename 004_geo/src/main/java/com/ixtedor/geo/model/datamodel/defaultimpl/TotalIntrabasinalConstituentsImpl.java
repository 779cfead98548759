/*
 * Holds one set of intrabasinal-constituent measurements as twenty-five nullable Float fields,
 * tied to a required parent object. Each value is written and read on its own through a plain
 * setter and getter pair. Nothing here computes one value from another, checks ranges or keeps
 * totals consistent, so callers must supply derived figures such as ratios and proportions
 * themselves. The constructor routes its argument through setParent, which rejects null, so every
 * instance has a non-null parent from creation on. equals and hashCode are built from the same
 * twenty-five fields and leave the parent out, while clone relies on the superclass copy.
 */
package com.ixtedor.geo.model.datamodel.defaultimpl;

import com.ixtedor.geo.model.datamodel.Total;
import com.ixtedor.geo.model.datamodel.part.Parent;
import com.ixtedor.geo.model.datamodel.total.TotalIntrabasinalConstituents;

import java.beans.PropertyChangeListener;

/**
 * Declaring Cloneable lets a clone call that reaches Object.clone succeed instead of throwing
 * CloneNotSupportedException. Equality is value-based over the measurement fields only.
 */
public class TotalIntrabasinalConstituentsImpl extends GeologicalObjectImpl implements TotalIntrabasinalConstituents, Cloneable {

    static final long serialVersionUID = 1L;
    /**
     * Non-null after construction, because the constructor calls setParent and setParent throws on
     * null. The constructor takes a Total, yet this field is typed Parent, so the Total passed in
     * is stored through its Parent view.
     */
    private Parent ttParent = null;
    /**
     * Every measurement field starts null, meaning no value has been set yet. Each setter also
     * accepts null, which returns the field to that state. equals and hashCode treat null as a
     * value equal only to another null.
     */
    private Float fltIntrabasinalPrimaryConstituents = null; // #1
    private Float fltTotalPresentPrimaryCarbonateConstituents = null; // #2
    private Float fltTotalOriginalPrimaryCarbonateConstituents = null; // #3
    private Float fltIntrabasinalGrains = null; //#4
    private Float fltPresentCarbonateAllochems = null; // #5
    private Float fltOriginalCarbonateAllochems = null; //#6
    private Float fltPrimaryProportionOfOriginalCarbonateAllochems = null; // #7
    private Float fltPresentCarbonateBioclasts = null; //#8
    private Float fltOriginalCarbonateBioclasts = null; //#9
    private Float fltCarbonateIntraclasts = null; // #10
    private Float fltCarbonateOoids = null; // #11
    private Float fltCarbonatePeloidsPellets = null; // #12
    private Float fltOriginalBioconstructers = null; // #13
    private Float fltPresentCarbonateBioconstructers = null; // #14
    private Float fltOriginalCarbonateBioconstructers = null; // #15
    private Float fltPrimaryProportionOfOriginalCarbonateBioconstructers = null; // #16
    private Float fltPresentCarbonateMatrix = null; // #17
    private Float fltOriginalCarbonateMatrix = null; // #18
    private Float fltPrimaryProportionOfOriginalCarbonateMatrix = null;// #19
    private Float fltCarbonateCement = null; //#20
    private Float fltPresentIntrabasinalNonCarbonateGrains = null; // #21
    private Float fltOriginalIntrabasinalNonCarbonateGrains = null; //#22
    // Carbonate cement plus matrix:Non carbonate grains
    private Float fltCarbonateCementRatio = null; // #23
    // Dolomite:Calcite ratio ( ratio of dolomite grains:(dolomite grains plus calcite grains))
    private Float fltDolomiteCalciteRatio = null; // #24
    // %Dolomite:Calcite ( When one lithology dominates a sequence, the %dolomite:%calcite can be used to differentiate the proportions of the two carbonates.)
    private Float fltDolomitePlusCalcite = null; // #25

    /**
     * Delegates to setParent so its null check also applies during construction, and a null
     * argument makes construction fail with IllegalArgumentException. Because setParent is final,
     * a subclass cannot override it and run its own code on a half-built object.
     */
    public TotalIntrabasinalConstituentsImpl(final Total parent) {
        this.setParent(parent);
    }

    @Override
    public Parent getParent() {
        // Returns the stored reference itself rather than a copy, so callers share the same parent
        // object this instance points to.
        return ttParent;
    }

    @Override
    public Float getIntrabasinalPrimaryConstituents() {
        return fltIntrabasinalPrimaryConstituents;
    }

    @Override
    public void setIntrabasinalPrimaryConstituents(final Float totalIntrabasinalPrimaryConstituents) {
        // Stores the argument as given with no range or sum check, so a negative value, or one
        // larger than any total, is kept unchanged.
        this.fltIntrabasinalPrimaryConstituents = totalIntrabasinalPrimaryConstituents;
    }

    @Override
    public Float getTotalPresentPrimaryCarbonateConstituents() {
        return fltTotalPresentPrimaryCarbonateConstituents;
    }

    @Override
    public void setTotalPresentPrimaryCarbonateConstituents(final Float totalPresentPrimaryCarbonateConstituents) {
        // Present and original totals live in separate fields. Setting one never changes the
        // other, so a caller updating both must call both setters.
        this.fltTotalPresentPrimaryCarbonateConstituents = totalPresentPrimaryCarbonateConstituents;
    }

    @Override
    public Float getTotalOriginalPrimaryCarbonateConstituents() {
        return fltTotalOriginalPrimaryCarbonateConstituents;
    }

    @Override
    public void setTotalOriginalPrimaryCarbonateConstituents(final Float totalOriginalPrimaryCarbonateConstituents) {
        this.fltTotalOriginalPrimaryCarbonateConstituents = totalOriginalPrimaryCarbonateConstituents;
    }

    /* Intrabasinal grains:non carbonate grains, pyrite and siderite */
    // This value represents all particles formed inside the basin where the particles were deposited.
    // Intrabasinal grains = non carbonate grains + pyrite + siderite
    @Override
    public Float getIntrabasinalGrains() {
        // Returns only what setIntrabasinalGrains stored and does not compute the sum described
        // above. The value therefore stays null until a caller sets it, even when its parts are
        // known elsewhere.
        return fltIntrabasinalGrains;
    }

    @Override
    public void setIntrabasinalGrains(final Float intrabasinalGrains) {
        // Nothing ties this value to the non-carbonate grain fields further down. Changing those
        // later leaves this number as it was.
        this.fltIntrabasinalGrains = intrabasinalGrains;
    }

    @Override
    public Float getPresentCarbonateAllochems() {
        return fltPresentCarbonateAllochems;
    }

    @Override
    public void setPresentCarbonateAllochems(final Float totalCarbonateAllochems) {
        // The argument is stored in the present-allochem field only; the original-allochem field
        // is set through its own setter.
        this.fltPresentCarbonateAllochems = totalCarbonateAllochems;
    }

    @Override
    public Float getOriginalCarbonateAllochems() {
        return fltOriginalCarbonateAllochems;
    }

    @Override
    public void setOriginalCarbonateAllochems(final Float totalCarbonateAllochems) {
        this.fltOriginalCarbonateAllochems = totalCarbonateAllochems;
    }

    @Override
    public Float getPrimaryProportionOfOriginalCarbonateAllochems() {
        return fltPrimaryProportionOfOriginalCarbonateAllochems;
    }

    @Override
    public void setPrimaryProportionOfOriginalCarbonateAllochems(final Float primaryProportionOfOriginalCarbonateAllochems) {
        // The proportion is stored as given and is not derived from the present and original
        // allochem fields. After either of those changes, this value keeps its old number unless
        // it is set again.
        this.fltPrimaryProportionOfOriginalCarbonateAllochems = primaryProportionOfOriginalCarbonateAllochems;
    }

    @Override
    public Float getPresentCarbonateBioclasts() {
        return fltPresentCarbonateBioclasts;
    }

    @Override
    public void setPresentCarbonateBioclasts(final Float carbonateBioclasts) {
        // Present and original bioclast values are independent fields, so setting the present
        // value here leaves getOriginalCarbonateBioclasts returning whatever was stored before.
        this.fltPresentCarbonateBioclasts = carbonateBioclasts;
    }

    @Override
    public Float getOriginalCarbonateBioclasts() {
        return fltOriginalCarbonateBioclasts;
    }

    @Override
    public void setOriginalCarbonateBioclasts(final Float carbonateBioclasts) {
        this.fltOriginalCarbonateBioclasts = carbonateBioclasts;
    }

    @Override
    public Float getCarbonateIntraclasts() {
        return fltCarbonateIntraclasts;
    }

    @Override
    public void setCarbonateIntraclasts(final Float carbonateIntraclasts) {
        this.fltCarbonateIntraclasts = carbonateIntraclasts;
    }

    @Override
    public Float getCarbonateOoids() {
        return fltCarbonateOoids;
    }

    @Override
    public void setCarbonateOoids(final Float carbonateOoids) {
        this.fltCarbonateOoids = carbonateOoids;
    }

    @Override
    public Float getCarbonatePeloidsPellets() {
        return fltCarbonatePeloidsPellets;
    }

    @Override
    public void setCarbonatePeloidsPellets(final Float carbonatePeloidsPellets) {
        this.fltCarbonatePeloidsPellets = carbonatePeloidsPellets;
    }

    @Override
    public Float getOriginalBioconstructers() {
        return fltOriginalBioconstructers;
    }

    @Override
    public void setOriginalBioconstructers(final Float originalBioconstructers) {
        // This value and the original carbonate bioconstructer value are two separate fields. A
        // caller must set each one explicitly; neither setter copies into the other.
        this.fltOriginalBioconstructers = originalBioconstructers;
    }

    @Override
    public Float getPresentCarbonateBioconstructers() {
        return fltPresentCarbonateBioconstructers;
    }

    @Override
    public void setPresentCarbonateBioconstructers(final Float presentCarbonateBioconstructers) {
        this.fltPresentCarbonateBioconstructers = presentCarbonateBioconstructers;
    }

    @Override
    public Float getOriginalCarbonateBioconstructers() {
        return fltOriginalCarbonateBioconstructers;
    }

    @Override
    public void setOriginalCarbonateBioconstructers(final Float originalCarbonateBioconstructers) {
        this.fltOriginalCarbonateBioconstructers = originalCarbonateBioconstructers;
    }

    @Override
    public Float getPrimaryProportionOfOriginalCarbonateBioconstructers() {
        return fltPrimaryProportionOfOriginalCarbonateBioconstructers;
    }

    @Override
    public void setPrimaryProportionOfOriginalCarbonateBioconstructers(final Float primaryProportionOfOriginalCarbonateBioconstructers) {
        // As with the allochem proportion, this is not recalculated when the present or original
        // bioconstructer values change.
        this.fltPrimaryProportionOfOriginalCarbonateBioconstructers = primaryProportionOfOriginalCarbonateBioconstructers;
    }

    @Override
    public Float getPresentCarbonateMatrix() {
        return fltPresentCarbonateMatrix;
    }

    @Override
    public void setPresentCarbonateMatrix(final Float carbonateMatrix) {
        // Present and original matrix values are stored separately, and neither setter affects the
        // proportion field read by getPrimaryProportionOfOriginalCarbonateMatrix.
        this.fltPresentCarbonateMatrix = carbonateMatrix;
    }

    @Override
    public Float getOriginalCarbonateMatrix() {
        return fltOriginalCarbonateMatrix;
    }

    @Override
    public void setOriginalCarbonateMatrix(final Float carbonateMatrix) {
        this.fltOriginalCarbonateMatrix = carbonateMatrix;
    }

    @Override
    public Float getPrimaryProportionOfOriginalCarbonateMatrix() {
        return fltPrimaryProportionOfOriginalCarbonateMatrix;
    }

    @Override
    public void setPrimaryProportionOfOriginalCarbonateMatrix(final Float primaryProportionOfOriginalCarbonateMatrix) {
        this.fltPrimaryProportionOfOriginalCarbonateMatrix = primaryProportionOfOriginalCarbonateMatrix;
    }

    @Override
    public Float getCarbonateCement() {
        return fltCarbonateCement;
    }

    @Override
    public void setCarbonateCement(final Float carbonateCement) {
        // Changing cement here does not update the cement ratio field, which has to be set again
        // by the caller if it depends on this value.
        this.fltCarbonateCement = carbonateCement;
    }

    @Override
    public Float getPresentIntrabasinalNonCarbonateGrains() {
        return fltPresentIntrabasinalNonCarbonateGrains;
    }

    @Override
    public void setPresentIntrabasinalNonCarbonateGrains(final Float presentIntrabasinalNonCarbonateGrains) {
        // Present and original non-carbonate grain values are held apart, and neither is folded
        // into the intrabasinal grains field automatically.
        this.fltPresentIntrabasinalNonCarbonateGrains = presentIntrabasinalNonCarbonateGrains;
    }

    @Override
    public Float getOriginalIntrabasinalNonCarbonateGrains() {
        return fltOriginalIntrabasinalNonCarbonateGrains;
    }

    @Override
    public void setOriginalIntrabasinalNonCarbonateGrains(final Float originalIntrabasinalNonCarbonateGrains) {
        this.fltOriginalIntrabasinalNonCarbonateGrains = originalIntrabasinalNonCarbonateGrains;
    }

    @Override
    public final void setParent(final Parent parent) {
        // A null parent is rejected before the field is touched, so a failed call leaves the
        // previous parent in place. The method is public, so after construction it can still move
        // the object to a different non-null parent.
        if (parent == null) {
            throw new IllegalArgumentException();
        }

        this.ttParent = parent;
    }

    @Override
    public Float getCarbonateCementRatio() {
        return fltCarbonateCementRatio;
    }

    @Override
    public void setCarbonateCementRatio(final Float carbonateCementRatio) {
        // Stored as given. Nothing here recalculates it when the cement, matrix or non-carbonate
        // grain values change, so it can disagree with them until the caller sets it again.
        this.fltCarbonateCementRatio = carbonateCementRatio;
    }

    @Override
    public Float getDolomiteCalciteRatio() {
        return fltDolomiteCalciteRatio;
    }

    @Override
    public void setDolomiteCalciteRatio(final Float dolomiteCalciteRatio) {
        // Like the cement ratio, this is a stored number only, not derived from other fields, and
        // any value including null is accepted.
        this.fltDolomiteCalciteRatio = dolomiteCalciteRatio;
    }

    @Override
    public Float getDolomitePlusCalcite() {
        return fltDolomitePlusCalcite;
    }

    @Override
    public void setDolomitePlusCalcite(final Float dolomitePlusCalcite) {
        // Kept independent of the dolomite ratio field above; setting one leaves the other
        // untouched.
        this.fltDolomitePlusCalcite = dolomitePlusCalcite;
    }

    @Override
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void removePropertyChangeListener(PropertyChangeListener listener) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public PropertyChangeListener[] getPropertyChangeListeners() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void addPropertyChangeListener(String propertyName, PropertyChangeListener listener) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void removePropertyChangeListener(String propertyName, PropertyChangeListener listener) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public PropertyChangeListener[] getPropertyChangeListeners(String propertyName) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public TotalIntrabasinalConstituents clone() {
        try {
            // The cast holds as long as the superclass copy keeps the runtime class, as
            // Object.clone does. No field is reassigned here, and because Float is immutable,
            // original and copy sharing the same measurement values cannot let one change the
            // other's numbers.
            final TotalIntrabasinalConstituentsImpl clone = (TotalIntrabasinalConstituentsImpl) super.clone();

            return clone;
        } catch (final CloneNotSupportedException e) {
            // Reached only if a clone call up the chain throws CloneNotSupportedException, which
            // the Cloneable declaration is relied on to prevent. The checked exception is turned
            // into an unchecked error so callers of clone need no catch block.
            throw new AssertionError();
        }
    }

    @Override
    public boolean equals(final Object other) {
        // Identity and null are settled first as fast paths. The instanceof test then admits this
        // class and any subclass, and it also rejects other implementations of the
        // TotalIntrabasinalConstituents interface.
        if (this == other) {
            return true;
        }
        else if (other == null) {
            return false;
        }
        else if (!(other instanceof TotalIntrabasinalConstituentsImpl)) {
            return false;
        }

        // The cast cannot fail here, because the instanceof branch above has already returned
        // false for every other type.
        final TotalIntrabasinalConstituentsImpl o = (TotalIntrabasinalConstituentsImpl) other;
        // Each following line ANDs one field's result into isEqual using the non-short-circuit &=.
        // All twenty-five fields are therefore compared even after a mismatch is found. A field
        // matches when both sides are null or Float.equals holds.
        boolean isEqual = true;
        // Float.equals compares bit patterns rather than using the == operator on float. For
        // example, 0.0f and -0.0f are unequal here while two NaN values are equal, and hashCode
        // follows the same rule.
        isEqual &= (this.fltIntrabasinalPrimaryConstituents != null) ? this.fltIntrabasinalPrimaryConstituents.equals(o.fltIntrabasinalPrimaryConstituents) : o.fltIntrabasinalPrimaryConstituents == null;
        isEqual &= (this.fltTotalPresentPrimaryCarbonateConstituents != null) ? this.fltTotalPresentPrimaryCarbonateConstituents.equals(o.fltTotalPresentPrimaryCarbonateConstituents) : o.fltTotalPresentPrimaryCarbonateConstituents == null;
        isEqual &= (this.fltTotalOriginalPrimaryCarbonateConstituents != null) ? this.fltTotalOriginalPrimaryCarbonateConstituents.equals(o.fltTotalOriginalPrimaryCarbonateConstituents) : o.fltTotalOriginalPrimaryCarbonateConstituents == null;
        isEqual &= (this.fltIntrabasinalGrains != null) ? this.fltIntrabasinalGrains.equals(o.fltIntrabasinalGrains) : o.fltIntrabasinalGrains == null;
        isEqual &= (this.fltPresentCarbonateAllochems != null) ? this.fltPresentCarbonateAllochems.equals(o.fltPresentCarbonateAllochems) : o.fltPresentCarbonateAllochems == null;
        isEqual &= (this.fltOriginalCarbonateAllochems != null) ? this.fltOriginalCarbonateAllochems.equals(o.fltOriginalCarbonateAllochems) : o.fltOriginalCarbonateAllochems == null;
        isEqual &= (this.fltPrimaryProportionOfOriginalCarbonateAllochems != null) ? this.fltPrimaryProportionOfOriginalCarbonateAllochems.equals(o.fltPrimaryProportionOfOriginalCarbonateAllochems) : o.fltPrimaryProportionOfOriginalCarbonateAllochems == null;
        isEqual &= (this.fltPresentCarbonateBioclasts != null) ? this.fltPresentCarbonateBioclasts.equals(o.fltPresentCarbonateBioclasts) : o.fltPresentCarbonateBioclasts == null;
        isEqual &= (this.fltOriginalCarbonateBioclasts != null) ? this.fltOriginalCarbonateBioclasts.equals(o.fltOriginalCarbonateBioclasts) : o.fltOriginalCarbonateBioclasts == null;
        isEqual &= (this.fltCarbonateIntraclasts != null) ? this.fltCarbonateIntraclasts.equals(o.fltCarbonateIntraclasts) : o.fltCarbonateIntraclasts == null;
        isEqual &= (this.fltCarbonateOoids != null) ? this.fltCarbonateOoids.equals(o.fltCarbonateOoids) : o.fltCarbonateOoids == null;
        isEqual &= (this.fltCarbonatePeloidsPellets != null) ? this.fltCarbonatePeloidsPellets.equals(o.fltCarbonatePeloidsPellets) : o.fltCarbonatePeloidsPellets == null;
        isEqual &= (this.fltOriginalBioconstructers != null) ? this.fltOriginalBioconstructers.equals(o.fltOriginalBioconstructers) : o.fltOriginalBioconstructers == null;
        isEqual &= (this.fltPresentCarbonateBioconstructers != null) ? this.fltPresentCarbonateBioconstructers.equals(o.fltPresentCarbonateBioconstructers) : o.fltPresentCarbonateBioconstructers == null;
        isEqual &= (this.fltOriginalCarbonateBioconstructers != null) ? this.fltOriginalCarbonateBioconstructers.equals(o.fltOriginalCarbonateBioconstructers) : o.fltOriginalCarbonateBioconstructers == null;
        isEqual &= (this.fltPrimaryProportionOfOriginalCarbonateBioconstructers != null) ? this.fltPrimaryProportionOfOriginalCarbonateBioconstructers.equals(o.fltPrimaryProportionOfOriginalCarbonateBioconstructers) : o.fltPrimaryProportionOfOriginalCarbonateBioconstructers == null;
        isEqual &= (this.fltPresentCarbonateMatrix != null) ? this.fltPresentCarbonateMatrix.equals(o.fltPresentCarbonateMatrix) : o.fltPresentCarbonateMatrix == null;
        isEqual &= (this.fltOriginalCarbonateMatrix != null) ? this.fltOriginalCarbonateMatrix.equals(o.fltOriginalCarbonateMatrix) : o.fltOriginalCarbonateMatrix == null;
        isEqual &= (this.fltPrimaryProportionOfOriginalCarbonateMatrix != null) ? this.fltPrimaryProportionOfOriginalCarbonateMatrix.equals(o.fltPrimaryProportionOfOriginalCarbonateMatrix) : o.fltPrimaryProportionOfOriginalCarbonateMatrix == null;
        isEqual &= (this.fltCarbonateCement != null) ? this.fltCarbonateCement.equals(o.fltCarbonateCement) : o.fltCarbonateCement == null;
        isEqual &= (this.fltPresentIntrabasinalNonCarbonateGrains != null) ? this.fltPresentIntrabasinalNonCarbonateGrains.equals(o.fltPresentIntrabasinalNonCarbonateGrains) : o.fltPresentIntrabasinalNonCarbonateGrains == null;
        isEqual &= (this.fltOriginalIntrabasinalNonCarbonateGrains != null) ? this.fltOriginalIntrabasinalNonCarbonateGrains.equals(o.fltOriginalIntrabasinalNonCarbonateGrains) : o.fltOriginalIntrabasinalNonCarbonateGrains == null;
        isEqual &= (this.fltCarbonateCementRatio != null) ? this.fltCarbonateCementRatio.equals(o.fltCarbonateCementRatio) : o.fltCarbonateCementRatio == null;
        isEqual &= (this.fltDolomiteCalciteRatio != null) ? this.fltDolomiteCalciteRatio.equals(o.fltDolomiteCalciteRatio) : o.fltDolomiteCalciteRatio == null;
        isEqual &= (this.fltDolomitePlusCalcite != null) ? this.fltDolomitePlusCalcite.equals(o.fltDolomitePlusCalcite) : o.fltDolomitePlusCalcite == null;

        // Neither the parent nor any superclass state takes part in the result. Two objects under
        // different parents with identical measurement values are therefore equal.
        return isEqual;
    }

    @Override
    public int hashCode() {
        // Folds the same twenty-five fields, in the same order, as equals, so equal objects always
        // get equal hashes, and a null field adds 0. Worked start: hash is 7, and if the first
        // field is null it becomes 71 * 7 + 0 = 497 before the next field is folded in.
        int hash = 7;
        // Float.hashCode is the float's bit pattern, which matches Float.equals. For example, 1.0f
        // contributes 1065353216, so a first field of 1.0f gives 497 + 1065353216 = 1065353713 at
        // this step.
        hash = 71 * hash + (this.fltIntrabasinalPrimaryConstituents != null ? this.fltIntrabasinalPrimaryConstituents.hashCode() : 0);
        hash = 71 * hash + (this.fltTotalPresentPrimaryCarbonateConstituents != null ? this.fltTotalPresentPrimaryCarbonateConstituents.hashCode() : 0);
        hash = 71 * hash + (this.fltTotalOriginalPrimaryCarbonateConstituents != null ? this.fltTotalOriginalPrimaryCarbonateConstituents.hashCode() : 0);
        hash = 71 * hash + (this.fltIntrabasinalGrains != null ? this.fltIntrabasinalGrains.hashCode() : 0);
        hash = 71 * hash + (this.fltPresentCarbonateAllochems != null ? this.fltPresentCarbonateAllochems.hashCode() : 0);
        hash = 71 * hash + (this.fltOriginalCarbonateAllochems != null ? this.fltOriginalCarbonateAllochems.hashCode() : 0);
        hash = 71 * hash + (this.fltPrimaryProportionOfOriginalCarbonateAllochems != null ? this.fltPrimaryProportionOfOriginalCarbonateAllochems.hashCode() : 0);
        hash = 71 * hash + (this.fltPresentCarbonateBioclasts != null ? this.fltPresentCarbonateBioclasts.hashCode() : 0);
        hash = 71 * hash + (this.fltOriginalCarbonateBioclasts != null ? this.fltOriginalCarbonateBioclasts.hashCode() : 0);
        hash = 71 * hash + (this.fltCarbonateIntraclasts != null ? this.fltCarbonateIntraclasts.hashCode() : 0);
        hash = 71 * hash + (this.fltCarbonateOoids != null ? this.fltCarbonateOoids.hashCode() : 0);
        hash = 71 * hash + (this.fltCarbonatePeloidsPellets != null ? this.fltCarbonatePeloidsPellets.hashCode() : 0);
        hash = 71 * hash + (this.fltOriginalBioconstructers != null ? this.fltOriginalBioconstructers.hashCode() : 0);
        hash = 71 * hash + (this.fltPresentCarbonateBioconstructers != null ? this.fltPresentCarbonateBioconstructers.hashCode() : 0);
        hash = 71 * hash + (this.fltOriginalCarbonateBioconstructers != null ? this.fltOriginalCarbonateBioconstructers.hashCode() : 0);
        hash = 71 * hash + (this.fltPrimaryProportionOfOriginalCarbonateBioconstructers != null ? this.fltPrimaryProportionOfOriginalCarbonateBioconstructers.hashCode() : 0);
        hash = 71 * hash + (this.fltPresentCarbonateMatrix != null ? this.fltPresentCarbonateMatrix.hashCode() : 0);
        hash = 71 * hash + (this.fltOriginalCarbonateMatrix != null ? this.fltOriginalCarbonateMatrix.hashCode() : 0);
        hash = 71 * hash + (this.fltPrimaryProportionOfOriginalCarbonateMatrix != null ? this.fltPrimaryProportionOfOriginalCarbonateMatrix.hashCode() : 0);
        hash = 71 * hash + (this.fltCarbonateCement != null ? this.fltCarbonateCement.hashCode() : 0);
        hash = 71 * hash + (this.fltPresentIntrabasinalNonCarbonateGrains != null ? this.fltPresentIntrabasinalNonCarbonateGrains.hashCode() : 0);
        hash = 71 * hash + (this.fltOriginalIntrabasinalNonCarbonateGrains != null ? this.fltOriginalIntrabasinalNonCarbonateGrains.hashCode() : 0);
        hash = 71 * hash + (this.fltCarbonateCementRatio != null ? this.fltCarbonateCementRatio.hashCode() : 0);
        hash = 71 * hash + (this.fltDolomiteCalciteRatio != null ? this.fltDolomiteCalciteRatio.hashCode() : 0);
        hash = 71 * hash + (this.fltDolomitePlusCalcite != null ? this.fltDolomitePlusCalcite.hashCode() : 0);
        // Multiplying by 71 at each of the twenty-five steps soon overflows int. Java wraps
        // silently, so the returned hash can be negative, which is allowed for a hash code.
        return hash;
    }
}
