/*
 * Extends a generic igneous/metamorphic composition item with seven boolean flags. Each flag marks
 * one attribute of the item as evidence: constituent, habit, location, qualifier, ParagRelation,
 * ParagRelConstituent and ParagRelLocation. All flags start false and are set and read through
 * plain accessors, and containsEvidence reports whether any of them is set. equals, hashCode and
 * clone each start from the superclass result and then add the seven flags, so these flags take
 * part in comparison and copying on top of whatever the superclass already covers.
 */
package com.ixtedor.geo.model.datamodel.defaultimpl.igneousmetamorphic;

import com.ixtedor.geo.model.datamodel.IPetrobrIgneousMetamorphicCompositionItem;
import com.ixtedor.geo.model.datamodel.IgneousMetamorphicComposition;

public class PetrobrIgneousMetamorphicCompositionItemImpl
        extends GenericIgneousMetamorphicCompositionItemImpl
        implements IPetrobrIgneousMetamorphicCompositionItem {

    /**
     * All seven evidence flags default to false, so a new item carries no evidence until a setter
     * marks one; the state subclass reads these flags to decide when a new value counts as a
     * change.
     */
    private boolean bolConstituentEvidence = false;

    private boolean bolParagRelLocationEvidence = false;

    private boolean bolParagRelConstituentEvidence = false;

    private boolean bolParagRelationEvidence = false;

    private boolean bolQualifierEvidence = false;

    private boolean bolLocationEvidence = false;

    private boolean bolHabitEvidence = false;

    /**
     * Standard constructor.
     * @param parent Parent of <code>IgneousMetamorphicCompositionItem</code> object.
     */
    public PetrobrIgneousMetamorphicCompositionItemImpl(IgneousMetamorphicComposition parent) {
        // Passes the owning composition to the superclass; every evidence flag keeps its false
        // default.
        super(parent);
    }

    @Override
    public void setConstituentEvidence(boolean value) {
        bolConstituentEvidence = value;
    }

    @Override
    public boolean isConstituentEvidence() {
        return bolConstituentEvidence;
    }

    @Override
    public void setHabitEvidence(boolean value) {
        bolHabitEvidence = value;
    }

    @Override
    public boolean isHabitEvidence() {
        return bolHabitEvidence;
    }

    @Override
    public void setLocationEvidence(boolean value) {
        bolLocationEvidence = value;
    }

    @Override
    public boolean isLocationEvidence() {
        return bolLocationEvidence;
    }

    @Override
    public void setQualifierEvidence(boolean value) {
        bolQualifierEvidence = value;
    }

    @Override
    public boolean isQualifierEvidence() {
        return bolQualifierEvidence;
    }

    @Override
    public void setParagRelationEvidence(boolean value) {
        bolParagRelationEvidence = value;
    }

    @Override
    public boolean isParagRelationEvidence() {
        return bolParagRelationEvidence;
    }

    @Override
    public void setParagRelConstituentEvidence(boolean value) {
        bolParagRelConstituentEvidence = value;
    }

    @Override
    public boolean isParagRelConstituentEvidence() {
        return bolParagRelConstituentEvidence;
    }

    @Override
    public void setParagRelLocationEvidence(boolean value) {
        bolParagRelLocationEvidence = value;
    }

    @Override
    public boolean isParagRelLocationEvidence() {
        return bolParagRelLocationEvidence;
    }

    @Override
    public boolean containsEvidence() {
        // Returns true as soon as any one of the seven flags is set; on a new item, where all are
        // false, it returns false.
        return this.isConstituentEvidence() ||
                this.isHabitEvidence() ||
                this.isLocationEvidence() ||
                this.isParagRelConstituentEvidence() ||
                this.isParagRelLocationEvidence() ||
                this.isParagRelationEvidence() ||
                this.isQualifierEvidence();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null) {
            return false;
        }
        if (!(other instanceof PetrobrIgneousMetamorphicCompositionItemImpl)) {
            return false;
        }
        PetrobrIgneousMetamorphicCompositionItemImpl o =
                (PetrobrIgneousMetamorphicCompositionItemImpl) other;
        // Starts from the superclass comparison and additionally requires each of the seven flags
        // to match, so items with equal attributes but different evidence marks are unequal.
        boolean isEqual = super.equals(other);
        isEqual &= bolConstituentEvidence == o.bolConstituentEvidence;
        isEqual &= bolHabitEvidence == o.bolHabitEvidence;
        isEqual &= bolLocationEvidence == o.bolLocationEvidence;
        isEqual &= bolParagRelConstituentEvidence == o.bolParagRelConstituentEvidence;
        isEqual &= bolParagRelLocationEvidence == o.bolParagRelLocationEvidence;
        isEqual &= bolParagRelationEvidence == o.bolParagRelationEvidence;
        isEqual &= bolQualifierEvidence == o.bolQualifierEvidence;
        return isEqual;
    }

    @Override
    public int hashCode() {
        // Folds each flag into the superclass hash as 1 or 0 with multiplier 71, in a fixed order
        // ending with habit. If only habit is set, the result is the superclass hash times 71 to
        // the seventh power plus 1, in wrapping int arithmetic.
        int hash = super.hashCode();
        hash = 71 * hash + (this.bolConstituentEvidence ? 1 : 0);
        hash = 71 * hash + (this.bolParagRelLocationEvidence ? 1 : 0);
        hash = 71 * hash + (this.bolParagRelConstituentEvidence ? 1 : 0);
        hash = 71 * hash + (this.bolParagRelationEvidence ? 1 : 0);
        hash = 71 * hash + (this.bolQualifierEvidence ? 1 : 0);
        hash = 71 * hash + (this.bolLocationEvidence ? 1 : 0);
        hash = 71 * hash + (this.bolHabitEvidence ? 1 : 0);
        return hash;
    }

    @Override
    public PetrobrIgneousMetamorphicCompositionItemImpl clone() {
        // The cast depends on the superclass clone returning an instance of this class. The seven
        // flags are then copied explicitly, so the clone carries the same evidence marks whatever
        // the superclass copies.
        PetrobrIgneousMetamorphicCompositionItemImpl clone =
                (PetrobrIgneousMetamorphicCompositionItemImpl) super.clone();
        clone.bolConstituentEvidence = this.bolConstituentEvidence;
        clone.bolHabitEvidence = this.bolHabitEvidence;
        clone.bolLocationEvidence = this.bolLocationEvidence;
        clone.bolParagRelConstituentEvidence = this.bolParagRelConstituentEvidence;
        clone.bolParagRelLocationEvidence = this.bolParagRelLocationEvidence;
        clone.bolParagRelationEvidence = this.bolParagRelationEvidence;
        clone.bolQualifierEvidence = this.bolQualifierEvidence;
        return clone;
    }
}
