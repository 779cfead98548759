/*
 * Adds seven "changed" flags to the evidence-flagged item and renders the item as one line with
 * the changed attributes in bold. The overridden value setters do not store the value they
 * receive. Each one only recomputes its changed flag by comparing the argument with what the
 * getter currently returns. copyFrom stores values and evidence flags through the superclass
 * setters, so it loads the current state without touching the changed flags; later setter calls
 * then record differences against that state. setAllChanged forces every flag at once, and
 * getStringModifiedState reads the flags to build an HTML-marked string, or null when nothing
 * changed.
 */
package com.ixtedor.geo.model.datamodel.defaultimpl.igneousmetamorphic;

import com.ixtedor.common.ontology.OntologyDefinedValueUtil;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.geo.model.datamodel.IPetrobrIgneousMetamorphicCompositionItem;
import com.ixtedor.geo.model.datamodel.IPetrobrIgneousMetamorphicCompositionItemState;
import com.ixtedor.geo.model.datamodel.IgneousMetamorphicComposition;

public class PetrobrIgneousMetamorphicCompositionItemStateImpl
        extends PetrobrIgneousMetamorphicCompositionItemImpl
        implements IPetrobrIgneousMetamorphicCompositionItemState {

    /**
     * Each changed flag starts false and is written only by its matching value setter, by
     * setAllChanged or by clone.
     */
    private boolean bolConstituentChanged = false;

    private boolean bolParagRelLocationChanged = false;

    private boolean bolParagRelConstituentChanged = false;

    private boolean bolParagRelationChanged = false;

    private boolean bolQualifierChanged = false;

    private boolean bolLocationChanged = false;

    private boolean bolHabitChanged = false;

    /**
     * Standard constructor.
     * @param parent Composition in which this item is listed.
     */
    public PetrobrIgneousMetamorphicCompositionItemStateImpl(
            IgneousMetamorphicComposition parent) {
        super(parent);
    }

    @Override
    public void setModifier(OntologyDefinedValueString modifier) {
        // The qualifier is marked changed in two cases. The first is clearing a present value: the
        // argument is null while getModifier is not. The second applies only when qualifier
        // evidence is set: a non-null argument that differs from the held value. Otherwise the
        // flag becomes false, so each call replaces the previous verdict. Example: held A,
        // argument B gives false if evidence is off and true if it is on. The modifier itself is
        // not stored.
        this.bolQualifierChanged =
                modifier == null && this.getModifier() != null ||
                        this.isQualifierEvidence() && modifier != null
                                && !modifier.equals(this.getModifier());
    }

    @Override
    public void setLocation(OntologyDefinedValueString location) {
        // Location follows the same two-case rule; when no location is held and the argument is
        // null, the flag becomes false.
        this.bolLocationChanged =
                location == null && this.getLocation() != null ||
                        this.isLocationEvidence() && location != null
                                && !location.equals(this.getLocation());
    }

    @Override
    public void setConstituent(OntologyDefinedValueString constituent) {
        // Constituent follows the same rule; a non-null argument equal to the held constituent
        // leaves the flag false, even with constituent evidence set.
        this.bolConstituentChanged =
                constituent == null && this.getConstituent() != null ||
                        this.isConstituentEvidence() && constituent != null
                                && !constituent.equals(this.getConstituent());
    }

    @Override
    public void setHabit(OntologyDefinedValueString habit) {
        // Habit follows the same rule, gated by isHabitEvidence for the non-null case.
        this.bolHabitChanged = habit == null && this.getHabit() != null ||
                this.isHabitEvidence() && habit != null && !habit.equals(this.getHabit());
    }

    @Override
    public void setParagRelation(OntologyDefinedValueString paragRelation) {
        // ParagRelation follows the same rule, gated by isParagRelationEvidence.
        this.bolParagRelationChanged =
                paragRelation == null && this.getParagRelation() != null ||
                        this.isParagRelationEvidence() && paragRelation != null &&
                                !paragRelation.equals(this.getParagRelation());
    }

    @Override
    public void setParagRelationConstituent(
            OntologyDefinedValueString paragRelationConstituent) {
        // This setter updates the ParagRelConstituent flag, and its non-null case is gated by
        // isParagRelConstituentEvidence.
        this.bolParagRelConstituentChanged =
                paragRelationConstituent == null &&
                        this.getParagRelationConstituent() != null ||
                        this.isParagRelConstituentEvidence() && paragRelationConstituent != null &&
                                !paragRelationConstituent.equals(
                                        this.getParagRelationConstituent());
    }

    @Override
    public void setParagRelationConstituentLoc(
            OntologyDefinedValueString paragRelationConstituentLoc) {
        // The ParagRelationConstituentLoc value drives the ParagRelLocation flag, and the non-null
        // case is gated by isParagRelLocationEvidence.
        this.bolParagRelLocationChanged =
                paragRelationConstituentLoc == null &&
                        this.getParagRelationConstituentLoc() != null ||
                        this.isParagRelLocationEvidence() && paragRelationConstituentLoc != null &&
                                !paragRelationConstituentLoc.equals(
                                        this.getParagRelationConstituentLoc());
    }

    @Override
    public boolean isConstituentChanged() {
        return bolConstituentChanged;
    }

    @Override
    public boolean isHabitChanged() {
        return bolHabitChanged;
    }

    @Override
    public boolean isLocationChanged() {
        return bolLocationChanged;
    }

    @Override
    public boolean isQualifierChanged() {
        return bolQualifierChanged;
    }

    @Override
    public boolean isParagRelationChanged() {
        return bolParagRelationChanged;
    }

    @Override
    public boolean isParagRelConstituentChanged() {
        return bolParagRelConstituentChanged;
    }

    @Override
    public boolean isParagRelLocationChanged() {
        return bolParagRelLocationChanged;
    }

    @Override
    public void setAllChanged(boolean changed) {
        // Overwrites all seven verdicts with one value. For example, true makes
        // getStringModifiedState bold every attribute, and false clears every earlier verdict.
        this.bolConstituentChanged = changed;
        this.bolParagRelLocationChanged = changed;
        this.bolParagRelConstituentChanged = changed;
        this.bolParagRelationChanged = changed;
        this.bolQualifierChanged = changed;
        this.bolLocationChanged = changed;
        this.bolHabitChanged = changed;
    }

    @Override
    public void copyFrom(IPetrobrIgneousMetamorphicCompositionItem igneMetaComposItem) {
        // Calls the superclass setters directly, so values and evidence flags are copied without
        // running this class's change detection, and the changed flags keep whatever they held.
        // Ordering is copied too, though it has no changed flag.
        super.setConstituent(igneMetaComposItem.getConstituent());
        super.setHabit(igneMetaComposItem.getHabit());
        super.setLocation(igneMetaComposItem.getLocation());
        super.setModifier(igneMetaComposItem.getModifier());
        super.setOrdering(igneMetaComposItem.getOrdering());
        super.setParagRelation(igneMetaComposItem.getParagRelation());
        super.setParagRelationConstituent(igneMetaComposItem.getParagRelationConstituent());
        super.setParagRelationConstituentLoc(igneMetaComposItem.getParagRelationConstituentLoc());
        super.setConstituentEvidence(igneMetaComposItem.isConstituentEvidence());
        super.setHabitEvidence(igneMetaComposItem.isHabitEvidence());
        super.setLocationEvidence(igneMetaComposItem.isLocationEvidence());
        super.setParagRelConstituentEvidence(igneMetaComposItem.isParagRelConstituentEvidence());
        super.setParagRelLocationEvidence(igneMetaComposItem.isParagRelLocationEvidence());
        super.setParagRelationEvidence(igneMetaComposItem.isParagRelationEvidence());
        super.setQualifierEvidence(igneMetaComposItem.isQualifierEvidence());
    }

    @Override
    public String getStringModifiedState() {
        // Appends seven attributes in a fixed order: constituent, habit, location, modifier,
        // ParagRelation, ParagRelationConstituent, ParagRelationConstituentLoc. They are joined by
        // " - ", and each one is wrapped in <b> and </b> when its changed flag is set. Null values
        // pass through nullToEmptyValue before being appended.
        String strReturn = "";
        boolean hasModifiedAttribute = false;
        if (this.isConstituentChanged()) {
            strReturn += "<b>" + OntologyDefinedValueUtil.nullToEmptyValue(this.getConstituent()) +
                    "</b>";
            hasModifiedAttribute = true;
        } else {
            strReturn += OntologyDefinedValueUtil.nullToEmptyValue(this.getConstituent());
        }
        if (this.isHabitChanged()) {
            strReturn += " - <b>" + OntologyDefinedValueUtil.nullToEmptyValue(this.getHabit()) +
                    "</b>";
            hasModifiedAttribute = true;
        } else {
            strReturn += " - " + OntologyDefinedValueUtil.nullToEmptyValue(this.getHabit());
        }
        if (this.isLocationChanged()) {
            strReturn += " - <b>" + OntologyDefinedValueUtil.nullToEmptyValue(this.getLocation()) +
                    "</b>";
            hasModifiedAttribute = true;
        } else {
            strReturn += " - " + OntologyDefinedValueUtil.nullToEmptyValue(this.getLocation());
        }
        if (this.isQualifierChanged()) {
            strReturn += " - <b>" + OntologyDefinedValueUtil.nullToEmptyValue(this.getModifier()) +
                    "</b>";
            hasModifiedAttribute = true;
        } else {
            strReturn += " - " + OntologyDefinedValueUtil.nullToEmptyValue(this.getModifier());
        }
        if (this.isParagRelationChanged()) {
            // Only the ParagRelation text has < and > replaced by &lt; and &gt;, so any such
            // characters in it show as text next to the <b> tags; the other values are appended as
            // returned.
            strReturn += " - <b>" +
                    OntologyDefinedValueUtil.nullToEmptyValue(this.getParagRelation()).
                            replace("<", "&lt;").replace(">", "&gt;") +
                    "</b>";
            hasModifiedAttribute = true;
        } else {
            strReturn += " - " +
                    OntologyDefinedValueUtil.nullToEmptyValue(this.getParagRelation()).
                            replace("<", "&lt;").replace(">", "&gt;");
        }
        if (this.isParagRelConstituentChanged()) {
            strReturn += " - <b>" +
                    OntologyDefinedValueUtil.nullToEmptyValue(this.getParagRelationConstituent()) +
                    "</b>";
            hasModifiedAttribute = true;
        } else {
            strReturn += " - " +
                    OntologyDefinedValueUtil.nullToEmptyValue(this.getParagRelationConstituent());
        }
        if (this.isParagRelLocationChanged()) {
            strReturn += " - <b>" +
                    OntologyDefinedValueUtil.nullToEmptyValue(this.getParagRelationConstituentLoc()) +
                    "</b>";
            hasModifiedAttribute = true;
        } else {
            strReturn += " - " +
                    OntologyDefinedValueUtil.nullToEmptyValue(this.getParagRelationConstituentLoc());
        }
        // When no flag was set, the whole string is discarded and null is returned; callers can
        // therefore tell an unchanged item from a changed one by a null check.
        if (!hasModifiedAttribute) {
            strReturn = null;
        }
        return strReturn;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null) {
            return false;
        }
        if (!(other instanceof PetrobrIgneousMetamorphicCompositionItemStateImpl)) {
            return false;
        }
        PetrobrIgneousMetamorphicCompositionItemStateImpl o =
                (PetrobrIgneousMetamorphicCompositionItemStateImpl) other;
        // Adds the seven changed flags to the evidence and superclass comparison, so two items
        // with the same values but different change verdicts are unequal.
        boolean isEqual = super.equals(other);
        isEqual &= bolConstituentChanged == o.bolConstituentChanged;
        isEqual &= bolHabitChanged == o.bolHabitChanged;
        isEqual &= bolLocationChanged == o.bolLocationChanged;
        isEqual &= bolParagRelConstituentChanged == o.bolParagRelConstituentChanged;
        isEqual &= bolParagRelLocationChanged == o.bolParagRelLocationChanged;
        isEqual &= bolParagRelationChanged == o.bolParagRelationChanged;
        isEqual &= bolQualifierChanged == o.bolQualifierChanged;
        return isEqual;
    }

    @Override
    public int hashCode() {
        // Same folding scheme as the parent class, but with multiplier 43 over the changed flags
        // in its own order, which keeps the hash consistent with this equals.
        int hash = super.hashCode();
        hash = 43 * hash + (this.bolConstituentChanged ? 1 : 0);
        hash = 43 * hash + (this.bolParagRelLocationChanged ? 1 : 0);
        hash = 43 * hash + (this.bolParagRelConstituentChanged ? 1 : 0);
        hash = 43 * hash + (this.bolParagRelationChanged ? 1 : 0);
        hash = 43 * hash + (this.bolQualifierChanged ? 1 : 0);
        hash = 43 * hash + (this.bolLocationChanged ? 1 : 0);
        hash = 43 * hash + (this.bolHabitChanged ? 1 : 0);
        return hash;
    }

    @Override
    public PetrobrIgneousMetamorphicCompositionItemStateImpl clone() {
        // The parent chain's clone already carries the evidence flags; the changed flags are
        // copied here, so the clone reports the same modifications and renders the same string.
        PetrobrIgneousMetamorphicCompositionItemStateImpl clone =
                (PetrobrIgneousMetamorphicCompositionItemStateImpl) super.clone();
        clone.bolConstituentChanged = this.bolConstituentChanged;
        clone.bolHabitChanged = this.bolHabitChanged;
        clone.bolLocationChanged = this.bolLocationChanged;
        clone.bolParagRelConstituentChanged = this.bolParagRelConstituentChanged;
        clone.bolParagRelLocationChanged = this.bolParagRelLocationChanged;
        clone.bolParagRelationChanged = this.bolParagRelationChanged;
        clone.bolQualifierChanged = this.bolQualifierChanged;
        return clone;
    }
}
