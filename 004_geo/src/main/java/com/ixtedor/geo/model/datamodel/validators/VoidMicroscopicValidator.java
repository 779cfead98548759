/*
 * Null-object microscopic validator whose methods ignore their arguments. Every validate method
 * and isSortingNumericSupported return true, and every getMax...Importance returns 0, so anything
 * passed through it is accepted. It declares no constructor, so it gets Java's public no-argument
 * one, and it keeps Object's identity-based equals and hashCode.
 */
package com.ixtedor.geo.model.datamodel.validators;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;

public class VoidMicroscopicValidator implements MicroscopicValidator {

    @Override
    public boolean validateScale(Integer importance) {
        return true;
    }

    @Override
    public boolean validateStructure(Integer importance) {
        return true;
    }

    @Override
    public boolean validateModalGrainSize(Integer importance) {
        return true;
    }

    @Override
    public boolean validateNumericModalGrainSize(Integer importance) {
        return true;
    }

    @Override
    public boolean validateRoundnessModifier(Integer importance) {
        return true;
    }

    /**
     * The value-and-number checks accept any pairing, including a null value or number, without
     * looking up any restriction.
     */
    @Override
    public boolean validatePackingIndex(OntologyDefinedValueString value, Integer packingIndex) {
        return true;
    }

    @Override
    public boolean validateSortingNumeric(OntologyDefinedValueString value, Float sortingNumeric) {
        return true;
    }

    @Override
    public boolean validateNumericModalGrainSize(OntologyDefinedValueString value, Float valueNumeric) {
        return true;
    }

    @Override
    public boolean validateNumericGrainSize(OntologyDefinedValueString value, Float valueNumeric) {
        return true;
    }

    /**
     * A maximum of 0 is returned even though validateScale accepts everything, so callers that
     * build ranges from these maxima get an empty range.
     */
    @Override
    public int getMaxScaleImportance() {
        return 0;
    }

    @Override
    public int getMaxStructureImportance() {
        return 0;
    }

    @Override
    public int getMaxModalGrainSizeImportance() {
        return 0;
    }

    @Override
    public int getMaxRoundnessModifierImportance() {
        return 0;
    }

    /**
     * Reports numeric sorting as supported for every value, so validateSortingNumeric is then
     * called and also returns true.
     */
    @Override
    public boolean isSortingNumericSupported(OntologyDefinedValueString value) {
        return true;
    }

    @Override
    public boolean validateModalCrystalSize(Integer importance) {
        return true;
    }

    @Override
    public boolean validateNumericCrystalSize(OntologyDefinedValueString value, Float valueNumeric) {
        return true;
    }

    /**
     * Unlike the two-argument validateNumeric... overloads, this one takes only an importance and,
     * like them, always returns true.
     */
    @Override
    public boolean validateNumericModalCrystalSize(Integer importance) {
        return true;
    }

    @Override
    public int getMaxModalCrystalSizeImportance() {
        return 0;
    }

    @Override
    public boolean validateTexture(Integer importance) {
        return true;
    }

    @Override
    public int getMaxTextureImportance() {
        return 0;
    }

    @Override
    public boolean validateModalFragmentSize(Integer importance) {
        return true;
    }

    @Override
    public boolean validateNumericFragmentSize(OntologyDefinedValueString value, Float valueNumeric) {
        return true;
    }

    @Override
    public boolean validateNumericModalFragmentSize(Integer importance) {
        return true;
    }

    @Override
    public int getMaxModalFragmentSizeImportance() {
        return 0;
    }

    @Override
    public boolean validate3DCrystalShape(Integer importance) {
        return true;
    }

    @Override
    public int getMax3DCrystalShapeImportance() {
        return 0;
    }
}
