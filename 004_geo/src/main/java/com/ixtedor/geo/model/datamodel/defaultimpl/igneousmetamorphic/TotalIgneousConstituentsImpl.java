/*
 * Holds a fixed set of nullable Float quantities for igneous constituents on top of the fields
 * inherited from TotalHardRockConstituentsImpl, and exposes each one through a plain getter and
 * setter declared by TotalIgneousConstituents. Values are stored exactly as given; they are never
 * derived, validated or related to one another here, so a null only means the value was never set
 * or was cleared. The constructor binds the object to a parent Total before any value is set.
 * equals, hashCode and clone each call the superclass first and then handle the 34 fields declared
 * here, so any new field must be added to both equals and hashCode to keep the two consistent.
 */
package com.ixtedor.geo.model.datamodel.defaultimpl.igneousmetamorphic;

import com.ixtedor.geo.model.datamodel.Total;
import com.ixtedor.geo.model.datamodel.total.TotalIgneousConstituents;

/**
 * Default implementation.
 */
public class TotalIgneousConstituentsImpl extends TotalHardRockConstituentsImpl implements TotalIgneousConstituents {

    /**
     * Java serialization compares this value with the one recorded in a stream, so changing it
     * makes instances serialized under the old value fail to load.
     */
    final static long serialVersionUID = 1L;
    /**
     * Every quantity starts as null and stays null until its setter is called. The Present and
     * Original fields form name-matched pairs, and no code in this class sums, derives or
     * range-checks any of them. For example, sodic and calcic plagioclase can be set to values
     * whose sum differs from the plagioclase value, and nothing here will object.
     */
    private Float fltPresentPlagioclase = null;
    private Float fltPresentSodicPlagioclase = null;
    private Float fltPresentCalcicPlagioclase = null;
    private Float fltOriginalPlagioclase = null;
    private Float fltOriginalSodicPlagioclase = null;
    private Float fltOriginalCalcicPlagioclase = null;
    private Float fltPresentOlivine = null;
    private Float fltOriginalOlivine = null;
    /**
     * This field is read and written only through the ShardPumiceVitroclast getter and setter, so
     * a search for accessors by the field name alone will not find them.
     */
    private Float fltPresentShardPlusPumice = null;
    private Float fltPresentScoria = null;
    /**
     * The field name is singular but its accessors are getPresentCrystalloclasts and
     * setPresentCrystalloclasts; the same holds for the original crystalloclast field and for the
     * volcanic rock fragment fields.
     */
    private Float fltPresentCrystalloclast = null;
    private Float fltPresentVolcanicRockFragment = null;
    private Float fltPresentHyaloclastics = null;
    private Float fltPresentPyroclastics = null;
    private Float fltPresentVolcaniclastics = null;
    private Float fltOriginalShardPlusPumice = null;
    private Float fltOriginalScoria = null;
    private Float fltOriginalCrystalloclast = null;
    private Float fltOriginalVolcanicRockFragment = null;
    private Float fltOriginalHyaloclastics = null;
    private Float fltOriginalPyroclastics = null;
    private Float fltOriginalVolcaniclastics = null;
    /**
     * The ten proportion fields are stored separately from the plain amounts above. Setting an
     * amount does not update its proportion, and setting a proportion does not update its amount.
     */
    private Float fltPresentVolcaniclasticProportionOfShardPlusPumice = null;
    private Float fltPresentVolcaniclasticProportionOfScoria = null;
    private Float fltPresentVolcaniclasticProportionOfCrystalloclasts = null;
    private Float fltPresentVolcaniclasticProportionOfVolcanicRockFragments = null;
    private Float fltPresentVolcaniclasticProportionOfHyaloclast = null;
    private Float fltOriginalVolcaniclasticProportionOfShardPlusPumice = null;
    private Float fltOriginalVolcaniclasticProportionOfScoria = null;
    private Float fltOriginalVolcaniclasticProportionOfCrystalloclasts = null;
    private Float fltOriginalVolcaniclasticProportionOfVolcanicRockFragments = null;
    private Float fltOriginalVolcaniclasticProportionOfHyaloclast = null;
    /**
     * The autoclast pair is declared last, and equals and hashCode process it last, which keeps
     * all three listings in the same order.
     */
    private Float fltPresentAutoclast = null;
    private Float fltOriginalAutoclast = null;

    /**
     * The parent is passed to the inherited setParent, and all 34 fields start as null. Whether a
     * null parent is accepted depends on setParent, not on this constructor.
     */
    public TotalIgneousConstituentsImpl(Total parent) {
        setParent(parent);
    }

    /**
     * Each getter returns the stored Float reference unchanged, including null when the value is
     * unset. Float is immutable, so a caller cannot change the stored value through the returned
     * object and must call the matching setter instead.
     */
    @Override
    public Float getPresentPlagioclase() {
        return fltPresentPlagioclase;
    }

    @Override
    public Float getPresentSodicPlagioclase() {
        return fltPresentSodicPlagioclase;
    }

    @Override
    public Float getPresentCalcicPlagioclase() {
        return fltPresentCalcicPlagioclase;
    }

    /**
     * Original getters mirror the present ones and read a separate field. A present value and its
     * original counterpart never share storage, so setting one leaves the other as it was.
     */
    @Override
    public Float getOriginalPlagioclase() {
        return fltOriginalPlagioclase;
    }

    @Override
    public Float getOriginalSodicPlagioclase() {
        return fltOriginalSodicPlagioclase;
    }

    @Override
    public Float getOriginalCalcicPlagioclase() {
        return fltOriginalCalcicPlagioclase;
    }

    @Override
    public Float getPresentOlivine() {
        return fltPresentOlivine;
    }

    @Override
    public Float getOriginalOlivine() {
        return fltOriginalOlivine;
    }

    /**
     * The method names say ShardPumiceVitroclast, but the backing field is
     * fltPresentShardPlusPumice. The interface requires these method names, so renaming the field
     * alone changes no behaviour.
     */
    @Override
    public Float getPresentShardPumiceVitroclast() {
        return fltPresentShardPlusPumice;
    }

    @Override
    public Float getPresentScoria() {
        return fltPresentScoria;
    }

    @Override
    public Float getPresentCrystalloclasts() {
        return fltPresentCrystalloclast;
    }

    @Override
    public Float getPresentVolcanicRockFragments() {
        return fltPresentVolcanicRockFragment;
    }

    /**
     * Pyroclastics, hyaloclastics and volcaniclastics are stored values, not sums of the clast
     * fields above. For example, setting scoria to 5 and crystalloclasts to 3 leaves
     * getPresentPyroclastics at whatever was last set, or at null.
     */
    @Override
    public Float getPresentPyroclastics() {
        return fltPresentPyroclastics;
    }

    @Override
    public Float getPresentHyaloclastics() {
        return fltPresentHyaloclastics;
    }

    @Override
    public Float getPresentVolcaniclastics() {
        return fltPresentVolcaniclastics;
    }

    @Override
    public Float getOriginalShardPumiceVitroclast() {
        return fltOriginalShardPlusPumice;
    }

    @Override
    public Float getOriginalScoria() {
        return fltOriginalScoria;
    }

    @Override
    public Float getOriginalCrystalloclasts() {
        return fltOriginalCrystalloclast;
    }

    @Override
    public Float getOriginalVolcanicRockFragments() {
        return fltOriginalVolcanicRockFragment;
    }

    @Override
    public Float getOriginalPyroclastics() {
        return fltOriginalPyroclastics;
    }

    @Override
    public Float getOriginalHyaloclastics() {
        return fltOriginalHyaloclastics;
    }

    @Override
    public Float getOriginalVolcaniclastics() {
        return fltOriginalVolcaniclastics;
    }

    /**
     * The proportion getters return only what was stored through their setters; none of them
     * divides one amount by another at read time.
     */
    @Override
    public Float getPresentVolcaniclasticProportionOfShardPumiceVitroclast() {
        return fltPresentVolcaniclasticProportionOfShardPlusPumice;
    }

    @Override
    public Float getPresentVolcaniclasticProportionOfScoria() {
        return fltPresentVolcaniclasticProportionOfScoria;
    }

    @Override
    public Float getPresentVolcaniclasticProportionOfCrystalloclasts() {
        return fltPresentVolcaniclasticProportionOfCrystalloclasts;
    }

    @Override
    public Float getPresentVolcaniclasticProportionOfVolcanicRockFragments() {
        return fltPresentVolcaniclasticProportionOfVolcanicRockFragments;
    }

    @Override
    public Float getPresentVolcaniclasticProportionOfHyaloclast() {
        return fltPresentVolcaniclasticProportionOfHyaloclast;
    }

    @Override
    public Float getOriginalVolcaniclasticProportionOfShardPumiceVitroclast() {
        return fltOriginalVolcaniclasticProportionOfShardPlusPumice;
    }

    @Override
    public Float getOriginalVolcaniclasticProportionOfScoria() {
        return fltOriginalVolcaniclasticProportionOfScoria;
    }

    @Override
    public Float getOriginalVolcaniclasticProportionOfCrystalloclasts() {
        return fltOriginalVolcaniclasticProportionOfCrystalloclasts;
    }

    @Override
    public Float getOriginalVolcaniclasticProportionOfVolcanicRockFragments() {
        return fltOriginalVolcaniclasticProportionOfVolcanicRockFragments;
    }

    @Override
    public Float getOriginalVolcaniclasticProportionOfHyaloclast() {
        return fltOriginalVolcaniclasticProportionOfHyaloclast;
    }

    /**
     * Each setter stores the argument reference directly and performs no check. Null clears the
     * value, and NaN, negative numbers and values above any expected total are all accepted as
     * given.
     */
    @Override
    public void setPresentPlagioclase(Float fltPresentPlagioclase) {
        this.fltPresentPlagioclase = fltPresentPlagioclase;
    }

    @Override
    public void setPresentSodicPlagioclase(Float fltPresentSodicPlagioclase) {
        this.fltPresentSodicPlagioclase = fltPresentSodicPlagioclase;
    }

    @Override
    public void setPresentCalcicPlagioclase(Float fltPresentCalcicPlagioclase) {
        this.fltPresentCalcicPlagioclase = fltPresentCalcicPlagioclase;
    }

    @Override
    public void setOriginalPlagioclase(Float fltOriginalPlagioclase) {
        this.fltOriginalPlagioclase = fltOriginalPlagioclase;
    }

    @Override
    public void setOriginalSodicPlagioclase(Float fltOriginalSodicPlagioclase) {
        this.fltOriginalSodicPlagioclase = fltOriginalSodicPlagioclase;
    }

    @Override
    public void setOriginalCalcicPlagioclase(Float fltOriginalCalcicPlagioclase) {
        this.fltOriginalCalcicPlagioclase = fltOriginalCalcicPlagioclase;
    }

    @Override
    public void setPresentOlivine(Float fltPresentOlivine) {
        this.fltPresentOlivine = fltPresentOlivine;
    }

    @Override
    public void setOriginalOlivine(Float fltOriginalOlivine) {
        this.fltOriginalOlivine = fltOriginalOlivine;
    }

    /**
     * The parameter name follows the field rather than the method name; the value lands in
     * fltPresentShardPlusPumice, which equals and hashCode compare.
     */
    @Override
    public void setPresentShardPumiceVitroclast(Float fltPresentShardPlusPumice) {
        this.fltPresentShardPlusPumice = fltPresentShardPlusPumice;
    }

    @Override
    public void setPresentScoria(Float fltPresentScoria) {
        this.fltPresentScoria = fltPresentScoria;
    }

    @Override
    public void setPresentCrystalloclasts(Float fltPresentCrystalloclast) {
        this.fltPresentCrystalloclast = fltPresentCrystalloclast;
    }

    @Override
    public void setPresentVolcanicRockFragments(Float fltPresentVolcanicRockFragment) {
        this.fltPresentVolcanicRockFragment = fltPresentVolcanicRockFragment;
    }

    /**
     * As with the getters, storing a pyroclastics value recomputes nothing, and storing a
     * component value leaves the group total untouched.
     */
    @Override
    public void setPresentPyroclastics(Float fltPresentPyroclastics) {
        this.fltPresentPyroclastics = fltPresentPyroclastics;
    }

    @Override
    public void setPresentHyaloclastics(Float fltPresentHyaloclastics) {
        this.fltPresentHyaloclastics = fltPresentHyaloclastics;
    }

    @Override
    public void setPresentVolcaniclastics(Float fltPresentVolcaniclastics) {
        this.fltPresentVolcaniclastics = fltPresentVolcaniclastics;
    }

    @Override
    public void setOriginalShardPumiceVitroclast(Float fltOriginalShardPlusPumice) {
        this.fltOriginalShardPlusPumice = fltOriginalShardPlusPumice;
    }

    @Override
    public void setOriginalScoria(Float fltOriginalScoria) {
        this.fltOriginalScoria = fltOriginalScoria;
    }

    @Override
    public void setOriginalCrystalloclasts(Float fltOriginalCrystalloclast) {
        this.fltOriginalCrystalloclast = fltOriginalCrystalloclast;
    }

    @Override
    public void setOriginalVolcanicRockFragments(Float fltOriginalVolcanicRockFragment) {
        this.fltOriginalVolcanicRockFragment = fltOriginalVolcanicRockFragment;
    }

    @Override
    public void setOriginalPyroclastics(Float fltOriginalPyroclastics) {
        this.fltOriginalPyroclastics = fltOriginalPyroclastics;
    }

    @Override
    public void setOriginalHyaloclastics(Float fltOriginalHyaloclastics) {
        this.fltOriginalHyaloclastics = fltOriginalHyaloclastics;
    }

    @Override
    public void setOriginalVolcaniclastics(Float fltOriginalVolcaniclastics) {
        this.fltOriginalVolcaniclastics = fltOriginalVolcaniclastics;
    }

    /**
     * The proportion setters are independent of the amount setters, so a caller that wants them to
     * agree must set both.
     */
    @Override
    public void setPresentVolcaniclasticProportionOfShardPumiceVitroclast(Float fltPresentVolcaniclasticProportionOfShardPlusPumice) {
        this.fltPresentVolcaniclasticProportionOfShardPlusPumice = fltPresentVolcaniclasticProportionOfShardPlusPumice;
    }

    @Override
    public void setPresentVolcaniclasticProportionOfScoria(Float fltPresentVolcaniclasticProportionOfScoria) {
        this.fltPresentVolcaniclasticProportionOfScoria = fltPresentVolcaniclasticProportionOfScoria;
    }

    @Override
    public void setPresentVolcaniclasticProportionOfCrystalloclasts(Float fltPresentVolcaniclasticProportionOfCrystalloclasts) {
        this.fltPresentVolcaniclasticProportionOfCrystalloclasts = fltPresentVolcaniclasticProportionOfCrystalloclasts;
    }

    @Override
    public void setPresentVolcaniclasticProportionOfVolcanicRockFragments(Float fltPresentVolcaniclasticProportionOfVolcanicRockFragments) {
        this.fltPresentVolcaniclasticProportionOfVolcanicRockFragments = fltPresentVolcaniclasticProportionOfVolcanicRockFragments;
    }

    @Override
    public void setPresentVolcaniclasticProportionOfHyaloclast(Float fltPresentVolcaniclasticProportionOfHyaloclast) {
        this.fltPresentVolcaniclasticProportionOfHyaloclast = fltPresentVolcaniclasticProportionOfHyaloclast;
    }

    @Override
    public void setOriginalVolcaniclasticProportionOfShardPumiceVitroclast(Float fltOriginalVolcaniclasticProportionOfShardPlusPumice) {
        this.fltOriginalVolcaniclasticProportionOfShardPlusPumice = fltOriginalVolcaniclasticProportionOfShardPlusPumice;
    }

    @Override
    public void setOriginalVolcaniclasticProportionOfScoria(Float fltOriginalVolcaniclasticProportionOfScoria) {
        this.fltOriginalVolcaniclasticProportionOfScoria = fltOriginalVolcaniclasticProportionOfScoria;
    }

    @Override
    public void setOriginalVolcaniclasticProportionOfCrystalloclasts(Float fltOriginalVolcaniclasticProportionOfCrystalloclasts) {
        this.fltOriginalVolcaniclasticProportionOfCrystalloclasts = fltOriginalVolcaniclasticProportionOfCrystalloclasts;
    }

    @Override
    public void setOriginalVolcaniclasticProportionOfVolcanicRockFragments(Float fltOriginalVolcaniclasticProportionOfVolcanicRockFragments) {
        this.fltOriginalVolcaniclasticProportionOfVolcanicRockFragments = fltOriginalVolcaniclasticProportionOfVolcanicRockFragments;
    }

    @Override
    public void setOriginalVolcaniclasticProportionOfHyaloclast(Float fltOriginalVolcaniclasticProportionOfHyaloclast) {
        this.fltOriginalVolcaniclasticProportionOfHyaloclast = fltOriginalVolcaniclasticProportionOfHyaloclast;
    }

    /**
     * The autoclast accessors sit after the other setters in the file, but they behave exactly
     * like the other getters and setters.
     */
    @Override
    public Float getPresentAutoclast() {
        return fltPresentAutoclast;
    }

    @Override
    public Float getOriginalAutoclast() {
        return fltOriginalAutoclast;
    }

    @Override
    public void setPresentAutoclast(Float fltPresentAutoclast) {
        this.fltPresentAutoclast = fltPresentAutoclast;
    }

    @Override
    public void setOriginalAutoclast(Float fltOriginalAutoclast) {
        this.fltOriginalAutoclast = fltOriginalAutoclast;
    }

    /**
     * The copy comes entirely from super.clone(); this method adds no per-field copying. Because
     * every field here is an immutable Float or null, sharing those references between original
     * and copy cannot let a change to one show up in the other.
     */
    @Override
    public TotalIgneousConstituents clone() {
        try {
            // The cast depends on super.clone() returning an object of this runtime class. If the
            // superclass chain built a new instance of its own type, this cast would throw
            // ClassCastException instead.
            TotalIgneousConstituentsImpl clone = (TotalIgneousConstituentsImpl) super.clone();
            return clone;

        } catch (CloneNotSupportedException e) {
            // AssertionError is unchecked, so clone() can keep a signature without a throws clause
            // while still failing loudly if the superclass ever refuses to clone.
            throw new AssertionError(); // Can never happen
        }
    }

    /**
     * Two objects are equal when the superclass considers them equal and each of the 34 fields
     * matches its counterpart.
     */
    @Override
    public boolean equals(Object o) {

        // instanceof yields false for null, so equals(null) returns false without a separate
        // check. Any subclass instance also passes this test.
        if (!(o instanceof TotalIgneousConstituentsImpl)) {
            return false;
        }
        // The &= operator does not short-circuit, so every comparison below still runs after a
        // mismatch has been found; the result is the same, only the work differs.
        TotalIgneousConstituentsImpl p = (TotalIgneousConstituentsImpl) o;
        //Check super class
        boolean isEqual = super.equals(p);
        //Check this class
        isEqual &= this.fltPresentPlagioclase != null ? this.fltPresentPlagioclase.equals(p.fltPresentPlagioclase) : p.fltPresentPlagioclase == null;
        // Float.equals compares floatToIntBits, so two NaN values count as equal while 0.0f and
        // -0.0f do not. The ternary treats two nulls as equal and a null against a value as
        // unequal.
        isEqual &= this.fltPresentSodicPlagioclase != null ? this.fltPresentSodicPlagioclase.equals(p.fltPresentSodicPlagioclase) : p.fltPresentSodicPlagioclase == null;
        isEqual &= this.fltPresentCalcicPlagioclase != null ? this.fltPresentCalcicPlagioclase.equals(p.fltPresentCalcicPlagioclase) : p.fltPresentCalcicPlagioclase == null;
        isEqual &= this.fltOriginalPlagioclase != null ? this.fltOriginalPlagioclase.equals(p.fltOriginalPlagioclase) : p.fltOriginalPlagioclase == null;
        isEqual &= this.fltOriginalSodicPlagioclase != null ? this.fltOriginalSodicPlagioclase.equals(p.fltOriginalSodicPlagioclase) : p.fltOriginalSodicPlagioclase == null;
        isEqual &= this.fltOriginalCalcicPlagioclase != null ? this.fltOriginalCalcicPlagioclase.equals(p.fltOriginalCalcicPlagioclase) : p.fltOriginalCalcicPlagioclase == null;
        isEqual &= this.fltPresentOlivine != null ? this.fltPresentOlivine.equals(p.fltPresentOlivine) : p.fltPresentOlivine == null;
        isEqual &= this.fltOriginalOlivine != null ? this.fltOriginalOlivine.equals(p.fltOriginalOlivine) : p.fltOriginalOlivine == null;
        // This compares the field behind the ShardPumiceVitroclast accessors, so the comparison
        // follows what those getters return.
        isEqual &= this.fltPresentShardPlusPumice != null ? this.fltPresentShardPlusPumice.equals(p.fltPresentShardPlusPumice) : p.fltPresentShardPlusPumice == null;
        isEqual &= this.fltPresentScoria != null ? this.fltPresentScoria.equals(p.fltPresentScoria) : p.fltPresentScoria == null;
        isEqual &= this.fltPresentCrystalloclast != null ? this.fltPresentCrystalloclast.equals(p.fltPresentCrystalloclast) : p.fltPresentCrystalloclast == null;
        isEqual &= this.fltPresentVolcanicRockFragment != null ? this.fltPresentVolcanicRockFragment.equals(p.fltPresentVolcanicRockFragment) : p.fltPresentVolcanicRockFragment == null;
        isEqual &= this.fltPresentHyaloclastics != null ? this.fltPresentHyaloclastics.equals(p.fltPresentHyaloclastics) : p.fltPresentHyaloclastics == null;
        isEqual &= this.fltPresentPyroclastics != null ? this.fltPresentPyroclastics.equals(p.fltPresentPyroclastics) : p.fltPresentPyroclastics == null;
        // Volcaniclastics is compared like any other stored value. Two objects with identical
        // component fields but different stored totals are therefore unequal.
        isEqual &= this.fltPresentVolcaniclastics != null ? this.fltPresentVolcaniclastics.equals(p.fltPresentVolcaniclastics) : p.fltPresentVolcaniclastics == null;
        isEqual &= this.fltOriginalShardPlusPumice != null ? this.fltOriginalShardPlusPumice.equals(p.fltOriginalShardPlusPumice) : p.fltOriginalShardPlusPumice == null;
        isEqual &= this.fltOriginalScoria != null ? this.fltOriginalScoria.equals(p.fltOriginalScoria) : p.fltOriginalScoria == null;
        isEqual &= this.fltOriginalCrystalloclast != null ? this.fltOriginalCrystalloclast.equals(p.fltOriginalCrystalloclast) : p.fltOriginalCrystalloclast == null;
        isEqual &= this.fltOriginalVolcanicRockFragment != null ? this.fltOriginalVolcanicRockFragment.equals(p.fltOriginalVolcanicRockFragment) : p.fltOriginalVolcanicRockFragment == null;
        isEqual &= this.fltOriginalHyaloclastics != null ? this.fltOriginalHyaloclastics.equals(p.fltOriginalHyaloclastics) : p.fltOriginalHyaloclastics == null;
        isEqual &= this.fltOriginalPyroclastics != null ? this.fltOriginalPyroclastics.equals(p.fltOriginalPyroclastics) : p.fltOriginalPyroclastics == null;
        isEqual &= this.fltOriginalVolcaniclastics != null ? this.fltOriginalVolcaniclastics.equals(p.fltOriginalVolcaniclastics) : p.fltOriginalVolcaniclastics == null;
        // The proportion fields are compared in declaration order, and the same order is used in
        // hashCode, which makes it easy to check that a field was added to both.
        isEqual &= this.fltPresentVolcaniclasticProportionOfShardPlusPumice != null ? this.fltPresentVolcaniclasticProportionOfShardPlusPumice.equals(p.fltPresentVolcaniclasticProportionOfShardPlusPumice) : p.fltPresentVolcaniclasticProportionOfShardPlusPumice == null;
        isEqual &= this.fltPresentVolcaniclasticProportionOfScoria != null ? this.fltPresentVolcaniclasticProportionOfScoria.equals(p.fltPresentVolcaniclasticProportionOfScoria) : p.fltPresentVolcaniclasticProportionOfScoria == null;
        isEqual &= this.fltPresentVolcaniclasticProportionOfCrystalloclasts != null ? this.fltPresentVolcaniclasticProportionOfCrystalloclasts.equals(p.fltPresentVolcaniclasticProportionOfCrystalloclasts) : p.fltPresentVolcaniclasticProportionOfCrystalloclasts == null;
        isEqual &= this.fltPresentVolcaniclasticProportionOfVolcanicRockFragments != null ? this.fltPresentVolcaniclasticProportionOfVolcanicRockFragments.equals(p.fltPresentVolcaniclasticProportionOfVolcanicRockFragments) : p.fltPresentVolcaniclasticProportionOfVolcanicRockFragments == null;
        isEqual &= this.fltPresentVolcaniclasticProportionOfHyaloclast != null ? this.fltPresentVolcaniclasticProportionOfHyaloclast.equals(p.fltPresentVolcaniclasticProportionOfHyaloclast) : p.fltPresentVolcaniclasticProportionOfHyaloclast == null;
        isEqual &= this.fltOriginalVolcaniclasticProportionOfShardPlusPumice != null ? this.fltOriginalVolcaniclasticProportionOfShardPlusPumice.equals(p.fltOriginalVolcaniclasticProportionOfShardPlusPumice) : p.fltOriginalVolcaniclasticProportionOfShardPlusPumice == null;
        isEqual &= this.fltOriginalVolcaniclasticProportionOfScoria != null ? this.fltOriginalVolcaniclasticProportionOfScoria.equals(p.fltOriginalVolcaniclasticProportionOfScoria) : p.fltOriginalVolcaniclasticProportionOfScoria == null;
        isEqual &= this.fltOriginalVolcaniclasticProportionOfCrystalloclasts != null ? this.fltOriginalVolcaniclasticProportionOfCrystalloclasts.equals(p.fltOriginalVolcaniclasticProportionOfCrystalloclasts) : p.fltOriginalVolcaniclasticProportionOfCrystalloclasts == null;
        isEqual &= this.fltOriginalVolcaniclasticProportionOfVolcanicRockFragments != null ? this.fltOriginalVolcaniclasticProportionOfVolcanicRockFragments.equals(p.fltOriginalVolcaniclasticProportionOfVolcanicRockFragments) : p.fltOriginalVolcaniclasticProportionOfVolcanicRockFragments == null;
        isEqual &= this.fltOriginalVolcaniclasticProportionOfHyaloclast != null ? this.fltOriginalVolcaniclasticProportionOfHyaloclast.equals(p.fltOriginalVolcaniclasticProportionOfHyaloclast) : p.fltOriginalVolcaniclasticProportionOfHyaloclast == null;
        // A field added after the autoclast pair must also be added to hashCode. Otherwise equal
        // objects still hash equally, but the new field never affects the hash, so it adds no
        // spread.
        isEqual &= this.fltPresentAutoclast != null ? this.fltPresentAutoclast.equals(p.fltPresentAutoclast) : p.fltPresentAutoclast == null;
        isEqual &= this.fltOriginalAutoclast != null ? this.fltOriginalAutoclast.equals(p.fltOriginalAutoclast) : p.fltOriginalAutoclast == null;

        // The result is true only when the superclass check and all 34 field checks pass. A single
        // differing field, for example present olivine 2.0 against 2.5, makes it false.
        return isEqual;

    }

    /**
     * The hash is built by repeated multiply-and-add, so the value depends on both the contents
     * and the order of the fields. Equal objects hash equally because Float.hashCode, like
     * Float.equals, is based on floatToIntBits.
     */
    @Override
    public int hashCode() {
        // Starting from the superclass hash means two objects that differ only in inherited fields
        // still tend to get different hashes.
        int hash = super.hashCode();
        // Each step multiplies the running value by 71 and adds the field hash, or 0 for null,
        // with int overflow wrapping silently. For example, with a superclass hash of 1 and only
        // this field set to a Float whose hash is 2, the value after this line is 71 * 1 + 2 = 73.
        // Each of the following 33 lines then multiplies by 71, and with nulls adds nothing.
        hash = 71 * hash + (this.fltPresentPlagioclase != null ? this.fltPresentPlagioclase.hashCode() : 0);
        hash = 71 * hash + (this.fltPresentSodicPlagioclase != null ? this.fltPresentSodicPlagioclase.hashCode() : 0);
        hash = 71 * hash + (this.fltPresentCalcicPlagioclase != null ? this.fltPresentCalcicPlagioclase.hashCode() : 0);
        hash = 71 * hash + (this.fltOriginalPlagioclase != null ? this.fltOriginalPlagioclase.hashCode() : 0);
        hash = 71 * hash + (this.fltOriginalSodicPlagioclase != null ? this.fltOriginalSodicPlagioclase.hashCode() : 0);
        hash = 71 * hash + (this.fltOriginalCalcicPlagioclase != null ? this.fltOriginalCalcicPlagioclase.hashCode() : 0);
        hash = 71 * hash + (this.fltPresentOlivine != null ? this.fltPresentOlivine.hashCode() : 0);
        hash = 71 * hash + (this.fltOriginalOlivine != null ? this.fltOriginalOlivine.hashCode() : 0);
        // This uses the same field that equals compares for the ShardPumiceVitroclast value, which
        // keeps the two methods in agreement.
        hash = 71 * hash + (this.fltPresentShardPlusPumice != null ? this.fltPresentShardPlusPumice.hashCode() : 0);
        hash = 71 * hash + (this.fltPresentScoria != null ? this.fltPresentScoria.hashCode() : 0);
        hash = 71 * hash + (this.fltPresentCrystalloclast != null ? this.fltPresentCrystalloclast.hashCode() : 0);
        hash = 71 * hash + (this.fltPresentVolcanicRockFragment != null ? this.fltPresentVolcanicRockFragment.hashCode() : 0);
        hash = 71 * hash + (this.fltPresentHyaloclastics != null ? this.fltPresentHyaloclastics.hashCode() : 0);
        hash = 71 * hash + (this.fltPresentPyroclastics != null ? this.fltPresentPyroclastics.hashCode() : 0);
        hash = 71 * hash + (this.fltPresentVolcaniclastics != null ? this.fltPresentVolcaniclastics.hashCode() : 0);
        hash = 71 * hash + (this.fltOriginalShardPlusPumice != null ? this.fltOriginalShardPlusPumice.hashCode() : 0);
        hash = 71 * hash + (this.fltOriginalScoria != null ? this.fltOriginalScoria.hashCode() : 0);
        hash = 71 * hash + (this.fltOriginalCrystalloclast != null ? this.fltOriginalCrystalloclast.hashCode() : 0);
        hash = 71 * hash + (this.fltOriginalVolcanicRockFragment != null ? this.fltOriginalVolcanicRockFragment.hashCode() : 0);
        hash = 71 * hash + (this.fltOriginalHyaloclastics != null ? this.fltOriginalHyaloclastics.hashCode() : 0);
        hash = 71 * hash + (this.fltOriginalPyroclastics != null ? this.fltOriginalPyroclastics.hashCode() : 0);
        hash = 71 * hash + (this.fltOriginalVolcaniclastics != null ? this.fltOriginalVolcaniclastics.hashCode() : 0);
        // A null contributes 0 here, so an unset proportion and a proportion stored as a Float
        // whose hash is 0 add the same amount. equals still separates them, because it tests for
        // null first.
        hash = 71 * hash + (this.fltPresentVolcaniclasticProportionOfShardPlusPumice != null ? this.fltPresentVolcaniclasticProportionOfShardPlusPumice.hashCode() : 0);
        hash = 71 * hash + (this.fltPresentVolcaniclasticProportionOfScoria != null ? this.fltPresentVolcaniclasticProportionOfScoria.hashCode() : 0);
        hash = 71 * hash + (this.fltPresentVolcaniclasticProportionOfCrystalloclasts != null ? this.fltPresentVolcaniclasticProportionOfCrystalloclasts.hashCode() : 0);
        hash = 71 * hash + (this.fltPresentVolcaniclasticProportionOfVolcanicRockFragments != null ? this.fltPresentVolcaniclasticProportionOfVolcanicRockFragments.hashCode() : 0);
        hash = 71 * hash + (this.fltPresentVolcaniclasticProportionOfHyaloclast != null ? this.fltPresentVolcaniclasticProportionOfHyaloclast.hashCode() : 0);
        hash = 71 * hash + (this.fltOriginalVolcaniclasticProportionOfShardPlusPumice != null ? this.fltOriginalVolcaniclasticProportionOfShardPlusPumice.hashCode() : 0);
        hash = 71 * hash + (this.fltOriginalVolcaniclasticProportionOfScoria != null ? this.fltOriginalVolcaniclasticProportionOfScoria.hashCode() : 0);
        hash = 71 * hash + (this.fltOriginalVolcaniclasticProportionOfCrystalloclasts != null ? this.fltOriginalVolcaniclasticProportionOfCrystalloclasts.hashCode() : 0);
        hash = 71 * hash + (this.fltOriginalVolcaniclasticProportionOfVolcanicRockFragments != null ? this.fltOriginalVolcaniclasticProportionOfVolcanicRockFragments.hashCode() : 0);
        hash = 71 * hash + (this.fltOriginalVolcaniclasticProportionOfHyaloclast != null ? this.fltOriginalVolcaniclasticProportionOfHyaloclast.hashCode() : 0);
        // The autoclast pair comes last, as it does in equals. Swapping the values of two fields
        // generally changes the hash, because each field is multiplied by a different power of 71.
        hash = 71 * hash + (this.fltPresentAutoclast != null ? this.fltPresentAutoclast.hashCode() : 0);
        hash = 71 * hash + (this.fltOriginalAutoclast != null ? this.fltOriginalAutoclast.hashCode() : 0);
        // The final value may be negative after overflow; hash-based collections accept any int,
        // so no masking is applied.
        return hash;
    }
   
}
