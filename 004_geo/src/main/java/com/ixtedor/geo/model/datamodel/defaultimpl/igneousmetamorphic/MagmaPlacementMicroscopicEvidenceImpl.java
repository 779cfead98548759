/*
 * Holds one piece of microscopic evidence as a pair: an ontology-defined evidence value and an
 * Integer importance. Both start null and are read and written through plain accessors. Equality
 * and hashing use only these two fields, and a null field matches only another null. Any state
 * inherited from GeologicalObjectImpl takes no part in either.
 */
package com.ixtedor.geo.model.datamodel.defaultimpl.igneousmetamorphic;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.geo.model.datamodel.MagmaPlacementMicroscopicEvidence;
import com.ixtedor.geo.model.datamodel.defaultimpl.GeologicalObjectImpl;

public class MagmaPlacementMicroscopicEvidenceImpl extends GeologicalObjectImpl
        implements MagmaPlacementMicroscopicEvidence {

    /**
     * Importance of the evidence; it stays null until set, and null is a valid state that equals
     * and hashCode handle.
     */
    private Integer importance = null;

    /**
     * Ontology value describing the evidence, also null until set.
     */
    private OntologyDefinedValueString odvsEvidenceValue = null;

    /**
     * Get the indicator value for this evidence.
     * @return Indicator value.
     */
    @Override
    public OntologyDefinedValueString getEvidenceValue() {
        return odvsEvidenceValue;
    }

    /**
     * Set the indicator value for this evidence.
     * @param odvsEvidenceValue Value of evidence.
     */
    @Override
    public void setEvidenceValue(OntologyDefinedValueString odvsEvidenceValue) {
        this.odvsEvidenceValue = odvsEvidenceValue;
    }

    /**
     * Get the importance of this microscopic evidence.
     * @return Importance.
     */
    @Override
    public Integer getImportance() {
        return importance;
    }

    /**
     * Set the importance of this microscopic evidence.
     * @param importance Importance.
     */
    @Override
    public void setImportance(Integer importance) {
        this.importance = importance;
    }

    /**
     * Two evidences are equal when both importance and value match, with null matching only null.
     * Because the method is final, subclasses passing the instanceof check cannot redefine the
     * comparison.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null) {
            return false;
        }
        if (!(other instanceof MagmaPlacementMicroscopicEvidenceImpl)) {
            return false;
        }
        MagmaPlacementMicroscopicEvidenceImpl o = (MagmaPlacementMicroscopicEvidenceImpl) other;
        boolean isEqual = true;
        isEqual &= importance != null ? importance.equals(o.getImportance())
                : o.getImportance() == null;
        isEqual &= odvsEvidenceValue != null ? odvsEvidenceValue.equals(o.getEvidenceValue())
                : o.getEvidenceValue() == null;
        return isEqual;
    }

    /**
     * Folds the two fields with seed 5 and multiplier 23, counting null as 0, so the result agrees
     * with equals. For importance 2 and a null value: 23*(23*5+2)+0 = 2691.
     */
    @Override
    public final int hashCode() {
        int hash = 5;
        hash = 23 * hash + (this.importance != null ? this.importance.hashCode() : 0);
        hash = 23 * hash + (this.odvsEvidenceValue != null ? this.odvsEvidenceValue.hashCode() :
                0);
        return hash;
    }
}
