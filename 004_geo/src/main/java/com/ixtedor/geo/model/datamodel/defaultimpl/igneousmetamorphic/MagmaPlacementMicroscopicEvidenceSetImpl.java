/*
 * Keeps an ordered list of microscopic evidences that belongs to one PetrographicDescription, and
 * keeps that link two-way by registering itself with each new parent and unregistering from the
 * old one. The constructor sets the parent first and then creates an empty ArrayList. After
 * construction the list is never null, because setMicroscopicEvidences refuses null. Removal finds
 * entries by comparing field values rather than by identity. Equality and hashing depend only on
 * the list contents, never on the parent.
 */
package com.ixtedor.geo.model.datamodel.defaultimpl.igneousmetamorphic;

import com.ixtedor.common.util.ObjectHelper;
import com.ixtedor.geo.model.datamodel.MagmaPlacementMicroscopicEvidence;
import com.ixtedor.geo.model.datamodel.MagmaPlacementMicroscopicEvidenceSet;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;
import com.ixtedor.geo.model.datamodel.defaultimpl.GeologicalObjectImpl;
import com.ixtedor.geo.model.datamodel.part.Parent;

import java.util.ArrayList;
import java.util.List;

public class MagmaPlacementMicroscopicEvidenceSetImpl extends GeologicalObjectImpl
        implements MagmaPlacementMicroscopicEvidenceSet {

    /**
     * Live list of evidences; setMicroscopicEvidences stores the caller's list object itself, so
     * later changes to that list show up here.
     */
    private List<MagmaPlacementMicroscopicEvidence> lstMicroscopicEvidences = null;
    /**
     * Back reference to the owning description; it is marked transient, so standard Java
     * serialization leaves it out.
     */
    private transient PetrographicDescription pdParent = null;

    private static final String MSG_NULL_PARAMETER_NOT_ALLOWED =
            "This attribute can never be " + "NULL.";

    /**
     * Registers with the given description before the list exists; a null argument simply leaves
     * the set without a parent.
     */
    public MagmaPlacementMicroscopicEvidenceSetImpl(PetrographicDescription petrdescr) {
        setParent(petrdescr);
        this.lstMicroscopicEvidences = new ArrayList<MagmaPlacementMicroscopicEvidence>();
    }

    /**
     * See {@link Parent#setParent(Parent)}.
     */
    @Override
    public final void setParent(Parent parent) {
        // A null parent detaches the set: the current parent's reference to this set is cleared
        // and the field is reset. A non-null parent must be a PetrographicDescription, or the cast
        // throws a ClassCastException.
        if (parent == null) {
            if (pdParent != null) {
                pdParent.setMagmaPlacementMicroscopicEvidenceSet(null);
                pdParent = null;
            }
        } else {
            // The old parent is unhooked only if it differs from the new one; setting the same
            // parent again just repeats the registration call.
            if (pdParent != null && pdParent != parent) {
                pdParent.setMagmaPlacementMicroscopicEvidenceSet(null);
            }
            this.pdParent = (PetrographicDescription) parent;
            pdParent.setMagmaPlacementMicroscopicEvidenceSet(this);
        }
    }

    /**
     * See {@link Parent#getParent()}.
     */
    @Override
    public Parent getParent() {
        return pdParent;
    }

    /**
     * Get the list of microscopic evidences.
     * @return List of microscopic evidences.
     */
    @Override
    public List<MagmaPlacementMicroscopicEvidence> getMicroscopicEvidences() {
        // Returns the live list rather than a copy, so callers adding or removing through it
        // change this set directly.
        return lstMicroscopicEvidences;
    }

    /**
     * Set the list of microscopic evidences. The list may not be null.
     * @param microscopicEvidences List of microscopic evidences.
     */
    @Override
    public void setMicroscopicEvidences(List<MagmaPlacementMicroscopicEvidence> microscopicEvidences) {
        // Rejects null so that add, remove, equals and hashCode can always use the list without a
        // null check.
        if (microscopicEvidences == null) {
            throw new IllegalArgumentException(MSG_NULL_PARAMETER_NOT_ALLOWED);
        }
        lstMicroscopicEvidences = microscopicEvidences;
    }

    @Override
    public void addMicroscopicEvidence(MagmaPlacementMicroscopicEvidence microscopicEvidence) {
        // No duplicate check is made, so the same evidence can be added more than once.
        lstMicroscopicEvidences.add(microscopicEvidence);
    }

    @Override
    public void removeMicroscopicEvidence(MagmaPlacementMicroscopicEvidence microscopicEvidence) {
        // Removes only the first entry whose evidence value's parent, evidence value and
        // importance all match the argument under ObjectHelper.compare, then stops. Each stored
        // entry and the argument need a non-null evidence value, since getParent is called on it.
        // Breaking right after remove(i) keeps the loop from running on the shifted indices.
        for (int i = 0; i < lstMicroscopicEvidences.size(); i++) {
            MagmaPlacementMicroscopicEvidence magmaPlacementMicroscopicEvidence =
                    lstMicroscopicEvidences.get(i);

            if (ObjectHelper.compare(magmaPlacementMicroscopicEvidence.getEvidenceValue().getParent(),
                    microscopicEvidence.getEvidenceValue().getParent())
                    && ObjectHelper.compare(magmaPlacementMicroscopicEvidence.getEvidenceValue(),
                    microscopicEvidence.getEvidenceValue())
                    && ObjectHelper.compare(magmaPlacementMicroscopicEvidence.getImportance(),
                    microscopicEvidence.getImportance())) {
                lstMicroscopicEvidences.remove(i);
                break;
            }
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null) {
            return false;
        }
        if (!(other instanceof MagmaPlacementMicroscopicEvidenceSetImpl)) {
            return false;
        }
        MagmaPlacementMicroscopicEvidenceSetImpl o = (MagmaPlacementMicroscopicEvidenceSetImpl) other;
        boolean isEqual = true;
        // Sets are equal when their lists hold equal evidences in the same order; the parent is
        // ignored.
        isEqual &= lstMicroscopicEvidences.equals(o.lstMicroscopicEvidences);
        return isEqual;
    }

    @Override
    public final int hashCode() {
        int hash = 5;
        // Seed 5, multiplier 23, plus the list hash, consistent with equals; an empty ArrayList
        // hashes to 1, so an empty set gives 116.
        hash = 23 * hash + this.lstMicroscopicEvidences.hashCode();
        return hash;
    }
}
